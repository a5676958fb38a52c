// Stand-in for the host's protocol message of one logged frame score: a has-bits, b to l the
// parts of the score, m the samples. n is the default instance, f() a new builder.
package unnamed;

public class ProtoFrameScore {
    public static final ProtoFrameScore n = new ProtoFrameScore();
    public int a;
    public float b;
    public float c;
    public float d;
    public float e;
    public float f;
    public float g;
    public float h;
    public float i;
    public float j;
    public float k;
    public float l;
    public ProtoRepeated m = ProtoRepeated.EMPTY;

    public pcl f() {
        return new pcl(new ProtoFrameScore(), message -> {
            ProtoFrameScore from = (ProtoFrameScore) message;
            ProtoFrameScore copy = new ProtoFrameScore();
            copy.a = from.a;
            copy.b = from.b;
            copy.c = from.c;
            copy.d = from.d;
            copy.e = from.e;
            copy.f = from.f;
            copy.g = from.g;
            copy.h = from.h;
            copy.i = from.i;
            copy.j = from.j;
            copy.k = from.k;
            copy.l = from.l;
            copy.m = from.m;
            return copy;
        });
    }
}
