package app.config

import android.content.Context
import app.messages.AppContextHelper

class TimeoutConfig(context: Context) : AppContextHelper(context) {
    
    /**
     * Get short timeout in milliseconds.
     */
    fun getShortTimeoutMillis(): Long {
        // Stored values are seconds; the default 10 gives 10_000 ms. Multiplying by 1000L widens
        // to Long before the product, so large values cannot overflow Int.
        return getIntValue(Key.SHORT_TIMEOUT.key, 10) * 1000L
    }
    
    /**
     * Get medium timeout in milliseconds.
     */
    fun getMediumTimeoutMillis(): Long {
        // Default 30 seconds, which gives 30_000 ms.
        return getIntValue(Key.MEDIUM_TIMEOUT.key, 30) * 1000L
    }
    
    /**
     * Get long timeout in milliseconds.
     */
    fun getLongTimeoutMillis(): Long {
        // Default 60 seconds, which gives 60_000 ms.
        return getIntValue(Key.LONG_TIMEOUT.key, 60) * 1000L
    }

    companion object
}
