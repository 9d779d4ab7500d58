/*
 * Stand-in for CameraX's Futures.immediateFuture (CameraX is not served), under the name the SDK's
 * build gave it; only the method that app/encoders/CompatHelper calls. Compile-only: nothing runs
 * it.
 */
package app.support;

import app.concurrent.CompletedRequest;

public final class ReadyFutures {
    public static CompletedRequest of(Object value) {
        throw new UnsupportedOperationException();
    }
}
