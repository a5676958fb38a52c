// Stand-in for the host's recording profile settings handed to the recorder builder.
package unnamed;

public class ProfileSettings {
    public int frameRate;
}
