/*
 * Stand-in for an internal type that the outlined helpers of app/capture/CaptureUtils name (the
 * library is not identified), under the name the SDK's build gave it; only the members CaptureUtils
 * calls. Compile-only: nothing runs it.
 */
package result;

import impl.CaptureChain;

public final class ListenableResult {
    public static CaptureChain of(String name) {
        throw new UnsupportedOperationException();
    }
}
