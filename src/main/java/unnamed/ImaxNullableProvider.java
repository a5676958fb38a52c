/*
 * Returns the wrapped provider's Maybe when capabilities report availability, and Absent
 * otherwise. The value provider is queried only in the available case, while capabilities are
 * resolved on every call.
 */
package unnamed;

public final class ImaxNullableProvider
extends Object
  implements Factory {
  private final Provider2 valueProvider;
  private final Provider2 capabilitiesProvider;

  public ImaxNullableProvider(Provider2 valueProvider, Provider2 capabilitiesProvider) {
    this.valueProvider = valueProvider;
    this.capabilitiesProvider = capabilitiesProvider;
  }

  @Override
  public final Maybe get() {
    Provider2 valueProvider = this.valueProvider;
    Capabilities capabilities = ((Capabilities) capabilitiesProvider.get());
    LogLevel logLevel = LogLevels.CURRENT;
    Maybe result;
    // A null from the value provider is not replaced by Absent; it reaches the non-null check
    // below.
    if (capabilities.isAvailable()) {
      Maybe value = (Maybe) valueProvider.get();
      result = value;
    } else {
      result = Absent.INSTANCE;
    }
    Preconditions2.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
