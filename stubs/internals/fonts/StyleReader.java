/*
 * Stand-in for core's TypefaceCompatBaseImpl.StyleExtractor, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package fonts;

public interface StyleReader {
    int weightOf(Object item);

    boolean isItalic(Object item);
}
