// Stand-in for the host's settings provider.
package unnamed;

public interface SettingsProvider extends Provider2 {
    @Override
    Settings get();
}
