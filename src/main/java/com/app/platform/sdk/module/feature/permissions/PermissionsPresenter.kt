package com.app.platform.sdk.module.feature.permissions

import com.sdk.android.client.core.internal.tracking.analytics.trackers.PermissionsAnalytics
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType

/**
 * The permission screen's presenter: the permissions a capture asks for, whether the app holds them, and the screen's
 * events (the screen in its state, the system dialog's answer, the settings button) through the permission trackers.
 */
internal class PermissionsPresenter(
    private val permissionsManager: PermissionsManager,
    private val permissionsTracker: PermissionsAnalytics,
) {
    fun permissionsFor(captureType: CaptureType): Array<String> = PermissionsManager.permissionsFor(captureType)

    fun hasPermissions(captureType: CaptureType): Boolean = permissionsManager.hasPermissionsForCaptureType(captureType)

    fun onScreenShown(captureType: CaptureType, status: PermissionRequestStatus) =
        permissionsTracker.trackPermissionsManagementScreen(captureType, permissionsFor(captureType), status)

    /** The system dialog's answer (an empty one when it was dismissed): true when every permission was granted. */
    fun onPermissionsResult(captureType: CaptureType, results: Map<String, Boolean>): Boolean {
        val granted = results.isNotEmpty() && results.values.all { it }
        if (granted) {
            permissionsTracker.trackPermissionsGranted(captureType, results.keys.toTypedArray())
        } else {
            permissionsTracker.trackPermissionsDenied(captureType)
        }
        return granted
    }

    fun onSettingsClicked(captureType: CaptureType) = permissionsTracker.trackPermissionsSettingsButtonClick(captureType)
}
