// Stand-in for the host's location setting: whether a recording stores where it was made.
package unnamed;

public interface LocationPreference {
    Boolean shouldRecordLocation();
}
