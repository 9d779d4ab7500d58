/*
 * Drains OCR work on one background loop that init starts once. Each pass first offers
 * LibHelper.nextOCRPageJPG a page for TextDetector. Only when that returns false does it read one
 * queued item through TextDetector.readPage. finished tracks mStarted, which addItem(start = true)
 * sets and the loop recomputes from the queue size.
 */
package de.dalrerex.sdk.dataextraction

import androidx.annotation.Keep

import java.util.LinkedList
import java.util.Queue

@Keep
object WorkerOCR : WorkerBase() {

    @Volatile
    private var mStarted: Boolean = false
    private var mInitDone = false

    /**
     * Guarded by this object's monitor, since addItem is synchronized and the loop polls and sizes
     * the queue inside synchronized(this).
     */
    private val mOCRItems: Queue<WorkerOCRItem> = LinkedList()

    @Synchronized
    fun addItem(item: WorkerOCRItem, start: Boolean = false) {
        mOCRItems.add(item)

        if (start) {
            mStarted = true
        }
    }


    /**
     * Returns at once if mIsRunning is already set. Only SHOULD_STOP ends the loop, and
     * SHOULD_PAUSE is not checked here. Exceptions are logged and the loop keeps going.
     */
    private fun doWork() {

        if (mIsRunning) {
            return
        }

        WorkerOCR.mIsRunning = true

        while (true) {

            if (WorkerOCR.mShouldState == ThreadShouldState.SHOULD_STOP) {

                mIsRunning = false

                break
            }

            try {

                var nextOCRPageJPG = LibHelper.nextOCRPageJPG(TextDetector)

                if (!nextOCRPageJPG) {

                    var pollTry = synchronized(this) { mOCRItems.poll() }

                    if (pollTry != null) {

                        val item = pollTry

                        if (!TextDetector.readPage(
                                item.page,
                                item.bytes
                            )
                        ) {
                            Logger.error("WorkerOCRPDF doWork() readPage ${item.page} failed")
                        }

                    } else {
                        // With an empty queue it waits 100 ms before asking LibHelper again.
                        Thread.sleep(100 /*ms*/)
                    }

                    synchronized(this) { mStarted = mOCRItems.size > 0 }

                }

            } catch (ex: Exception) {
                Logger.error("WorkerOCR doWork Exception: " + ex.message)
            }
        }
    }

    /**
     * The OCR thread's body, for a caller that runs it on a thread of its own.
     */
    @JvmStatic
    fun runWorkLoop() {
        doWork()
    }

    fun finished(): Boolean {
        return (!mStarted)
    }

    @Synchronized
    internal fun init() {

        if (mInitDone) {
            return
        }

        // The worker loop runs on its own background thread
        var thread = Thread { doWork() }
        thread.start()

        mInitDone = true
    }
}
