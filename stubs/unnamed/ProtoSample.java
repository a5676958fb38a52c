// Stand-in for the host's protocol message of one logged score sample: a has-bits, b timestamp,
// c optional timestamp, d score, e points. f is the default instance, f() a new builder.
package unnamed;

public class ProtoSample {
    public static final ProtoSample f = new ProtoSample();
    public int a;
    public long b;
    public long c;
    public float d;
    public ProtoRepeated e = ProtoRepeated.EMPTY;

    public pcl f() {
        return new pcl(new ProtoSample(), message -> {
            ProtoSample from = (ProtoSample) message;
            ProtoSample copy = new ProtoSample();
            copy.a = from.a;
            copy.b = from.b;
            copy.c = from.c;
            copy.d = from.d;
            copy.e = from.e;
            return copy;
        });
    }
}
