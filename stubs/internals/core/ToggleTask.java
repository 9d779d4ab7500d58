/*
 * Stand-in for a CameraX lambda, under the name the SDK's build gave it: UiTaskRunner's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package core;

public class ToggleTask implements Runnable {
    public ToggleTask(Object owner, int kind, Object value) {
    }

    @Override
    public void run() {
    }
}
