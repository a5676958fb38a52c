// Stand-in for the host's named extension message of a metric.
package unnamed;

public final class ExtensionProto extends ProtoMessageLite {

    public static final ExtensionProto DEFAULT_INSTANCE = new ExtensionProto();

    public int bitField0;
    public String name = "";

    @Override
    protected Object dispatch(int method, Object argument) {
        switch (method) {
            case 4:
                return new ExtensionProto();
            case 5:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
