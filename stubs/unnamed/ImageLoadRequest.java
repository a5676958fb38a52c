// Stand-in for the host's image load request: the target it updates and its pending work.
package unnamed;

public class ImageLoadRequest {
    public final RequestTarget target;
    public Object pending;

    public ImageLoadRequest(RequestTarget target) {
        this.target = target;
    }
}
