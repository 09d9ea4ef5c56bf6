package com.example.android.sdk.core.ui.options

import androidx.annotation.StringRes
import com.example.android.sdk.core.ui.bulletedmessage.Presenter.BulletedMessageViewState.BulletedMessageStep
import java.io.Serializable

/** What a bulleted message screen shows: its texts, its steps and its button's text. */
internal data class BulletedMessageOptions(
    @StringRes val titleResId: Int,
    @StringRes val subtitleResId: Int,
    @StringRes val listHeaderTitleResId: Int,
    val steps: List<BulletedMessageStep>,
    @StringRes val nextButtonResId: Int,
) : Serializable
