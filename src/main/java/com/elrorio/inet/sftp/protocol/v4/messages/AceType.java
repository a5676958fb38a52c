package com.elrorio.inet.sftp.protocol.v4.messages;

/**
 * The type of an access control entry.
 */
public enum AceType {
    ACE4_ACCESS_ALLOWED_ACE_TYPE(0),
    ACE4_ACCESS_DENIED_ACE_TYPE(1),
    ACE4_SYSTEM_AUDIT_ACE_TYPE(2),
    ACE4_SYSTEM_ALARM_ACE_TYPE(3);

    public final int code;

    AceType(int code) {
        this.code = code;
    }
}
