/*
 * Fills the injectable fields of an already constructed PhotoFragment from two providers.
 * injectMembers resolves Storage and hands it to StorageMembersInjector, then resolves ImageUtils
 * and assigns it through setImageUtils. Both values are fetched on each injection, not when the
 * injector is built.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.app.sdk.flow.base.util.ImageUtils;
import com.app.platform.sdk.module.feature.storage.Storage;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector;

public final class ImageStorageMembersInjector implements MembersInjector<PhotoFragment> {
  private final Provider<Storage> storageProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  public ImageStorageMembersInjector(Provider<Storage> storageProvider, Provider<ImageUtils> imageUtilsProvider) {
    this.storageProvider = storageProvider;
    this.imageUtilsProvider = imageUtilsProvider;
  }

  public static MembersInjector<PhotoFragment> create(Provider<Storage> storageProvider, Provider<ImageUtils> imageUtilsProvider) {
    return new ImageStorageMembersInjector(storageProvider, imageUtilsProvider);
  }

  @Override
  public void injectMembers(PhotoFragment instance) {
    StorageMembersInjector.setStorage(instance, storageProvider.get());
    setImageUtils(instance, imageUtilsProvider.get());
  }

  public static void setImageUtils(PhotoFragment instance, ImageUtils imageUtils) {
    // This is a direct field write, so imageUtils must stay visible to this package; making it
    // private would break this assignment.
    instance.imageUtils = imageUtils;
  }
}
