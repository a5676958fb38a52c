/*
 * Abstract host that looks up views by id and reports whether it is ready.
 */
package unnamed;

import android.view.View;

public abstract class ViewHost {
  public abstract View findViewById(int id);

  public abstract boolean isReady();
}
