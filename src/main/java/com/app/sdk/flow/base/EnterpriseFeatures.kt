package com.app.sdk.flow.base

import java.io.Serializable

/** Features an enterprise integration may turn on or off. */
class EnterpriseFeatures @JvmOverloads constructor(
    val disableMobileSdkAnalytics: Boolean = false,
) : Serializable
