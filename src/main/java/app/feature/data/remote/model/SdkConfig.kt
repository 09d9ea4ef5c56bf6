package app.feature.data.remote.model

import kotlinx.serialization.Serializable

/**
 * SDK 信息
 * @param sdkSource SDK来源
 * @param sdkVersion SDK版本
 * @param sdkMetadata SDK元数据
 */
@Serializable
data class SdkConfig(
    val sdkSource: String,
    val sdkVersion: String,
    val sdkMetadata: SystemPayload
) {
    // 空方法
    companion object {
        /**
         * JvmStatic lets Java callers write SdkConfig.reserveOne() directly instead of going
         * through SdkConfig.Companion; the same applies below.
         */
        @JvmStatic
        fun reserveOne() {}
        @JvmStatic
        fun reserveTwo() {}
        @JvmStatic
        fun reserveThree() {}
    }
}
