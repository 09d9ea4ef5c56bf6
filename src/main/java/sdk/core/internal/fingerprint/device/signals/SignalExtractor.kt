package sdk.core.internal.fingerprint.device.signals

/**
 * Runs a list of [SignalKey] through [SignalFactory] and collects a [SignalMap].
 *
 * Duplicate [SignalSource.name] values are removed; the first one in list order wins.
 *
 * @param signalFactory factory used per [SignalKey] (e.g. reads persisted UUID).
 */
internal class SignalExtractor(private val signalFactory: SignalFactory) {

    /** Extracts each requested signal, deduplicates by source name, returns [SignalMap]. */
    fun extract(signals: List<SignalKey>): SignalMap {
        // Every requested key, repeats included, goes through the factory.
        val extracted = signals.map { signalFactory.extractSignal(it) }
        // distinctBy keeps the first source per name in request order, so later duplicates are
        // dropped.
        val deduplicated =
            extracted
                .distinctBy { it.name }
                .toSet()

        return SignalMap(deduplicated)
    }

    /** Same as [extract], using [SignalSource2.signals] as the key list. */
    fun extract(source: SignalSource2): SignalMap =
        extract(source.signals.toList())
}
