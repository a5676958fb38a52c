package com.elrorio.inet.ssh.protocol.v2.authentication;

import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Entry;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthPasswdChangeReqCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthRequestCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthRequestNoneCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthRequestPasswordCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthPasswdChangeReq;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestNewPassword;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestNone;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestPassword;
import com.elrorio.util.CollectionHelper;
import com.elrorio.util.Preconditions;

import java.util.Collection;

public class PasswordAuthenticationMessages implements MessageCodec$Factory {

    public static final Class[] REQUEST_TYPES;
    public static final SshMsgUserAuthRequestCodec.Entry[] METHOD_ENTRIES;
    public static final MessageCodec$Entry[] ENTRIES;

    static {
        // the method names are stored encoded and decoded at class load
        String[] methodNames = new String[2];
        int end = -1;
        char length = '\u0004';
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = "".substring(start, end).toCharArray();
            int count = chars.length;
            for (int pos = 0; count > pos; pos++) {
                char ch = chars[pos];
                int key = pos % 7;
                chars[pos] = (char) ((key != 0
                        ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 56 : 121 : 55 : 96 : 10 : 119 : 68) ^ 0x70
                        ^ ch);
            }
            String s = new String(chars).intern();
            int next = index + 1;
            methodNames[index] = s;
            if (end >= 13) {
                break;
            }
            length = "".charAt(end);
            index = next;
        }
        REQUEST_TYPES = new Class[]{
            SshMsgUserAuthRequestNone.class,
            SshMsgUserAuthRequestPassword.class, SshMsgUserAuthRequestNewPassword.class,
        };
        METHOD_ENTRIES = new SshMsgUserAuthRequestCodec.Entry[]{
            new SshMsgUserAuthRequestCodec.Entry(methodNames[0], new SshMsgUserAuthRequestNoneCodec(), SshMsgUserAuthRequestNone.class),
            new SshMsgUserAuthRequestCodec.Entry(methodNames[1], new SshMsgUserAuthRequestPasswordCodec(), SshMsgUserAuthRequestPassword.class, SshMsgUserAuthRequestNewPassword.class),
        };
        ENTRIES = new MessageCodec$Entry[]{
            new MessageCodec$Entry(50, new SshMsgUserAuthRequestCodec(METHOD_ENTRIES), REQUEST_TYPES),
            new MessageCodec$Entry(60, new SshMsgUserAuthPasswdChangeReqCodec(), SshMsgUserAuthPasswdChangeReq.class),
        };
    }

    private final MessageCodec$Entry[] entries;

    public PasswordAuthenticationMessages(MessageCodec$Entry... entries) {
        Preconditions.checkNotNull(entries);
        this.entries = entries;
    }

    public static PasswordAuthenticationMessages defaultMessages() {
        Collection<MessageCodec$Entry> allEntries = CollectionHelper.concatArrays(new MessageCodec$Entry[][]{AuthenticationMessages.ENTRIES, ENTRIES});
        return new PasswordAuthenticationMessages(allEntries.toArray(new MessageCodec$Entry[allEntries.size()]));
    }

    public static MessageCodec init(MessageCodec codec) {
        return AuthenticationMessages.init(codec.set(ENTRIES));
    }

    @Override
    public MessageCodec update(MessageCodec codec) {
        return codec.set(entries);
    }
}
