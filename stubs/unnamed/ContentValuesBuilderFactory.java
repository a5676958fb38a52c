// Stand-in for the host's factory of media store row builders.
package unnamed;

public class ContentValuesBuilderFactory {
    public static ContentValuesBuilder create() {
        return new ContentValuesBuilder(null);
    }
}
