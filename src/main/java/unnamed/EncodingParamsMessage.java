/*
 * Holds bitrate bounds and a nested details message as a message type with a single default
 * instance, registered with ProtoMessageLite at class load. dispatch answers an integer selector
 * with the message info table, which carries two of the range validators defined alongside, or
 * with a new instance, a builder, the default instance or the lazily built parser.
 */
package unnamed;

public final class EncodingParamsMessage extends ProtoMessageLite implements ProtoMessage {

    private static volatile ProtoParser PARSER;
    public static final EncodingParamsMessage DEFAULT_INSTANCE;


    public int bitrate;
    public int minBitrate;
    public int maxBitrate;
    /**
     * Null until set; the constructor creates no nested message.
     */
    public EncodingDetailsMessage details;

    private EncodingParamsMessage() {}

    static {
        // Built into a local first and then published, so the field and the registered object are
        // the same instance.
        EncodingParamsMessage defaultInstance = new EncodingParamsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageLite.registerDefaultInstance(EncodingParamsMessage.class, defaultInstance);
    }

    @Override
    protected final Object dispatch(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // ZeroToTwoSetValidator accepts only 0 to 2 and ZeroToThreeValidator only 0 to 3.
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                ZeroToTwoSetValidator.INSTANCE,
                                "",
                                ZeroToThreeValidator.INSTANCE,
                                ""});
            case 3:
                return new EncodingParamsMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                ProtoParser protoParser;
                ProtoParser protoParser2 = PARSER;
                if (protoParser2 != null) {
                    protoParser = protoParser2;
                } else {
                    ProtoParser protoParser3;
                    // A second read inside the lock stops two first callers from each creating a
                    // parser.
                    synchronized (EncodingParamsMessage.class) {
                        protoParser3 = PARSER;
                        if (protoParser3 == null) {
                            protoParser3 = new RawMessageInfo(DEFAULT_INSTANCE);
                            PARSER = protoParser3;
                        }
                    }
                    protoParser = protoParser3;
                }
                return protoParser;
        }
    }
}
