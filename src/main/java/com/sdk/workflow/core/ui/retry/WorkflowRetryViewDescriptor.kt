package com.sdk.workflow.core.ui.retry

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A descriptor for the configuration of the view that shows the user a retry screen.
 *
 * @param titleText The title of the retry screen.
 * @param descriptionText The description of the retry screen.
 * @param buttonText The text for the retry button.
 */
@Parcelize data class WorkflowRetryViewDescriptor(
    val titleText: String,
    val descriptionText: String,
    val buttonText: String
) : Parcelable
