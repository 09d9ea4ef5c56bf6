package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.platform.client.android.sdk.core.services.collector.sdk.model.device.info.DeviceInfo;

/**
 * Has no dependencies, so one shared instance serves every caller.
 */
public final class MetadataFactory implements Factory {

    // Holds the single shared factory instance, created on first use.
    private static final class InstanceHolder {
        private static final MetadataFactory INSTANCE = new MetadataFactory();
    }

    public static DeviceInfo deviceInfo() {
        // Device info comes from the module's static provider; this call takes no input from the
        // caller.
        DeviceInfo deviceInfo = ModuleProvides.Companion.provideDeviceInfo();
        // The provided value goes through Preconditions.checkNotNullFromProvides before it is returned, the same step
        // every provides-method here uses.
        return Preconditions.checkNotNullFromProvides(deviceInfo);
    }

    public static MetadataFactory create() {
        // Returns the shared holder instance rather than allocating a new factory.
        MetadataFactory metadataFactory = InstanceHolder.INSTANCE;
        return metadataFactory;
    }

    @Override
    public Object get() {
        DeviceInfo deviceInfo = getInstance();
        return deviceInfo;
    }

    public DeviceInfo getInstance() {
        DeviceInfo deviceInfo = deviceInfo();
        return deviceInfo;
    }
}
