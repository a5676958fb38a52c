// Stand-in for the host's exposure configuration of a McFly session.
package unnamed;

public class ExposureConfig {
}
