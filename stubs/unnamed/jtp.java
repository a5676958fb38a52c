// Stand-in for the host's module of the main component, which its module bindings (jtr, jtx to jue,
// juc) read: it holds nothing here.
package unnamed;

public final class jtp {
}
