/*
 * Supplies FaceDetectionPresenter objects for dependency injection, despite the factory's name.
 * The three Providers are stored at construction. On every call, provide() reads the analytics
 * store, then the view helper, then the scheduler provider, and passes them to newInstance, which
 * calls the presenter constructor, so each request gets a new presenter.
 */
package com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore;
import com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view.PreviewViewHelper;

public final class PreviewPresenterFactory implements Factory {
    private final Provider<AnalyticsStore> analyticsProvider;
    private final Provider<PreviewViewHelper> previewViewHelperProvider;
    private final Provider<SchedulerProvider> schedulersProvider;

    public PreviewPresenterFactory(final Provider<AnalyticsStore> analyticsProvider, final Provider<PreviewViewHelper> previewViewHelperProvider, final Provider<SchedulerProvider> schedulersProvider) {
        this.analyticsProvider = analyticsProvider;
        this.previewViewHelperProvider = previewViewHelperProvider;
        this.schedulersProvider = schedulersProvider;
    }
    
    public static PreviewPresenterFactory create(final Provider<AnalyticsStore> provider, final Provider<PreviewViewHelper> provider2, final Provider<SchedulerProvider> provider3) {
        return new PreviewPresenterFactory(provider, provider2, provider3);
    }
    
    /**
     * Builds the presenter directly from dependencies the caller already holds, bypassing the
     * Providers. The argument order must match the presenter's constructor.
     */
    public static FaceDetectionPresenter newInstance(final AnalyticsStore analyticsStore, final PreviewViewHelper previewViewHelper, final SchedulerProvider schedulerProvider) {
        return new FaceDetectionPresenter(analyticsStore, previewViewHelper, schedulerProvider);
    }
    
    /**
     * Satisfies the untyped Factory contract by delegating to provide(), so both paths build the
     * presenter the same way.
     */
    @Override
    public Object get() {
        return this.provide();
    }
    
    public FaceDetectionPresenter provide() {
        return newInstance(this.analyticsProvider.get(), this.previewViewHelperProvider.get(), this.schedulersProvider.get());
    }
}
