// Stand-in for the host's set provider: each get() gathers a new set from its providers.
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class pme implements Factory<Set> {

    private final List<Provider2> individualProviders;
    private final List<Provider2> collectionProviders;

    pme(List<Provider2> individualProviders, List<Provider2> collectionProviders) {
        this.individualProviders = individualProviders;
        this.collectionProviders = collectionProviders;
    }

    public static pmd a(int individualProviderSize, int collectionProviderSize) {
        return new pmd(individualProviderSize, collectionProviderSize);
    }

    @Override
    public Set get() {
        // Unlike the library's set factory, this stub returns a modifiable set and does not
        // null-check elements from collection providers.
        Set set = new LinkedHashSet();
        for (Provider2 provider : individualProviders) {
            set.add(Preconditions2.checkNotNull(provider.get()));
        }
        for (Provider2 provider : collectionProviders) {
            set.addAll((Collection) provider.get());
        }
        return set;
    }
}
