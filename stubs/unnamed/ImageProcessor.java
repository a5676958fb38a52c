// Stand-in for the host's processed image of a load or capture: its output, the future of its
// result and the observer told of it; process(request) takes the request to save.
package unnamed;

public class ImageProcessor {
    static final String logger = Logger3.createTag("ImageProcessor");
    public Object output;
    public ListenableFuture future;
    public FutureCallback resultObserver;
    public SaveRequest processed;
    public boolean released;

    public Object getOutput() {
        return output;
    }

    public void process(SaveRequest saveRequest) {
        processed = saveRequest;
    }

    public void release() {
        released = true;
    }
}
