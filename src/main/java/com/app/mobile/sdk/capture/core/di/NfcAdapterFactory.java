/*
 * Supplies an NfcAdapter for the Context taken from the context provider at each get() call,
 * leaving the lookup itself to NfcUtils.Companion; no module is involved.
 */
package com.app.mobile.sdk.capture.core.di;

import android.content.Context;
import android.nfc.NfcAdapter;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class NfcAdapterFactory implements Factory {
    private final Provider<Context> contextProvider;

    public NfcAdapterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NfcAdapterFactory create(Provider<Context> provider) {
        return new NfcAdapterFactory(provider);
    }

    public static NfcAdapter provideNfcAdapter(Context context) {
        // There is no null check, so a null from NfcUtils would reach the caller unchanged.
        return NfcUtils.Companion.provideNfcAdapter(context);
    }

    public NfcAdapter getInstance() {
        return provideNfcAdapter(this.contextProvider.get());
    }

    @Override
    public Object get() {
        return getInstance();
    }
}
