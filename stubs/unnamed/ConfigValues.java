// Stand-in for the host's handler config values: a provider and a buffer size.
package unnamed;

public interface ConfigValues {

    Provider2 getProvider();

    int getBufferSize();
}
