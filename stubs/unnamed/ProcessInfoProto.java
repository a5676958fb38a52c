// Stand-in for the host's process information message of a metric.
package unnamed;

public final class ProcessInfoProto extends ProtoMessageLite {

    public static final ProcessInfoProto DEFAULT_INSTANCE = new ProcessInfoProto();

    public int bitField0;
    public int sequence;
    public String name = "";
    public long startTime;
    public String processName = "";
    public String packageName = "";

    @Override
    protected Object dispatch(int method, Object argument) {
        switch (method) {
            case 4:
                return new ProcessInfoProto();
            case 5:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            // Here 3 and 7 give null; generated lite messages return a description and a parser.
            default:
                return null;
        }
    }
}
