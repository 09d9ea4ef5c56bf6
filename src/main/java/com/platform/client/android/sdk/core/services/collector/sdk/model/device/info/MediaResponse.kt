/*
 * Serializable pair of a media uuid and its DataResponse payload.
 */
package com.platform.client.android.sdk.core.services.collector.sdk.model.device.info

import kotlinx.serialization.Serializable

@Serializable
public class MediaResponse(val uuid: String, val dataResponse: DataResponse)
