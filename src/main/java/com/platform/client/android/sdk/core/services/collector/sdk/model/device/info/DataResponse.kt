/*
 * Serializable model carrying one insertion timestamp.
 */
package com.platform.client.android.sdk.core.services.collector.sdk.model.device.info

import java.util.Date

import kotlinx.serialization.Serializable

import com.client.sdk.api.serialization.DateSerializer

@Serializable
class DataResponse(
    @Serializable(with = DateSerializer::class)
    val insertedAt: Date,
) {
    companion object {
        fun noOp() {}
    }
}
