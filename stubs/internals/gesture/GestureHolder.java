/*
 * Stand-in for core's GestureDetectorCompat merged with a typeface style lambda, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package gesture;

public class GestureHolder implements typefaces.StyleReader {
    public androidx.core.view.GestureDetectorCompat gestureDetector;

    public GestureHolder(android.content.Context context, android.view.GestureDetector.OnGestureListener listener) {
        gestureDetector = new androidx.core.view.GestureDetectorCompat(context, listener);
    }

    public GestureHolder(int kind, Object owner) {
    }

    @Override
    public int weightOf(Object item) {
        return 400;
    }

    @Override
    public boolean isItalic(Object item) {
        return false;
    }
}
