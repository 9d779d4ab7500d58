package app.ui;

import continuations.ContinuationBase;

import de.dalrerex.sdk.ui.ScanFragment;

public final class PageLoadContinuation extends ContinuationBase {
    public ScanFragment capturedFragment;
    public Object result;
    public int label;
    public final ScanFragment outer;

    public PageLoadContinuation(ScanFragment scanFragment, ContinuationBase completion) {
        super(completion);
        this.outer = scanFragment;
    }

    /**
     * Setting the top bit of label tells the called method it is being resumed with this object
     * rather than called afresh.
     */
    @Override
    public final Object resumeStep(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ScanFragment.waitForFocusAndAutoExposure(this.outer, this);
    }
}
