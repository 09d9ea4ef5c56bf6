package com.quanenix.android.sdk.capture.internal.nfc

import com.quanenix.android.sdk.capture.internal.nfc.model.BacCredentials
import device.nfc.ChipTag
import device.nfc.PassportChip
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthAccessTest {
    private val mrz = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10"

    @Test
    fun readsTheChip() {
        val chip = PassportChip(mrz)
        val states = AuthAccess().readNfcTag(BacCredentials("L898902C3", "740812", "120415"), ByteArray(8), ChipTag(chip).tag())
            .test().await().values()
        val data = (states.last() as AuthState.AuthorizedData).data
        assertEquals("ERIKSSON", data.lastName)
        assertEquals("ANNA MARIA", data.firstName)
        assertEquals("L898902C3", data.documentNumber)
    }

    @Test
    fun wrongKey() {
        val chip = PassportChip(mrz)
        val states = AuthAccess().readNfcTag(BacCredentials("L898902C4", "740812", "120415"), ByteArray(8), ChipTag(chip).tag())
            .test().await().values()
        assert(states.last() is AuthState.ErrorState)
    }
}
