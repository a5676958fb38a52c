// Stand-in for the host's handle of an asynchronous trace section.
package unnamed;

public final class TraceSection {

    public final String name;
    public final int cookie;

    TraceSection(String name, int cookie) {
        this.name = name;
        this.cookie = cookie;
    }
}
