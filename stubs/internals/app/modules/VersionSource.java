/*
 * Stand-in for Play services' DynamiteModule.VersionPolicy.IVersions, under the name the SDK's build
 * gave it; the methods that app/encoders/CompatHelper implements and calls. Compile-only: nothing
 * runs it.
 */
package app.modules;

import android.content.Context;

public interface VersionSource {
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}
