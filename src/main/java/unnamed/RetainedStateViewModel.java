/*
 * A ViewModel that holds one opaque object of host state and drops it when the model is cleared.
 * forActivity obtains the model from a ViewModelProvider over the activity's ViewModelStore and
 * the shared factory.
 */
package unnamed;

/** Keeps the host's non-configuration state across activity recreation. */
final class RetainedStateViewModel extends ViewModel {
    Object retainedState;

    public RetainedStateViewModel() {}

    static RetainedStateViewModel forActivity(HostActivity activity) {
        ViewModelFactory factory = DynamicLensViewClientImpl.viewModelFactory;
        ViewModelStore store = activity.getViewModelStore();

        ViewModel viewModel = new ViewModelProvider(store, factory).get(RetainedStateViewModel.class);
        return (RetainedStateViewModel) viewModel;
    }

    @Override
    protected final void onCleared() {
        retainedState = null;
    }
}
