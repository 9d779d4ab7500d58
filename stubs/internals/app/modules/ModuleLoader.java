/*
 * Stand-in for Play services' DynamiteModule version lookups, under the name the SDK's build gave
 * it; only the methods that app/encoders/CompatHelper calls. Compile-only: nothing runs it.
 */
package app.modules;

import android.content.Context;

public final class ModuleLoader {
    public static int localVersion(Context context, String moduleId) {
        throw new UnsupportedOperationException();
    }

    public static int remoteVersion(Context context, String moduleId, boolean forceStaging) {
        throw new UnsupportedOperationException();
    }
}
