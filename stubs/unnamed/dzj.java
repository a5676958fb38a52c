// Stand-in for the host's forwarding provider dzj that MainComponent wraps providers in: a(provider)
// gives a provider that hands out what the given one does.
package unnamed;

public final class dzj implements Factory<Object> {

    private final Provider2 provider;

    private dzj(Provider2 provider) {
        this.provider = provider;
    }

    public static dzj a(Provider2 provider) {
        return new dzj(provider);
    }

    @Override
    public Object get() {
        return provider.get();
    }
}
