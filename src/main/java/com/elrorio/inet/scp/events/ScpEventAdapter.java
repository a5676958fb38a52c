/*
 * Gives every ScpEventListener callback an empty body, so a subclass overrides only the events it
 * handles.
 */
package com.elrorio.inet.scp.events;

public class ScpEventAdapter implements ScpEventListener {

  public void connected(ScpConnectedEvent event) {
  }

  public void disconnected(ScpDisconnectedEvent event) {
  }

  public void download(ScpFileDownloadedEvent event) {
  }

  public void upload(ScpFileUploadedEvent event) {
  }

  public void progress(ScpTransferProgressEvent event) {
  }
}
