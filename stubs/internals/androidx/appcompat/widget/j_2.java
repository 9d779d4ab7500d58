/*
 * Stand-in for an ML Kit lambda that the build merged into an appcompat class, under the name the SDK's build gave it: app.wrapper's ML Kit copies, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package androidx.appcompat.widget;

public class j_2 implements Runnable {
    public j_2(java.util.concurrent.Callable callable, x3.g_2 source, int kind) {
    }

    @Override
    public void run() {
    }
}
