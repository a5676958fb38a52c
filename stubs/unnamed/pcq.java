// Stand-in for the host's protocol-message helper under its obfuscated name: a(list) is a
// writable copy of a repeated field.
package unnamed;

public final class pcq {
    private pcq() {}

    public static ProtoRepeated a(ProtoRepeated list) {
        return new ProtoRepeated(list);
    }
}
