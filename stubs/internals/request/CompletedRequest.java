/*
 * Stand-in for a library future type (an internal of the SDK's build, under the name it gave it):
 * dialog.ProgressDialogRunnable's mode 0 and TaskRunnable's copied cases cancel it. Only the called
 * member.
 */
package request;

public interface CompletedRequest {
    boolean cancel(boolean mayInterruptIfRunning);
}
