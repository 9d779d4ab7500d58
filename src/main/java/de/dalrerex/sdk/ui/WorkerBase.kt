/*
 * Holds cooperative control flags for a worker thread. Other threads write the requested state
 * through the request methods, and the worker is expected to poll shouldAbortAkt and to keep
 * mIsRunning current. stop() requests a stop and then polls mIsRunning until the worker clears it
 * or the tries run out.
 */
package de.dalrerex.sdk.ui

import androidx.annotation.Keep

@Keep
open class WorkerBase {

    @Keep
    enum class ThreadShouldState {
        SHOULD_WAITING, SHOULD_RUNNING, SHOULD_STOP, SHOULD_PAUSE
    }

    @Keep
    enum class ThreadRunningState {
        WAITING, RUNNING, STOPPED, PAUSE
    }

    /**
     * Both flags are volatile so that writes from the controlling thread are seen by the polling
     * worker and the reverse.
     */
    @Volatile
    var mShouldState: ThreadShouldState = ThreadShouldState.SHOULD_WAITING

    @Volatile
    var mIsRunning = false

    private var mLastError: String = ""

    fun getLastError(): String {
        return mLastError
    }

    /**
     * Only RUNNING or STOPPED is ever reported. The WAITING and PAUSE values are never returned
     * here.
     */
    fun runningState(): ThreadRunningState {
        return if (mIsRunning) ThreadRunningState.RUNNING else ThreadRunningState.STOPPED
    }

    fun requestStop() {
        mShouldState = ThreadShouldState.SHOULD_STOP
    }

    fun requestPause() {
        mShouldState = ThreadShouldState.SHOULD_PAUSE
    }

    fun requestContinue() {
        mShouldState = ThreadShouldState.SHOULD_RUNNING
    }

    /**
     * A pause request aborts the current step in the same way a stop request does.
     */
    fun shouldAbortAkt(): Boolean {
        return (mShouldState == ThreadShouldState.SHOULD_STOP) ||
                (mShouldState == ThreadShouldState.SHOULD_PAUSE)
    }

    @Throws(InterruptedException::class)
    fun stop(maxTries: Int = 20): Boolean {
        var tryCount = maxTries

        mShouldState = ThreadShouldState.SHOULD_STOP
        // With maxTries 20, the count goes from 19 down to 1 with a 100 ms sleep each time, then
        // breaks at 0. That is at most 19 sleeps, about 1.9 seconds.
        while (mIsRunning) {
            --tryCount
            if (tryCount <= 0) {
                break
            } else {
                Thread.sleep(100)
            }
        }
        if (mIsRunning) {
            return false
        }
        // The state is reset to waiting only after the worker has actually stopped. On timeout,
        // SHOULD_STOP stays set.
        mShouldState = ThreadShouldState.SHOULD_WAITING
        return !mIsRunning
    }
}
