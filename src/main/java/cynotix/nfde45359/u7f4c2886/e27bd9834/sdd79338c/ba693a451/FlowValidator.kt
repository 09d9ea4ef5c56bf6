package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ba693a451

import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction

/** The rules a classic flow's steps must keep. */
internal object FlowValidator {
    /** The face is captured one way in a flow: as a photo, a video (liveness) or a motion capture, not two of them. */
    fun containsDifferentFaceCaptureVariants(actions: List<FlowAction>): Boolean =
        listOf(FlowAction.CAPTURE_FACE, FlowAction.CAPTURE_LIVENESS, FlowAction.ACTIVE_VIDEO_CAPTURE).count { it in actions } > 1
}
