/*
 * Stand-in for core's FontsContractCompat.FontInfo, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package fontprovider;

public class FontInfo {
    public android.net.Uri uri;
}
