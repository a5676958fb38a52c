// Stand-in for the host's set provider builder: collects element and collection providers.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SetBuilder {

    final List<Provider2> individualProviders;
    final List<Provider2> collectionProviders;

    SetBuilder(int individualProviderSize, int collectionProviderSize) {
        this.individualProviders = new ArrayList<>(individualProviderSize);
        this.collectionProviders = new ArrayList<>(collectionProviderSize);
    }

    public final void add(Provider2 collectionProvider) {
        collectionProviders.add(collectionProvider);
    }

    public final pme build() {
        return new pme(individualProviders, collectionProviders);
    }
}
