// Stand-in for the host's lite protocol-message base class. dispatch(method, argument) is each
// message's own table: 1 and 2 the initialised flag, 3 the message description, 4 a new mutable
// instance, 5 a new builder, 6 the default instance, 7 the parser.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoMessageLite implements ProtoMessage {

    private static final Map<Class<?>, ProtoMessageLite> defaultInstances = new ConcurrentHashMap<>();

    protected abstract Object dispatch(int method, Object argument);

    public static <T extends ProtoMessageLite> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public static <T extends ProtoMessageLite> T getDefaultInstance(Class<T> type) {
        return type.cast(defaultInstances.get(type));
    }

    protected static Object newMessageInfo(ProtoMessageLite defaultInstance, String info, Object[] objects) {
        return new Object[] {defaultInstance, info, objects};
    }

    @Override
    public final Object invokeMethod(int method) {
        return dispatch(method, null);
    }

    public final MessageBuilder newBuilder() {
        return (MessageBuilder) dispatch(5, null);
    }
}
