// Stand-in for the host's flag of the gyro feature.
package unnamed;

public class FeatureFlags {

    public boolean enabled;
}
