package app.config

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Keeps two decimal places, rounding halves away from zero: 2.345 becomes 2.35, -2.345 becomes
 * -2.35.
 */
fun BigDecimal.roundToCents(): BigDecimal {
	return setScale(2, RoundingMode.HALF_UP)
}

/** The purchase price as events carry it: [roundToCents]. */
object PriceUtils {
    @JvmStatic
    fun normalizePrice(price: BigDecimal): BigDecimal = price.roundToCents()
}
