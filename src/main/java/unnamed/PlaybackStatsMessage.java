/*
 * Carries playback counters, start and end times and an error code as a message type. Its shared
 * default instance is created and registered with ProtoMessageLite at class load; dispatch,
 * selected by an integer, returns the message info table, new instances, builders seeded with the
 * default, the default itself, or a parser built on first request and reused after.
 */
package unnamed;

public final class PlaybackStatsMessage extends ProtoMessageLite implements ProtoMessage {

    public static final PlaybackStatsMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    public int framesPlayed;
    public int framesDropped;
    public int bufferCount;
    public long startTimeMillis;
    public long endTimeMillis;
    public int errorCode;

    /**
     * Each field starts at its Java default of zero.
     */
    private PlaybackStatsMessage() {
    }

    static {
        DEFAULT_INSTANCE = new PlaybackStatsMessage();
        ProtoMessageLite.registerDefaultInstance(PlaybackStatsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dispatch(int i, Object obj) {
        // Selectors below 1 or above 6 all take the default branch and receive the parser.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The table lists SampleFormat.INSTANCE twice, plus ZeroToTwoModeValidator, which
                // accepts only 0 to 2.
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
                                "",
                                "",
                                ZeroToTwoModeValidator.INSTANCE});
            case 3:
                return new PlaybackStatsMessage();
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
                    // Recheck under the lock: a parser that another thread stored first is kept.
                    synchronized (PlaybackStatsMessage.class) {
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
