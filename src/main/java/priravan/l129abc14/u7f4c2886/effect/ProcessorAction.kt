/*
 * Wraps an IntegrationProcessor in a ProcessorBase whose constructor argument comes from
 * StringLookup.lookupSecureString.
 */
package priravan.l129abc14.u7f4c2886.effect

import app.crypto.StringLookup

import app.sdk.core.store.integration.IntegrationProcessor

data class ProcessorAction(
    val integrationProcessor: IntegrationProcessor
) : ProcessorBase(StringLookup.lookupSecureString("25264"))
