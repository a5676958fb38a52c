// Stand-in for the host's stored video profile record: the profile and six codec values.
package unnamed;

public final class ProfileRecord {

    public final ProfileData profile;
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;
    public final int sixth;

    public ProfileRecord(ProfileData profile, int first, int second, int third, int fourth, int fifth, int sixth) {
        this.profile = profile;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }
}
