package app.ui.tasks;

import runner.TaskWrapper;

import adapter.CaptureCallback;
import adapter.SnapshotListener;

import dialog.DialogCallback;

// Queues a snapshot of the given size on the owner; the result is reported to the given callback.
public final class SurfaceSnapshotProcessor implements SnapshotListener {
    public final ToggleState owner;
    public final int width;
    public final int height;

    public SurfaceSnapshotProcessor(ToggleState toggleState, int i, int i2) {
        this.owner = toggleState;
        this.width = i;
        this.height = i2;
    }

    @Override // adapter.SnapshotListener
    public final String snapshot(CaptureCallback snapshotConsumer) {
        ToggleState owner = this.owner;
        SnapshotTask snapshotTask = new SnapshotTask(this.width, this.height, snapshotConsumer);
        owner.submit(new TaskWrapper(owner, 28, snapshotTask), new DialogCallback(snapshotConsumer, 1));
        return "DefaultSurfaceProcessor#snapshot";
    }
}
