/*
 * Initializes the fragment's view model with the current pixel size of the preview surface.
 */
package com.mobile.client.android.core.features.verification.flow.core.avc.core.camera

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import com.mobile.client.android.core.common.view.ViewSize
import com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view.PreviewView2

internal class ViewModelInitLambda(
    private val fragment: CameraRecordFragment,
    private val surface: PreviewView2
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // Width and height are read at invoke time. For example, a 1080x1920 preview yields
        // ViewSize(1080, 1920). Before layout, both values can still be 0.
        fragment.viewModel.initialize(ViewSize(surface.width, surface.height))
    }

}
