// Stand-in for the host's provider of the metadata writer: returns the one it was given.
package unnamed;

public class MetadataWriterProvider implements Factory<MetadataWriter> {
    private final MetadataWriter writer;

    public MetadataWriterProvider(MetadataWriter writer) {
        this.writer = writer;
    }

    @Override
    public MetadataWriter get() {
        return writer;
    }
}
