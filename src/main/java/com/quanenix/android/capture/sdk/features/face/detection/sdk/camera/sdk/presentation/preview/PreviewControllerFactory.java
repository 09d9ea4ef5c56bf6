/*
 * Supplies PreviewController objects for dependency injection. The two Providers are stored at
 * construction and read only in provide(), which fetches a PreviewViewHelper and a
 * YawAngleCalculator and hands them to newInstance. Each get() or provide() call asks both
 * providers again and creates a new controller.
 */
package com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view.PreviewViewHelper;

public final class PreviewControllerFactory implements Factory {
    private final Provider<PreviewViewHelper> previewViewHelperProvider;
    private final Provider<YawAngleCalculator> yawAngleCalculatorProvider;

    public PreviewControllerFactory(final Provider<PreviewViewHelper> previewViewHelperProvider, final Provider<YawAngleCalculator> yawAngleCalculatorProvider) {
        this.previewViewHelperProvider = previewViewHelperProvider;
        this.yawAngleCalculatorProvider = yawAngleCalculatorProvider;
    }

    public static PreviewControllerFactory create(final Provider<PreviewViewHelper> provider, final Provider<YawAngleCalculator> provider2) {
        return new PreviewControllerFactory(provider, provider2);
    }

    public static PreviewController newInstance(final PreviewViewHelper previewViewHelper, final YawAngleCalculator yawAngleCalculator) {
        return new PreviewController(previewViewHelper, yawAngleCalculator);
    }

    @Override
    public Object get() {
        return this.provide();
    }

    public PreviewController provide() {
        // The view helper must come first and the yaw calculator second, matching newInstance and
        // the PreviewController constructor.
        return newInstance(this.previewViewHelperProvider.get(), this.yawAngleCalculatorProvider.get());
    }
}
