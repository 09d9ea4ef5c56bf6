package com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.ui.helper.PreviewViewHelper;

public final class PreviewControllerFactory implements b9c7a9bbd {
    private final e93381216<PreviewViewHelper> previewViewHelperProvider;
    private final e93381216<YawAngleCalculator> yawAngleCalculatorProvider;

    public PreviewControllerFactory(final e93381216<PreviewViewHelper> previewViewHelperProvider, final e93381216<YawAngleCalculator> yawAngleCalculatorProvider) {
        this.previewViewHelperProvider = previewViewHelperProvider;
        this.yawAngleCalculatorProvider = yawAngleCalculatorProvider;
    }

    /**
     * Holds the providers unresolved; nothing is created when the factory is built.
     */
    public static PreviewControllerFactory create(final e93381216<PreviewViewHelper> provider, final e93381216<YawAngleCalculator> provider2) {
        return new PreviewControllerFactory(provider, provider2);
    }

    /**
     * Builds a controller from ready values, bypassing the providers.
     */
    public static PreviewController newInstance(final PreviewViewHelper previewViewHelper, final YawAngleCalculator yawAngleCalculator) {
        return new PreviewController(previewViewHelper, yawAngleCalculator);
    }

    @Override
    public Object get() {
        return this.provide();
    }

    /**
     * A new controller is created per call; this factory never caches one.
     */
    public PreviewController provide() {
        // Resolves both providers on each call, so every controller gets whatever helper and
        // calculator the providers return at that moment.
        return newInstance(this.previewViewHelperProvider.get(), this.yawAngleCalculatorProvider.get());
    }
}
