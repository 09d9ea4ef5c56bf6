package com.sdk.api.capture.validation.model

import android.os.Looper
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.DocumentType
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.sdk.api.capture.validation.model.DocumentPictures.frame
import com.sdk.api.capture.validation.model.DocumentPictures.picture
import core.engine.strategy.execution.model.edge.EdgeSummary
import core.engine.strategy.execution.model.result.check.ExecutedResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.BlurDetectionResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.GlareDetectionResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The on-device checks of a document: its edges, glare and blur in the frames, the taken picture's checks, its MRZ. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnDeviceChecksTest {
    private val schedulers = object : SchedulerProvider {
        override val computation = Schedulers.trampoline()
        override val io = Schedulers.trampoline()
        override val ui = Schedulers.trampoline()
    }
    private val engine = DocumentPictures.Engine(schedulers)

    private fun check(frame: CameraFrame, validation: BarcodeFormat) =
        engine.transformer.transformRealTimeValidations(frame, validation).blockingGet()

    @Test
    fun aCardsEdgesAreFoundInTheFrameAndAFrameWithoutOneHasNone() {
        assertEquals(ExecutedResult(EdgeSummary(true, true, true, true), true), check(frame(picture()), BarcodeFormat.EDGES_DETECTION))
        assertFalse((check(frame(picture(withCard = false)), BarcodeFormat.EDGES_DETECTION) as ExecutedResult).hasAny())

        assertFalse((check(frame(picture()), BarcodeFormat.GLARE_DETECTION) as GlareDetectionResult).hasGlare)
        assertTrue((check(frame(picture(glare = true)), BarcodeFormat.GLARE_DETECTION) as GlareDetectionResult).hasGlare)
        assertFalse((check(frame(picture()), BarcodeFormat.BLUR_DETECTION) as BlurDetectionResult).hasBlur)
        assertTrue((check(frame(picture(blurred = true)), BarcodeFormat.BLUR_DETECTION) as BlurDetectionResult).hasBlur)
    }

    @Test
    fun aTakenPictureIsCheckedForItsEdgesFaceGlareAndBlur() {
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
        fun validate(withCard: Boolean, blurred: Boolean) = frame(picture()).let { area ->
            val jpeg = DocumentPictures.jpeg(picture(withCard = withCard, blurred = blurred))
            val picture = CameraFrame(jpeg, 320, 240, 320, 240, area.outerFrame, rotation = 0, cropRect = area.cropRect)
            engine.postCapture.validate(picture, DocumentType.PASSPORT, null, DocumentSide.FRONT).test()
                .also { shadowOf(Looper.getMainLooper()).idle() }.values().single()
        }
        val sharp = validate(withCard = true, blurred = false)
        assertTrue(sharp.edgeDetectionResults.edges.hasMost && sharp.faceOnDocumentDetectionResult.isFaceOnDocument == true)
        assertTrue(sharp.blurResults.wasExecuted && !sharp.blurResults.hasBlur && sharp.glareResults.wasExecuted)
        assertTrue(validate(withCard = true, blurred = true).blurResults.hasBlur)
        val empty = validate(withCard = false, blurred = false)
        assertTrue(!empty.edgeDetectionResults.hasAny() && empty.faceOnDocumentDetectionResult.isFaceOnDocument == false)
    }

    @Test
    fun anMrzIsReadableOnlyWhereItsCheckDigitsHold() {
        val passport = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10"
        val idCard = "I<UTOD231458907<<<<<<<<<<<<<<<\n7408122F1204159UTO<<<<<<<<<<<6\nERIKSSON<<ANNA<MARIA<<<<<<<<<<"
        assertTrue(MrzTextValidator.validate("REPUBLIC OF UTOPIA\nPASSPORT\n$passport").success)
        assertTrue(MrzTextValidator.validate(idCard.replace("<<<<<", "<< <<<")).success)
        assertFalse(MrzTextValidator.validate(passport.replace("7408122", "7408123")).success)
        assertFalse(MrzTextValidator.validate("REPUBLIC OF UTOPIA\nPASSPORT\nERIKSSON ANNA MARIA").success)
        assertFalse(MrzTextValidator.validate(passport.lines().first()).success)
    }
}
