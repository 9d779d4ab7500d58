package de.dalrerex.sdk.ui;

import app.scan.WorkerBatchRunnable;
import de.dalrerex.sdk.Document;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public final class TaskQueue extends WorkerBase {
    public static final TaskQueue instance = new TaskQueue();
    public static final Semaphore lock = new Semaphore(1);
    public static boolean started = false;

    public static ArrayList mBatchElements;
    public static ArrayList mRautenElements;

    public static int mCounter = 0;

    /**
     * Synchronized, and guarded by started, so only the first call creates the lists and starts
     * the worker thread. Later calls return without changing anything.
     */
    public final synchronized void initialize() {
        if (started) {
            return;
        }
        mBatchElements = new ArrayList();
        mRautenElements = new ArrayList();
        new Thread(new WorkerBatchRunnable(7)).start();
        started = true;
    }

    /** Queues a captured picture with the corners to cut it by. */
    public static void add(Object batchElement, Object rauten) throws InterruptedException {
        lock.acquire();
        try {
            mBatchElements.add(batchElement);
            mRautenElements.add(rauten);
        } finally {
            lock.release();
        }
    }

    /** The pages stored and those still waiting for the worker (the worker holds the lock while it stores one). */
    public static int pageCount() throws InterruptedException {
        lock.acquire();
        try {
            return Document.pageCount() + mBatchElements.size();
        } finally {
            lock.release();
        }
    }

    /** True while pictures wait for the worker. */
    public static boolean hasPendingElements() {
        return mBatchElements != null && !mBatchElements.isEmpty();
    }

    /** The worker counts each picture it could not store. */
    public static boolean hasAnyErrors() {
        return mCounter > 0;
    }

    public static int getErrorCount() {
        return mCounter;
    }

    public static void resetCounter() {
        mCounter = 0;
    }
}
