package cards.sync.data.purchase

/** The properties of a purchase: [cards.sync.model.properties.EventProperties] under this name. */
typealias PurchaseInfo = cards.sync.model.properties.EventProperties
