/*
 * Supplies NFC dependencies to Dagger: the device NfcAdapter, nullable because getDefaultAdapter
 * returns null on devices without NFC, and NfcInteractorImpl bound as NfcInteractor.
 */
package com.app.mobile.sdk.capture.core.di

import android.content.Context
import android.nfc.NfcAdapter
import com.quanenix.android.sdk.capture.internal.nfc.NfcInteractor
import com.quanenix.android.sdk.capture.internal.nfc.NfcInteractorImpl
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal abstract class NfcUtils {

    companion object {

        @Provides
        fun provideNfcAdapter(context: Context): NfcAdapter? =
            NfcAdapter.getDefaultAdapter(context)
    }

    @Binds
    internal abstract fun provideNfcInteractor(impl: NfcInteractorImpl): NfcInteractor
}
