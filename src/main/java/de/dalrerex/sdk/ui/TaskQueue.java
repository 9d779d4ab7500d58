package de.dalrerex.sdk.ui;

import app.scan.WorkerBatchRunnable;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public final class TaskQueue extends WorkerBase {
    public static final TaskQueue instance = new TaskQueue();
    public static final Semaphore lock = new Semaphore(1);
    public static boolean started = false;

    public static ArrayList taskList;
    public static ArrayList resultList;

    public static int counter = 0;

    /**
     * Synchronized, and guarded by started, so only the first call creates the lists and starts
     * the worker thread. Later calls return without changing anything.
     */
    public final synchronized void initialize() {
        if (started) {
            return;
        }
        taskList = new ArrayList();
        resultList = new ArrayList();
        new Thread(new WorkerBatchRunnable(7)).start();
        started = true;
    }
}
