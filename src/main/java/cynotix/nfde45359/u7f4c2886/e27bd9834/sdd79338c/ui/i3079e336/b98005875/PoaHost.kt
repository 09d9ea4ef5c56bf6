package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.i3079e336.b98005875

/** What the proof-of-address step hands the classic flow: back, or the uploaded document. */
internal object PoaHost {
    sealed class Result {
        object Back : Result()

        class Completed(val documentId: String, val type: String, val issuingCountry: String?) : Result()
    }
}
