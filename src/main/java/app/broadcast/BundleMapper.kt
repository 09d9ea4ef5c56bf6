package app.broadcast

import android.os.Bundle

object BundleMapper {
    /** A Bundle holding each entry of [map] as a String extra. */
    @JvmStatic
    fun toBundle(map: Map<String, String?>): Bundle {
        val bundle = Bundle()
        for ((key, value) in map) {
            bundle.putString(key, value)
        }
        return bundle
    }
}
