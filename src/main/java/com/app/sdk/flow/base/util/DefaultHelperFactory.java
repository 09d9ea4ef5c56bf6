/*
 * Dagger factory for Helper, which needs no dependencies, so create always returns one shared
 * factory held in a lazily loaded holder class while each provide call builds a new Helper.
 */
package com.app.sdk.flow.base.util;

import dagger.internal.Factory;

public final class DefaultHelperFactory implements Factory<Helper> {
    public static DefaultHelperFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static Helper newInstance() {
        return new Helper();
    }

    @Override
    public Helper get() {
        return provide();
    }

    public Helper provide() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final DefaultHelperFactory INSTANCE = new DefaultHelperFactory();
    }
}
