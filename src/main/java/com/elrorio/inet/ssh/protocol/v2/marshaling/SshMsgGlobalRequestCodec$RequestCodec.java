/*
 * Handles the name-specific body of a global request. The outer codec has already read the name
 * and the want-reply flag and passes the flag into read.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgGlobalRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface SshMsgGlobalRequestCodec$RequestCodec {

      SshMsgGlobalRequest read(InputStream in, boolean wantReply)
          throws IOException;

      void write(SshMsgGlobalRequest message, OutputStream out)
          throws IOException;
    }
