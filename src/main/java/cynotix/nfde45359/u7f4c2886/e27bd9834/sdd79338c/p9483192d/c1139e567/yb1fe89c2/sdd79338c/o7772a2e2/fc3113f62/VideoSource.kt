/*
 * Turns a VideoLocation into the video File it refers to, delivered asynchronously as a Single.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.o7772a2e2.fc3113f62

import io.reactivex.rxjava3.core.Single

import java.io.File

import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.VideoLocation

interface VideoSource {

  fun get(videoLocation: VideoLocation): Single<File>
}
