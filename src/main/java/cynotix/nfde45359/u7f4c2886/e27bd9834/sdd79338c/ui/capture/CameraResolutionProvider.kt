package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

/** Chooses the Camera1 preview and picture sizes; the preview is given a factory of them. */
interface CameraResolutionProvider {
    interface Factory
}
