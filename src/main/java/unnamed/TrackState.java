/*
 * Mutable per-track record holding a fixed type, whether the track was added and its index, ready
 * and active flags, and its MediaFormat. Records sort by track index, and a type-based rule
 * decides readiness.
 */
package unnamed;

import android.media.MediaFormat;

 public final class TrackState implements Comparable {
    private final int trackType;
    public boolean added;
    public volatile boolean ready;
    private int trackIndex;
    public boolean active;
    public MediaFormat format;

  public TrackState(int trackType) {
    this.trackType = trackType;
    added = false;
    ready = false;
    // The index is -1 until addTrack. Before then getIndex throws instead of returning it.
    trackIndex = -1;
    active = true;
    format = null;
  }

  /**
   * Type 3 throws. Any other type stores the index, marks the track added and clears ready.
   */
  public final void addTrack(int trackIndex) {
      if (!isForbidden()) {
      this.trackIndex = trackIndex;
      added = true;
      ready = false;
    } else {
      throw new IllegalStateException("This track is forbidden.");
    }
  }

    /**
     * Returns true if this track type is forbidden.
     */
    public final boolean isForbidden() {
      return trackType == 3;
    }

    public final int getIndex() {
      if (!added) {
        throw new IllegalStateException("Track is not yet added");
      }
      return trackIndex;
    }
    
    /**
     * Only clears active. The index and added state stay as they are.
     */
    public final void deactivate() {
      active = false;
    }

  @Override public final int compareTo(Object other) {
    TrackState other2 = (TrackState) other;
    // Both records must be added, or getIndex throws. For example, indices 0 and 2 compare as -2.
    return getIndex() - other2.getIndex();
  }

    public final boolean isReady() {
      // Type 1 is ready once added, and type 2 once added or when ready is set. Any other type,
      // including 3, always counts as ready.
      int ordinal = trackType - 1;
      if (ordinal != 0) {
        if (ordinal != 1) {
          return true;
        }
        return this.ready || added;
      }
      return added;
    }

}
