/*
 * Wraps an AnalyticsStore so callers can report permission-flow steps by capture type without
 * building events themselves. Each method builds one event from PermissionEvents and passes it
 * straight to track. No state is kept between calls, so the methods can be called in any order and
 * any number of times. The class and its tracking methods are open, so a subclass can override any
 * of them.
 */
package com.sdk.android.client.core.internal.tracking.analytics.trackers

import app.crypto.e5af144c2
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import com.app.platform.sdk.module.feature.permissions.PermissionRequestStatus
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType

internal open class PermissionsAnalytics(
    private val onfidoAnalytics: AnalyticsStore,
) {
    internal open fun trackPermissionsDenied(captureType: CaptureType) {
        onfidoAnalytics.track(PermissionEvents.PermissionsDeniedEvent(captureType))
    }

    /**
     * The granted array is mapped here rather than through formatPermissions, which is private to
     * PermissionEvents. Two known values get their own labels, and any other value gets one
     * fallback label. For example, two unrecognised permissions give the fallback label twice,
     * joined by the separator.
     */
    internal open fun trackPermissionsGranted(captureType: CaptureType, permissionsGranted: Array<String>) {
        val permissionsMapped = permissionsGranted.map { permission ->
            when (permission) {
                e5af144c2.o674f5fb7("11614") -> e5af144c2.o674f5fb7("11615")
                e5af144c2.o674f5fb7("11616") -> e5af144c2.o674f5fb7("11617")
                else -> e5af144c2.o674f5fb7("11618")
            }
        }

        onfidoAnalytics.track(
            PermissionEvents.PermissionsGrantedEvent(
                captureType,
                permissionsMapped.joinToString(e5af144c2.o674f5fb7("11619")),
            ),
        )
    }

    /**
     * The raw array is passed through unchanged, and the event formats it itself while it is being
     * built.
     */
    internal open fun trackPermissionsManagementScreen(
        captureType: CaptureType,
        permissions: Array<String>,
        permissionRequestStatus: PermissionRequestStatus,
    ) {
        onfidoAnalytics.track(
            PermissionEvents.PermissionsManagementScreenEvent(
                captureType = captureType,
                permissions = permissions,
                permissionRequestStatus = permissionRequestStatus,
            ),
        )
    }

    internal open fun trackPermissionsSettingsButtonClick(captureType: CaptureType) {
        onfidoAnalytics.track(PermissionEvents.PermissionsSettingsButtonClickEvent(captureType))
    }

    private companion object {
        @JvmField
        val CAMERA = e5af144c2.o674f5fb7("11607")

        @JvmField
        val MICROPHONE = e5af144c2.o674f5fb7("11608")

        @JvmField
        val UNKNOWN = e5af144c2.o674f5fb7("11609")
    }
}
