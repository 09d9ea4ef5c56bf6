/*
 * Checks key, name and value in that order, and queues a purchase request only when all three are
 * non-blank.
 */
package cards.sync

import cards.sync.broadcast.Logger2
import app.config.PurchaseRequestFactory

class SubmitAction(
  private val key: String?,
  private val config: AppConfig,
  private val name: String?,
  private val value: String?
) : () -> Unit
{
  override operator fun invoke()
  {
    submit()
  }

  fun submit()
  {
    // Only the first null or blank field is logged, and then nothing is queued.
    if (key.isNullOrBlank())
    {
      Logger2.log(config, Logger2.LogLevel.W, supplier = EmptyKeyMessageSupplier);
    }
    else if (name.isNullOrBlank())
    {
      Logger2.log(config, Logger2.LogLevel.W, supplier = EmptyNameMessageSupplier);
    }
    else if (value.isNullOrBlank())
    {
      Logger2.log(config, Logger2.LogLevel.W, supplier = EmptyValueMessageSupplier);
    }
    else
    {
      // Here the isNullOrBlank checks above have smart-cast all three nullable fields to non-null.
      config.udm.eventQueue().add(PurchaseRequestFactory.creator.create(key,  name,   value));
    }
  }
}
