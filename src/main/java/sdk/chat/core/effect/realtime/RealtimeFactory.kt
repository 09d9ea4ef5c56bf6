/*
 * Builds realtime clients from the settings and participant given to create, each with its own API
 * client on the settings' base URL, all sharing one coroutine scope. Every client is recorded so
 * that disconnectAll can close them together.
 */
package sdk.chat.core.effect.realtime

import kotlinx.coroutines.CoroutineScope

import priravan.l129abc14.u7f4c2886.effect.ActionDispatcher
import priravan.l129abc14.u7f4c2886.effect.NoOpActionDispatcher
import sdk.conversation.core.model.Participant
import sdk.conversation.core.model.RealtimeSettings
import sdk.realtime.ApiClientBuilder
import java.util.concurrent.CopyOnWriteArrayList

class RealtimeFactory(private val coroutineScope: CoroutineScope) {

    /**
     * Read once per client in create, so reassigning it affects only clients made afterwards.
     */
    var actionDispatcher: ActionDispatcher = NoOpActionDispatcher()
    /**
     * Copy-on-write, so disconnectAll iterates a snapshot and a concurrent create does not make it
     * throw.
     */
    private val clients = CopyOnWriteArrayList<RealtimeConnection>()

    fun create(
        realtimeSettings: RealtimeSettings,
        authenticationType: Participant
    ): RealtimeConnection {
        return RealtimeClient(
            ApiClientBuilder(realtimeSettings.baseUrl).build(),
            realtimeSettings,
            authenticationType,
            actionDispatcher,
            coroutineScope
        ).also { clients += it }
    }

    /** Disconnects every client this factory has made. */
    fun disconnectAll() = clients.forEach { it.disconnect() }
}
