/*
 * Factory whose get returns a new ExtendedProfileConfigurer each time. It also asks the supplier
 * for a VideoProfileHelper, which the configurer does not receive.
 */
package unnamed;

public final class ExtendedProfileConfigurerProvider implements Factory {
  private final Provider2 supplier;

  public ExtendedProfileConfigurerProvider(Provider2 supplier) {
    this.supplier = supplier;
  }

  @Override
  public final ExtendedProfileConfigurer get() {
    VideoProfileHelper videoProfileHelper = (VideoProfileHelper) supplier.get();
    return new ExtendedProfileConfigurer();
  }

}
