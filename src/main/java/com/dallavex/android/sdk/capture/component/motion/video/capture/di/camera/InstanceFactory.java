/*
 * Provides a ViewModelResult from CameraModule.Companion.provideViewModelResult with no inputs, so
 * the factory holds no state and one shared instance serves every caller.
 */
package com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera;

import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.capture.record.viewmodel.ViewModelResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstanceFactory implements Factory {
    public static ViewModelResult provideViewModelResult() {
        return Preconditions.checkNotNullFromProvides(CameraModule.Companion.provideViewModelResult());
    }

    public static InstanceFactory create() {
        // The JVM initializes the holder class once, so concurrent first calls still get the same
        // instance without explicit locking.
        return InstanceHolder.INSTANCE;
    }

    @Override
    public ViewModelResult get() {
        return provideViewModelResult();
    }

    // Holds the single shared factory instance, created on first access.
    private static final class InstanceHolder {
        private static final InstanceFactory INSTANCE;

        static {
            INSTANCE = new InstanceFactory();
        }
    }
}
