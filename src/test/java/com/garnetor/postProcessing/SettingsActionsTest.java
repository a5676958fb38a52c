/*
 * Robolectric tests that drive the Reset, SaveAnyways and Examples preference actions through
 * their dialogs, and check the Fixes helpers that fill and sort the XML lists. setUp gives each
 * test a freshly set-up activity, stores it as FixMarco.staticContext and makes sure the XML
 * folder exists on external storage. Tests press dialog buttons with clickPositive, which also
 * runs the main looper so the listener's effects are visible. They then assert on files,
 * preferences, toasts and the pixels of shown images.
 */
package com.garnetor.postProcessing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.FixBSG;
import com.garnetor.FixMarco;
import com.garnetor.fixes.Fixes;
import com.garnetor.strings.MarcosStrings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Native graphics mode gives decoded JPEG assets real pixels, so the Bitmap.sameAs comparisons in
 * the Examples test are meaningful.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsActionsTest {
    private Activity activity;
    /**
     * The XML folder under external storage at MarcosStrings.xmlPath. It is created in setUp so
     * tests can drop files into it, and the Reset test expects it to be gone afterwards.
     */
    private File xmlDir;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Code that reads the static context then sees this test's activity rather than one left
        // over from an earlier test.
        FixMarco.staticContext = activity;
        xmlDir = new File(Environment.getExternalStorageDirectory(), MarcosStrings.xmlPath);
        xmlDir.mkdirs();
    }

    /**
     * Works on whichever dialog was shown most recently, so it must be called right after the
     * action that opened the dialog. It returns that dialog for further checks.
     */
    private static AlertDialog clickPositive() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog hands the click to its listener through the main looper; only what is due
        // now runs.
        shadowOf(dialog.getContext().getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void resetDeletesTheXmlFolderAndThePrefsAndPostsTheRestart() throws Exception {
        // A file inside the folder makes the later existence check prove that the folder is
        // removed together with its contents.
        new File(xmlDir, "a.xml").createNewFile();
        // commit writes the preferences file synchronously, so the existence check below already
        // sees it on disk.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("exp_key", "3").commit();
        assertTrue(Fixes.getShpXML().exists());

        new Reset(activity).onPreferenceClick(null);
        clickPositive();

        assertFalse(xmlDir.exists());
        assertFalse(Fixes.getShpXML().exists());
        // The shadow records whether the app asked ActivityManager to clear its user data.
        assertTrue(shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
        // The relaunch (and exit) that Fixes.restart posts 100 ms later is left unrun.
    }

    @Test
    public void saveAnywaysRefusesAWrongPassword() {
        // Config saving starts at 0, so the final assertion shows that a refused password leaves
        // it unchanged.
        FixBSG.setMenuValue("pref_enable_config_key", "0");
        new SaveAnyways(activity).onPreferenceClick(null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ViewGroup layout = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) layout.getChildAt(1)).setText("let me in");

        clickPositive();
        // Also runs work posted up to 1 ms ahead, so the toast raised after the password check is
        // recorded.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1));

        assertEquals("Wrong password!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, FixBSG.MenuValue("pref_enable_config_key"));
    }

    @Test
    public void examplesShowTheExampleOfTheTappedEffect() throws Exception {
        new Examples(activity).onPreferenceClick(null);
        // In the dialog's layout, child 1 is the preview image and child 3 is a scroll view
        // wrapping the row of effect buttons.
        LinearLayout layout = (LinearLayout) shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getView();
        ImageView preview = (ImageView) layout.getChildAt(1);
        LinearLayout buttons = (LinearLayout) ((ScrollView) layout.getChildAt(3)).getChildAt(0);
        assertEquals(13, buttons.getChildCount());
        // Before any tap, the preview shows the empty example asset.
        assertTrue(shown(preview).sameAs(BitmapFactory.decodeStream(activity.getAssets().open("exampleempty.jpg"))));

        // The ninth button (index 8) is expected to be Sepia; tapping it swaps the preview to the
        // sepia asset.
        Button sepia = (Button) buttons.getChildAt(8);
        assertEquals("Sepia", sepia.getText().toString());
        sepia.performClick();

        assertTrue(shown(preview).sameAs(BitmapFactory.decodeStream(activity.getAssets().open("examplesepia.jpg"))));
    }

    /**
     * Assumes the view holds a BitmapDrawable; any other drawable type would throw
     * ClassCastException.
     */
    private static android.graphics.Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void settingsListsOfferTheXmlsSortedAndTheLoadedOneFirst() throws Exception {
        // notes.txt is not an XML and must not appear in the lists. A.xml and b.xml must come out
        // in sorted order after NONE.
        for (String name : new String[]{"b.xml", "A.xml", "notes.txt"}) new File(xmlDir, name).createNewFile();
        ListPreference[] lists = new ListPreference[7];
        for (int i = 0; i < lists.length; i++) lists[i] = new ListPreference(activity);

        Fixes.standardXmls(lists[0], lists[1], lists[2], lists[3], lists[4], lists[5], lists[6]);

        for (ListPreference list : lists) {
            assertArrayEquals(new CharSequence[]{"NONE", "A.xml", "b.xml"}, list.getEntryValues());
            // Display entries are the file names without the .xml ending, paired index by index
            // with the entry values.
            assertArrayEquals(new CharSequence[]{"NONE", "A", "b"}, list.getEntries());
        }
        // One XML in two of the seven slots is warned of; different ones are not.
        String[] slots = {"pref_dayxml_key", "pref_nightxml_key", "pref_peoplexml_key", "pref_foodxml_key", "pref_sportxml_key",
                "pref_naturexml_key", "pref_zoomxml_key"};
        // All seven slots are reset first, so only the ones set below can collide.
        for (String slot : slots) FixBSG.setMenuValue(slot, "NONE");
        FixBSG.setMenuValue("pref_dayxml_key", "A.xml");
        FixBSG.setMenuValue("pref_foodxml_key", "b.xml");
        // A.xml in the day slot and b.xml in the food slot are different files, so no warning
        // toast is shown.
        Fixes.sharpAndSmooth();
        assertEquals(0, ShadowToast.shownToastCount());
        // b.xml now sits in both the food and the zoom slot, which gives exactly one warning.
        FixBSG.setMenuValue("pref_zoomxml_key", "b.xml");
        Fixes.sharpAndSmooth();
        assertEquals(1, ShadowToast.shownToastCount());

        for (String name : new String[]{"a☣️.xml", "b☣️.xml", "c☣️.xml"}) new File(xmlDir, name).createNewFile();
        // .loadedxml holds the loaded name without its .xml ending, plus a newline. The matching
        // c☣️.xml must be put first, ahead of a☣️.xml and b☣️.xml in their usual order.
        Files.write(new File(xmlDir, ".loadedxml").toPath(), "c☣️\n".getBytes("UTF-8"));
        String[] sorted = new String[3];
        // sortXml fills the array it is given. sortXml2 returns a full array even though it is
        // passed an empty one.
        Fixes.sortXml(sorted);
        assertArrayEquals(new String[]{"c☣️.xml", "a☣️.xml", "b☣️.xml"}, sorted);
        assertArrayEquals(new String[]{"c☣️.xml", "a☣️.xml", "b☣️.xml"}, Fixes.sortXml2(new String[0]));

        // The mini- entry is dropped and the rest shift left, leaving a null in the last slot so
        // the length stays 3.
        assertArrayEquals(new String[]{"a", "c", null}, Fixes.removeElements(new String[]{"a", "mini-b", "c"}));
    }
}
