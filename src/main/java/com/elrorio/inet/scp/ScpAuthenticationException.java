package com.elrorio.inet.scp;

/**
 * The server refused every authentication the client offered.
 */
public class ScpAuthenticationException extends ScpException {
  private static final long serialVersionUID = 1L;

  public ScpAuthenticationException() {
    super();
  }
}
