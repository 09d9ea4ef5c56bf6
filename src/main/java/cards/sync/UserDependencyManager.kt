package cards.sync

import app.config.AdvertisingData
import app.config.ContentCardsStorage
import app.config.ServerConfigStore
import app.config.EngagementManager
import app.config.SdkManager
import app.config.UserProfile

/**
 * What the front class's calls reach for the current user ([AppConfig.udm]): the user, the event queue
 * and sender and the SDK's manager (one [EngagementManager]), and the store of the advertising values.
 */
class UserDependencyManager internal constructor(private val engagementManager: EngagementManager) {
    fun currentUser(): UserProfile = engagementManager.userProfile

    fun eventQueue(): EngagementManager = engagementManager

    fun eventSender(): EngagementManager = engagementManager

    fun manager(): SdkManager = engagementManager

    fun valueStore(): AdvertisingData = engagementManager.advertisingData

    fun cardStorage(): ContentCardsStorage = engagementManager.contentCards

    fun serverConfig(): ServerConfigStore = engagementManager.serverConfigStore
}
