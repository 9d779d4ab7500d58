/*
 * Stand-in for concurrent-futures' CallbackToFutureAdapter.Resolver, under the name the SDK's build gave it: SurfaceSnapshotProcessor, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package adapter;

public interface SnapshotListener {
    String snapshot(CaptureCallback consumer);
}
