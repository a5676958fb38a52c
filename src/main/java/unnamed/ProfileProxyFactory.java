package unnamed;

/**
 * Factory that wraps the provider's RawProfile in a new ProfileProxy on every get. The cast throws
 * if the provider returns another type.
 */
public final class ProfileProxyFactory implements Factory {
 private final Provider2 provider;

  public ProfileProxyFactory(Provider2 provider) {
    this.provider = provider;
  }

  @Override public final Object get() {
    RawProfile rawProfile = (RawProfile) provider.get();
    return new ProfileProxy(rawProfile);
  }

}
