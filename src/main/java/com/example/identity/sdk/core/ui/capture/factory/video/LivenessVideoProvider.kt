package com.example.identity.sdk.core.ui.capture.factory.video

import io.reactivex.rxjava3.core.Single
import java.security.SecureRandom
import com.example.identity.sdk.core.ui.capture.factory.video.error.VideoLoadException
import app.crypto.StringLookup

/**
 * Supplies the index URL and picks a random video URL for the liveness intro.
 */
open class LivenessVideoProvider {
    /**
     * Created on first use, so callers that never pick a video never create a SecureRandom.
     */
    private val random: SecureRandom by lazy { SecureRandom() }

    open fun getIndexUrl(): Single<String> = Single.just(StringLookup.lookup("14944"))

    /**
     * Picks one entry at random from those in [videoUrlsList] that contain
     * the expected marker. If none match, emits a [VideoLoadException].
     */
    open fun getVideoUrl(videoUrlsList: List<String>): Single<String> {
        val mp4Urls = videoUrlsList.filter { it.contains(StringLookup.lookup("14947")) }
        return if (mp4Urls.isEmpty()) {
            // An empty input list, or one where no entry contains the marker, ends here.
            Single.error(VideoLoadException())
        } else {
            // nextInt(size) is always in 0 until size, and size is at least 1 in this branch, so
            // the index is always valid.
            val selected = mp4Urls[random.nextInt(mp4Urls.size)]
            Single.just("${StringLookup.lookup("14949")}$selected")
        }
    }

    companion object {
        private val LIVENESS_INTRO_VIDEO_NAME_ROOT =
            StringLookup.lookup("14943")
    }
}
