// Stand-in for the host's activity type that a lens view is attached to: it keeps a view-model store
// and a fragment host.
package unnamed;

import android.app.Activity;

public class HostActivity extends Activity {
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private final FragmentManagerHost fragmentManagerHost = new FragmentManagerHost();

    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public FragmentManagerHost getFragmentManagerHost() {
        return fragmentManagerHost;
    }
}
