/*
 * Stand-in for Play services' DynamiteModule.VersionPolicy, under the name the SDK's build gave it;
 * the method that app/encoders/CompatHelper implements. Compile-only: nothing runs it.
 */
package app.modules;

import android.content.Context;

public interface SelectionPolicy {
    ModuleSelection selectModule(Context context, String moduleId, VersionSource versions);
}
