// Stand-in for the host's recorded metric message.
package unnamed;

public final class ClientMetric extends ProtoMessageLite {

    public static final ClientMetric DEFAULT_INSTANCE = new ClientMetric();

    public int bitField0;
    public ProcessDetailsProto processDetails;
    public ProcessInfoProto processInfo;
    public StorageInfoProto storageInfo;
    public ExtensionProto extensionInfo;
    public BatteryEvent extension;
    public BatteryMetricExtension batteryExtension;
    public String eventName = "";
    public String alternateEventName = "";

    @Override
    protected Object dispatch(int method, Object argument) {
        switch (method) {
            case 4:
                return new ClientMetric();
            case 5:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
