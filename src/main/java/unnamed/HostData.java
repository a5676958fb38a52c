package unnamed;

import android.content.Context;

import java.lang.reflect.Constructor;

/** Describes a resolved LensView host. */
abstract class HostData {
  public HostData() {}

  /**
   * Whether the host is created through its activity constructor.
   */
  public abstract boolean usesActivityConstructor();

  public abstract HostMetadata getHostMetadata();

  public abstract Context getHostContext();

  public abstract Constructor getHostConstructor();
}
