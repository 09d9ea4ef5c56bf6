/*
 * Defines the analytics events for the permission flow, each an EventWithProperties built from a
 * fixed EventMeta name and category plus a property map. A shared extension collapses each
 * CaptureType into an AnalyticsCaptureType, and formatPermissions turns a permission array into
 * one joined string. The events keep no state of their own beyond what they pass to the parent, so
 * each map is fixed by the arguments given at construction.
 */
package com.sdk.android.client.core.internal.tracking.analytics.trackers

import app.crypto.e5af144c2
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventCategory
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventMeta
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.AnalyticsCaptureType
import com.app.platform.sdk.module.feature.permissions.PermissionRequestStatus
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType

internal object PermissionEvents {

    /**
     * Each permission goes through the when: two known values get their own labels and any other
     * value falls to one shared fallback label. The results are then joined with a single
     * separator, in input order. An empty array gives an empty string, and duplicates stay as
     * repeated labels.
     */
    private fun formatPermissions(permissions: Array<out String>): String =
        permissions.map { permission ->
            when (permission) {
                e5af144c2.o674f5fb7("11594") -> e5af144c2.o674f5fb7("11595")
                e5af144c2.o674f5fb7("11596") -> e5af144c2.o674f5fb7("11597")
                else -> e5af144c2.o674f5fb7("11598")
            }
        }.joinToString(e5af144c2.o674f5fb7("11599"))

    /**
     * FACE and VIDEO both report as the FACE analytics type, so the two cannot be told apart in
     * these events. The when is exhaustive, so adding a CaptureType value breaks compilation until
     * it is mapped here.
     */
    private fun CaptureType.toAnalyticsCaptureType(): AnalyticsCaptureType =
        when (this) {
            CaptureType.DOCUMENT -> AnalyticsCaptureType.DOCUMENT
            CaptureType.FACE, CaptureType.VIDEO -> AnalyticsCaptureType.FACE
        }

    /**
     * This is not a data class, so two instances built from equal arguments are not equal. Its
     * arguments are not kept as properties; the permissions array is read only once, at
     * construction.
     */
    internal class PermissionsManagementScreenEvent(
        captureType: CaptureType,
        permissions: Array<out String>,
        permissionRequestStatus: PermissionRequestStatus,
    ) : EventWithProperties(
        EventMeta(e5af144c2.o674f5fb7("11590"), EventCategory.SCREEN),
        mapOf(
            e5af144c2.o674f5fb7("11591") to captureType.toAnalyticsCaptureType(),
            e5af144c2.o674f5fb7("11592") to formatPermissions(permissions),
            e5af144c2.o674f5fb7("11593") to permissionRequestStatus.id,
        ),
    )

    internal data class PermissionsSettingsButtonClickEvent(
        val captureType: CaptureType,
    ) : EventWithProperties(
        EventMeta(e5af144c2.o674f5fb7("11583"), EventCategory.ACTION),
        mapOf(
            e5af144c2.o674f5fb7("11584") to captureType.toAnalyticsCaptureType(),
        ),
    )

    /**
     * permissionsGranted goes into the map exactly as given, with no formatting here;
     * PermissionsAnalytics passes in the already joined labels.
     */
    internal data class PermissionsGrantedEvent(
        val captureType: CaptureType,
        val permissionsGranted: String,
    ) : EventWithProperties(
        EventMeta(e5af144c2.o674f5fb7("11554"), EventCategory.ACTION),
        mapOf(
            e5af144c2.o674f5fb7("11555") to captureType.toAnalyticsCaptureType(),
            e5af144c2.o674f5fb7("11556") to permissionsGranted,
        ),
    )

    /**
     * This event uses the VIEW category, while the grant and settings-click events use ACTION.
     */
    internal data class PermissionsDeniedEvent(
        val captureType: CaptureType,
    ) : EventWithProperties(
        EventMeta(e5af144c2.o674f5fb7("11544"), EventCategory.VIEW),
        mapOf(
            e5af144c2.o674f5fb7("11545") to captureType.toAnalyticsCaptureType(),
        ),
    )
}
