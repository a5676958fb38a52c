// Stand-in for the lens library's view-state message.
package unnamed;

public final class ViewStateProto extends ProtoMessageLite {
    public static final ViewStateProto DEFAULT_INSTANCE = new ViewStateProto();

    public int bitField0_;
    public ViewType type_;
    public long timestampMs_;
    public PointProto hotSpot_;
    public int darkThemedCount_;
    public int lightThemedCount_;
    public RectProto contentRect_;

    @Override
    protected Object dispatch(int method, Object argument) {
        switch (method) {
            case 4:
                return new ViewStateProto();
            case 5:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            // Other codes give null here; generated lite protobuf throws on unknown codes.
            default:
                return null;
        }
    }
}
