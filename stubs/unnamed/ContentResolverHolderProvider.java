// Stand-in for the host's provider of the content resolver holder: returns the one it was given.
package unnamed;

public class ContentResolverHolderProvider implements Factory<ContentResolverHolder> {
    private final ContentResolverHolder holder;

    public ContentResolverHolderProvider(ContentResolverHolder holder) {
        this.holder = holder;
    }

    @Override
    public ContentResolverHolder get() {
        return holder;
    }
}
