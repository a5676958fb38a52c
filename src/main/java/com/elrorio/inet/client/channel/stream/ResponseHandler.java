package com.elrorio.inet.client.channel.stream;

import com.elrorio.inet.net.connection.message.AddressedMessage;

/**
 * Takes the messages answering a request it registered for.
 */
public interface ResponseHandler {
    void onResponse(AddressedMessage message);
}
