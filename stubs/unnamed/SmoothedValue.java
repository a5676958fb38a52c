// Stand-in for the host's smoothed value, updated by its user.
package unnamed;

public class SmoothedValue {
    public float value;
}
