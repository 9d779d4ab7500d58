/*
 * Stand-in for a library callback interface (an internal of the SDK's build, under the name it gave
 * it): dialog.ProgressDialogRunnable's mode 0 hands a value to it. Only the called member.
 */
package capture;

public interface CaptureCallback {
    void onResult(Object value);
}
