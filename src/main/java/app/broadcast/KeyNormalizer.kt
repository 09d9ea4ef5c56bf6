package app.broadcast

import java.math.BigDecimal

/** Cleans keys the app passes in and checks the values of locations and purchases. */
object KeyNormalizer {

    /** The key without surrounding whitespace; null becomes the empty string. */
    @JvmStatic
    fun normalize(key: String?): String = key?.trim() ?: ""

    @JvmStatic
    fun normalizeKey(key: String?): String = normalize(key)

    /** Latitude within -90..90 and longitude within -180..180 degrees (NaN fails both). */
    @JvmStatic
    fun isValidCoordinate(latitude: Double, longitude: Double): Boolean =
        latitude in -90.0..90.0 && longitude in -180.0..180.0

    /**
     * A purchase can be logged when its key and name are not blank, it has a price, its quantity is
     * positive and there is a current user to log it for.
     */
    @JvmStatic
    fun validatePurchase(key: String?, name: String?, price: BigDecimal?, quantity: Int, user: Any?): Boolean =
        !key.isNullOrBlank() && !name.isNullOrBlank() && price != null && quantity > 0 && user != null
}
