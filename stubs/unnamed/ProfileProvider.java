// Stand-in for the host's provider of the recording profile a gyro capture is made with.
package unnamed;

public class ProfileProvider {
}
