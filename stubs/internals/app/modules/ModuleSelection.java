/*
 * Stand-in for Play services' DynamiteModule.VersionPolicy.SelectionResult, under the name the SDK's
 * build gave it; only the fields that app/encoders/CompatHelper sets.
 */
package app.modules;

public final class ModuleSelection {
    public int localVersion;
    public int remoteVersion;
    public int choice;
}
