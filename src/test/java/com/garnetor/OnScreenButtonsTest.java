/*
 * Drives the camera app's on-screen buttons under Robolectric: each test writes preferences and
 * marker files under the external XML folder, starts the activity, drops the relaunch that the
 * start-up's package check posts, then taps buttons or calls the static helpers and checks
 * preferences, marker files, dialogs, toasts and button states. Much of the app's state sits in
 * static fields that outlive a test, so setUp puts them back and writes a quiet start. The main
 * looper only moves when idled by hand, so tests idle it for the delays the app posts its work
 * with.
 */
package com.garnetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ButtonAuxMode;
import com.ButtonPixelBinning;
import com.FixBSG;
import com.OpMode;
import com.WhatMode;
import com.garnetor.fixes.Fixes;
import com.garnetor.mjl73.R;
import com.garnetor.popUp.PopUp;
import com.garnetor.strings.MarcosStrings;
import com.garnetor.xmlAndPersistent.XmlAndPersistent;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.google.android.apps.camera.legacy.app.settings.CameraSettingsActivity;
import com.google.android.apps.camera.processing.ProcessingService;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import org.apache.commons.net.ftp.FTPFile;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import unnamed.PictureSize;

/** On-screen buttons, popups and settings kept across XML loads. */
@RunWith(RobolectricTestRunner.class)
public class OnScreenButtonsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    /**
     * Set by start; tests find the lens buttons through it.
     */
    private CameraActivity activity;

    @Before
    public void setUp() throws Exception {
        // Storage permission so the app can write its files under external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Mode 1 is the photo mode in which the buttons show.
        FixMarco.mode = 1;
        // These static fields keep the values an earlier test left, so each is set back here.
        FixMarco.isFrontEnabled = false;
        FixBSG.sHdr_process = 0;
        ProcessingService.x = false;
        Fixes.running = false;
        WhatMode.IsCameraFront = 0;
        // file("") names the folder itself, which must exist before the markers are made.
        file("").mkdirs();
        // Not the first start, and the update check has run before: a quiet start.
        file(".reset05").createNewFile();
        file(".lastmod").createNewFile();
        set("pref_xmlswitch_key", "1", "pref_category_XML_switch", "1", "pref_category_AWB_switch", "1",
                "pref_category_ASTRO_switch", "1", "pref_restart_key", "0");
    }

    private static File file(String name) {
        // Every marker and XML file the app uses lives in this folder under external storage.
        return new File(Environment.getExternalStorageDirectory(), MarcosStrings.xmlPath + "/" + name);
    }

    private void set(String... keysAndValues) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
        // Arguments come as key, value pairs; an odd count would index past the end. commit writes
        // before returning, so the app reads the values at once.
        for (int k = 0; k < keysAndValues.length; k += 2) editor.putString(keysAndValues[k], keysAndValues[k + 1]);
        editor.commit();
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static void xml(String name, String content) throws Exception {
        // Writes an XML config into the folder, replacing any file of that name.
        Files.write(file(name).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The host creates its activity (CameraActivity → FixMarco); the start-up runs 100 ms later.
     * Its package check posts a relaunch that ends the process: that message is dropped, and the
     * rest runs (buttons placed, AWB taps taken 500 ms later).
     */
    private void start() {
        // setup runs the activity through create, start and resume.
        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // 100 ms lets the delayed start-up run, so its relaunch is queued by now.
        looper.idleFor(Duration.ofMillis(100));
        // posted returns null if the relaunch is not queued, and the next line would then throw.
        Message relaunch = posted("muh");
        // Removing it keeps the process alive; left in, it would end the test JVM.
        relaunch.getTarget().removeCallbacks(relaunch.getCallback());
        // 700 ms covers the button placing and the AWB taps taken 500 ms after it.
        looper.idleFor(Duration.ofMillis(700));
    }

    /** The first message waiting on the main looper that the named method posted, or null. */
    private static Message posted(String method) {
        // Walks the queue's private linked list through its mMessages and next fields, which the
        // public API does not expose.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            Class<?> poster = m.getCallback() == null ? null : m.getCallback().getClass();
            // A message matches by the method that declared its callback's class, so only
            // anonymous or local classes declared in that method match; lambdas have no enclosing
            // method and are skipped.
            if (poster != null && poster.getEnclosingMethod() != null && poster.getEnclosingMethod().getName().equals(method)) {
                return m;
            }
        }
        return null;
    }

    /** Places the buttons again as the start-up does. */
    private void replaceButtons() {
        Fixes.resetButtons();
        // The same 700 ms as start, so work posted while placing has run.
        looper.idleFor(Duration.ofMillis(700));
    }

    /** Taps a dialog button; the dialog runs its listener from the main looper. */
    private void tap(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // idle runs whatever the click left on the main looper.
        looper.idle();
    }

    private static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void xmlButtonTapCyclesTheStandardConfigurations() throws Exception {
        // Two standard configs; the other scenarios are set to NONE, so the cycle holds only Day1
        // and Night2.
        xml("Day1.xml", "<map><string name=\"from\">Day1</string></map>");
        xml("Night2.xml", "<map><string name=\"from\">Night2</string></map>");
        set("pref_dayxml_key", "Day1.xml", "pref_nightxml_key", "Night2.xml", "pref_peoplexml_key", "NONE",
                "pref_foodxml_key", "NONE", "pref_sportxml_key", "NONE", "pref_naturexml_key", "NONE",
                "pref_zoomxml_key", "NONE", "pref_volume_key_action", "zoom", "pref_double_tap_key", "1");
        // Day1 is marked as loaded, so the first tap moves on to Night2.
        Files.write(file(".loadedxml").toPath(), "Day1\n".getBytes());
        start();

        // The tap copies the next config over the shared-preferences XML, records it as last,
        // leaves .load and .persist and queues a restart.
        FixMarco.xmlButton.xml.performClick();
        assertEquals("<map><string name=\"from\">Night2</string></map>", read(Fixes.getShpXML()));
        assertEquals("Night2", Fixes.getLastXML());
        assertTrue(file(".load").exists() && file(".persist").exists());
        // The restart is only queued; nothing here runs it, since it would end the process.
        assertNotNull(posted("restart"));
        // From the last configuration the cycle wraps round to the first.
        FixMarco.xmlButton.xml.performClick();
        assertEquals("<map><string name=\"from\">Day1</string></map>", read(Fixes.getShpXML()));
        assertEquals("Day1", Fixes.getLastXML());
    }

    @Test
    public void xmlButtonTapWithTheScenarioBarLoadsTheTappedScenario() throws Exception {
        xml("Day1.xml", "<map><string name=\"from\">Day1</string></map>");
        set("pref_category_bar", "1", "pref_dayxml_key", "Day1.xml", "pref_nightxml_key", "NONE");
        // A .night marker is in place before the tap; tapping day must replace it with .day.
        file(".night").createNewFile();
        start();

        FixMarco.xmlButton.xml.performClick();
        LinearLayout bar = (LinearLayout) Fixes.getButton("xmlbar");
        assertEquals("6xmlbar", bar.getTag());
        // While the bar shows, the XML button is out of the parent view.
        assertEquals(-1, FixMarco.parentView.indexOfChild(FixMarco.xmlButton.xml));
        // "close" takes the bar away and places the buttons again.
        bar.findViewWithTag("close").performClick();
        // 200 ms lets the close place the buttons again.
        looper.idleFor(Duration.ofMillis(200));
        assertNull(Fixes.getButton("xmlbar"));
        assertTrue(FixMarco.parentView.indexOfChild(FixMarco.xmlButton.xml) >= 0);

        FixMarco.xmlButton.xml.performClick();
        Fixes.getButton("xmlbar").findViewWithTag("day").performClick();
        assertTrue(file(".day").exists());
        assertFalse(file(".night").exists());
        assertEquals("<map><string name=\"from\">Day1</string></map>", read(Fixes.getShpXML()));
        assertEquals("Day1", Fixes.getLastXML());
        assertNotNull(posted("restart"));
    }

    @Test
    public void tapsWhileHdrPlusProcessesAreRefused() throws Exception {
        set("pref_category_bar", "1", "pref_dayxml_key", "Day1.xml");
        start();
        // Set after start, so only the taps below meet it.
        FixBSG.sHdr_process = 1;
        int toasts = ShadowToast.shownToastCount();

        FixMarco.xmlButton.xml.performClick();
        assertEquals("HDR+ processing, try again after it has finished.", ShadowToast.getTextOfLatestToast());
        assertNull(Fixes.getButton("xmlbar"));
        FixMarco.awbButton.awb.performClick();
        // The AWB key stays 0, so the refused tap changed nothing.
        assertEquals(0, FixBSG.MenuValue("pref_googleawb_key"));
        // Each refused tap shows its own toast: two taps, two toasts.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }

    @Test
    public void xmlButtonLongPressShowsTheXmlInfo() {
        set("pref_encode_version", Base64.encodeToString("Team One\nhttps://example.org/x".getBytes(), 0),
                "pref_config_changelog_key", Base64.encodeToString("Sharp by day\nsoft at night".getBytes(), 0));
        start();

        FixMarco.xmlButton.xml.performLongClick();
        AlertDialog dialog = latestDialog();
        // The version text and changelog are stored Base64-encoded and shown decoded.
        assertTrue(dialog.isShowing());
        assertEquals("XML info", shadowOf(dialog).getTitle().toString());
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("Team One") && message.contains("Sharp by day") && message.contains("soft at night"));
        // Only the first line of the decoded version text is shown; its second line, a link, is
        // left out.
        assertFalse(message, message.contains("https"));
    }

    @Test
    public void xmlButtonLabelShowsTheLoadedXml() throws Exception {
        set("pref_dayxml_key", "Day1.xml");
        Files.write(file(".loadedxml").toPath(), "Quick5\n".getBytes());
        start();
        // The label is the loaded name's last character, "5" here; a name ending in 5 also sets
        // fastAndQuick.
        assertEquals("5", FixMarco.xmlButton.xml.getText().toString());
        assertTrue(FixMarco.fastAndQuick);

        // The fire emoji is a surrogate pair in UTF-16, and the label must keep both halves.
        Files.write(file(".loadedxml").toPath(), "Apollo v2\uD83D\uDD25\n".getBytes(StandardCharsets.UTF_8));
        replaceButtons();
        assertEquals("\uD83D\uDD25", FixMarco.xmlButton.xml.getText().toString());

        // A loaded standard configuration shows its scenario icon instead of text.
        Files.write(file(".loadedxml").toPath(), "Day1\n".getBytes());
        replaceButtons();
        // A standard config shows no text and a bitmap background instead.
        assertEquals("", FixMarco.xmlButton.xml.getText().toString());
        assertTrue(((BitmapDrawable) FixMarco.xmlButton.xml.getBackground()).getBitmap() != null);
    }

    @Test
    public void awbButtonTapCyclesOffOnThenTheHighestXmlMarker() throws Exception {
        // Two AWB markers; the cycle uses the highest, 5.
        file(".awb3").createNewFile();
        file(".awb5").createNewFile();
        start();
        // Expected states after each tap in turn: On with back key 2, then the highest marker's 5
        // labelled P4, then Off with the key left at 5.
        String[] labels = {"AWB\nOn", "AWB\nP4", "AWB\nOff"};
        String[] backKeys = {"2", "5", "5"};
        assertEquals("AWB\nOff", FixMarco.awbButton.awb.getText().toString());
        for (int k = 0; k < labels.length; k++) {
            TextView awb = FixMarco.awbButton.awb;
            awb.performClick();
            // A tap takes the button out of the view until replaceButtons places it again with its
            // new label.
            assertEquals(-1, FixMarco.parentView.indexOfChild(awb));
            assertEquals(backKeys[k], FixBSG.MenuValueString("pref_awb_back_key"));
            replaceButtons();
            assertEquals(labels[k], FixMarco.awbButton.awb.getText().toString());
        }

        // The front camera has no marker: on with 2, then off.
        FixMarco.isFrontEnabled = true;
        FixMarco.awbButton.awb.performClick();
        assertEquals("2", FixBSG.MenuValueString("pref_awb_front_key"));
        replaceButtons();
        FixMarco.awbButton.awb.performClick();
        // The second front tap turns AWB off.
        assertEquals(0, FixBSG.MenuValue("pref_googleawb_key"));

        replaceButtons();
        FixMarco.awbButton.awb.performLongClick();
        assertTrue(latestDialog().isShowing());
        // A long press opens a dialog closed with Okay.
        assertEquals("Okay", latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void astroButtonTogglesTheAstroKeysInPairs() {
        // Mode 12 is night mode, the only mode here in which the Astro button takes taps.
        FixMarco.mode = 12;
        set("pref_astrophoto_key", "1");
        start();
        TextView astro = FixMarco.astroButton.astro;
        assertEquals("Astro\nOn", astro.getText().toString());
        // With astro on, the time key reads 10.0.
        assertEquals("10.0", FixBSG.MenuValueString("pref_astro_time_key"));

        astro.performClick();
        assertEquals("Astro\nOff", astro.getText().toString());
        // Off writes three keys together, astro 0, time 1.8 and AF mode 0; on writes 1, 10.0 and
        // 4.
        assertEquals("0 1.8 0", FixBSG.MenuValueString("pref_astrophoto_key") + " "
                + FixBSG.MenuValueString("pref_astro_time_key") + " " + FixBSG.MenuValueString("pref_af_mode_back"));
        astro.performClick();
        assertEquals("1 10.0 4", FixBSG.MenuValueString("pref_astrophoto_key") + " "
                + FixBSG.MenuValueString("pref_astro_time_key") + " " + FixBSG.MenuValueString("pref_af_mode_back"));

        // Outside night mode the button is blank and takes no taps.
        FixMarco.mode = 1;
        replaceButtons();
        assertEquals("", FixMarco.astroButton.astro.getText().toString());
        assertFalse(FixMarco.astroButton.astro.hasOnClickListeners());
    }

    @Test
    public void buttonChangeCheckPlacesTheButtonsAgainOnlyWhenAStateChanged() {
        FixMarco.mode = 12;
        start();
        // No state changed since start, so the check starts no placing.
        Fixes.buttonChangeCheck();
        assertFalse(Fixes.running);

        set("pref_googleawb_key", "1", "pref_awb_back_key", "2");
        Fixes.buttonChangeCheck();
        // A changed AWB state starts a placing, which has finished within 400 ms.
        assertTrue(Fixes.running);
        looper.idleFor(Duration.ofMillis(400));
        assertFalse(Fixes.running);
        assertEquals("AWB\nOn", FixMarco.awbButton.awb.getText().toString());

        set("pref_astrophoto_key", "1");
        Fixes.buttonChangeCheck();
        looper.idleFor(Duration.ofMillis(400));
        // A changed astro key is picked up the same way and turns the Astro button on.
        assertTrue(FixMarco.astroIsOn);
        assertEquals("Astro\nOn", FixMarco.astroButton.astro.getText().toString());
    }

    @Test
    public void buttonsArePlacedByOrientation() {
        // Rotation 90 gives orientation 1 at start.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        start();
        assertEquals(1, FixMarco.orientation);
        for (int orientation : new int[] {1, 0, 3}) {
            FixMarco.orientation = orientation;
            replaceButtons();
            TextView xml = FixMarco.xmlButton.xml, awb = FixMarco.awbButton.awb, astro = FixMarco.astroButton.astro;
            // The far edge is 110 in from the shorter screen side and the near edge 10; the Astro
            // button sits 120 from the XML button.
            float far = Math.min(FixMarco.screenx, FixMarco.screeny) - 110;
            // Orientation 0 lays the buttons along x with Astro 120 below XML; 1 lays them along y
            // with XML far and Astro 120 to its right; 3 reverses 1, with XML near and Astro 120
            // to its left.
            if (orientation == 0) {
                assertEquals("" + orientation, 10f, xml.getX(), 0);
                assertEquals(far, awb.getX(), 0);
                assertEquals(xml.getY() + 120, astro.getY(), 0);
            } else if (orientation == 1) {
                assertEquals(far, xml.getY(), 0);
                assertEquals(10f, awb.getY(), 0);
                assertEquals(xml.getX() + 120, astro.getX(), 0);
            } else {
                assertEquals(10f, xml.getY(), 0);
                assertEquals(far, awb.getY(), 0);
                assertEquals(xml.getX() - 120, astro.getX(), 0);
            }
        }
    }

    @Test
    public void auxLensButtonsSwitchTheLensAndFollowTheMode() {
        set("pref_aux_enable_id1_key", "1", "pref_aux_enable_id2_key", "1", "pref_aux_enable_id3_key", "1",
                "pref_aux_icon_id2_key", "2", "pref_aux_icon_id3_key", "3", "pref_aux_get_id2_key", "2", "pref_aux_get_id3_key", "4");
        start();
        Button main = activity.findViewById(R.id.zmod_button_aux_main);
        Button tele = activity.findViewById(R.id.zmod_button_aux_tele);
        Button wide = activity.findViewById(R.id.zmod_button_aux_wide);

        // Tele's aux id is 2, so the tap stores 2 as aux mode and back camera and remembers tele's
        // view id.
        tele.performClick();
        assertEquals("2", FixBSG.MenuValueString("pref_aux_mode_key"));
        assertEquals("2", FixBSG.MenuValueString("pref_camera_aux_back_key"));
        assertEquals(R.id.zmod_button_aux_tele, FixBSG.MenuValue("pref_get_id_key"));
        // Icons compare by constant state: the tapped lens shows its on icon and the others their
        // off icon.
        assertSame(activity.getDrawable(R.drawable.zmod_button_aux_tele).getConstantState(), tele.getBackground().getConstantState());
        assertSame(activity.getDrawable(R.drawable.zmod_button_aux_main_off).getConstantState(), main.getBackground().getConstantState());
        // Macro was not enabled and stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.zmod_button_aux_macro).getVisibility());

        wide.performClick();
        // Wide's aux id is 4, which maps to the aux3 picture size key.
        assertEquals("4", FixBSG.MenuValueString("pref_aux_mode_key"));
        assertEquals("pref_camera_picturesize_back_aux3_key", ButtonAuxMode.switchToPicturesize());
        assertSame(activity.getDrawable(R.drawable.zmod_button_aux_tele_off).getConstantState(), tele.getBackground().getConstantState());

        // The row shows with more than three cameras, except in the modes that hide it and on the front camera.
        for (int id = 0; id < 4; id++) ShadowCamera.addCameraInfo(id, new Camera.CameraInfo());
        // Mode 13 is one that hides the row.
        WhatMode.switchToMode(13);
        assertEquals(View.GONE, ButtonAuxMode.app.getVisibility());
        WhatMode.switchToMode(1);
        assertEquals(View.VISIBLE, ButtonAuxMode.app.getVisibility());
        assertEquals(1, WhatMode.IsMode);
        // On the front camera the row hides even in mode 1.
        WhatMode.IsCameraFront = 1;
        WhatMode.switchToMode(1);
        assertEquals(View.GONE, ButtonAuxMode.app.getVisibility());
    }

    @Test
    public void pixelBinningToggleWritesPictureSizesAndBlacklists() {
        set("pref_resbutton", "1");
        start();
        ButtonPixelBinning binning = ButtonPixelBinning.app;
        // A tap toggles first (the sizes); its click then restarts, which ends the process.
        binning.setChecked(!binning.isChecked());
        // On, binning writes 4000x3000 for the back and blacklists 8000x6000 on the front, and
        // GcamRaw halves 8000x6000 to 4000 wide.
        assertEquals("1", FixBSG.MenuValueString("pref_pixel_binning_key"));
        assertEquals("4000x3000", FixBSG.MenuValueString("pref_camera_picturesize_back_key"));
        assertEquals("8000x6000", FixBSG.MenuValueString("blacklisted_resolutions_front"));
        assertSame(activity.getDrawable(R.drawable.zmod_button_pixelbinning_off).getConstantState(), binning.getBackground().getConstantState());
        assertEquals(4000, ButtonPixelBinning.GcamRaw(PictureSize.of(8000, 6000)).width);

        binning.setChecked(!binning.isChecked());
        // Off restores 8000x6000, clears the back blacklist, and GcamRaw leaves the size whole.
        assertEquals("0", FixBSG.MenuValueString("pref_pixel_binning_key"));
        assertEquals("8000x6000", FixBSG.MenuValueString("pref_camera_picturesize_front_key"));
        assertEquals("", FixBSG.MenuValueString("blacklisted_resolutions_back"));
        assertEquals(6000, ButtonPixelBinning.GcamRaw(PictureSize.of(8000, 6000)).height);

        // Switching to a mode that shows it brings the button back when the resolution button is on.
        binning.setVisibility(View.GONE);
        WhatMode.switchToMode(1);
        // The reveal is posted, so 400 ms lets it run.
        looper.idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, binning.getVisibility());
    }

    @Test
    public void lensAndBinningTapsWhileAPhotoIsProcessedShowTheRestartToastAndRestartNothing() {
        set("pref_aux_enable_id1_key", "1", "pref_aux_enable_id2_key", "1", "pref_aux_icon_id2_key", "2",
                "pref_resbutton", "1");
        start();
        // Set after start, so only the taps below meet it.
        ProcessingService.x = true;
        Button tele = activity.findViewById(R.id.zmod_button_aux_tele);

        int shown = ShadowToast.shownToastCount();
        tele.performClick();
        assertRestartToast(R.drawable.zmod_button_restart_off);
        // One tap, one toast, however often the row was laid out.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        // While busy the icons are not redrawn.
        assertSame(activity.getDrawable(R.drawable.zmod_button_aux_tele_off).getConstantState(), tele.getBackground().getConstantState());

        ButtonPixelBinning.app.performClick();
        assertRestartToast(R.drawable.zmod_button_48mp_off);
        // Neither tap started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void assertRestartToast(int icon) {
        assertEquals(app.getString(R.string.cant_restart), ShadowToast.getTextOfLatestToast());
        // The toast's first child is an image of the tapped button's off icon.
        View first = ((LinearLayout) ShadowToast.getLatestToast().getView()).getChildAt(0);
        assertSame(activity.getDrawable(icon).getConstantState(), ((ImageView) first).getDrawable().getConstantState());
    }

    @Test
    public void streamConfigPickerOffersTheManufacturersConfigsAndStoresTheChoice() {
        set("pref_opmodes_in", "1");
        start();
        View thumbnail = new View(activity);
        // The long press is wired only while pref_opmodes_in is 1.
        OpMode.setLongClickListener(thumbnail, activity);

        // The manufacturer chooses the list: this one offers four night configs, and item 3 is
        // stored under the night key.
        ShadowBuild.setManufacturer("OnePlus");
        WhatMode.IsMode = 12;
        thumbnail.performLongClick();
        assertEquals("Night Stream Config", shadowOf(latestDialog()).getTitle().toString());
        assertEquals(4, shadowOf(latestDialog()).getItems().length);
        assertEquals("Cancel", latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        shadowOf(latestDialog()).clickOnItem(3);
        assertEquals("3", FixBSG.MenuValueString("pref_opmode_nigth_key"));

        // The other manufacturer offers two configs for the front camera in normal mode.
        ShadowBuild.setManufacturer("LGE");
        WhatMode.IsMode = 1;
        WhatMode.IsCameraFront = 1;
        thumbnail.performLongClick();
        assertEquals("Front Normal Stream Config", shadowOf(latestDialog()).getTitle().toString());
        assertEquals(2, shadowOf(latestDialog()).getItems().length);
        shadowOf(latestDialog()).clickOnItem(1);
        assertEquals("1", FixBSG.MenuValueString("pref_opmode_front_normal_key"));

        // Off, the long press opens nothing.
        set("pref_opmodes_in", "0");
        View other = new View(activity);
        OpMode.setLongClickListener(other, activity);
        // With the key at 0 the view is not made long-clickable.
        assertFalse(other.isLongClickable());
    }

    @Test
    public void settingsAreKeptAcrossAnXmlLoad() throws Exception {
        set("pref_category_starterXML_day", "1", "pref_XML_apollo", "1", "pref_dayxml_key", "Day1.xml",
                "pref_resbutton", "1", "pref_compression_key", "90", "pref_category_gridpersistent", "1",
                "pref_camera_grid_lines_mode", "2", "pref_awb_back_key", "3", "pref_awb_front_key", "4");
        // A stale marker; writesettings replaces it with .awb3 from the back AWB key and writes
        // .fawb4 from the front key.
        file(".awb7").createNewFile();
        // Records the kept settings in .persist, leaves .load and marks Day1 as last.
        XmlAndPersistent.writesettings(file("Day1.xml").getPath());
        List<String> lines = Files.readAllLines(file(".persist").toPath());
        // The count follows the file's layout: a first line, twelve lines, two single lines, one
        // per persistent key and a last line.
        assertEquals(1 + 12 + 1 + 1 + MarcosStrings.persistents.length + 1, lines.size());
        assertEquals("1", lines.get(1 + 2));
        assertEquals("Day1.xml", lines.get(15 + 8));
        // The last line holds the grid lines mode, the only setting given 2.
        assertEquals("2", lines.get(lines.size() - 1));
        assertTrue(file(".load").exists() && file(".awb3").exists() && file(".fawb4").exists());
        assertFalse(file(".awb7").exists());
        assertEquals("Day1", Fixes.getLastXML());

        // The loaded XML replaces the prefs; the next start restores the kept settings once.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().putString("pref_resbutton", "0").commit();
        // Start reads .persist back, restores it over the cleared prefs and deletes both markers,
        // so the restore happens once.
        start();
        assertEquals("1", FixBSG.MenuValueString("pref_XML_apollo"));
        assertEquals("Day1.xml", FixBSG.MenuValueString("pref_dayxml_key"));
        assertEquals("1", FixBSG.MenuValueString("pref_resbutton"));
        assertEquals("2", FixBSG.MenuValueString("pref_camera_grid_lines_mode"));
        assertEquals(90, FixMarco.jpgQuality);
        assertFalse(file(".load").exists() || file(".persist").exists());
        set("pref_resbutton", "0");
        // With the markers gone, xmls leaves a changed setting alone.
        XmlAndPersistent.xmls();
        assertEquals("0", FixBSG.MenuValueString("pref_resbutton"));
    }

    @Test
    public void firstStartShowsTheDeviceNoticeThenTheGuide() throws Exception {
        // Without .reset05 this is a first start, which also removes .loadedxml.
        file(".reset05").delete();
        Files.write(file(".loadedxml").toPath(), "Day1\n".getBytes());
        // This product name draws the device warning ahead of the guide.
        ShadowBuild.setProduct("sdk_phone");
        start();
        assertTrue(file(".reset05").exists());
        assertFalse(file(".loadedxml").exists());
        AlertDialog warning = latestDialog();
        assertEquals("Warning!", shadowOf(warning).getTitle().toString());
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(shadowOf(warning).getMessage().toString().contains("12 seconds"));
        // After 12 seconds the warning is gone and the guide, with its Okay button, is the latest
        // dialog.
        looper.idleFor(Duration.ofSeconds(12));
        assertFalse(warning.isShowing());
        assertEquals("Okay", latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        ShadowBuild.setProduct("OnePlus6T");
        // Another product name skips the warning: firstStart opens a new dialog, the guide.
        PopUp.firstStart();
        assertNotSame(warning, latestDialog());
        assertEquals("Okay", latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void guideOkayOpensTheSettingsOnce() {
        start();
        // Drops activities started during start, so the check below sees only the guide's.
        shadowOf(app).clearNextStartedActivities();
        PopUp.guidePopup();
        tap(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "GCam/Configs7/Miniqueta/.firststart").exists());
        assertEquals(CameraSettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", FixBSG.MenuValueString("pref_camera_hdrplus_option_available_key"));
        assertNotNull(posted("restart"));

        PopUp.guidePopup();
        tap(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        // .firststart now exists, so a second Okay opens no settings.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void updatePopupIsAskedForOnceAndStoresTheAnswer() throws Exception {
        // Without .lastmod the first check asks whether update popups are wanted.
        file(".lastmod").delete();
        start();
        AlertDialog asking = latestDialog();
        assertEquals("Update popup", shadowOf(asking).getTitle().toString());
        // Neutral stores 0 and positive 1; both leave .asked and .lastmod behind.
        tap(asking, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("0", FixBSG.MenuValueString("pref_xmlpopup"));
        assertTrue(file(".asked").exists() && file(".lastmod").exists());

        file(".asked").delete();
        file(".lastmod").delete();
        Fixes.checkXMLupdate();
        tap(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", FixBSG.MenuValueString("pref_xmlpopup"));

        // Asked once: later first checks ask nothing.
        file(".lastmod").delete();
        // .asked stays, so deleting .lastmod alone brings no new dialog.
        AlertDialog last = latestDialog();
        Fixes.checkXMLupdate();
        assertSame(last, latestDialog());
    }

    @Test
    public void newerServerXmlsOpenTheFoundPopupAndAFailedUpdateTheFailedPopup() throws Exception {
        start();
        set("pref_xmlpopup", "1");
        // The stored time is 5000 ms: a server file at 4000 is older and opens nothing, while one
        // at 6000 opens the found popup and is recorded.
        Files.write(file(".lastmod").toPath(), "5000".getBytes());
        FTPFile older = new FTPFile();
        older.setTimestamp(calendar(4000));
        AlertDialog before = latestDialog();
        Fixes.lastFTPmod(null, false, new FTPFile[] {older});
        looper.idleFor(Duration.ofMillis(200));
        assertSame(before, latestDialog());

        FTPFile newer = new FTPFile();
        newer.setTimestamp(calendar(6000));
        Fixes.lastFTPmod(null, false, new FTPFile[] {older, newer});
        looper.idleFor(Duration.ofMillis(200));
        assertEquals("New XML available", shadowOf(latestDialog()).getTitle().toString());
        assertEquals(6000, FixMarco.lastOnlineModified);

        PopUp.updatefailed();
        assertEquals("Update Failed...", shadowOf(latestDialog()).getTitle().toString());
        // The failed popup cannot be cancelled.
        assertFalse(shadowOf(latestDialog()).isCancelable());
    }

    private static Calendar calendar(long millis) {
        // A calendar holding the given epoch milliseconds.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }
}
