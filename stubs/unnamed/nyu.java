// Stand-in for the host's function interface under its obfuscated name.
package unnamed;

public interface nyu {
    Object a(Object input);
}
