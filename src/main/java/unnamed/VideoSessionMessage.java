/*
 * Holds a session id, a source name and three nested messages as a message type with a single
 * default instance, created and registered with ProtoMessageLite at class load. dispatch, chosen
 * by an integer selector, returns the message info table, a new instance, a builder over the
 * default, the default itself, or a shared, lazily built parser.
 */
package unnamed;

public final class VideoSessionMessage extends ProtoMessageLite implements ProtoMessage {

    public static final VideoSessionMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    public int sessionId;
    public String sourceName;
    /**
     * The three nested message fields start null; the constructor sets only sourceName.
     */
    public CaptureOptionsMessage captureOptions;
    public VideoSettingsMessage videoSettings;
    public MediaTrackMessage trackInfo;

    private VideoSessionMessage() {
        this.sourceName = "";
    }

    static {
        DEFAULT_INSTANCE = new VideoSessionMessage();
        ProtoMessageLite.registerDefaultInstance(VideoSessionMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dispatch(int i, Object obj) {
        // Example: dispatch(6, x) returns DEFAULT_INSTANCE; dispatch(8, x) is outside 1 to 6 and
        // returns the parser.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                "",
                                "",
                                ""});
            case 3:
                return new VideoSessionMessage();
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
                    // A second check under the lock means racing first calls store only one
                    // parser.
                    synchronized (VideoSessionMessage.class) {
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
