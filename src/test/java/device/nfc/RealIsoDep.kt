package device.nfc

import android.nfc.tech.IsoDep
import org.robolectric.annotation.Implements

/*
 * Robolectric's own IsoDep and tag-technology shadows answer canned bytes. These empty shadows (robolectric.properties)
 * take their place, so IsoDep's real code runs and its commands reach the tag's service, the chip stand-in (ChipTag).
 */

@Implements(IsoDep::class)
class RealIsoDep

@Implements(className = "android.nfc.tech.BasicTagTechnology")
class RealTagTechnology
