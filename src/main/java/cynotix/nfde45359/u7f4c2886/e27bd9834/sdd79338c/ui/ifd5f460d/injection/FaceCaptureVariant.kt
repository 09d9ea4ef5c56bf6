package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection

/** How a face was captured: a photo, a video or a motion video. */
enum class FaceCaptureVariant {
    PHOTO,
    VIDEO,
    MOTION
}
