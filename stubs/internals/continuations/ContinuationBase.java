/*
 * Stand-in for the Kotlin runtime's base of compiled suspend-function continuations
 * (kotlin.coroutines.jvm.internal.ContinuationImpl, a compiler-internal class) under the name the SDK's
 * build gave it: app.ui.PageLoadContinuation and PageScanContinuation, hand copies that nothing
 * uses, extend it. Their resumeStep is its invokeSuspend.
 */
package continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContinuationBase extends ContinuationImpl {
    protected ContinuationBase(ContinuationBase completion) {
        super(completion);
    }

    public abstract Object resumeStep(Object result);

    @Override
    protected Object invokeSuspend(Object result) {
        return resumeStep(result);
    }
}
