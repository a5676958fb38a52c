package com.garnetor.xmlAndPersistent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.FixBSG;
import com.garnetor.FixMarco;
import com.garnetor.fixes.Fixes;
import com.garnetor.strings.MarcosStrings;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.ftpserver.ftplet.UserManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The XML sync (update check, download, upload, local delete) against an FTP server on this
 * machine, at the address MarcosStrings.server/serverv6 name and the port the code fixes (21).
 * The camera activity is not created: its start-up ends in the package check's exit, so the tests
 * set what the start-up sets and call the code that follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class XmlSyncTest {
    /**
     * Password of the writing "team" account. The upload test puts it in Upload.password so the
     * upload's login succeeds.
     */
    private static final String TEAM_PASSWORD = "team-password-of-this-server";

    /**
     * Home of both FTP accounts. The remote XML folder and users.properties are created inside it,
     * and it is deleted after each test.
     */
    @Rule
    public TemporaryFolder serverRoot = new TemporaryFolder();

    private FtpServer server;
    private File remote;
    private File local;
    private CameraActivity activity;

    @Before
    public void setUp() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Granted so that code checking the external-storage write permission goes on to do its
        // work.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(CameraActivity.class).get();
        // Both statics are set because the code under test reaches the activity and the context
        // through these fields.
        FixMarco.cameraActivity = activity;
        FixMarco.staticContext = application;
        local = new File(Environment.getExternalStorageDirectory(), MarcosStrings.xmlPath);
        local.mkdirs();
        // The remote XML folder, a direct child of the accounts' home directory.
        remote = serverRoot.newFolder("miniqueta");

        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        // With clear-text encryption, the passwords saved below are compared exactly as the
        // clients send them.
        users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        users.setFile(serverRoot.newFile("users.properties"));
        UserManager userManager = users.createUserManager();
        // An empty password and no authorities, so this account can log in and read but not write.
        userManager.save(user("user", ""));
        BaseUser team = user("team", TEAM_PASSWORD);
        team.setAuthorities(Arrays.asList(new WritePermission()));
        userManager.save(team);
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        // Loopback address and the fixed port 21. On systems where ports below 1024 are
        // privileged, binding may need extra rights.
        listener.setServerAddress("127.0.0.1");
        listener.setPort(21);
        factory.addListener("default", listener.createListener());
        factory.setUserManager(userManager);
        server = factory.createServer();
        server.start();
    }

    /**
     * Both accounts share serverRoot as their home, so both see miniqueta at the same path.
     */
    private BaseUser user(String name, String password) {
        BaseUser user = new BaseUser();
        user.setName(name);
        user.setPassword(password);
        user.setHomeDirectory(serverRoot.getRoot().getAbsolutePath());
        return user;
    }

    @After
    public void tearDown() {
        // Frees port 21 for the next test's server.
        server.stop();
    }

    @Test
    public void checkFindsNewerXmlsOnTheServerAndOffersTheUpdate() throws Exception {
        // A mini file holds the XML body followed by a last line naming the local file it becomes.
        write(new File(remote, "mini-1.xml"), "<a/>\n\u2623\ufe0f One.xml");
        write(new File(remote, "mini-2.xml"), "<b/>\n\u2623\ufe0f Two.xml");
        // A stored time of 0 makes every server file count as newer.
        write(new File(local, ".lastmod"), "0");
        // Turns on the popup that offers the update.
        FixBSG.setMenuValue("pref_xmlpopup", "1");

        Fixes.checkXMLupdate();
        finishTasks();

        AlertDialog found = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New XML available", shadowOf(found).getTitle().toString());
        // The check only offers the update; .lastmod stays at 0 until a download runs.
        assertEquals("0", read(new File(local, ".lastmod")));
    }

    @Test
    public void downloadRenamesMiniFilesRemovesListedXmlsAndKeepsTheServerTime() throws Exception {
        // Worked case: mini-1.xml becomes the local file ☣️ One.xml with only its body "<one/>\n",
        // because the name line is stripped.
        write(new File(remote, "mini-1.xml"), "<one/>\n\u2623\ufe0f One.xml");
        write(new File(remote, "mini-2.xml"), "<two/>\n\u2623\ufe0f Two.xml");
        // del.txt lists local files the download must remove.
        write(new File(remote, "del.txt"), "\u2623\ufe0f Old.xml\n");
        // Two.xml already exists locally, so the change text counts it as Updated rather than
        // Added.
        write(new File(local, "\u2623\ufe0f Two.xml"), "<two-before/>\n");
        write(new File(local, "\u2623\ufe0f Old.xml"), "<old/>\n");
        write(new File(local, "\u2623\ufe0f Gone.xml"), "<gone/>\n");
        // .dellist names a file deleted on this device. Gone.xml is removed too and reported under
        // Removed, and .dellist itself stays.
        write(new File(local, ".dellist"), "\u2623\ufe0f Gone.xml\n");
        // Set here as start-up would set it, from the local .lastmod before the download.
        FixMarco.lastLocalModified = Fixes.getLastMod();

        new Download(activity).onPreferenceClick(new Preference(activity));
        // Confirming the download prompt, then idling the looper, brings up the progress dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update progress", shadowOf(progress).getTitle().toString());
        finishTasks();

        assertEquals("<one/>\n", read(new File(local, "\u2623\ufe0f One.xml")));
        assertEquals("<two/>\n", read(new File(local, "\u2623\ufe0f Two.xml")));
        assertFalse(new File(local, "\u2623\ufe0f Old.xml").exists());
        assertFalse(new File(local, "\u2623\ufe0f Gone.xml").exists());
        assertFalse(new File(local, "mini-1.xml").exists());
        assertFalse(new File(local, "del.txt").exists());
        assertTrue(new File(local, ".dellist").exists());
        // For example, a last-modified time of 125000 ms becomes 125000 / 60000 * 60000 = 120000.
        long newest = new File(remote, "del.txt").lastModified() / 60000 * 60000; // written last; listings give minutes
        assertEquals(String.valueOf(newest), read(new File(local, ".lastmod")));
        assertEquals(12, ((ProgressBar) shadowOf(progress).getView()).getProgress());
        assertFalse(progress.isShowing());
        AlertDialog changes = ShadowAlertDialog.getLatestAlertDialog();
        String text = ((TextView) ((ScrollView) shadowOf(changes).getView()).getChildAt(0)).getText().toString();
        // Removed lists both the .dellist name and the name from del.txt.
        assertEquals("Added: \n\u2623\ufe0f One.xml\nUpdated: \n\u2623\ufe0f Two.xml\nRemoved: \n"
                + "\u2623\ufe0f Gone.xml\n\u2623\ufe0f Old.xml\n", text);
        assertEquals("XMLs updated!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadWithTheServerUnreachableReportsTheFailure() throws Exception {
        // With the server down, the connection fails and the failure path runs.
        server.stop();

        // Started directly, without the confirmation prompt, so only the failure handling is
        // exercised.
        new AsyncFTPdownload().execute();
        finishTasks();

        assertTrue(ShadowToast.showedToast("Update failed, send a log!"));
        assertEquals("Update Failed...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The finished flag is set even when the download fails.
        assertTrue(FixMarco.xmlDownloadFinished);
    }

    @Test
    public void uploadRefusesAWrongPassword() throws Exception {
        write(new File(local, "\u2623\ufe0f A.xml"), "<a/>\n");

        new Upload(activity).onPreferenceClick(new Preference(activity));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((LinearLayout) shadowOf(prompt).getView()).getChildAt(1)).setText("guess");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));

        assertEquals("Wrong password!", ShadowToast.getTextOfLatestToast());
        // After a refusal no new dialog appears; the password prompt is still the latest one.
        assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** What follows the password gate: the chooser hands AsyncFTPupload its list and password. */
    @Test
    public void uploadNumbersMiniFilesAfterTheServerCountAndRefusesBigFiles() throws Exception {
        // The server already holds mini-1.xml, so uploads are numbered from 2 upward.
        write(new File(remote, "mini-1.xml"), "<x/>\n\u2623\ufe0f X.xml");
        write(new File(local, "\u2623\ufe0f A.xml"), "<a/>\n");
        write(new File(local, "\u2623\ufe0f B.xml"), "<b/>\n");
        // A 1 MiB file of zeros, which is refused as too big. It still uses up number 3, so A.xml
        // becomes mini-2 and B.xml becomes mini-4.
        Files.write(new File(local, "\u2623\ufe0f Big.xml").toPath(), new byte[1024 * 1024]);
        // Set directly, as the chooser would hand them over after the password gate.
        Upload.password = TEAM_PASSWORD;
        Upload.xmllist = new LinkedList<>(Arrays.asList("\u2623\ufe0f A.xml", "\u2623\ufe0f Big.xml", "\u2623\ufe0f B.xml"));

        new AsyncFTPupload().execute(0);
        finishTasks();

        // An uploaded file is the local XML with a last line naming it, the reverse of what the
        // download strips.
        assertEquals("<a/>\n\u2623\ufe0f A.xml", read(new File(remote, "mini-2.xml")));
        assertFalse(new File(remote, "mini-3.xml").exists());
        assertEquals("<b/>\n\u2623\ufe0f B.xml", read(new File(remote, "mini-4.xml")));
        // The numbered copy is not left behind in the local folder.
        assertFalse(new File(local, "mini-2.xml").exists());
        assertTrue(ShadowToast.showedToast("File: \u2623\ufe0f Big.xml is too big!"));
        assertEquals("XMLs uploaded!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesCheckedXmlsAndKeepsTheirNamesInTheDellist() throws Exception {
        write(new File(local, "\u2623\ufe0f A.xml"), "<a/>\n");
        write(new File(local, "\u2623\ufe0f B.xml"), "<b/>\n");
        // The earlier .dellist entry is expected to be replaced by the new deletion, not kept.
        write(new File(local, ".dellist"), "\u2623\ufe0f Gone.xml\n");

        new Delete(activity).onPreferenceClick(new Preference(activity));
        // Running the looper shows the list of local XMLs to choose from.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // With items 0 and 2 checked, A.xml must be deleted and B.xml kept.
        shadowOf(choice).clickOnItem(0);
        shadowOf(choice).clickOnItem(2);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(local, "\u2623\ufe0f A.xml").exists());
        assertTrue(new File(local, "\u2623\ufe0f B.xml").exists());
        assertEquals("\u2623\ufe0f A.xml\n", read(new File(local, ".dellist")));
    }

    /** Waits for the queued AsyncTasks, then runs what they and their popups post on the main looper. */
    private static void finishTasks() throws Exception {
        // SERIAL_EXECUTOR runs tasks one at a time in order, so once this empty sentinel
        // completes, every AsyncTask queued before it has finished. The 60-second timeout fails
        // the test instead of hanging it.
        FutureTask<Void> last = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        last.get(60, TimeUnit.SECONDS);
        // 400 ms of looper time also runs the toasts and dialog updates that the tasks post with
        // short delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static void write(File file, String text) throws Exception {
        // Explicit UTF-8 keeps these helpers from depending on the platform's default charset.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
