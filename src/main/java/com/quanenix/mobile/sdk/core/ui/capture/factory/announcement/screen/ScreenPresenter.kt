package com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen

import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.feature.data.remote.model.ChallengeRequest
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.InvalidChallengeException
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.LivenessChallenges
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.MovementChallenge
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.MovementType
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ReciteChallenge
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The liveness challenges' loading view's presenter: fetches the API's live video challenges and hands the
 * challenges the capture screen runs to the view, or tells it the fetch failed.
 */
class ScreenPresenter @Inject internal constructor(
    private val documentUploader: DocumentUploader,
    private val schedulers: SchedulerProvider,
) {
    private val disposables = CompositeDisposable()

    fun fetchChallenges(view: ScreenView) {
        disposables.clear()
        disposables.add(
            documentUploader.liveVideoChallenges()
                .map(::toLivenessChallenges)
                .subscribeOn(schedulers.io)
                .observeOn(schedulers.ui)
                .subscribe(view::onChallengesLoaded) { view.onChallengesError() }
        )
    }

    fun stop() = disposables.clear()

    internal companion object {
        /** The API's challenge set as the screen's: a recite step's digits, a movement step's query as the movement named so. */
        fun toLivenessChallenges(request: ChallengeRequest): LivenessChallenges {
            val data = checkNotNull(request.data) { "no challenges" }
            return LivenessChallenges(checkNotNull(data.id) { "no challenge id" }, data.challenge.orEmpty().map { step ->
                when (step) {
                    is ChallengeRequest.ChallengeStep.ReciteStep -> ReciteChallenge(step.query.toIntArray())
                    is ChallengeRequest.ChallengeStep.MovementStep -> MovementChallenge(
                        MovementType.values().firstOrNull { it.name == step.query } ?: throw InvalidChallengeException(step.query)
                    )
                }
            })
        }
    }
}
