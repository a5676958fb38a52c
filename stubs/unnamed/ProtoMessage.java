// Stand-in for the host's protocol-message interface.
package unnamed;

public interface ProtoMessage {
    Object invokeMethod(int method);
}
