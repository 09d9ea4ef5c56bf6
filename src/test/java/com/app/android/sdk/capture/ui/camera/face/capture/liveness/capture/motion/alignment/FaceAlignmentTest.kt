package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment

import app.client.mobile.core.shared.platform.util.CropRect
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util.FaceAlignmentChecks
import com.app.platform.mobile.sdk.identity.verification.capture.sdk.face.sdk.liveness.alignment.AlignmentState
import com.app.platform.mobile.sdk.identity.verification.capture.sdk.face.sdk.liveness.alignment.FaceAlignment
import org.junit.Assert.assertEquals
import org.junit.Test

class FaceAlignmentTest {

    private val evaluator = FaceAlignmentEvaluator(FaceAlignmentChecks())
    private val oval = CropRect(100f, 100f, 300f, 400f)

    /** A face of the given width and height centred at (cx, cy). */
    private fun face(cx: Float, cy: Float, width: Float, height: Float = width) =
        CropRect(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2)

    private fun states(alignment: FaceAlignment) =
        AlignmentStateMapper().map(alignment) to CoarseAlignmentMapper().map(alignment)

    @Test
    fun centredFaceOfFittingSizeIsCentred() {
        val alignment = evaluator.map(oval, face(200f, 250f, 160f), 0f, false)

        assertEquals(FaceAlignment.Size.Normal, alignment)
        assertEquals(AlignmentState.Centered to AlignmentState.Centered, states(alignment))
    }

    @Test
    fun sizeOutOfRangeIsReportedOnlyForACentredFace() {
        val small = evaluator.map(oval, face(200f, 250f, 100f), 0f, false)
        val big = evaluator.map(oval, face(200f, 250f, 230f), 0f, false)

        assertEquals(AlignmentState.TooSmall to AlignmentState.TooSmall, states(small))
        assertEquals(AlignmentState.TooBig to AlignmentState.TooBig, states(big))
        // while recording the accepted range is wider
        assertEquals(FaceAlignment.Size.Normal, evaluator.map(oval, face(200f, 250f, 110f), 0f, true))
        assertEquals(FaceAlignment.Size.Normal, evaluator.map(oval, face(200f, 250f, 230f), 0f, true))
        // a small face away from the centre reports its offset, not its size
        assertEquals(FaceAlignment.Offset.Left, evaluator.map(oval, face(120f, 250f, 60f), 0f, false))
    }

    @Test
    fun offCentreFaceGivesItsDirectionAndCoarseUnknown() {
        val left = evaluator.map(oval, face(140f, 250f, 160f), 0f, false)
        val right = evaluator.map(oval, face(260f, 250f, 160f), 0f, false)
        val up = evaluator.map(oval, face(200f, 180f, 160f), 0f, false)
        val down = evaluator.map(oval, face(200f, 330f, 160f), 0f, false)

        assertEquals(AlignmentState.Left to AlignmentState.Unknown, states(left))
        assertEquals(AlignmentState.Right to AlignmentState.Unknown, states(right))
        assertEquals(AlignmentState.Up to AlignmentState.Unknown, states(up))
        assertEquals(AlignmentState.Down to AlignmentState.Unknown, states(down))
    }
}
