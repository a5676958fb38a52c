// Stand-in for the host's processed image of a load or capture: its output, the future of its
// result and the observer told of it; processing and release are the host's work (nothing here).
package unnamed;

public class ImageProcessor {
    static final String logger = Logger3.createTag("ImageProcessor");
    public Object output;
    public ListenableFuture future;
    public FutureCallback resultObserver;

    public Object getOutput() {
        return output;
    }

    public void process(SaveRequest saveRequest) {
    }

    public void release() {
    }
}
