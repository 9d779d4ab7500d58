/*
 * Stand-in for core's TypefaceCompat, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses. (Its package is not named
 * "fonts", as the build named it: a folder fonts/ on the class path hides Robolectric's fonts.)
 */
package typefaces;

public class TypefaceHelper {
    public static Impl impl;
    public static final java.util.Map cache = new java.util.HashMap();

    public static String cacheKey(android.content.res.Resources resources, int id, String path, int cookie, int style) {
        return path + "-" + id + "-" + cookie + "-" + style;
    }

    public interface Impl {
        android.graphics.Typeface createFromResources(android.content.Context context, android.content.res.Resources resources, int id, String path, int style);
    }
}
