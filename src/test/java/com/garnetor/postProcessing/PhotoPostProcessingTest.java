/*
 * Tests for photo post-processing, file naming, temp cleanup and the thumbnail animation, run
 * under Robolectric with native graphics so bitmaps really encode and decode. Each test writes
 * solid-colour JPEGs into `DCIM/Camera` and sets string preferences to "1" (on) or a level. It
 * then inspects the decoded output, the file names or the thumbnail view. `FixBSG.sHdr_process` is
 * shared static state: setting it to 1 marks processing as running, and every test that sets it
 * restores 0 in a finally block so later tests start clear.
 */
package com.garnetor.postProcessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.preference.PreferenceManager;


import com.FixBSG;
import com.garnetor.FixMarco;
import com.garnetor.fixes.Fixes;
import com.garnetor.fixes.Thumbnail;
import com.google.android.apps.camera.bottombar.RoundedThumbnailView;
import com.garnetor.strings.MarcosStrings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPostProcessingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File camera;

    @Before
    public void setUp() {
        // Creates both the camera folder and the XML folder, because the code under test writes
        // into and cleans up these folders.
        camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        new File(Environment.getExternalStorageDirectory(), MarcosStrings.xmlPath).mkdirs();
    }

    private void set(String key, String value) {
        // `commit()` writes synchronously, so the value is visible before the next call under test
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, value).commit();
    }

    private File photo(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(camera, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the decoded colours close to the input, so the colour assertions
            // can use fixed thresholds.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    @Test
    public void portraitPostProcessingAppliesTheEffectsTurnedOnToTheJpeg() throws Exception {
        // A 160×90 photo in rgb(200,40,40). A square crop keeps the shorter side, giving 90×90.
        // Inverting gives about rgb(55,215,215), which passes red < 80 and green > 180.
        File file = photo("PORTRAIT_1.jpg", 160, 90, Color.rgb(200, 40, 40));
        set("pref_onebyone_key", "1");
        set("pref_invert_key", "1");

        Fixes.portraitPostProcessing("PORTRAIT_1");

        Bitmap result = BitmapFactory.decodeFile(file.getPath());
        assertEquals(90, result.getWidth());
        assertEquals(90, result.getHeight());
        int pixel = result.getPixel(45, 45);
        assertTrue(Color.red(pixel) < 80 && Color.green(pixel) > 180);
        // Processing must leave no working copy of the photo in the XML folder.
        assertFalse(new File(Environment.getExternalStorageDirectory(), MarcosStrings.xmlPath + "/PORTRAIT_1.jpg").exists());
    }

    @Test
    public void everyEffectAtOnceEndsInTheRoundPhoto() throws Exception {
        // Every toggle goes to "1" and every level to "20". The photo is not square, so the square
        // result shows the round crop was applied last.
        File file = photo("PORTRAIT_3.jpg", 64, 36, Color.rgb(90, 140, 200));
        for (String key : new String[]{"pref_category_16by9", "pref_onebyone_key", "pref_twentyonebynine_key", "pref_round_key",
                "pref_vignette_key", "pref_hist_key", "pref_invert_key", "pref_category_tonecurveactive"}) set(key, "1");
        for (String key : new String[]{"pref_category_saturation", "pref_blur_key", "pref_category_sharpen", "pref_category_smoothen",
                "pref_category_sepia", "pref_category_brightness", "pref_category_sharpen2"}) set(key, "20");

        Fixes.portraitPostProcessing("PORTRAIT_3");

        Bitmap result = BitmapFactory.decodeFile(file.getPath());
        assertEquals(result.getWidth(), result.getHeight());
        // The corner lies outside the round area, so its red channel is expected to be near zero.
        assertTrue(Color.red(result.getPixel(0, 0)) < 20);
    }

    @Test
    public void nothingTurnedOnLeavesThePhotoAsItIs() throws Exception {
        File file = photo("PORTRAIT_2.jpg", 16, 9, Color.RED);
        byte[] before = Files.readAllBytes(file.toPath());

        // With no preference set, `portraitRotationFix` still reports true, and the file must
        // match byte for byte.
        assertTrue(Fixes.portraitRotationFix(file.getPath()));

        assertTrue(java.util.Arrays.equals(before, Files.readAllBytes(file.toPath())));
    }

    private File loaded(String xmlName) throws Exception {
        // `.loadedxml` holds the loaded XML's name on its first line.
        File loaded = new File(Environment.getExternalStorageDirectory(), MarcosStrings.xmlPath + "/.loadedxml");
        Files.write(loaded.toPath(), (xmlName + "\n").getBytes());
        return loaded;
    }

    @Test
    public void namingHooksPutTheLoadedXmlIntoTheNames() throws Exception {
        loaded("My Day");
        set("pref_category_XML_filename", "1");
        set("pref_category_portfix", "1");
        set("pref_AWB_filename", "1");
        File shot = photo("IMG_1.jpg", 4, 4, Color.RED);

        // "My Day" enters file names as "My-Day" after an "MJL" tag, and the AWB option adds
        // "_AWBoff" before the counter. `portrait()` alone drops the space instead, giving
        // "MyDay".
        assertEquals("IMG_MJL_My-Day_AWBoff_1.jpg", Fixes.renameString("IMG_1.jpg"));
        assertTrue(Fixes.renameFile(shot));
        assertTrue(new File(camera, "IMG_MJL_My-Day_AWBoff_1.jpg").exists());
        assertEquals("'IMG_MJL_My-Day_'", Fixes.img());
        assertEquals("PORTRAIT_MJL_MyDay", Fixes.portrait());
        assertEquals("PORTRAIT_MJL_My-Day", Fixes.por());
        assertEquals("IMG_MJL_My-Day", Fixes.porimg());
        // The folder passes through unchanged until `pref_category_portraitfolder` is "1", after
        // which an empty string is returned.
        assertEquals("DCIM/Camera", Fixes.portraitFolderFix("DCIM/Camera"));
        set("pref_category_portraitfolder", "1");
        assertEquals("", Fixes.portraitFolderFix("DCIM/Camera"));
    }

    @Test
    public void namesStayWhenTheXmlNameOptionIsOff() throws Exception {
        loaded("My Day");
        File shot = photo("IMG_2.jpg", 4, 4, Color.RED);

        // Without `pref_category_XML_filename`, names keep their original form and `renameFile`
        // reports false without touching the file.
        assertEquals("IMG_2.jpg", Fixes.renameString("IMG_2.jpg"));
        assertFalse(Fixes.renameFile(shot));
        assertTrue(shot.exists());
        assertEquals("'IMG_'", Fixes.img());
        assertEquals("PORTRAIT", Fixes.por());
    }

    @Test
    public void fixBeatyModeTurnsABurstShotAndResetsItsOrientation() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Left half red, right half blue, so a turn moves blue onto pixel (1,1).
        for (int x = 4; x < 8; x++) for (int y = 0; y < 4; y++) bitmap.setPixel(x, y, Color.BLUE);
        File burst = new File(camera, "BURST_1.jpg");
        try (FileOutputStream out = new FileOutputStream(burst)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        // A name without the BURST prefix is refused, and the call returns false.
        assertFalse(Fixes.fixBeatyMode(photo("IMG_3.jpg", 4, 4, Color.RED), 3));
        assertTrue(Fixes.fixBeatyMode(burst, 3));

        assertTrue(Color.blue(BitmapFactory.decodeFile(burst.getPath()).getPixel(1, 1)) > 200);
        // After the pixels are turned, EXIF orientation is reset to 1, so viewers do not rotate
        // the image again.
        assertEquals("1", new ExifInterface(burst.getPath()).getAttribute(ExifInterface.TAG_ORIENTATION));
    }

    @Test
    public void cleartmpDeletesTheWorkingPhotosUnlessProcessingRuns() throws Exception {
        File working = new File(Environment.getExternalStorageDirectory(), MarcosStrings.xmlPath + "/IMG_4.jpg");
        File tmp = new File(Environment.getExternalStorageDirectory(), MarcosStrings.xmlPath + "/tmp");
        working.createNewFile();
        tmp.mkdirs();
        new File(tmp, "part").createNewFile();

        // While processing is flagged, `cleartmp` must keep the working files.
        FixBSG.sHdr_process = 1;
        try {
            Fixes.cleartmp();
        } finally {
            FixBSG.sHdr_process = 0;
        }
        assertTrue(working.exists());

        // Once the flag is 0, both the working JPEG and the tmp folder, along with its contents,
        // are removed.
        Fixes.cleartmp();
        assertFalse(working.exists());
        assertFalse(tmp.exists());
    }

    @Test
    public void thumbnailAnimatesWhileProcessingThenShowsTheNewestPhoto() throws Exception {
        FixMarco.staticContext = app;
        RoundedThumbnailView view = new RoundedThumbnailView(app);
        File newest = photo("IMG_5.jpg", 20, 10, Color.GREEN);
        FixBSG.sHdr_process = 1;
        try {
            new Thumbnail(view);
            // The view stays disabled while processing runs.
            assertFalse(view.isEnabled());
            shadowOf(app.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The first frame appears after 200 ms and the next one 125 ms later. Each frame is
            // compared with a bitmap decoded from the app's resources.
            assertTrue(shown(view).sameAs(BitmapFactory.decodeResource(app.getResources(), 0x7f020319)));
            shadowOf(app.getMainLooper()).idleFor(Duration.ofMillis(125));
            assertTrue(shown(view).sameAs(BitmapFactory.decodeResource(app.getResources(), 0x7f02031a)));
        } finally {
            FixBSG.sHdr_process = 0;
        }
        // The photo is pushed a minute into the future so it is the newest file in the camera
        // folder.
        newest.setLastModified(System.currentTimeMillis() + 60000);
        // One more 125 ms frame tick plus 150 ms lets the thumbnail notice that processing ended
        // and load the photo. A width of 20 shows the photo itself, not an animation frame.
        shadowOf(app.getMainLooper()).idleFor(Duration.ofMillis(125 + 150));

        assertEquals(20, shown(view).getWidth());
        assertTrue(view.isEnabled());
    }

    @Test
    public void aThumbnailStillProcessingAfterAHundredFramesShowsTheNewestPhotoOnceProcessingEnds() throws Exception {
        FixMarco.staticContext = app;
        RoundedThumbnailView view = new RoundedThumbnailView(app);
        photo("IMG_5.jpg", 20, 10, Color.GREEN);
        FixBSG.sHdr_process = 1;
        try {
            new Thumbnail(view);
            // Idles through the 200 ms start delay plus a hundred 125 ms frames while processing
            // stays on.
            shadowOf(app.getMainLooper()).idleFor(Duration.ofMillis(200 + 100 * 125));
        } finally {
            FixBSG.sHdr_process = 0;
        }
        // After the flag clears, 150 ms is enough for the newest photo to replace the animation.
        shadowOf(app.getMainLooper()).idleFor(Duration.ofMillis(150));

        assertEquals(20, shown(view).getWidth());
        assertTrue(view.isEnabled());
    }

    private static Bitmap shown(RoundedThumbnailView view) {
        // The background must be a `BitmapDrawable`; any other drawable makes this cast throw.
        return ((BitmapDrawable) view.getBackground()).getBitmap();
    }
}
