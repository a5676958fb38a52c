// Stand-in for the host's future outcome callback under its obfuscated name: a(result) on
// success, a(throwable) on failure.
package unnamed;

public interface owz {

    void a(Object result);

    void a(Throwable throwable);
}
