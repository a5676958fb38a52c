// Stand-in for the host's default parser of a protocol message: it knows the message's default
// instance. The messages' descriptions are empty, so it parses nothing.
package unnamed;

public final class RawMessageInfo implements ProtoParser {

    public final ProtoMessageLite defaultInstance;

    public RawMessageInfo(ProtoMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
