// Stand-in for the host's menu: the platform's menu, and the presenter that shows it.
package unnamed;

import android.content.Context;

public class MenuBuilder extends com.android.internal.view.menu.MenuBuilder {
    public MenuPresenter presenter;

    public MenuBuilder(Context context) {
        super(context);
    }
}
