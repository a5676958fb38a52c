// Stand-in for the host's provider of the launching intent's source.
package unnamed;

public interface IntentSourceProvider extends Provider2<IntentSource> {
    @Override
    IntentSource get();
}
