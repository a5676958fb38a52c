// Stand-in for the host's EXIF reader: the content resolver, executor and clock providers it reads
// with.
package unnamed;

public class ExifReader {
    public final Provider2 contentResolverProvider;
    public final Provider2 executorProvider;
    public final Provider2 clockProvider;

    public ExifReader(Provider2 contentResolverProvider, Provider2 executorProvider, Provider2 clockProvider) {
        this.contentResolverProvider = contentResolverProvider;
        this.executorProvider = executorProvider;
        this.clockProvider = clockProvider;
    }
}
