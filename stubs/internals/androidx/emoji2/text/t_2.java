/*
 * Stand-in for emoji2's FontRequestMetadataLoader, under the name the SDK's build gave it: TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package androidx.emoji2.text;

public class t_2 {
    public final Object d = new Object();
    public java.util.concurrent.Executor f;

    public void a(o_2 callback) {
    }
}
