/*
 * Runs the FTP and FTPS clients against an embedded Apache FtpServer on the loopback address. It
 * also checks the SOCKS5 message codecs and the MLSD line parser on byte streams and strings. Each
 * server test starts its own server with one user whose home is a temporary folder. It then
 * compares what the client did with the files on disk, and stops the server in finally whatever
 * the outcome.
 */
package com.elrorio.inet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elrorio.inet.codec2.EndpointCodec;
import com.elrorio.inet.codec2.IntArrayCodec;
import com.elrorio.inet.codec2.message.EndpointMessage;
import com.elrorio.inet.codec2.message.IntArrayMessage;
import com.elrorio.inet.ftp.Ftp;
import com.elrorio.inet.ftp.FtpException;
import com.elrorio.inet.ftp.FtpFile;
import com.elrorio.inet.ftp.MLSDParser;
import com.elrorio.inet.ftps.Ftps;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InetTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void uploadListDownloadAndRefusedLogin() throws Exception {
        File home = folder.newFolder("home");
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress("127.0.0.1");
        // Port 0 lets the system pick a free port; the real port is read back from the listener
        // after start.
        listenerFactory.setPort(0);
        serverFactory.addListener("default", listenerFactory.createListener());
        BaseUser user = new BaseUser();
        user.setName("team");
        user.setPassword("secret");
        user.setHomeDirectory(home.getPath());
        // WritePermission lets the user create, upload and delete; without it the server refuses
        // those commands.
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        serverFactory.getUserManager().save(user);
        FtpServer server = serverFactory.createServer();
        server.start();
        try {
            int port = serverFactory.getListener("default").getPort();
            Ftp ftp = new Ftp("127.0.0.1", "team", "secret", port);
            ftp.setLocalDir(folder.getRoot());
            ftp.connect();
            ftp.makeDirRecursive("a/b");
            // A relative path whose first folder exists already resolves from the same place.
            ftp.makeDirRecursive("a/c");
            assertTrue(new File(home, "a/c").isDirectory());
            // The bytes are compared with the file on the server's disk, and the six bytes of
            // "report" with the size the server reports.
            ftp.upload("report".getBytes(StandardCharsets.UTF_8), "a/b/r.txt");
            assertEquals("report", new String(Files.readAllBytes(new File(home, "a/b/r.txt").toPath()), StandardCharsets.UTF_8));
            assertEquals(6L, ftp.getFilesize("a/b/r.txt"));

            // The MLSD listing of a/b yields FtpFile entries with name and size, here the one file
            // just uploaded.
            Enumeration listing = ftp.getMachineDirListing("a/b");
            FtpFile entry = (FtpFile) listing.nextElement();
            assertEquals("r.txt", entry.getFilename());
            assertEquals(6L, entry.getFilesize());

            ByteArrayOutputStream copy = new ByteArrayOutputStream();
            ftp.download(copy, "a/b/r.txt");
            assertEquals("report", copy.toString("UTF-8"));
            // With true, the directory is removed with everything below it, so the whole of a is
            // gone afterwards.
            ftp.deleteDir("a", true);
            assertTrue(!new File(home, "a").exists());
            ftp.disconnect();

            try {
                // The wrong password surfaces from connect as FtpException.
                new Ftp("127.0.0.1", "team", "wrong", port).connect();
                fail("a wrong password is refused");
            } catch (FtpException expected) {
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void socks5GreetingAndRequestBytes() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // SOCKS5 greeting: version 5, the number of methods, then the method codes 0 and 2.
        new IntArrayCodec().write(new IntArrayMessage(new int[]{0, 2}), out);
        assertArrayEquals(new byte[]{5, 2, 0, 2}, out.toByteArray());

        out.reset();
        new EndpointCodec().write(new EndpointMessage(1, InetAddress.getByName("10.1.2.3"), 2121), out);
        // SOCKS5 request: version 5, command 1, reserved 0, address type 1 for IPv4, the four
        // address bytes, then the port in two bytes, high byte first: 8 × 256 + 73 = 2121.
        assertArrayEquals(new byte[]{5, 1, 0, 1, 10, 1, 2, 3, 8, 73}, out.toByteArray());

        IntArrayCodec replies = new IntArrayCodec();
        // The same codec reads two replies in turn; each gives back the two method values that
        // follow version and count.
        for (int reply = 0; reply < 2; reply++) {
            assertArrayEquals(new int[]{0, 2}, ((IntArrayMessage) replies.read(new ByteArrayInputStream(new byte[]{5, 2, 0, 2}))).values);
        }

        try {
            // A version byte of 4 is refused with IOException.
            new IntArrayCodec().read(new ByteArrayInputStream(new byte[]{4, 1, 0}));
            fail("a message of another SOCKS version is refused");
        } catch (IOException expected) {
        }
    }

    @Test
    public void machineListingEntries() throws Exception {
        MLSDParser parser = new MLSDParser();
        // The name is everything after "; ", spaces included. The expected time is the modify
        // stamp read as UTC with the .123 fraction dropped.
        FtpFile file = parser.parse("type=file;size=1024;modify=20240102030405.123; report 1.txt");
        assertEquals("report 1.txt", file.getFilename());
        assertEquals(1024L, file.getFilesize());
        assertEquals(1704164645000L, parser.getDateTime(file).getTime());
        // Fact names match without regard to case, and a line without a size fact still parses.
        assertTrue(parser.parse("Type=dir;modify=20240102030405; docs").isDirectory());
    }

    @Test
    public void ftpsTrustsOnlyTheServerCertificatesSet() throws Exception {
        File keyStore = new File(folder.getRoot(), "server.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
                "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", keyStore.getPath(), "-storepass", "secret", "-keypass", "secret").inheritIO().start();
        // Exit code 0 confirms the store was written before the server reads it.
        assertEquals(0, keytool.waitFor());
        File home = folder.newFolder("tls");
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress("127.0.0.1");
        listenerFactory.setPort(0);
        SslConfigurationFactory ssl = new SslConfigurationFactory();
        ssl.setKeystoreFile(keyStore);
        ssl.setKeystorePassword("secret");
        listenerFactory.setSslConfiguration(ssl.createSslConfiguration());
        serverFactory.addListener("default", listenerFactory.createListener());
        BaseUser user = new BaseUser();
        user.setName("team");
        user.setPassword("secret");
        user.setHomeDirectory(home.getPath());
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        serverFactory.getUserManager().save(user);
        FtpServer server = serverFactory.createServer();
        server.start();
        try {
            int port = serverFactory.getListener("default").getPort();
            try {
                // With no certificates set, the client trusts none for this server, and connect
                // fails with FtpException.
                new Ftps("127.0.0.1", "team", "secret", port).connect();
                fail("a server certificate nobody trusts is refused");
            } catch (FtpException expected) {
            }
            Ftps ftps = new Ftps("127.0.0.1", "team", "secret", port);
            // The server's own store serves as the trust source, so its self-signed certificate is
            // accepted.
            ftps.setServerCertificates(keyStore.getPath(), "secret");
            ftps.connect();
            ftps.upload("sealed".getBytes(StandardCharsets.UTF_8), "s.txt");
            assertEquals("sealed", new String(Files.readAllBytes(new File(home, "s.txt").toPath()), StandardCharsets.UTF_8));
            ByteArrayOutputStream copy = new ByteArrayOutputStream();
            ftps.download(copy, "s.txt");
            assertEquals("sealed", copy.toString("UTF-8"));
            ftps.disconnect();
        } finally {
            server.stop();
        }
    }
}
