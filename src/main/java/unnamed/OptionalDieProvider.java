/*
 * Returns Maybe2.of the device info when the enabled provider yields true, and
 * EmptyOptional.INSTANCE otherwise. The device info provider is queried only when enabled.
 * Unboxing throws NullPointerException if the enabled provider returns null, and the final check
 * guards the Maybe2 itself, not its content.
 */
package unnamed;

/** Provides a {@link Maybe2} holding the {@link DeviceInfo} when enabled, else an empty one. */
public final class OptionalDieProvider implements Factory {
  private final Provider2 enabledProvider;

  private final Provider2 deviceInfoProvider;

  public OptionalDieProvider(
      Provider2 enabledProvider, Provider2 deviceInfoProvider) {
    this.enabledProvider = enabledProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public final Object get() {
    boolean enable = (Boolean) enabledProvider.get();
    Provider2 deviceInfoProvider = this.deviceInfoProvider;
    Maybe2 deviceInfo;
    if (enable) {
      deviceInfo = Maybe2.of((DeviceInfo) deviceInfoProvider.get());
    } else {
      int flags = Maybe2.FLAGS;
      deviceInfo = EmptyOptional.INSTANCE;
    }

    Preconditions2.checkNotNull(
        deviceInfo, "Cannot return null from a non-@Nullable @Provides method");
    return deviceInfo;
  }
}
