// Stand-in for the host's provider of the pending-item store: returns the one it was given.
package unnamed;

public class ImageStoreProvider implements Factory<ImageStore> {
    private final ImageStore imageStore;

    public ImageStoreProvider(ImageStore imageStore) {
        this.imageStore = imageStore;
    }

    @Override
    public ImageStore get() {
        return imageStore;
    }
}
