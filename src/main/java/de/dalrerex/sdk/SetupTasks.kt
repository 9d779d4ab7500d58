package de.dalrerex.sdk

/**
 * The label of SetupTask that frees all scanned pages.
 */
const val TSDeleteAllPages = 4

/**
 * Runs the work of SetupTask's label in the caller's coroutine.
 */
fun setupTask(label: Int) {
    SetupTask(label, null).invokeSuspend(Unit)
}
