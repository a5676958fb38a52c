/*
 * Persists share targets and answers lookups: saving, loading, sorting, listing all entries and
 * checking whether a key exists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface SocialShareStore {

  void saveShareTargets(List shareTargets);

  ArrayList loadShareTargets(String permissionSet);

  ArrayList getSortedTargets(String order);

  Map getAllEntries();

  boolean hasKey(String key);
}
