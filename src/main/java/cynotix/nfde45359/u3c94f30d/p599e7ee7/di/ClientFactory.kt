/*
 * Supplies Dagger bindings that derive a ConfigResult from the SdkConfig and a DocumentFetcher
 * from the ApiFetcher, so injected classes need neither source directly.
 */
package cynotix.nfde45359.u3c94f30d.p599e7ee7.di

import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher
import dagger.Module
import dagger.Provides
import com.app.sdk.flow.base.SdkConfig
import cynotix.nfde45359.core.ConfigResult
import app.network.api.uploads.model.DocumentFetcher

@Module
interface ClientFactory {
    companion object {
        /**
         * The cast throws ClassCastException when workflowConfig holds any other type.
         */
        @Provides
        fun provideWorkflowConfig(onfidoConfig: SdkConfig): ConfigResult = onfidoConfig.workflowConfig as ConfigResult
        @Provides
        fun provideWorkflowApi(onfidoFetcher: ApiFetcher): DocumentFetcher {
            return onfidoFetcher.api<DocumentFetcher>(DocumentFetcher::class.java)
        }
    }
}
