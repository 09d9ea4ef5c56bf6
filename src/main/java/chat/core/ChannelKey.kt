package chat.core

/** The key a channel hands the SDK: Base64 of the JSON that names the channel's settings URL. */
data class ChannelKey(val channelKey: String) {
    companion object {
        /** The key an Intent's query carries; none is an empty key. */
        fun fromQuery(query: String?) = ChannelKey(query.orEmpty())

        fun toQuery(key: ChannelKey) = key.channelKey
    }
}
