// Stand-in for the host's protocol message of one share session: presenceBits marks the fields
// set. DEFAULT_INSTANCE is the default instance, f() a new builder, b(4) a new empty message.
package unnamed;

public class ShareSessionLog {
    public static final ShareSessionLog DEFAULT_INSTANCE = new ShareSessionLog();
    public int presenceBits;
    public boolean shared;
    public int launchMethod;
    public int failReason;
    public int sinceHandleMs;
    public int sinceLaunchMs;
    public boolean hintShown;
    public boolean thirdPartyTargetSeen;
    public String target = "";

    public pcl f() {
        return new pcl(new ShareSessionLog(), message -> {
            ShareSessionLog from = (ShareSessionLog) message;
            ShareSessionLog copy = new ShareSessionLog();
            copy.presenceBits = from.presenceBits;
            copy.shared = from.shared;
            copy.launchMethod = from.launchMethod;
            copy.failReason = from.failReason;
            copy.sinceHandleMs = from.sinceHandleMs;
            copy.sinceLaunchMs = from.sinceLaunchMs;
            copy.hintShown = from.hintShown;
            copy.thirdPartyTargetSeen = from.thirdPartyTargetSeen;
            copy.target = from.target;
            return copy;
        });
    }

    public ShareSessionLog b(int method) {
        return new ShareSessionLog();
    }
}
