package com.elrorio.util.crypto;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Provider;

/**
 * The security providers the crypto support chooses between: the primary one is
 * Bouncy Castle; the secondary one is none, which leaves the choice to the
 * providers installed in the runtime.
 */
enum ProviderSource {
    PRIMARY(new BouncyCastleProvider()),
    SECONDARY(null);

    final Provider provider;

    ProviderSource(Provider provider) {
        this.provider = provider;
    }
}
