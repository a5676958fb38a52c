package unnamed;

/**
 * Stand-in for the host's Burst key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Burst {
    public static final String burstEnabled = "Burst.burstEnabled";
}
