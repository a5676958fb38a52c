// Stand-in for the host's set provider builder under its obfuscated name: b adds an element
// provider, a(provider) a collection provider, a() builds.
package unnamed;

public final class pmd extends SetBuilder {

    pmd(int individualProviderSize, int collectionProviderSize) {
        super(individualProviderSize, collectionProviderSize);
    }

    public void b(Provider2 individualProvider) {
        individualProviders.add(individualProvider);
    }

    public void a(Provider2 collectionProvider) {
        add(collectionProvider);
    }

    public pme a() {
        return build();
    }
}
