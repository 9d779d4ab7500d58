/*
 * Stand-in for emoji2's FontRequestEmojiCompatConfig, under the name the SDK's build gave it: TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package androidx.emoji2.text;

public class i_2 {
    public t_2 a;
}
