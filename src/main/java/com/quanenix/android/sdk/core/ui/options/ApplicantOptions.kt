package com.quanenix.android.sdk.core.ui.options

import java.io.Serializable

/** Options of the video liveness capture: whether the video has sound. */
data class ApplicantOptions(val audioEnabled: Boolean = false) : Serializable
