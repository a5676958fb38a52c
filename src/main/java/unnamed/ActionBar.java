/*
 * Declares an abstract bar whose subclasses hold a title and subtitle, an icon and logo, a custom
 * view, a menu with its inflater, and visibility switched by hide and show. The two public fields
 * carry no logic in this class, and callers read and write them directly.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public abstract class ActionBar
{
    
    public Object tag;
    public boolean overlayMode;

    public abstract View getCustomView();
    
    public abstract CharSequence getTitle();

    public abstract void setCustomView(View view);

    public abstract void setLogo(int p0);

    public abstract void setIcon(int p0);

    public abstract void setTitle(CharSequence title);

    public abstract void setSubtitle(CharSequence title);

    public abstract CharSequence getSubtitle();

    public abstract Menu getMenu();

    public abstract MenuInflater getMenuInflater();

    public void setHomeButtonEnabled(boolean enabled) {
        throw null;
    }

    public boolean isShowing() {
        throw null;
    }
    public abstract void hide();

    public abstract void show();

}
