// Stand-in for the host's stateless graph factory egm that MainComponent reads as egm.a: hands out
// nothing here.
package unnamed;

public final class egm implements Factory<Object> {

    public static final egm a = new egm();

    @Override
    public Object get() {
        return null;
    }
}
