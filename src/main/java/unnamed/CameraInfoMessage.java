/*
 * Holds camera description fields as a message type whose one default instance is created and
 * registered with ProtoMessageLite at class load. dispatch overrides ProtoMessageLite and maps an
 * integer selector to the message info table, a new instance, a builder, the default instance or a
 * lazily built shared parser.
 */
package unnamed;

public final class CameraInfoMessage extends ProtoMessageLite implements ProtoMessage {

    public static final CameraInfoMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    public String cameraId;
    public String cameraName;
    public int facing;
    public int sensorOrientation;

    /**
     * Strings start as non-null empty values and ints stay zero; being private, the constructor is
     * reached only from inside this class.
     */
    private CameraInfoMessage() {
        this.cameraId = "";
        this.cameraName = "";
    }

    static {
        DEFAULT_INSTANCE = new CameraInfoMessage();
        ProtoMessageLite.registerDefaultInstance(CameraInfoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dispatch(int i, Object obj) {
        // The selector is shifted down by one: selector 3 reaches case 2 and builds the info
        // table, while anything outside 1 to 6, such as 0 or 7, falls to the parser.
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
                                ProfileSource.INSTANCE,
                                "",
                                ""});
            case 3:
                return new CameraInfoMessage();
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
                    // A second read under the class lock keeps concurrent first callers from
                    // building two parsers, and the volatile field publishes the finished one.
                    synchronized (CameraInfoMessage.class) {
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
