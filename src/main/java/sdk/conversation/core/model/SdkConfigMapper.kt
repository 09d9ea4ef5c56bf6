/*
 * Builds the client configuration from a wrapped app config, using the Android base URL and
 * mapper-converted app and retry policy.
 */
package sdk.conversation.core.model

import com.client.messaging.effect.data.model.AppConfig as Config
import com.client.messaging.effect.data.model.ConfigWrapper

fun ConfigWrapper.toSdkSettings(): ClientConfig {
    val config: Config = this.config
    return ClientConfig(
        AppMapper.mapApp(config.app),
        config.baseUrl.android,
        RetryPolicyMapper.mapRetryPolicy(config.restRetryPolicy)
    )
}
