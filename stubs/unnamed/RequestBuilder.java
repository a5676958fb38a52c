// Stand-in for the host's builder of capture requests.
package unnamed;

public class RequestBuilder {
}
