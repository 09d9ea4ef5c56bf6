package support.messaging.android.shared

import sdk.android.messaging.LinkType

/** Told of each link the user taps in the conversation. */
interface UriClickListener {
    fun onUriClicked(uri: String, source: LinkType)
}

/** Opens nothing. */
object NoOpUriClickListener : UriClickListener {
    override fun onUriClicked(uri: String, source: LinkType) = Unit
}
