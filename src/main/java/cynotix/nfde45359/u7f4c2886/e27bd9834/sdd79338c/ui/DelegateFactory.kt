package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import com.app.sdk.flow.base.SdkConfig

/** Makes the classic flow's presenter for a run's config; the SDK's graph builds it ([DelegatingComponentFactory]). */
internal fun interface DelegateFactory {
    fun get(sdkConfig: SdkConfig): FlowPresenter
}
