/*
 * Holds recording options, among them rates, flags, limits, a list and a resolution code, as a
 * message type. One default instance is built and registered with ProtoMessageLite at class load,
 * and dispatch, keyed by an integer selector, returns the message info table, new instances, a
 * builder over the default, the default itself or a lazily created shared parser.
 */
package unnamed;

public final class RecordingOptionsMessage extends ProtoMessageLite implements ProtoMessage {

    public static final RecordingOptionsMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    public int bitrate;
    public int frameRate;
    public int codec;
    public boolean stabilization;
    public boolean hdr;
    public int orientation;
    public boolean mirrored;
    public int maxDuration;
    public int maxFileSize;
    public int audioSource;
    public ProtoList items;
    public int resolution;

    /**
     * Every new instance begins with items pointing at the shared ProtoCollections.EMPTY object;
     * the other fields stay zero or false.
     */
    private RecordingOptionsMessage() {
        ProtoCollections protoCollections = ProtoCollections.EMPTY;
        this.items = protoCollections;
    }

    static {
        DEFAULT_INSTANCE = new RecordingOptionsMessage();
        ProtoMessageLite.registerDefaultInstance(RecordingOptionsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dispatch(int i, Object obj) {
        // Example: dispatch(3, x) reaches case 2 and builds the info table; dispatch(7, x) returns
        // the parser.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // StatusCodeValidator and ModeCodeValidator accept a value when their CodeLookup
                // call gives non-zero, and ZeroToThreeRuleValidator accepts only 0 to 3; the table
                // also references DimensionsMessage.class.
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                StatusCodeValidator.INSTANCE,
                                "",
                                DimensionsMessage.class,
                                "",
                                "",
                                ZeroToThreeRuleValidator.INSTANCE,
                                "",
                                ModeCodeValidator.INSTANCE});
            case 3:
                return new RecordingOptionsMessage();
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
                    // Recheck inside the lock so concurrent first calls leave one parser in the
                    // field.
                    synchronized (RecordingOptionsMessage.class) {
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
