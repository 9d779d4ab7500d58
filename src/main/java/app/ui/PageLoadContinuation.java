/*
 * Keeps the suspended state of ScanFragment.waitForFocusAndAutoExposure for the outer fragment. On
 * resume, invokeSuspend stores the result, sets label's top bit and calls that function again with
 * itself as the continuation.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import de.dalrerex.sdk.ui.ScanFragment;

public final class PageLoadContinuation extends ContinuationImpl {
    public ScanFragment capturedFragment;
    public Object result;
    public int label;
    public final ScanFragment outer;

    public PageLoadContinuation(ScanFragment scanFragment, Continuation completion) {
        super(completion);
        this.outer = scanFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ScanFragment.waitForFocusAndAutoExposure(this.outer, this);
    }
}
