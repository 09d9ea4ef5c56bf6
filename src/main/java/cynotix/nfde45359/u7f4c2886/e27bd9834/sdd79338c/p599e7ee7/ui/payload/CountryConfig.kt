/*
 * Models a mutable tree of countries, each with document types that list sides and subdivisions;
 * every field has a default, so empty lists stand for no entries.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload

/**
 * Config model for countries.
 */
class CountryConfig {
    var countries: List<CountryEntry> = ArrayList<CountryEntry>()

    class CountryEntry {
        var code: String = app.crypto.StringLookup.lookupSecureString("12484")
        var types: List<DocumentTypeConfig> = ArrayList<DocumentTypeConfig>()
    }

    class DocumentTypeConfig {
        var name: String = app.crypto.StringLookup.lookupSecureString("12517")
        var sides: List<String> = ArrayList<String>()
        var states: List<SubdivisionEntry> = ArrayList<SubdivisionEntry>()
    }

    class SubdivisionEntry {
        var name: String = app.crypto.StringLookup.lookupSecureString("12510")
        /**
         * Copied once at construction, so later changes to name leave code unchanged.
         */
        var code: String = name
    }
}
