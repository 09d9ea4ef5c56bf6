package com.quanenix.android.sdk.capture.internal.nfc.model

import org.junit.Assert.assertEquals
import org.junit.Test

class BacCredentialsTest {
    @Test
    fun onlyANumberWithTwoSixDigitDatesIsValid() {
        assertEquals(
            listOf(true, false, false, false, false),
            listOf(
                BacCredentials("L898902C3", "740812", "120415"),
                BacCredentials("  ", "740812", "120415"),
                BacCredentials("L898902C3", "74081", "120415"),
                BacCredentials("L898902C3", "740812", ""),
                BacCredentials("L898902C3", "19740812", "120415")
            ).map { it.isValid() }
        )
    }
}
