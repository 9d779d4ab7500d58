/*
 * Resolver for CallbackToFutureAdapter that hands the future's completer out through a shared
 * AtomicReference and returns a debug tag built from a prefix and a kind.
 */
package app.capture;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;

import java.util.concurrent.atomic.AtomicReference;

public final class StatusNameCallback
implements Resolver {
    public final int kind;
    public final AtomicReference reference;
    public final String prefix;

    public StatusNameCallback(AtomicReference atomicReference, String prefix, int kind) {
        this.kind = kind;
        this.reference = atomicReference;
        this.prefix = prefix;
    }

    @Override
    public final String attachCompleter(Completer captureCallback) {
        // Kind 0 returns the "-cancellation" tag, 1 returns "-status", and any other value returns
        // "-Surface". Every kind stores the completer first, so the holder of the reference can
        // complete the future.
        switch (this.kind) {
            case 0:
                this.reference.set(captureCallback);
                return this.prefix + "-cancellation";
            case 1:
                this.reference.set(captureCallback);
                return this.prefix + "-status";
            default:
                this.reference.set(captureCallback);
                return this.prefix + "-Surface";
        }
    }
}
