// Stand-in for the host's asynchronous task under its obfuscated name: a() starts it and returns
// its future.
package unnamed;

public interface owf {
    oxj a() throws Exception;
}
