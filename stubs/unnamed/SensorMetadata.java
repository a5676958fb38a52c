// Stand-in for the host's sensor metadata of a camera (lens shading).
package unnamed;

public class SensorMetadata {
}
