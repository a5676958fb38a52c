// Stand-in for the host's factory of RGB requests.
package unnamed;

public class RgbRequestFactory {
}
