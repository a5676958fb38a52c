package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import org.bouncycastle.crypto.agreement.DHStandardGroups;
import org.bouncycastle.crypto.params.DHParameters;

import java.math.BigInteger;

/**
 * The fixed Diffie-Hellman groups of the SSH key exchange: group 1 is the 1024-bit Oakley
 * group 2, groups 14 to 18 are the MODP groups of the same numbers.
 */
public class DiffieHellmanGroup {
    public static final DiffieHellmanGroup GROUP_1 = new DiffieHellmanGroup(DHStandardGroups.rfc2409_1024);
    public static final DiffieHellmanGroup GROUP_14 = new DiffieHellmanGroup(DHStandardGroups.rfc3526_2048);
    public static final DiffieHellmanGroup GROUP_15 = new DiffieHellmanGroup(DHStandardGroups.rfc3526_3072);
    public static final DiffieHellmanGroup GROUP_16 = new DiffieHellmanGroup(DHStandardGroups.rfc3526_4096);
    public static final DiffieHellmanGroup GROUP_17 = new DiffieHellmanGroup(DHStandardGroups.rfc3526_6144);
    public static final DiffieHellmanGroup GROUP_18 = new DiffieHellmanGroup(DHStandardGroups.rfc3526_8192);

    public final BigInteger p;
    public final BigInteger g;

    private DiffieHellmanGroup(DHParameters parameters) {
        this.p = parameters.getP();
        this.g = parameters.getG();
    }
}
