/*
 * Supplies ContextDelegate objects by wrapping the Context obtained from a single provider; create
 * builds the factory, and get or provide each build a new delegate.
 */
package cynotix.nfde45359.workflow.core.factory;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContextFactory implements Factory {
    private final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextFactory create(Provider<Context> provider) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return new ContextFactory(provider);
    }

    public static ContextDelegate newInstance(Context context) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return new ContextDelegate(context);
    }

    @Override
    public Object get() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return provide();
    }

    /**
     * Queries the provider on every call instead of caching, so each delegate wraps whatever
     * Context the provider returns at that moment.
     */
    public ContextDelegate provide() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return newInstance(this.contextProvider.get());
    }
}
