// Stand-in for the host's binding factory interface under its obfuscated name.
package unnamed;

public interface plx<T> extends pmr<T> {
}
