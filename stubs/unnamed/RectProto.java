// Stand-in for the lens library's rectangle message.
package unnamed;

public final class RectProto extends ProtoMessageLite {
    public static final RectProto DEFAULT_INSTANCE = new RectProto();

    public int bitField0_;
    public int left_;
    public int top_;
    public int right_;
    public int bottom_;

    @Override
    protected Object dispatch(int method, Object argument) {
        switch (method) {
            case 4:
                return new RectProto();
            case 5:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            // Methods 1, 3 and 7 give null here, unlike generated protobuf-lite messages, which
            // answer them.
            default:
                return null;
        }
    }
}
