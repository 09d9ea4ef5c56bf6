/*
 * Model with a Moshi-generated adapter for app and device attributes; every field is nullable, so
 * absent JSON keys decode as null.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInfo(
    val appId: String?,
    val appName: String?,
    val vendor: String?,
    val sdkVersion: String?,
    val devicePlatform: String?,
    val os: String?,
    val osVersion: String?,
    val installer: String?,
    val carrier: String?,
    val locale: String?
)
