/*
 * Thrown at end of stream; the polling channels report it as ended.
 */
package com.elrorio.util.k.connection;

public class Connection$EOFException extends Connection$ConnectionException {
}
