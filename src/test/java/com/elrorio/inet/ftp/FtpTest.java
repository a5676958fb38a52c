package com.elrorio.inet.ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FtpTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void uploadListDownloadAndRefusedLogin() throws Exception {
        File home = folder.newFolder("home");
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress("127.0.0.1");
        listenerFactory.setPort(0);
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
            Ftp ftp = new Ftp("127.0.0.1", "team", "secret", port);
            ftp.setLocalDir(folder.getRoot());
            ftp.connect();
            ftp.makeDirRecursive("a/b");
            ftp.upload("report".getBytes(StandardCharsets.UTF_8), "a/b/r.txt");
            assertEquals("report", new String(Files.readAllBytes(new File(home, "a/b/r.txt").toPath()), StandardCharsets.UTF_8));
            assertEquals(6L, ftp.getFilesize("a/b/r.txt"));

            Enumeration listing = ftp.getMachineDirListing("a/b");
            FtpFile entry = (FtpFile) listing.nextElement();
            assertEquals("r.txt", entry.getFilename());
            assertEquals(6L, entry.getFilesize());

            ByteArrayOutputStream copy = new ByteArrayOutputStream();
            ftp.download(copy, "a/b/r.txt");
            assertEquals("report", copy.toString("UTF-8"));
            ftp.deleteDir("a", true);
            assertTrue(!new File(home, "a").exists());
            ftp.disconnect();

            try {
                new Ftp("127.0.0.1", "team", "wrong", port).connect();
                fail("a wrong password is refused");
            } catch (FtpException expected) {
            }
        } finally {
            server.stop();
        }
    }
}
