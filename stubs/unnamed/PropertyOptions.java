// Stand-in for the XMP library's property options: a bit set of flags.
package unnamed;

public class PropertyOptions {
    public final int options;

    public PropertyOptions() {
        this(0);
    }

    public PropertyOptions(int options) {
        this.options = options;
    }
}
