package app.scan2

import de.dalrerex.sdk.ui.ScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Exposes the fragment's suspending call as an internal extension.
 */
internal suspend fun ScanFragment.runHandleCameraPermissionDenied() {
    handleCameraPermissionDenied()
}

internal suspend fun ScanFragment.runWaitForFocusAndAutoExposure() {
    waitForFocusAndAutoExposure()
}

/**
 * The two calls as a block to run in a scope: kind 0 handles a denied camera permission, any other
 * kind waits for the camera's focus and exposure.
 */
class ViewSuspendLambda(
    private val fragment: ScanFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) fragment.runHandleCameraPermissionDenied() else fragment.runWaitForFocusAndAutoExposure()
    }
}
