/*
 * Stand-in for Material's FloatingActionButton internals (its background accessor), under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package fab;

public class FloatingActionButton {
    public static void b(FloatingActionButton button, android.graphics.drawable.Drawable drawable) {
    }
}
