package app.scan2

import de.dalrerex.sdk.ui.ScanFragment

/**
 * Exposes the fragment's suspending call as an internal extension.
 */
internal suspend fun ScanFragment.runHandleCameraPermissionDenied() {
    handleCameraPermissionDenied()
}

internal suspend fun ScanFragment.runWaitForFocusAndAutoExposure() {
    waitForFocusAndAutoExposure()
}
