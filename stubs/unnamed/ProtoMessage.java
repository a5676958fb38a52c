// Stand-in for the host's protocol-message interface.
package unnamed;

public interface ProtoMessage {
    Object invokeMethod(int method);

    /** The message's fields in Java serialization (the stand-in messages that are stored are Serializable). */
    default byte[] toByteArray() {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
            out.writeObject(this);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
