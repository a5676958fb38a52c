// Stand-in for the host's provider interface under its obfuscated name; every provider is one.
package unnamed;

public interface pmr<T> extends Provider2<T> {
}
