package cynotix.nfde45359.core.internal.di;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;
import cynotix.nfde45359.core.ConfigResult;
import cynotix.nfde45359.client.api.setup.SdkConfig;

/**
 * Provider that derives a ConfigResult from an SdkConfig each time it is asked.
 */
public final class ConfigResultFactory implements b9c7a9bbd {

  private final e93381216<SdkConfig> onfidoConfigProvider;

  public ConfigResultFactory(e93381216<SdkConfig> onfidoConfigProvider) {
    this.onfidoConfigProvider = onfidoConfigProvider;
  }

  /**
   * The created result goes through ref2961f6.tf7e5f6d9 before return, whatever that call
   * enforces.
   */
  public static ConfigResult wrapConfig(SdkConfig instance) {
    return ref2961f6.tf7e5f6d9(ClientFactory.Companion.createConfigResult(instance));
  }

  public static ConfigResultFactory create(e93381216<SdkConfig> onfidoConfigProvider) {
    return new ConfigResultFactory(onfidoConfigProvider);
  }

  /**
   * Untyped entry point required by b9c7a9bbd; delegates to the typed getter.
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
