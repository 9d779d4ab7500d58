/*
 * Stand-in for core's TypefaceCompatBaseImpl.StyleExtractor, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses. (Its package is not named
 * "fonts", as the build named it: a folder fonts/ on the class path hides Robolectric's fonts.)
 */
package typefaces;

public interface StyleReader {
    int weightOf(Object item);

    boolean isItalic(Object item);
}
