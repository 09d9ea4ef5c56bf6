package cynotix.nfde45359.core.internal.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import cynotix.nfde45359.core.ConfigResult;
import com.app.sdk.flow.base.SdkConfig;
import cynotix.nfde45359.u3c94f30d.p599e7ee7.di.ClientFactory;

/**
 * Provider that derives a ConfigResult from an SdkConfig each time it is asked.
 */
public final class ConfigResultFactory implements Factory {

  private final Provider<SdkConfig> onfidoConfigProvider;

  public ConfigResultFactory(Provider<SdkConfig> onfidoConfigProvider) {
    this.onfidoConfigProvider = onfidoConfigProvider;
  }

  /**
   * The created result goes through Preconditions.checkNotNullFromProvides before return, whatever that call
   * enforces.
   */
  public static ConfigResult wrapConfig(SdkConfig instance) {
    return Preconditions.checkNotNullFromProvides(ClientFactory.Companion.provideWorkflowConfig(instance));
  }

  public static ConfigResultFactory create(Provider<SdkConfig> onfidoConfigProvider) {
    return new ConfigResultFactory(onfidoConfigProvider);
  }

  /**
   * Untyped entry point required by Factory; delegates to the typed getter.
   */
  @Override
  public Object get() {
    return getConfigResult();
  }

  /**
   * Looks up the config on each call, so no result is cached here.
   */
  public ConfigResult getConfigResult() {
    return wrapConfig(onfidoConfigProvider.get());
  }
}
