// Stand-in for the host's protocol message of one sample entry: a has-bits, f extensions, j
// timestamp, k optional timestamp; a(extension) checks the extension belongs to it.
package unnamed;

public class ProtoSampleEntry {
    public int a;
    public final ExtensionSet f = new ExtensionSet();
    public long j;
    public long k;

    public void a(pcb extension) {
        Preconditions.checkNotNull(extension);
    }
}
