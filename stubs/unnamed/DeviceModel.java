package unnamed;

/**
 * Stand-in for the host's device model lookup. The host matches the phone it runs on against
 * its list of models; this stand-in runs on no listed model, so each check answers false.
 */
public class DeviceModel {
    private static final DeviceModel INSTANCE = new DeviceModel();

    public boolean preferFirst;
    public boolean preferSecond;

    public static DeviceModel getInstance() {
        return INSTANCE;
    }

    public boolean isAsus2019() { return false; }

    public boolean isSamsung2020() { return false; }

    public boolean isOnePlus2018() { return false; }

    public boolean isOnePlus2019() { return false; }

    public boolean isOnePlus2020() { return false; }

    public boolean isXiaomi2018() { return false; }

    public boolean isXiaomi2019() { return false; }

    public boolean hasLensSupport() { return false; }
}
