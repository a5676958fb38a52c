// Stand-in for the host's hint request factory.
package unnamed;

public final class CoachRequestFactory {

    private CoachRequestFactory() {}

    public static CoachRequestBuilder builder() {
        return new CoachRequestBuilder();
    }
}
