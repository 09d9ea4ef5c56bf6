package com.quanenix.android.sdk.capture.internal.nfc.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BacCredentialsTest {

    @Test
    fun completeCredentialsGiveTheAccessKey() {
        val credentials = BacCredentials("L898902C3", "740812", "120415")

        assertTrue(credentials.isValid())
        val key = credentials.BACKey
        assertEquals("L898902C3", key.documentNumber)
        assertEquals("740812", key.dateOfBirth)
        assertEquals("120415", key.dateOfExpiry)
    }

    @Test
    fun incompleteCredentialsAreRefused() {
        assertFalse(BacCredentials(" ", "740812", "120415").isValid())
        assertFalse(BacCredentials("L898902C3", "7408", "120415").isValid())
        assertFalse(BacCredentials("L898902C3", "740812", "").isValid())
        assertFalse(BacCredentials("L898902C3", "1974-08-12", "120415").isValid())
    }
}
