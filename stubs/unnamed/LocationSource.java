// Stand-in for the host's source of the last known location, if any.
package unnamed;

public class LocationSource {
    public Maybe location = Absent.INSTANCE;

    public Maybe getLocation() {
        return location;
    }
}
