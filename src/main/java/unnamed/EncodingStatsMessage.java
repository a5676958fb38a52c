/*
 * Carries frame counters, a rate, an fps value and start and end times as a message type. Its one
 * default instance is created and registered with ProtoMessageLite when the class loads, and
 * dispatch, keyed by an integer selector, returns the message info table, new instances, builders
 * seeded from the default, the default itself, or a shared parser created on first request.
 */
package unnamed;

public final class EncodingStatsMessage extends ProtoMessageLite implements ProtoMessage {

    public static final EncodingStatsMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;

    public int framesEncoded;
    public int framesDropped;
    public int keyFrames;
    public int bitrateKbps;
    public float fps;
    public long startTimeMillis;
    public long endTimeMillis;

    /**
     * Every counter, fps and both times start at zero.
     */
    private EncodingStatsMessage() {
    }

    static {
        DEFAULT_INSTANCE = new EncodingStatsMessage();
        ProtoMessageLite.registerDefaultInstance(EncodingStatsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dispatch(int i, Object obj) {
        // Selectors 1 to 6 map to cases 0 to 5; every other value, including 0 and negatives,
        // returns the parser.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The table references SampleFormat.INSTANCE twice and SampleRate.INSTANCE once
                // among its string entries.
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                SampleFormat.INSTANCE,
                                "",
                                SampleFormat.INSTANCE,
                                "",
                                SampleRate.INSTANCE,
                                "",
                                "",
                                ""});
            case 3:
                return new EncodingStatsMessage();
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
                    // Locked recheck so simultaneous first calls agree on one parser.
                    synchronized (EncodingStatsMessage.class) {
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
