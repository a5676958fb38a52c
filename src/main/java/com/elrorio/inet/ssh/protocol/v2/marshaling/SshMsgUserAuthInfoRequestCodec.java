/*
 * Marshals the keyboard-interactive info request: a UTF-8 name and instruction, a US-ASCII
 * language tag, then a uint32 prompt count, with each prompt sent as a UTF-8 string and an echo
 * boolean. read hands the prompt list to the public static readPrompts, and write mirrors it
 * through writePrompts and writePrompt, keeping the field order identical in both directions.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthInfoRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.UserAuthInfoRequestPrompt;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.BooleanCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SshMsgUserAuthInfoRequestCodec
implements Codec<Message> {
    @Override
    public Message read(InputStream inputStream) throws IOException {
        String name = StringCodec.readUtf8Value(inputStream);
        String instruction = StringCodec.readUtf8Value(inputStream);
        // The language tag is US-ASCII, unlike the two UTF-8 strings before it.
        String languageTag = StringCodec.readUsAsciiValue(inputStream);
        List<UserAuthInfoRequestPrompt> prompts = SshMsgUserAuthInfoRequestCodec.readPrompts(inputStream);
        return new SshMsgUserAuthInfoRequest(name, instruction, languageTag, prompts);
    }

    @Override
    public void write(Message message, OutputStream outputStream) throws IOException {
        SshMsgUserAuthInfoRequest request = (SshMsgUserAuthInfoRequest)message;
        StringCodec.writeUtf8Value(request.name, outputStream);
        StringCodec.writeUtf8Value(request.instruction, outputStream);
        StringCodec.writeUsAsciiValue(request.languageTag, outputStream);
        this.writePrompts(request.prompts, outputStream);
    }

    private void writePrompts(List<UserAuthInfoRequestPrompt> prompts, OutputStream outputStream) throws IOException {
        // The count written is the list size, taken before any prompt is written.
        Uint32Codec.writeValue(prompts.size(), outputStream);
        String[] stringTable = MessageCodec.getStringTable();
        Iterator<UserAuthInfoRequestPrompt> it = prompts.iterator();
        while (it.hasNext()) {
            UserAuthInfoRequestPrompt prompt = it.next();
            this.writePrompt(prompt, outputStream);
            if (stringTable == null) continue;
            break;
        }
    }

    /**
     * Each prompt is its text followed by a one-byte echo flag, and readPrompt consumes the same
     * two fields in this order.
     */
    private void writePrompt(UserAuthInfoRequestPrompt prompt, OutputStream outputStream) throws IOException {
        StringCodec.writeUtf8Value(prompt.prompt, outputStream);
        BooleanCodec.writeBoolean(prompt.echo, outputStream);
    }

    public static List<UserAuthInfoRequestPrompt> readPrompts(InputStream inputStream) throws IOException {
        // The count drives the loop directly, so a count of 0, or one read as a negative int,
        // yields an empty list and consumes no further bytes.
        int count = Uint32Codec.readValue(inputStream);
        // The list grows as prompts arrive rather than being presized from count, so a large
        // declared count allocates nothing up front.
        ArrayList<UserAuthInfoRequestPrompt> result = new ArrayList<UserAuthInfoRequestPrompt>();
        String[] stringTable = MessageCodec.getStringTable();
        int i = 0;
        while (i < count) {
            UserAuthInfoRequestPrompt prompt = SshMsgUserAuthInfoRequestCodec.readPrompt(inputStream);
            if (stringTable != null) {
                break;
            }
            result.add(prompt);
            ++i;
        }
        return result;
    }

    private static UserAuthInfoRequestPrompt readPrompt(InputStream inputStream) throws IOException {
        // In SSH, echo false marks a prompt, such as a password, whose input should not be shown.
        String prompt = StringCodec.readUtf8Value(inputStream);
        boolean echo = BooleanCodec.readBoolean(inputStream);
        return new UserAuthInfoRequestPrompt(prompt, echo);
    }
}
