/*
 * Stand-in for a library callback the SDK's build merged under one name (lifecycle's Observer and
 * core's InputConnectionCompat.OnCommitContentListener): DelegatingLiveData and
 * app.inputcontent.InputConnectionWrapperCompat, copies that nothing starts, use it. Compile-only,
 * with just the member those copies call.
 */
package app.scan;

public interface SourceObserver {
    boolean onCommitContent(app.ui.AppDelegate inputContentInfo, int flags, android.os.Bundle opts);
}
