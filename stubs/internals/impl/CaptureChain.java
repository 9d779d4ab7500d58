/*
 * Stand-in for an internal type that the outlined helpers of app/capture/CaptureUtils name (the
 * library is not identified), under the name the SDK's build gave it; only the members CaptureUtils
 * calls. Compile-only: nothing runs it.
 */
package impl;

import pipeline.CaptureAction;
import result.ListenableResult;

public interface CaptureChain {
    void add(CaptureAction action);

    ListenableResult build();
}
