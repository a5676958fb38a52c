// Stand-in for the host's image request options base under its obfuscated name: b(options) applies
// options, b(width, height) sets the size to load at.
package unnamed;

public class axm {
    public int width;
    public int height;
    public axq options;

    public axm b(axq options) {
        this.options = options;
        return this;
    }

    public axm b(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}
