// Stand-in for the host's frame with metadata; getMetadata().value is the metadata value.
package unnamed;

public interface FrameMetadataHolder {

    Metadata getMetadata();

    /** One metadata entry. */
    final class Metadata {

        public final Object value;

        public Metadata(Object value) {
            this.value = value;
        }
    }
}
