/*
 * Stand-in for emoji2's EmojiCompatInitializer loader, under the name the SDK's build gave it: TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package emoji;

public class EmojiInitializer {
    public android.content.Context context;
}
