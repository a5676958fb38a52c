// Stand-in for the host's protocol message of a sample's score: a has-bits, b points, c score; e
// is the extension that carries it on a sample entry.
package unnamed;

public class ProtoFieldInfo {
    public static final pcb e = new pcb(1, new ProtoFieldInfo());
    public int a;
    public ProtoPointList b;
    public float c;
}
