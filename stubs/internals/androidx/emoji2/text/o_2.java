/*
 * Stand-in for emoji2's EmojiCompatInitializer loader callback, under the name the SDK's build gave it: TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package androidx.emoji2.text;

public class o_2 {
    public o_2(EmojiCompat.MetadataRepoLoaderCallback callback, java.util.concurrent.ThreadPoolExecutor executor) {
    }
}
