package app.config

/** Builds the purchase event of a purchase handed over as text: one item of [productId] at [price]. */
object PurchaseRequestFactory {
    @JvmStatic
    val creator: PurchaseRequestFactory get() = this

    /** Null when [price] is not a number (or the event can't be built). */
    fun create(productId: String, currencyCode: String, price: String): TriggerEventBase? =
        price.trim().toBigDecimalOrNull()?.let { Event.logPurchase(productId, currencyCode, it, 1, null) }
}
