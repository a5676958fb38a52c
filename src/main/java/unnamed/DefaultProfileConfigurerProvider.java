/*
 * Factory whose get returns a new DefaultProfileConfigurer each time. It also asks the supplier
 * for a VideoProfileHelper, which the configurer does not receive.
 */
package unnamed;

public final class DefaultProfileConfigurerProvider implements Factory {
  private final Provider2 supplier;

  public DefaultProfileConfigurerProvider(Provider2 supplier) {
    this.supplier = supplier;
  }

  @Override
  public final DefaultProfileConfigurer get() {
    VideoProfileHelper videoProfileHelper = (VideoProfileHelper) supplier.get();
    return new DefaultProfileConfigurer();
  }

}
