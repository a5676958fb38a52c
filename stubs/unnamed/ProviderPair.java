// Stand-in for the host's pair of two injected providers.
package unnamed;

public class ProviderPair {
    public final Provider2 first;
    public final Provider2 second;

    public ProviderPair(Provider2 first, Provider2 second) {
        this.first = first;
        this.second = second;
    }
}
