package app.device.ui

import android.util.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class LocalizedMessageHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun encoded(json: String) = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
    // the separator (31062) and the short key (31063) are identity lookups
    private val message = """{\"default\":\"D\",\"31063\":\"S\"}"""

    @Test
    fun picksTheMessageForTheLocaleFromBase64Json() {
        assertArrayEquals(arrayOf("D", "S"),
            LocalizedMessageHelper.getLocalizedMessage(app, encoded("""{"en31062us":"$message","en":""}""")))
        // language alone when language+country is missing or empty
        assertArrayEquals(arrayOf("D", "S"),
            LocalizedMessageHelper.getLocalizedMessage(app, encoded("""{"en31062us":"","en":"$message"}""")))
        assertNull(LocalizedMessageHelper.getLocalizedMessage(app, encoded("""{"fr":"$message"}""")))
        assertNull(LocalizedMessageHelper.getLocalizedMessage(app, "not base64!"))
        assertNull(LocalizedMessageHelper.getLocalizedMessage(app, encoded("""{"en":"{\"default\":\"D\"}"}""")))
    }
}
