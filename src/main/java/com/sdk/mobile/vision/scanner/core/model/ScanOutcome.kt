/*
 * Ten data-free singleton outcomes; as the class is sealed, a when over them needs no else branch
 * once all ten are covered.
 */
package com.sdk.mobile.vision.scanner.core.model

sealed class ScanOutcome {
    object OutcomeA : ScanOutcome()
    object OutcomeB : ScanOutcome()
    object OutcomeC : ScanOutcome()
    object OutcomeD : ScanOutcome()
    object OutcomeE : ScanOutcome()
    object OutcomeF : ScanOutcome()
    object OutcomeG : ScanOutcome()
    object OutcomeH : ScanOutcome()
    object OutcomeI : ScanOutcome()
    object OutcomeJ : ScanOutcome()
}
