/*
 * Supplies PreviewContextHelper objects for dependency injection. provide() takes a Context from
 * the stored Provider and passes it to newInstance, which calls the constructor, so each call
 * builds a new helper.
 */
package app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.face.landmarks;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PreviewContextHelperFactory implements Factory {
    /**
     * Stored by the constructor but read only inside provide(), once per call.
     */
    private final Provider<Context> contextProvider;

    public PreviewContextHelperFactory(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PreviewContextHelperFactory create(final Provider<Context> provider) {
        return new PreviewContextHelperFactory(provider);
    }

    public static PreviewContextHelper newInstance(final Context context) {
        return new PreviewContextHelper(context);
    }

    @Override
    public Object get() {
        return this.provide();
    }

    public PreviewContextHelper provide() {
        return newInstance(this.contextProvider.get());
    }
}
