/*
 * Serializable wrapper that keeps its MediaResponse private and exposes only that response's uuid
 * and nested insertion date through getters.
 */
package com.platform.client.android.sdk.core.services.collector.sdk.model.device.info

import java.util.Date

import kotlinx.serialization.Serializable

@Serializable
class MediaEntry(
    private val mediaResponse: MediaResponse,
) {
    fun getInsertedAt(): Date = mediaResponse.dataResponse.insertedAt
    fun getUuid(): String = mediaResponse.uuid

    companion object {
        private fun noOp() = Unit
    }
}
