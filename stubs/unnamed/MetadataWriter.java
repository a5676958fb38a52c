// Stand-in for the host's writer of a stored item's metadata, found by its key.
package unnamed;

public interface MetadataWriter {
    void writeMetadata(MetadataBuilder builder, String key);
}
