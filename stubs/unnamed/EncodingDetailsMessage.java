// Stand-in for the host's encoding-details message, held by EncodingParamsMessage.
package unnamed;

public final class EncodingDetailsMessage {
}
