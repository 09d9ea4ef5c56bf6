package com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera;

import com.quanenix.mobile.sdk.capture.internal.features.avc.capture.presentation.capture.video.util.ViewModelResult;

import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;

public final class InstanceFactory implements b9c7a9bbd {
    public static ViewModelResult provideViewModelResult() {
        return ref2961f6.tf7e5f6d9(CameraModule.Companion.provideViewModelResult());
    }

    /**
     * Always returns the same holder instance, since the factory keeps no state.
     */
    public static InstanceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public ViewModelResult get() {
        // A new call to provideViewModelResult happens per get(). Only the factory is shared, not
        // the ViewModelResult.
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
