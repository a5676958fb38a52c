// Stand-in for the host's view-model provider: returns the stored view model of a class, or creates one.
package unnamed;

public class ViewModelProvider {
    private final ViewModelStore store;
    private final ViewModelFactory factory;

    public ViewModelProvider(ViewModelStore store, ViewModelFactory factory) {
        this.store = store;
        this.factory = factory;
    }

    public ViewModel get(Class type) {
        ViewModel viewModel = store.viewModels.get(type);
        if (viewModel == null) {
            viewModel = factory.create();
            store.viewModels.put(type, viewModel);
        }
        return viewModel;
    }
}
