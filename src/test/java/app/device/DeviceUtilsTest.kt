package app.device

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.EditText
import app.device2.ActivityHooks
import app.device2.NativeBridge
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class DeviceUtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun bytesRoundTripThroughPreferencesWithADecodedDefault() {
        DeviceUtils.putBytesPreference("blob", byteArrayOf(0, -1, 42))
        assertArrayEquals(byteArrayOf(0, -1, 42), DeviceUtils.getBytesPreference("blob"))
        assertArrayEquals("30862".toByteArray(), DeviceUtils.getBytesPreference("unset"))
    }

    @Test
    fun deviceInfoListsTheBridgesFactsInOrder() {
        val info = DeviceUtils.getDeviceInfo()
        val facts = listOf(Build.MANUFACTURER, Build.BRAND, Build.MODEL, Build.PRODUCT,
            app.resources.displayMetrics.widthPixels.toString(), Build.VERSION.SDK_INT.toString())
        var at = 0
        for (fact in facts) {
            at = info.indexOf(fact, at)
            assertTrue("$fact in $info", at >= 0)
        }
        assertTrue(info.startsWith("30868") && info.endsWith("30883"))
    }

    @Test
    fun jsonGoesToPreferencesAndBundleAndBack() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putString("s", "kept").commit()
        DeviceUtils.saveJsonToPreferences(JSONObject("""{"s":"new","n":3,"b":true}"""), app, "p.")
        assertEquals("new", prefs.getString("p.s", null))
        assertEquals("kept", prefs.getString("s", null))
        assertEquals(3, prefs.getInt("n", 0))
        assertTrue(prefs.getBoolean("p.b", false))

        val bundle = DeviceUtils.addJsonToBundle(Bundle(), """{"a":"x","c":2}""")
        assertEquals("x", bundle.getString("a"))
        assertEquals("2", bundle.getString("c"))
        // text that does not parse leaves the bundle as it was
        assertEquals(2, DeviceUtils.addJsonToBundle(bundle, "not json").size())
        assertEquals(JSONObject("""{"a":"x","c":"2"}""").toString(), JSONObject(DeviceUtils.bundleToJson(bundle)).toString())
    }

    @Test
    fun passphraseDialogHandsItsAnswerToTheBridge() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityHooks.onResume(activity)

        DeviceUtils.promptForPassphrase("key", 77L)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        (shadowOf(dialog).view as EditText).setText("secret")
        // a second prompt on the same activity is refused at once
        DeviceUtils.promptForPassphrase("key", 78L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, "30796", 78L), NativeBridge.lastPassphraseResult().toList())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, "secret", 77L), NativeBridge.lastPassphraseResult().toList())
    }
}
