package unnamed;

/**
 * Stand-in for the host's Motor key holder: each field names a host setting; the value is
 * the key under which a settings store keeps it.
 */
public final class Motor {
    public static final String dynamicShot = "Motor.dynamicShot";
    public static final String eBayer = "Motor.eBayer";
    public static final String eHdr = "Motor.eHdr";
    public static final String eHis = "Motor.eHis";
    public static final String eIs = "Motor.eIs";
    public static final String eIso = "Motor.eIso";
    public static final String eIso11 = "Motor.eIso11";
    public static final String eIss = "Motor.eIss";
    public static final String eOiisAuto = "Motor.eOiisAuto";
    public static final String eOis = "Motor.eOis";
    public static final String eOisAuto = "Motor.eOisAuto";
    public static final String eTempU = "Motor.eTempU";
    public static final String eTint = "Motor.eTint";
    public static final String eVc = "Motor.eVc";
    public static final String exposure = "Motor.exposure";
    public static final String flagString = "Motor.flagString";
    public static final String flavor = "Motor.flavor";
    public static final String hisStrength = "Motor.hisStrength";
    public static final String isoAe = "Motor.isoAe";
    public static final String isoWb = "Motor.isoWb";
    public static final String modeString = "Motor.modeString";
    public static final String ois11 = "Motor.ois11";
    public static final String qHdr = "Motor.qHdr";
    public static final String qIs = "Motor.qIs";
    public static final String qOisAuto = "Motor.qOisAuto";
    public static final String useOis = "Motor.useOis";
}
