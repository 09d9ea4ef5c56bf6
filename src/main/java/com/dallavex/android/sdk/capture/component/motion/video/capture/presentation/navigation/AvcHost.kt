package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation

import com.prilaren.core.data.source.applicant.model.DocumentFile

/** What the motion capture step hands the classic flow. */
internal object AvcHost {
    sealed class Result {
        object Back : Result()

        class Success(val uploadedArtifact: DocumentFile) : Result()

        class Error(val message: String) : Result()
    }
}
