/*
 * Fetches the SDK capture configuration by wrapping version, platform and system data in one
 * SdkConfig and passing it to ApplicantsService.
 */
package cynotix.nfde45359.j81ed9c9c.e5c032c39;

import io.reactivex.rxjava3.core.Single;

import app.feature.data.remote.model.CaptureConfiguration;
import app.feature.data.remote.model.SdkConfig;
import app.feature.data.remote.model.SystemPayload;

public class WorkflowService {
    private final ApplicantsService onfidoService;

    WorkflowService(ApplicantsService onfidoService) {
        this.onfidoService = onfidoService;
    }

    /**
     * Nothing is mapped here: the caller gets the service's Single unchanged.
     */
    Single<CaptureConfiguration> getConfiguration(String sdkVersion, String platform, SystemPayload systemPayload) {
        return this.onfidoService.getSdkConfiguration(new SdkConfig(sdkVersion, platform, systemPayload));
    }
}
