/*
 * Builds PermissionsFlowHelper objects by combining a Navigator2 with a PermissionsManager. Dagger
 * can then pass the helper into the capture presenter and the interactive task processor made by
 * sibling factories. Each get call goes through provideInstance and then newInstance, and yields a
 * new helper.
 */
package cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2;
import com.app.platform.sdk.module.feature.permissions.PermissionsManager;

public final class PermissionsFlowHelperFactory implements Factory {
    private final Provider<Navigator2> navigatorProvider;
    private final Provider<PermissionsManager> permissionsManagerProvider;

    public PermissionsFlowHelperFactory(Provider<Navigator2> navigatorProvider, Provider<PermissionsManager> permissionsManagerProvider) {
        this.navigatorProvider = navigatorProvider;
        this.permissionsManagerProvider = permissionsManagerProvider;
    }

    public static PermissionsFlowHelperFactory create(Provider<Navigator2> provider, Provider<PermissionsManager> provider2) {
        return new PermissionsFlowHelperFactory(provider, provider2);
    }

    /**
     * This static entry point bypasses the providers and can be used where both dependencies are
     * already at hand.
     */
    public static PermissionsFlowHelper newInstance(Navigator2 navigator2, PermissionsManager permissionsManager) {
        return new PermissionsFlowHelper(navigator2, permissionsManager);
    }

    @Override
    public Object get() {
        return provideInstance();
    }

    public PermissionsFlowHelper provideInstance() {
        return newInstance(this.navigatorProvider.get(), this.permissionsManagerProvider.get());
    }
}
