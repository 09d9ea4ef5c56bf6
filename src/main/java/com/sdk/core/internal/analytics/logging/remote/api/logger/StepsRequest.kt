/*
 * Holds expected steps, a nullable SDK token and TypeInfo entries for kotlinx serialization.
 */
package com.sdk.core.internal.analytics.logging.remote.api.logger

import kotlinx.serialization.Serializable

@Serializable
data class StepsRequest(
    val expectedSteps: String,
    val sdkToken: String?,
    val stepsConfig: List<TypeInfo>
)
