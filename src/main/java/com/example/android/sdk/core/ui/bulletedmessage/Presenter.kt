package com.example.android.sdk.core.ui.bulletedmessage

import androidx.annotation.StringRes
import com.example.android.sdk.core.ui.options.BulletedMessageOptions
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker
import io.reactivex.rxjava3.core.Observable
import java.io.Serializable

/** The bulleted message (welcome) screen's presenter: the screen's state comes from its options. */
internal class Presenter(private val options: BulletedMessageOptions, private val screenTracker: AnalyticsTracker) {

    val stateStream: Observable<BulletedMessageViewState> = Observable.fromCallable {
        with(options) { BulletedMessageViewState(titleResId, subtitleResId, listHeaderTitleResId, steps, nextButtonResId) }
    }

    fun onStart() {
        screenTracker.trackWelcome()
    }

    interface PresenterFactory {
        fun create(options: BulletedMessageOptions): Presenter
    }

    data class BulletedMessageViewState(
        @StringRes val titleResId: Int,
        @StringRes val subtitleResId: Int,
        @StringRes val listHeaderTitleResId: Int,
        val steps: List<BulletedMessageStep>,
        @StringRes val nextButtonResId: Int,
    ) {
        sealed class BulletedMessageStep : Serializable {
            data class BulletedMessageTextStep(@StringRes val stringResId: Int) : BulletedMessageStep()

            data class BulletedMessageIndexedStep(val index: Int, @StringRes val stringResId: Int) : BulletedMessageStep()
        }
    }
}
