// Stand-in for the host's extractor of the second muxer input value: passes the value through.
package unnamed;

public enum SecondaryValueExtractor implements Function2 {
    INSTANCE;

    @Override
    public Object apply(Object input) {
        return input;
    }
}
