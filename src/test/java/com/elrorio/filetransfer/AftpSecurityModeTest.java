/*
 * Checks which FtpConnection calls each AftpSecurityMode makes, using a proxy that records every
 * call as its method name plus arguments and returns null.
 */
package com.elrorio.filetransfer;

import static org.junit.Assert.assertEquals;

import com.elrorio.inet.ftp2.FtpConnection;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class AftpSecurityModeTest {
    private final List<String> calls = new ArrayList<>();
    private final FtpConnection service = (FtpConnection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {FtpConnection.class}, (proxy, method, args) -> {
                calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                return null;
            });

    @Test
    public void sslStartsProtectionBeforeTheLoginAndNoProtectionOnlyLogsIn() throws Exception {
        AftpSecurityMode.SSL.apply(service, "team", "secret", null);
        // SSL calls logout before move with the user and password. modeFor accepts the name with
        // surrounding spaces, and that mode makes only the move call.
        assertEquals(Arrays.asList("logout", "move[team, secret]"), calls);
        calls.clear();
        AftpSecurityMode.modeFor(" no_protection ").apply(service, "team", "secret", null);
        assertEquals(Collections.singletonList("move[team, secret]"), calls);
    }
}
