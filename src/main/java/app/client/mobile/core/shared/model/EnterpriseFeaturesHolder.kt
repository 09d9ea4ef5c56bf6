/*
 * Process-wide mutable slot for EnterpriseFeatures, null until something assigns it.
 */
package app.client.mobile.core.shared.model

import com.app.sdk.flow.base.EnterpriseFeatures

object EnterpriseFeaturesHolder {
    var enterpriseFeatures: EnterpriseFeatures? = null
}
