package app.config

import app.broadcast.Logger2
import app.crypto.StringLookup

class ContentCardsRequest(urlBase: String) : BaseRequest(RequestTarget(urlBase + StringLookup.lookupSecureString("555"))) {

    /**
     * Content card requests never attach location.
     */
    override fun isCollectingLocation() = false

    public override fun publishResponse(
        internalPublisher: InternalEventMessenger,
        externalPublisher: InternalEventMessenger,
        apiResponse: SyncResponse?
    ) {
        // Only logs; this request publishes nothing to either messenger.
        Logger2.log(this, message = { ContentCardsSupplier.invoke() })
    }

    companion object
}

/** [ContentCardsRequest] under the name the response code uses: its response carries the content cards. */
typealias SyncRequest = ContentCardsRequest
