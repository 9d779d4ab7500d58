/*
 * Stand-in for core's FontResourcesParserCompat.FontFileResourceEntry, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package fontres;

public class FontFileEntry {
    public int resourceId;
    public String fileName;
}
