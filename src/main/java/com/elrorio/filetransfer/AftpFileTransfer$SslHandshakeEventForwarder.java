/*
 * Forwards each completed SSL handshake to the owning transfer's listeners by raising it as a
 * FileTransferSslHandshakeEvent.
 */
package com.elrorio.filetransfer;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;

class AftpFileTransfer$SslHandshakeEventForwarder implements HandshakeCompletedListener {

	private final AftpFileTransfer transfer;

	AftpFileTransfer$SslHandshakeEventForwarder(
		AftpFileTransfer transfer
	) {

		this.transfer = transfer;

	}

	@Override
	public void handshakeCompleted(
		HandshakeCompletedEvent evt
	) {

		transfer.raiseEvent(
			new FileTransferSslHandshakeEvent(
				transfer,
				evt
			)
		);

	}

}
