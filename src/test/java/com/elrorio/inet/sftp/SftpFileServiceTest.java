/*
 * Checks that the version 3 file service moves a file in several requests against an in-memory
 * peer, and that a read the peer refuses surfaces as a server exception carrying the peer's status
 * code. The peer is a dynamic proxy of the message reader. Every call other than read inspects the
 * request and queues its reply, and each read call takes the next queued reply, so a request must
 * be sent before its reply can be read. The peer's byte buffer is the shared file: uploads write
 * into it and reads serve from it.
 */
package com.elrorio.inet.sftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpClose;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpData;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpHandle;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpOpen;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpRead;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpStatus;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpWrite;
import com.elrorio.inet.sftp.protocol.v3.messages.StatusCode;
import com.elrorio.util.k.connection.MessageReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.Test;

public class SftpFileServiceTest {

    /** An SFTP version 3 peer in memory, serving one file; reads fail with the given status when it is not OK. */
    private static MessageReader<Message> peer(ByteArrayOutputStream file, StatusCode readStatus) {
        // Replies wait here in request order; take blocks a read until a reply is queued, and the
        // test's timeout bounds that wait.
        BlockingQueue<Message> replies = new LinkedBlockingQueue<>();
        return (MessageReader<Message>) Proxy.newProxyInstance(MessageReader.class.getClassLoader(), new Class<?>[]{MessageReader.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("read")) {
                        return replies.take();
                    }
                    // Any method not named read is treated as a send whose first argument is the
                    // request; a request type not handled below queues no reply.
                    Object request = args[0];
                    if (request instanceof SshFxpOpen) {
                        // Every open gets the same one-byte handle, so the peer serves one file
                        // whatever the path.
                        replies.add(new SshFxpHandle(((SshFxpOpen) request).id, new byte[]{7}));
                    } else if (request instanceof SshFxpRead) {
                        SshFxpRead read = (SshFxpRead) request;
                        byte[] content = file.toByteArray();
                        if (readStatus != StatusCode.SSH_FX_OK) {
                            replies.add(new SshFxpStatus(read.id, readStatus.code, "refused", ""));
                        } else if (read.offset >= content.length) {
                            replies.add(new SshFxpStatus(read.id, StatusCode.SSH_FX_EOF.code, "end", ""));
                        } else {
                            // Data is cut at the end of the file: a read at offset 24 for 8 bytes
                            // of 29 returns bytes 24 to 28, since min(29, 32) is 29.
                            replies.add(new SshFxpData(read.id, Arrays.copyOfRange(content, (int) read.offset,
                                    (int) Math.min(content.length, read.offset + read.length))));
                        }
                    } else if (request instanceof SshFxpWrite) {
                        SshFxpWrite write = (SshFxpWrite) request;
                        // No write offset is looked at; blocks are appended, so the file is right
                        // only if they arrive in order.
                        file.write(write.data, write.dataOffset, write.dataLength);
                        replies.add(new SshFxpStatus(write.id, StatusCode.SSH_FX_OK.code, "", ""));
                    } else if (request instanceof SshFxpClose) {
                        replies.add(new SshFxpStatus(((SshFxpClose) request).id, StatusCode.SSH_FX_OK.code, "", ""));
                    }
                    // Sends return nothing; replies reach the service only through read.
                    return null;
                });
    }

    @Test(timeout = 20000)
    public void uploadAndDownloadInBlocksAndAFailedReadIsReported() throws Exception {
        // 29 bytes, longer than the 8 passed to the service, so the transfer cannot fit in one
        // block of that size.
        byte[] content = "a file of more than one block".getBytes("US-ASCII");
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        SftpFileService3 service = new SftpFileService3(peer(file, StatusCode.SSH_FX_OK), 8, 2);
        service.upload(new ByteArrayInputStream(content), "f.txt", 0, false, position -> { });
        assertArrayEquals(content, file.toByteArray());

        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        service.download("f.txt", 0, copy, position -> { });
        assertArrayEquals(content, copy.toByteArray());

        try {
            // A fresh peer refuses every read with permission denied; the download must throw with
            // that code rather than end with an empty copy.
            new SftpFileService3(peer(file, StatusCode.SSH_FX_PERMISSION_DENIED), 8, 2).download("f.txt", 0, new ByteArrayOutputStream(), position -> { });
            fail("a read the server refuses fails the download");
        } catch (FileService$ServerException expected) {
            assertEquals(StatusCode.SSH_FX_PERMISSION_DENIED.code, expected.code);
        }
    }
}
