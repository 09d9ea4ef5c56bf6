/*
 * Refreshes content cards: logs lazily through ContentCardsRefreshSupplier, then asks the
 * AppConfig instance for the stored context to request a refresh.
 */
package app.config

import android.content.Context
import app.broadcast.Logger2
import cards.sync.AppConfig

class ContentCardsRefresher(applicationContext: Context) :
    RefreshTrigger {
    private val context = applicationContext

    override fun refreshContentCards() {
        Logger2.log(this, message = { ContentCardsRefreshSupplier.invoke() })
        AppConfig.getInstance(context).requestContentCardsRefresh(false)
    }
}
