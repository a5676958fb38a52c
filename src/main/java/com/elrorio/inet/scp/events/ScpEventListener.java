/*
 * Has one callback per event type, and each event's accept method picks which callback runs.
 */
package com.elrorio.inet.scp.events;

public interface ScpEventListener {

  void connected(ScpConnectedEvent event);

  void disconnected(ScpDisconnectedEvent event);

  void download(ScpFileDownloadedEvent event);

  void upload(ScpFileUploadedEvent event);

  void progress(ScpTransferProgressEvent event);
}
