/*
 * Supplies Model objects to Dagger: get delegates to newInstance, which builds a new Model on
 * every call, while create always returns one shared factory.
 */
package cynotix.nfde45359.app.client.feature.ui.model;

import dagger.internal.Factory;

public final class InstanceFactory implements Factory<Model> {
  @Override
  public Model get() {
    return newInstance();
  }

  public static InstanceFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static Model newInstance() {
    return new Model();
  }

  // Holds the shared factory, created on first use.
  private static final class SingletonHolder {
    private static final InstanceFactory INSTANCE = new InstanceFactory();
  }
}
