/*
 * Holds a label, alpha and scale values and an x, y position as a message type with one default
 * instance, created and registered with ProtoMessageLite when the class loads. dispatch maps an
 * integer selector onto the message info table, which includes OverlayItem.INSTANCE, a new
 * instance, a builder, the default instance, or a parser created once.
 */
package unnamed;

public final class OverlayLayoutMessage extends ProtoMessageLite implements ProtoMessage {

    public static final OverlayLayoutMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    public String label;
    public float alpha;
    public float scale;
    public int x;
    public int y;

    /**
     * The label starts as a non-null empty string; the numbers start at zero.
     */
    private OverlayLayoutMessage() {
        this.label = "";
    }

    static {
        DEFAULT_INSTANCE = new OverlayLayoutMessage();
        ProtoMessageLite.registerDefaultInstance(OverlayLayoutMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dispatch(int i, Object obj) {
        // Example: dispatch(2, x) hits case 1 and returns null; dispatch(1, x) returns the byte 1.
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
                                OverlayItem.INSTANCE,
                                "",
                                "",
                                ""});
            case 3:
                return new OverlayLayoutMessage();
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
                    // The second null check under the class lock keeps one parser when first calls
                    // race.
                    synchronized (OverlayLayoutMessage.class) {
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
