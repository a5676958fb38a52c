/*
 * Fixes the second message table: 32 MessageType entries with ids 0 through 31. Ids 0 to 26 name
 * the same classes as MessageTypesV1, except that ErrorReply is now written by ErrorReplyCodecV2.
 * Ids 27 to 29 add ExtensionMessage, KindedValue and CodeCommand, which pushes TransferModeRequest
 * and MakeDirectoriesRequest to 30 and 31. Both ends must use this same table, since the ids
 * travel as the first byte of each frame.
 */
package com.elrorio.inet.client.crypto;

import com.elrorio.inet.client.message.ByeRequest;
import com.elrorio.inet.client.message.CloseCommand;
import com.elrorio.inet.client.message.CodeCommand;
import com.elrorio.inet.client.message.CountCommand;
import com.elrorio.inet.client.message.CountValue;
import com.elrorio.inet.client.message.DataCommand;
import com.elrorio.inet.client.message.DownloadRequest;
import com.elrorio.inet.client.message.EntryList;
import com.elrorio.inet.client.message.EntryReply;
import com.elrorio.inet.client.message.ErrorReply;
import com.elrorio.inet.client.dh.message.ExtensionMessage;
import com.elrorio.inet.client.message.FileInfoRequest;
import com.elrorio.inet.client.message.HeaderCommand;
import com.elrorio.inet.client.message.HexBytes;
import com.elrorio.inet.client.dh.message.InfoMessage;
import com.elrorio.inet.client.message.IntPair;
import com.elrorio.inet.client.message.IntValue;
import com.elrorio.inet.client.message.KindedValue;
import com.elrorio.inet.client.message.LabelCommand;
import com.elrorio.inet.client.message.LoginRequest;
import com.elrorio.inet.client.message.MakeDirectoriesRequest;
import com.elrorio.inet.client.message.Marker;
import com.elrorio.inet.client.message.NameValue;
import com.elrorio.inet.client.message.NamedOffset;
import com.elrorio.inet.client.message.NamedOffsetFlag;
import com.elrorio.inet.client.message.PathCommand;
import com.elrorio.inet.client.message.RawBytes;
import com.elrorio.inet.client.message.ResetCommand;
import com.elrorio.inet.client.dh.message.StatusMessage;
import com.elrorio.inet.client.message.TaggedCommand;
import com.elrorio.inet.ftp2.client.message.TransferModeRequest;
import com.elrorio.inet.client.message.UrlCommand;

public class MessageTypesV2 {

    /**
     * Example of the shift: a TransferModeRequest goes out with first byte 27 under the first
     * table but 30 (0x1E) here. A registry loaded from MessageTypesV1 has no id 30, so it returns
     * a BlockData for that frame. Going the other way, a first-table frame with id 27 reaching a
     * registry built from this table is handed to ExtensionMessageCodec. All 32 ids are unique and
     * fit in one byte.
     */
    public static final MessageType[] types = {
            new MessageType(0, CountCommand.class, new CountCommandCodec()),
            new MessageType(1, IntPair.class, new IntPairCodec()),
            new MessageType(2, Marker.class, new MarkerCodec()),
            new MessageType(3, ErrorReply.class, new ErrorReplyCodecV2()),
            new MessageType(4, ByeRequest.class, new ByeRequestCodec()),
            new MessageType(5, InfoMessage.class, new InfoMessageCodec()),
            new MessageType(6, CloseCommand.class, new CloseCommandCodec()),
            new MessageType(7, TaggedCommand.class, new TaggedCommandCodec()),
            new MessageType(8, FileInfoRequest.class, new FileInfoRequestCodec()),
            new MessageType(9, EntryReply.class, new EntryReplyCodec()),
            new MessageType(10, PathCommand.class, new PathCommandCodec()),
            new MessageType(11, HexBytes.class, new HexBytesCodec()),
            new MessageType(12, LabelCommand.class, new LabelCommandCodec()),
            new MessageType(13, EntryList.class, new MessageListCodec()),
            new MessageType(14, UrlCommand.class, new UrlCommandCodec()),
            new MessageType(15, HeaderCommand.class, new HeaderCommandCodec()),
            new MessageType(16, NameValue.class, new NameValueCodec()),
            new MessageType(17, StatusMessage.class, new StatusMessageCodec()),
            new MessageType(18, LoginRequest.class, new LoginRequestCodec()),
            new MessageType(19, NamedOffset.class, new NamedOffsetCodec()),
            new MessageType(20, DownloadRequest.class, new DownloadRequestCodec()),
            new MessageType(21, IntValue.class, new IntValueCodec()),
            new MessageType(22, NamedOffsetFlag.class, new NamedOffsetFlagCodec()),
            new MessageType(23, CountValue.class, new CountValueCodec()),
            new MessageType(24, DataCommand.class, new DataCommandCodec()),
            new MessageType(25, RawBytes.class, new RawBytesCodec()),
            new MessageType(26, ResetCommand.class, new ResetCommandCodec()),
            new MessageType(27, ExtensionMessage.class, new ExtensionMessageCodec()),
            new MessageType(28, KindedValue.class, new KindedValueCodec()),
            new MessageType(29, CodeCommand.class, new CodeCommandCodec()),
            new MessageType(30, TransferModeRequest.class, new TransferModeRequestCodec()),
            new MessageType(31, MakeDirectoriesRequest.class, new MakeDirectoriesRequestCodec())
    };

    /**
     * Private constructor: the class only holds static members and is never instantiated.
     */
    private MessageTypesV2() {
    }

    /**
     * Loads all 32 entries into the given registry and returns it. Because this table covers every
     * id and class of MessageTypesV1, calling it after MessageTypesV1.registerAll on the same
     * registry leaves a registry equivalent to this table alone.
     */
    public static MessageRegistry registerAll(MessageRegistry registry) {
        return registry.register(types);
    }
}
