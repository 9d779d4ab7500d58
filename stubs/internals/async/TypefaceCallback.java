/*
 * Stand-in for androidx.core's ResourcesCompat.FontCallback, under the name the SDK's build gave it: UiTaskRunner's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package async;

public interface TypefaceCallback {
    void onFontLoaded(android.graphics.Typeface typeface);
}
