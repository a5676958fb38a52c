// Stand-in for the host's directory statistics message: a name and a size.
package unnamed;

public final class DirStat {

    public final String name;
    public final long size;

    private DirStat(String name, long size) {
        this.name = name;
        this.size = size;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private String name;
        private long size;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setSize(long size) {
            this.size = size;
            return this;
        }

        public DirStat build() {
            return new DirStat(name, size);
        }
    }
}
