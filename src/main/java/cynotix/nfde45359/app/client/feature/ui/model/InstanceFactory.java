package cynotix.nfde45359.app.client.feature.ui.model;

import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;

public final class InstanceFactory implements b9c7a9bbd<Model> {
  @Override
  public Model get() {
    return newInstance();
  }

  public static InstanceFactory create() {
    // Every call returns the same factory, while each get still builds a new model.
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
