// Stand-in for the host's view-model store: one view model per class, kept across activity recreation.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {
    final Map<Class, ViewModel> viewModels = new HashMap<>();

    public void clear() {
        for (ViewModel viewModel : viewModels.values()) {
            viewModel.onCleared();
        }
        viewModels.clear();
    }
}
