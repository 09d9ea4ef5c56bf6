package app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.face.landmarks;

import android.content.Context;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;

public final class PreviewContextHelperFactory implements b9c7a9bbd {
    private final e93381216<Context> contextProvider;

    public PreviewContextHelperFactory(final e93381216<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PreviewContextHelperFactory create(final e93381216<Context> provider) {
        return new PreviewContextHelperFactory(provider);
    }

    public static PreviewContextHelper newInstance(final Context context) {
        return new PreviewContextHelper(context);
    }

    @Override
    public Object get() {
        return this.provide();
    }

    /**
     * Returns a new helper each time; nothing is cached here.
     */
    public PreviewContextHelper provide() {
        // The context is fetched from the provider on every call, so each helper is bound to the
        // context supplied at that moment.
        return newInstance(this.contextProvider.get());
    }
}
