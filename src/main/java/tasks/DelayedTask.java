/*
 * Wraps a Callable as a one-shot scheduled task with a wall-clock trigger time. It is backed by a
 * resolvable future that is created with a FutureResolver for the given handler. Cancellation and
 * result queries go to that future. run hands the callable's outcome to whatever callback is
 * waiting in pending.
 */
package tasks;

import android.os.Handler;

import callbacks.FutureResolver;

import futures.CaptureCallback;
import futures.ResolvableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import scopes.CoroutineScopes;

public final class DelayedTask implements RunnableScheduledFuture {
    public final Callable callable;
    public final ResolvableFuture future;
    /**
     * Holds at most one waiting callback; run takes it out atomically.
     */
    public final AtomicReference pending = new AtomicReference(null);
    public final long triggerTime;

    public DelayedTask(Handler handler, long triggerTime, Callable callable) {
        this.triggerTime = triggerTime;
        this.callable = callable;
        this.future = CoroutineScopes.createFuture(new FutureResolver(this, handler, callable, 8, 0));
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.future.cancel(mayInterruptIfRunning);
    }

    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException for anything that is not Delayed; tasks sort by remaining
        // delay, earliest first.
        Delayed delayed = (Delayed) obj;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        return Long.compare(getDelay(timeUnit), delayed.getDelay(timeUnit));
    }

    @Override
    public final Object get() {
        return this.future.get();
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        // triggerTime is an absolute System.currentTimeMillis() value. For example, a trigger 1500
        // ms ahead gives getDelay(SECONDS) = 1 because convert truncates, and an overdue task
        // gives a negative delay.
        return timeUnit.convert(this.triggerTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public final boolean isCancelled() {
        return this.future.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }

    @Override
    public final boolean isPeriodic() {
        return false;
    }

    @Override
    public final void run() {
        // Because of getAndSet(null), each stored callback gets one result even if run is called
        // again; when no callback is stored, the callable is not invoked.
        CaptureCallback captureCallback = (CaptureCallback) this.pending.getAndSet(null);
        if (captureCallback != null) {
            try {
                captureCallback.onSuccess(this.callable.call());
            } catch (Exception e) {
                captureCallback.onFailure(e);
            }
        }
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.future.delegate.get(timeout, timeUnit);
    }
}
