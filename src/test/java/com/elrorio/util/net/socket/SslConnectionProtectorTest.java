/*
 * Checks that a plain socket connection can be switched to TLS in place: the client writes one
 * plain byte, the protector's onOpen wraps the socket, and the exchange goes on encrypted. A
 * self-signed key made with keytool is both the peer's key and the trust store. A single-thread
 * peer accepts, reads the plain byte, then runs the server side of the handshake over the same
 * socket.
 */
package com.elrorio.util.net.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrorio.util.k.socket.PlainSocketConnection;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SslConnectionProtectorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void plainConnectionContinuesOverTlsAfterOnOpen() throws Exception {
        File keyFile = new File(folder.getRoot(), "peer.p12");
        // keytool from the running JDK makes an RSA key for CN=localhost in a PKCS12 store in the
        // temporary folder; a nonzero exit fails the test.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "peer",
                "-keyalg", "RSA", "-dname", "CN=localhost", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", keyFile.getPath(), "-storepass", "secret", "-keypass", "secret").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyFile)) {
            store.load(in, "secret".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "secret".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The store holding the key is also the trust store, so the self-signed certificate is
        // trusted on both sides.
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);

        ExecutorService peer = Executors.newSingleThreadExecutor();
        // Port 0 takes a free port on loopback, with a backlog of one.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Future<Integer> plainByte = peer.submit(() -> {
                Socket accepted = server.accept();
                // The plain byte is read before wrapping, so it never passes through TLS.
                int plain = accepted.getInputStream().read();
                // Layers TLS over the already-connected socket; autoClose false leaves the
                // underlying socket's closing apart from the TLS one.
                SSLSocket secured = (SSLSocket) context.getSocketFactory().createSocket(accepted, null, accepted.getPort(), false);
                secured.setUseClientMode(false);
                // Answers the received byte plus one, so 's' comes back as 't', showing bytes
                // crossed the TLS layer both ways.
                secured.getOutputStream().write(secured.getInputStream().read() + 1);
                secured.getOutputStream().flush();
                return plain;
            });
            PlainSocketConnection connection = new PlainSocketConnection(new Socket(server.getInetAddress(), server.getLocalPort()));
            // 'p' goes out before the protector is applied, so the peer's first read must see it
            // unencrypted.
            connection.write((byte) 'p');
            connection.flush();
            CountDownLatch handshake = new CountDownLatch(1);
            // The listener counts the latch down on the first event the protector reports.
            new SslConnectionProtector(context.getSocketFactory(), null, null, SslOptions.DEFAULT, true, false,
                    event -> handshake.countDown()).onOpen(connection);
            connection.write((byte) 's');
            connection.flush();
            assertEquals('t', connection.read());
            assertEquals('p', (int) plainByte.get(5, TimeUnit.SECONDS));
            // onOpen has replaced the connection's socket with the TLS one.
            assertTrue(connection.getSocket() instanceof SSLSocket);
            assertTrue(handshake.await(5, TimeUnit.SECONDS));
            connection.close();
        } finally {
            // shutdownNow interrupts the peer if it is still blocked after a failure.
            peer.shutdownNow();
        }
    }
}
