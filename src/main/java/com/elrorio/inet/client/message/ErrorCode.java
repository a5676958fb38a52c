package com.elrorio.inet.client.message;

/**
 * The error code of an error reply; on the wire, the constant's ordinal (as EntryType and
 * ConnectionState are written).
 */
public enum ErrorCode {
    NOT_AUTHENTICATED,
    NO_PERMISSIONS,
    INVALID_PATH
}
