/*
 * Exposes the module's kotlinx Json instance through one shared factory object that takes no
 * inputs.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network;

import kotlinx.serialization.json.Json;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JsonProviderFactory implements Factory<Json> {
    public static JsonProviderFactory create() {
        return JsonProviderHolder.INSTANCE;
    }

    public static Json provideJson() {
        return Preconditions.checkNotNull(FetcherProviderModule.INSTANCE.provideJson());
    }

    @Override
    public Json get() {
        return provideJson();
    }

    /**
     * The JVM initialises this holder once, on the first create() call, so every caller receives
     * the same factory.
     */
    private static final class JsonProviderHolder {
        private static final JsonProviderFactory INSTANCE;

        static {
            INSTANCE = new JsonProviderFactory();
        }
    }
}
