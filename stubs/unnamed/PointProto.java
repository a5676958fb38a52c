// Stand-in for the lens library's point message.
package unnamed;

public final class PointProto extends ProtoMessageLite {
    public static final PointProto DEFAULT_INSTANCE = new PointProto();

    public int bitField0_;
    public float x_;
    public float y_;

    @Override
    protected Object dispatch(int method, Object argument) {
        switch (method) {
            case 4:
                return new PointProto();
            case 5:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            // Any other method number gives null in this stub, whereas a generated lite message
            // also returns its parser and its field info.
            default:
                return null;
        }
    }
}
