// Stand-in for the host's proxy of a raw camcorder profile: the profile it wraps.
package unnamed;

public class ProfileProxy {
    public final RawProfile rawProfile;

    public ProfileProxy(RawProfile rawProfile) {
        this.rawProfile = rawProfile;
    }
}
