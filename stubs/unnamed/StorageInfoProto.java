// Stand-in for the host's storage information message of a metric.
package unnamed;

public final class StorageInfoProto extends ProtoMessageLite {

    public static final StorageInfoProto DEFAULT_INSTANCE = new StorageInfoProto();

    public int bitField0;
    public long freeSpaceKb;
    public long totalSpace;

    @Override
    protected Object dispatch(int method, Object argument) {
        switch (method) {
            case 4:
                return new StorageInfoProto();
            case 5:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
