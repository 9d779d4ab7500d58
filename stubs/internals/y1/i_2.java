/*
 * Stand-in for emoji2's EmojiTextViewHelper, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package y1;

public class i_2 {
    public i_2(android.widget.TextView textView) {
    }
}
