// Stand-in for the host's protocol-message builder: writes go to instance; build() hands it out
// and a later copyOnWrite() moves on to a copy, so a built message does not change.
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class MessageBuilder {

    private final ProtoMessageLite defaultInstance;
    public ProtoMessageLite instance;
    public boolean isBuilt;

    public MessageBuilder(ProtoMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (ProtoMessageLite) defaultInstance.dispatch(4, null);
    }

    public final void copyOnWrite() {
        ProtoMessageLite copy = (ProtoMessageLite) defaultInstance.dispatch(4, null);
        copyFields(instance, copy);
        instance = copy;
    }

    public final MessageBuilder mergeFrom(ProtoMessage message) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        copyFields((ProtoMessageLite) message, instance);
        return this;
    }

    public final ProtoMessageLite build() {
        isBuilt = true;
        return instance;
    }

    private static void copyFields(ProtoMessageLite from, ProtoMessageLite to) {
        try {
            for (Field field : from.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(to, field.get(from));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
