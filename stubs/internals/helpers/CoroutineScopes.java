/*
 * Stand-in for core's TypefaceCompatUtil, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package helpers;

public class CoroutineScopes {
    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    public static java.io.File tempFile(android.content.Context context) {
        return null;
    }

    public static boolean copyStreamToFile(java.io.File file, java.io.InputStream stream) {
        return false;
    }

    public static boolean copyResourceToFile(java.io.File file, android.content.res.Resources resources, int id) {
        return false;
    }
}
