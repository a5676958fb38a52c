/*
 * Carries a track id, two strings, a bitrate and a channel count as a message type. A single
 * default instance is built and registered with ProtoMessageLite at class load, and dispatch,
 * selected by an integer, returns the message info table, a fresh instance, a builder from the
 * default, the default itself or a parser created on first use.
 */
package unnamed;

public final class MediaTrackMessage extends ProtoMessageLite implements ProtoMessage {

    public static final MediaTrackMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    public int trackId;
    public String mimeType;
    public int bitrate;
    public int channelCount;
    public String language;

    /**
     * Both strings begin non-null and empty; the ints begin at zero.
     */
    private MediaTrackMessage() {
        this.mimeType = "";
        this.language = "";
    }

    static {
        DEFAULT_INSTANCE = new MediaTrackMessage();
        ProtoMessageLite.registerDefaultInstance(MediaTrackMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dispatch(int i, Object obj) {
        // Case numbers are the selector minus one, so only selectors 1 to 6 reach the named cases.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The two validators in this table each accept only 0, 1 and 2.
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                ZeroToTwoValidator.INSTANCE,
                                "",
                                "",
                                "",
                                ZeroToTwoSetValidator.INSTANCE});
            case 3:
                return new MediaTrackMessage();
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
                    // Rechecking under the lock keeps a parser already stored by a racing thread
                    // from being replaced.
                    synchronized (MediaTrackMessage.class) {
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
