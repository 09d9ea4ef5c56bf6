package sdk.conversation.core.model

import sdk.conversation.core.effect.rest.model.Config
import com.client.messaging.effect.data.model.ConfigWrapper

/**
 * Only the Android base URL is taken from the config.
 */
fun ConfigWrapper.toSdkSettings(): SdkSettings {
    val config: Config = this.config
    return SdkSettings(
        AppMapper.mapApp(config.app),
        config.baseUrl.android,
        RetryPolicyMapper.mapRetryPolicy(config.restRetryPolicy)
    )
}
