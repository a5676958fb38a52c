// Stand-in for the host's extractor of the first muxer input value: passes the value through.
package unnamed;

public enum PrimaryValueExtractor implements Function2 {
    INSTANCE;

    @Override
    public Object apply(Object input) {
        return input;
    }
}
