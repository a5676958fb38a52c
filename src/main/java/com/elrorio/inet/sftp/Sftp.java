package com.elrorio.inet.sftp;

/**
 * The SFTP client's switches shared by the transfer operations of both protocol versions.
 */
public class Sftp {
    private static int flowFlag;
    private static int guardFlag = 1;

    private Sftp() {
    }

    public static int getFlowFlag() {
        return flowFlag;
    }

    public static int getGuardFlag() {
        return guardFlag;
    }
}
