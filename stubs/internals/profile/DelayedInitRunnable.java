/*
 * Stand-in for a profile-installer lambda, under the name the SDK's build gave it: UiTaskRunner's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package profile;

public class DelayedInitRunnable implements Runnable {
    public DelayedInitRunnable(android.content.Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
