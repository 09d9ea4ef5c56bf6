package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment

import app.client.mobile.core.shared.platform.util.CropRect
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util.FaceAlignmentChecks
import com.app.platform.mobile.sdk.identity.verification.capture.sdk.face.sdk.liveness.alignment.AlignmentState
import com.app.platform.mobile.sdk.identity.verification.capture.sdk.face.sdk.liveness.alignment.FaceAlignment
import org.junit.Assert.assertEquals
import org.junit.Test

class FaceAlignmentTest {
    private val evaluator = FaceAlignmentEvaluator(FaceAlignmentChecks())
    private val oval = CropRect(100f, 100f, 300f, 400f) // 200 wide, 300 high, centre (200, 250)

    private fun face(centreX: Float, centreY: Float, width: Float) =
        CropRect(centreX - width / 2, centreY - width / 2, centreX + width / 2, centreY + width / 2)

    private fun states(face: CropRect, recording: Boolean = false): List<Any> {
        val alignment = evaluator.map(oval, face, 0f, recording)
        return listOf(alignment, AlignmentStateMapper().map(alignment), CoarseAlignmentMapper().map(alignment))
    }

    @Test
    fun aCentredFaceIsJudgedBySize() {
        assertEquals(listOf(FaceAlignment.Size.Normal, AlignmentState.Centered, AlignmentState.Centered), states(face(200f, 250f, 140f)))
        assertEquals(listOf(FaceAlignment.Size.TooSmall, AlignmentState.TooSmall, AlignmentState.TooSmall), states(face(200f, 250f, 60f)))
        assertEquals(listOf(FaceAlignment.Size.TooBig, AlignmentState.TooBig, AlignmentState.TooBig), states(face(200f, 250f, 190f)))
    }

    @Test
    fun anOffCentreFaceReportsItsDirectionBeforeItsSize() {
        // 40 px off horizontally is past the 30 px limit (15 % of the oval width)
        assertEquals(listOf(FaceAlignment.Offset.Left, AlignmentState.Left, AlignmentState.Unknown), states(face(160f, 250f, 60f)))
        assertEquals(listOf(FaceAlignment.Offset.Right, AlignmentState.Right, AlignmentState.Unknown), states(face(240f, 250f, 140f)))
        // 50 px off vertically is past the 45 px limit
        assertEquals(listOf(FaceAlignment.Offset.Up, AlignmentState.Up, AlignmentState.Unknown), states(face(200f, 200f, 140f)))
        assertEquals(listOf(FaceAlignment.Offset.Down, AlignmentState.Down, AlignmentState.Unknown), states(face(200f, 300f, 140f)))
    }

    @Test
    fun recordingLoosensTheLimits() {
        assertEquals(FaceAlignment.Size.Normal, evaluator.map(oval, face(240f, 250f, 90f), 20f, true))
        assertEquals(FaceAlignment.Offset.Right, evaluator.map(oval, face(270f, 250f, 90f), 20f, true))
    }
}
