/*
 * Follows the same resume path as PageLoadContinuation: invokeSuspend saves the incoming result,
 * sets label's top bit and re-enters ScanFragment.waitForFocusAndAutoExposure on outer with
 * itself. Its int fields are not touched here.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import de.dalrerex.sdk.ui.ScanFragment;

public final class PageScanContinuation extends ContinuationImpl {
    public ScanFragment capturedFragment;
    public int intSlot;
    public int otherIntSlot;
    public Object result;
    public int label;
    public final ScanFragment outer;

    public PageScanContinuation(ScanFragment scanFragment, Continuation completion) {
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
