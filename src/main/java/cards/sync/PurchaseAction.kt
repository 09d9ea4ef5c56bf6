/*
 * Validates a purchase, builds its event from the normalized key, and queues it; only if the queue
 * accepts it is a PurchaseEvent sent.
 */
package cards.sync

import app.broadcast.KeyNormalizer
import cards.sync.broadcast.Logger2
import cards.sync.data.purchase.PurchaseInfo
import app.config.Event
import app.config.PurchaseEvent
import java.math.BigDecimal

class PurchaseAction(
  private val key: String,
  private val name: String?,
  private val price: BigDecimal?,
  private val quantity: Int,
  private val config: AppConfig,
  private val info: PurchaseInfo?
) : () -> Unit
{
  override operator fun invoke()
  {
    purchase()
  }

  fun purchase()
  {
    // A failed check logs a lazily built warning and returns before anything is built or queued.
    if ( !KeyNormalizer.validatePurchase(key, name, price, quantity, config.udm.currentUser()) )
    {
      Logger2.log(config, Logger2.LogLevel.W, supplier = InvalidPurchaseMessageSupplier);
      return
    }

    // Info is optional; only info that is present and invalid stops the purchase.
    info?.let {
      if (info.isInvalid())
      {
        Logger2.log(config, Logger2.LogLevel.W, supplier = InvalidDetailsMessageSupplier);
        return
      }
    }

    val normalizedKey = KeyNormalizer.normalizeKey(key)
    val x = Event.factory.logPurchase(normalizedKey, name!!, price!!, quantity, info)

    // A null event from the factory ends the call silently, with no warning logged.
    if (x == null)
    {
      return
    }

    val added = config.udm.eventQueue().add(x)

    // The event is sent only when the queue accepted it, so a rejected add sends nothing.
    if (added)
    {
      config.udm.eventSender().send(PurchaseEvent(normalizedKey, info, x))
    }
  }
}
