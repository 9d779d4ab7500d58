/*
 * Shared signalling between a worker loop and its controllers. The control methods only write
 * mShouldState, which the loop reads, while the loop sets mIsRunning. Both fields are volatile, so
 * each thread sees the other's writes.
 */
package de.dalrerex.sdk.dataextraction

import androidx.annotation.Keep

@Keep
open class WorkerBase {

    @Volatile
    var mShouldState: ThreadShouldState = WorkerBase.ThreadShouldState.SHOULD_WAITING

    @Volatile
    var mIsRunning: Boolean = false


    private var mLastError: String = ""
    fun getLastError(): String {
        return mLastError
    }

    @Keep
    enum class ThreadRunningState {
        WAITING,
        RUNNING,
        STOPPED,
        PAUSE
    }

    @Keep
    enum class ThreadShouldState {
        SHOULD_WAITING,
        SHOULD_RUNNING,
        SHOULD_STOP,
        SHOULD_PAUSE
    }

    /**
     * Polls mIsRunning every 100 ms. With maxTries 20 it sleeps at most 19 times, about 1.9 s, and
     * with 1 or less it never sleeps. On timeout it returns false and leaves SHOULD_STOP set.
     */
    fun stop(maxTries: Int = 20): Boolean {

        mShouldState = ThreadShouldState.SHOULD_STOP

        var tryi = maxTries

        while (mIsRunning) {

            if (--tryi <= 0) {
                break
            }

            Thread.sleep(100 /*ms*/)
        }

        if (mIsRunning) {
            return false
        }

        mShouldState = WorkerBase.ThreadShouldState.SHOULD_WAITING

        return !mIsRunning
    }

    fun requestStop() {
        mShouldState = ThreadShouldState.SHOULD_STOP
    }

    fun requestContinue() {
        mShouldState = ThreadShouldState.SHOULD_RUNNING
    }

    fun requestPause() {
        mShouldState = ThreadShouldState.SHOULD_PAUSE
    }

    /**
     * True for a stop request and also for a pause request.
     */
    fun shouldAbortAkt(): Boolean {

        val ret =
            (mShouldState == ThreadShouldState.SHOULD_STOP || mShouldState == ThreadShouldState.SHOULD_PAUSE)

        return ret
    }


    /**
     * Derived only from mIsRunning, so it returns STOPPED or RUNNING and never WAITING or PAUSE.
     */
    fun runningState(): ThreadRunningState {

        return if (!mIsRunning) {
            ThreadRunningState.STOPPED
        } else {
            ThreadRunningState.RUNNING
        }
    }
}
