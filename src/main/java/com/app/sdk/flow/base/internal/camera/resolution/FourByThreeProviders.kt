package com.app.sdk.flow.base.internal.camera.resolution

import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraResolutionProvider

/** The sizes of the four-by-three setting. */
class FourByThreeProviders : CameraResolutionProvider {
    companion object {
        class Factory : CameraResolutionProvider.Factory
    }
}
