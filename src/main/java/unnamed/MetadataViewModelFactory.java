/*
 * Each create call returns a new RetainedStateViewModel whose retained state starts out null.
 */
package unnamed;

/**
 * Creates {@link RetainedStateViewModel} instances.
 */
final class MetadataViewModelFactory implements ViewModelFactory {
  public MetadataViewModelFactory() {}

  @Override
  public final ViewModel create() {
    return new RetainedStateViewModel();
  }
}
