/*
 * Stand-in for emoji2's DefaultEmojiCompatConfig, under the name the SDK's build gave it: TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package util;

public final class EmojiFontProvider {
    private EmojiFontProvider() {
    }

    public static androidx.emoji2.text.i_2 create(android.content.Context context) {
        return null;
    }
}
