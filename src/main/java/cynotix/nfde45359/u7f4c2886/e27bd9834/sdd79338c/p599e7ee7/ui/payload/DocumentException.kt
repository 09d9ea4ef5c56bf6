package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload

/**
 * Throwable carrying a fixed, predefined message.
 */
class DocumentException : Throwable(app.crypto.StringLookup.lookupSecureString("12407"))
