// Stand-in for the host's protocol-message parser type.
package unnamed;

public interface ProtoParser {

    /** Reads a message written by ProtoMessage.toByteArray() from the last length bytes of data. */
    default Object parseFrom(byte[] data, int length) throws ProtoParseException {
        try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(
                new java.io.ByteArrayInputStream(data, data.length - length, length))) {
            return in.readObject();
        } catch (java.io.IOException | ClassNotFoundException e) {
            throw new ProtoParseException(e);
        }
    }
}
