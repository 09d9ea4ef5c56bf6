package com.app.sdk.flow.base.util

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private var Bundle.attempts: Int by bundleProperty(1)
private var Bundle.title: String? by nullableBundleProperty()
private var Bundle.digits: IntArray? by nullableBundleProperty()

@RunWith(RobolectricTestRunner::class)
class BundleKtTest {

    private fun Bundle.throughParcel(): Bundle {
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(this)
            parcel.setDataPosition(0)
            return parcel.readBundle(javaClass.classLoader)!!
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun delegatesKeepTheirValuesAcrossAParcelledBundle() {
        val bundle = Bundle()
        assertEquals(1, bundle.attempts)
        assertNull(bundle.title)

        bundle.attempts = 3
        bundle.title = "passport"
        bundle.digits = intArrayOf(4, 2)
        val copy = bundle.throughParcel()

        assertEquals(3, copy.attempts)
        assertEquals("passport", copy.title)
        assertArrayEquals(intArrayOf(4, 2), copy.digits)
        // the key is the property name
        assertEquals(3, copy.getInt("attempts"))
    }

    @Test
    fun nullRemovesTheEntryAndAnUnsupportedValueIsRefused() {
        val bundle = Bundle()
        bundle.title = "x"
        bundle.title = null
        assertFalse(bundle.containsKey("title"))

        try {
            bundle.putBundleValue("k", Any())
            throw AssertionError("accepted")
        } catch (expected: IllegalStateException) {
        }
    }
}
