// Stand-in for the host's protocol-message parser type.
package unnamed;

public interface ProtoParser {
}
