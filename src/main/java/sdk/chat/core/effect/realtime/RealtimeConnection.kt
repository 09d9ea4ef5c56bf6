/*
 * Contract for a realtime link, opened by connect and closed by disconnect.
 */
package sdk.chat.core.effect.realtime

interface RealtimeConnection {
    fun connect()

    fun disconnect()
}
