/*
 * Each get returns the SOCIAL_SHARE_OPTION value from the Capabilities that settingsProvider
 * supplies.
 */
package unnamed;

public final class SettingsValueProvider implements plx {
  private final pmr settingsProvider;

  public SettingsValueProvider(pmr settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public final Object get() {
    return ((Capabilities) settingsProvider.get()).getValue(LogTags.SOCIAL_SHARE_OPTION);
  }
}
