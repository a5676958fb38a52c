package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

/**
 * State for a traversal of a directory tree, which collects {@link DirStat} entries.
 */
public final class DirStatsTraversal {

  public final File dir;
  private final int maxDepth;
  private final List stats;
  private final List patterns;

  public DirStatsTraversal(File dir, List stats, int maxDepth, OptionList patterns) {
    this.dir = dir;
    this.maxDepth = maxDepth;
    this.stats = stats;
    this.patterns = patterns;
  }

  /**
   * Recursively scans the given dir and collect its DirStats.
   * @param dirNode specifies which dir to scan
   * @return total length of all descendant files (after applying any filters)
   */
  public final long scanDir(DirNode dirNode) {
    // The directory's own entry is added only after its subtree is scanned, so descendant entries
    // always come before their parent in stats.
    DirStat.Builder sb = DirStat.newBuilder().setName(dirNode.path);
    long len = 0;
    try {
      File[] files = new File(dirNode.parent.dir, dirNode.path).listFiles();
      if (files == null) {
        files = new File[0];
      }
      // stop collecting stats past the max depth or once 512 entries are collected
      if (dirNode.depth < maxDepth && stats.size() < 512) {
        for (File file : files) {
          if (DirStatsCapture.shouldSkip(file)) {
            continue;
          }
          if (file.isFile()) {
            String name = file.getName();
            // Names below the root are prefixed with the node path and '/', and patterns are
            // matched against that prefixed name.
            if (dirNode.depth != 0) {
              name = dirNode.path + '/' + name;
            }
            // we only add each file to at most one stat entry, using the first matching pattern
            for (Pattern pattern : (List<Pattern>) patterns) {
              if (pattern.matcher(name).matches()) {
                // check against the limit again, as the list grows during the traversal
                if (stats.size() < 512) {
                  DirStat statEntry = DirStat.newBuilder()
                      .setName(name)
                      .setSize(file.length())
                      .build();
                  stats.add(statEntry);
                }
                break;
              }
            }
            // Counted toward the total whether or not a pattern matched or the cap was reached.
            len += file.length();
          } else if (file.isDirectory()) {
            // Subdirectory totals roll up into this directory's total.
            len += scanDir(new DirNode(this, dirNode, file.getName()));
          }
        }
      } else {
        // only compute the total length
        len = DirStatsCapture.totalLength(files);
      }
    } catch (IOException | SecurityException e) {
      // On failure, len keeps what was summed so far, and the entry below is still added.
      LogApi logStatement = (LogApi) DirStatsCapture.logger.atFine();
      logStatement.withCause(e);
      logStatement.withLogSite(
          "com/google/android/libraries/performance/primes/metriccapture/DirStatsCapture$Traversal",
          "scanDir",
          163,
          "DirStatsCapture.java");
      logStatement.log("exception while collecting DirStats for dir %s", dirNode.path);
    }
    sb.setSize(len);
    // This add does not check the 512 cap, so directory entries can push stats past it.
    stats.add(sb.build());
    return len;
  }
}
