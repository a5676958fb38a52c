package unnamed;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a list of components and the pref it should be written to.
 */
public final class ShareTargetGroup {
  public final List components = new ArrayList();
  public final String prefKey;

  public ShareTargetGroup(List components) {
    this.components.addAll(components);
    String packageNameWithUnderscores =
        String.valueOf(((ComponentName)components.get(0)).getPackageName().replace('.', '_'));
    String str = "pref_social_app_";
    prefKey = packageNameWithUnderscores.length() != 0 ?
        str.concat(packageNameWithUnderscores) :
        new String(str);
  }
}
