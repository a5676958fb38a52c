/*
 * Builds and shows the app's modal dialogs on the camera activity. These are a first-start device
 * warning that leads into an interface guide, a one-time question about XML update popups, an
 * update-failure notice and a new-XML prompt that can start a download. The guide is assembled in
 * code as a scroll view holding a welcome text, a screenshot, rows of labelled buttons and a
 * bottom text area. Clicking a button looks up its label in chooseText, rewrites the bottom text
 * and may swap the screenshot. The scroll view, screenshot and bottom text live in static fields,
 * so the one shared click listener acts on the views of the most recently built guide. Dialogs
 * take FixMarco.cameraActivity as context, while the guide's inner views are made from
 * FixMarco.staticContext.
 */
package com.garnetor.popUp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.FixBSG;
import com.garnetor.FixMarco;
import com.garnetor.fixes.Fixes;
import com.garnetor.strings.MarcosStrings;
import com.garnetor.xmlAndPersistent.Download;
import com.garnetor.xmlAndPersistent.XmlAndPersistent;

import java.io.File;
import java.io.IOException;

public class PopUp {

    /**
     * Scroll view of the latest guide dialog, replaced on every guidePopup call and scrolled to
     * its end by the button listener after each text change.
     */
    static ScrollView sc;
    /**
     * Text area below the guide buttons whose content is swapped to the text chosen for the
     * clicked button's label.
     */
    private static TextView bottom;
    /**
     * Screenshot in the guide, switched between the two interface images depending on which button
     * was clicked.
     */
    private static ImageView image;

    /**
     * Lowercases Build.PRODUCT and checks it for a fixed substring. Products without it get the
     * warning first, which itself opens the guide later. Matching products go straight to the
     * guide.
     */
    public static void firstStart() {
        if (!Build.PRODUCT.toLowerCase().contains("oneplus6")) {
            warningPopup();
        } else {
            guidePopup();
        }
    }

    /**
     * Non-cancelable, so the user must answer. Either answer stores pref_xmlpopup through FixBSG
     * and creates the same hidden marker file in the XML folder on external storage. Only the
     * positive answer also restarts.
     */
    public static void askingXML() { //ask if you should get notification for xmls
        AlertDialog.Builder builder = new AlertDialog.Builder(FixMarco.cameraActivity);
        builder.setTitle("Update popup");
        TextView messageView = new TextView(FixMarco.cameraActivity);
        messageView.setPadding(50, 20, 50, 20);
        messageView.setTextSize(18);
        builder.setView(messageView);
        builder.setCancelable(false);
        messageView.setText("If you want to get a popup when a new XML is online click yes, if you don't want to get a popup click no.\n" +
                "This can be changed later in Settings -> XML Menu.");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Yes is stored as the string "1", and No below as "0".
                FixBSG.setMenuValue("pref_xmlpopup", "1");
                try {
                    // createNewFile just returns false if the marker already exists. An
                    // IOException, for example when the folder does not exist, is only printed,
                    // and the restart below is still scheduled.
                    new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath+"/"+".asked").createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The restart is delayed by one second rather than run inside the click. The
                // no-argument Handler binds to the looper of the thread running onClick, which is
                // the UI thread for dialog clicks.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Fixes.restart();
                    }
                }, 1000);
            }
        });
        // The neutral No button saves the opposite value and writes the same marker, but leaves
        // the app running without a restart.
        builder.setNeutralButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FixBSG.setMenuValue("pref_xmlpopup", "0");
                try {
                    new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath+"/"+".asked").createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows troubleshooting steps after an XML download failed. The Ok listener is empty, so the
     * button only closes the dialog through the default dismiss.
     */
    public static void updatefailed() { //couldn't download xml file
        AlertDialog.Builder builder = new AlertDialog.Builder(FixMarco.cameraActivity);
        builder.setTitle("Update Failed...");
        TextView messageView = new TextView(FixMarco.cameraActivity);
        messageView.setPadding(50, 20, 50, 20);
        messageView.setTextSize(18);
        builder.setView(messageView);
        messageView.setText("Try the following things:\n" +
                "- restart phone\n" +
                "- WiFi AND mobile data\n" +
                "- firewall/adguard/vpn OFF\n" +
                "- vpn to germany\n" +
                "If those steps don't help:\n" +
                "- send a log to the group\n" +
                "A log guide is in pinned message.");
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Prompts about a detected XML change. Update hands the camera activity to Download.progress,
     * and Cancel only closes the dialog.
     */
    public static void foundXML() { //found changed xml (can be downloaded or deleted)
        final AlertDialog.Builder popup = new AlertDialog.Builder(FixMarco.cameraActivity);

        popup.setTitle("New XML available");
        TextView messageView = new TextView(FixMarco.cameraActivity);
        messageView.setPadding(50, 20, 50, 20);
        messageView.setTextSize(18);
        popup.setView(messageView);

        messageView.setText("A change was detect. This could be either:\n" +
                "- a new XML was added\n" +
                "- an existing XML got updated or\n" +
                "- an old XML got removed.");
        popup.setCancelable(false);
        popup.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Download.progress(FixMarco.cameraActivity);
            }
        });
        popup.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // The dialog is not created or shown during this call. Instead a runnable on the main
        // looper does it 150 ms later, which is why the builder is declared final for the inner
        // class.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                popup.create().show();
            }
        }, 150);
    }



    /**
     * Each message replaces newline characters with <br> before Html.fromHtml, since HTML parsing
     * would otherwise collapse them into spaces. show() runs at the end of the builder chain, so
     * the dialog already exists and its button can be looked up afterwards.
     */
    private static void warningPopup() {
        final AlertDialog alert = new AlertDialog.Builder(FixMarco.cameraActivity)
                .setTitle("Warning!")
                .setMessage(Html.fromHtml(
                        ("This GCam is modded for <font color=\"red\"><b>OnePlus 6</b></font> and <font color=\"red\"><b>OnePlus 6t</b></font>." +
                                "\n\n" +
                                "You are using a different, <font color=\"red\"><b>not supported</b></font> phone.\n\n" +
                                "Be aware you <b>will</b> face errors and bugs which will not be fixed."
                        ).replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY)
                )
                .setCancelable(false)
                .setNegativeButton("I don't care.", null)
                .show();
        // getButton only returns the real button once the dialog has been shown. Replacing its
        // View listener also bypasses the dialog's own handler, so this click does not dismiss the
        // warning.
        Button button = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first click swaps in a longer message that repeats the 12 second notice
                // above and below the original warning.
                alert.setMessage(Html.fromHtml((
                        "<font color=\"red\"><b>This message will stay 12 seconds more to give you time to read again and understand it.</b></font>" +
                                "\n\n" +
                                "This GCam is modded for <font color=\"red\"><b>OnePlus 6</b></font> and <font color=\"red\"><b>OnePlus 6t</b></font>." +
                                "\n\n" +
                                "You are using a different, <font color=\"red\"><b>not supported</b></font> phone.\n\n" +
                                "Be aware you <b>will</b> face errors and bugs which will not be fixed." +
                                "\n\n" +
                                "<font color=\"red\"><b>This message will stay 12 seconds more to give you time to read again and understand it.</b></font>"
                ).replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY));
                // After 12000 ms the guide is opened first and then the warning is cancelled, so
                // the user moves straight from one dialog to the next.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guidePopup();
                        alert.cancel();
                    }
                }, 12000);
                // The button is blanked and its listener removed, so further taps do nothing
                // during the wait and the user cannot skip it.
                Button button = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                button.setText(""); //hide cancel button
                button.setOnClickListener(null);
            }
        });
    }

    /**
     * Builds the view tree ScrollView > vertical LinearLayout, holding the welcome text,
     * screenshot, a row of five guide buttons, a Changelogs heading, a row with one changelog
     * button, and the bottom text. The static sc, image and bottom fields are reassigned here
     * before any guide button can be clicked.
     */
    public static void guidePopup() {
        LinearLayout.LayoutParams linear = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        sc = new ScrollView(FixMarco.staticContext);
        LinearLayout linearLayout = new LinearLayout(FixMarco.staticContext);
        TextView text = new TextView(FixMarco.staticContext);
        image = new ImageView(FixMarco.staticContext);
        // Horizontal padding in pixels, shared by the three text views and the image.
        int screenPadding = 20;
        bottom = new TextView(FixMarco.staticContext);
        LinearLayout linearLayout2 = new LinearLayout(FixMarco.staticContext);
        TextView text2 = new TextView(FixMarco.staticContext);
        LinearLayout linearLayout3 = new LinearLayout(FixMarco.staticContext);

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        sc.setLayoutParams(linear);
        linearLayout.setLayoutParams(linear);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setGravity(Gravity.CENTER);
        linearLayout2.setLayoutParams(linear);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout3.setGravity(Gravity.CENTER);
        linearLayout3.setLayoutParams(linear);
        text.setLayoutParams(linear);
        bottom.setLayoutParams(linear);
        text2.setLayoutParams(linear);
        text.setPadding(screenPadding, 0, screenPadding, 0);
        bottom.setPadding(screenPadding, 0, screenPadding, 0);
        text2.setPadding(screenPadding, 0, screenPadding, 0);
        image.setPadding(screenPadding, 0, screenPadding, 0);
        text.setTextSize(16);
        bottom.setTextSize(16);
        text2.setTextSize(16);

        // The second argument divides a fixed width of 900 px, so each of the five buttons in this
        // row gets 900/5 = 180 px.
        for (String string : new String[]{"1", "2a", "2b", "3", "4"}) {
            linearLayout2.addView(guideButton(string, 5));
        }
        // The single changelog button uses divisor 1 and gets the full 900 px.
        for (String string : new String[]{"5.0"}) {
            linearLayout3.addView(guideButton(string, 1));
        }

        // The welcome text ends with the "Interface" heading, which the screenshot added right
        // after it illustrates.
        text.setText(Html.fromHtml(welcome.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY));
        image.setImageBitmap(Fixes.bitmapFromAssets("interface.jpg"));
        String textString = "<b>Click a button above to show the provided info for that number or to see the changelogs.</b>\n";

        bottom.setText(Html.fromHtml(textString.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY));

        // Only the heading text is set here, and the changelog body appears in the bottom area
        // once the button is clicked.
        text2.setText(Html.fromHtml("<b>Changelogs</b>".replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY));

        linearLayout.addView(text);
        linearLayout.addView(image);
        linearLayout.addView(linearLayout2);
        linearLayout.addView(text2);
        linearLayout.addView(linearLayout3);
        linearLayout.addView(bottom);

        sc.addView(linearLayout);

        // Okay calls XmlAndPersistent.goToSettings before cancelling the dialog. Because the
        // dialog is non-cancelable, this button is its way out.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FixMarco.cameraActivity);
        alertDialogBuilder.setView(sc)
                .setCancelable(false)
                .setNegativeButton("Okay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        XmlAndPersistent.goToSettings();
                        dialog.cancel();
                    }
                });
        AlertDialog guideDialog = alertDialogBuilder.create();
        // The width takes the shorter screen side and the height 88% of the longer one,
        // independent of orientation. For example, 1080 x 2280 gives x = 1080 and y =
        // (int)(2006.4) = 2006.
        int x = Math.min(FixMarco.screenx, FixMarco.screeny);
        int y = (int) (Math.max(FixMarco.screenx, FixMarco.screeny) * 0.88);
        // setLayout is called on the window after show(), so the custom size is applied to the
        // displayed dialog.
        guideDialog.show();
        guideDialog.getWindow().setLayout(x, y);
    }

    /**
     * Maps a button label to its HTML text. Any label not listed falls through to the empty
     * string, which leaves the bottom area blank.
     */
    private static String chooseText(String number) {
        switch (number) {
            case "1":
                return guide1;
            case "2a":
                return guide2a;
            case "2b":
                return guide2b;
            case "3":
                return guide3;
            case "4":
                return guide4;
            case "5.0":
                return change50;
            case "4.2":
                return change42;
            case "4.1.1":
                return change41;
            case "4.0.1":
                return change401;
            case "4.0.2":
                return change402;
            case "4.0":
                return change40;
        }
        return "";
    }

    /**
     * HTML source for the top of the guide. Its newlines are turned into <br> before parsing, like
     * every other text in this class.
     */
    private static String welcome =
            "<h2>Welcome to Lumen v5.0 Miniqueta</h2>" +
            "<font color=\"red\"><b>To show this message again, long press the AWB button.</b>\n" +
            "Please take your time and read this pop up message thoroughly.</font>" +
            "\n\n" +
            "Lumen has built in XMLs, adds a lot of quality of life improvements and customizability.\n" +
            "It has some unique built in post processing options which give you the best quality out of every GCam out there.\n" +
            "Here are some general tips, guides and first steps:" +
            "\n\n" +
            "<b>Settings</b>\n" +
            "Most settings which do not influence image quality are fixed/persisten and <b>can not</b> be changed by XMLs.\n" +
            "<b>You</b> have to go into the settings (long press camera switch button or pull down from top) and customize them to your own preference (e.g. Camera Sound, Location, ViewFinder buttons...)" +
            "\n\n" +
            "<b>XMLs</b>\n" +
            "XMLs are saved configuration files for different scenarios (so it is quick and easy to switch between them and you don't have to adjust every setting manually)." +
            "\nThey are saved in a separate folder so they don't get mixed up with xml files for different GCams. Use the provided XMLs only with this mod." +
            "\n\n" +
            "<b>Interface</b>";
    /**
     * The guide texts are keyed in chooseText by the labels on the first button row, and each
     * starts with its label in bold.
     */
    private static String guide1 =
            "<b>1 XML loading area</b>\n" +
            "Double tap inside one of the marked areas to open the XML pop up.\n" +
            "Here you can open a drop down menu and select an XML matching the scenario you want to take a picture of.\n";
    /**
     * Text for the 2a label, describing the viewfinder XML button.
     */
    private static String guide2a =
            "<b>2a XML button</b>\nWhen this button is empty, you have no XML loaded, follow <b>1</b> to change this.\n" +
            "If an XML is loaded, the button will show the last character (or for better recognition an emoji) of the currently loaded XML.\n" +
            "By long pressing this button, a description of the XML opens up with more info about the XML and for which scenario(s) it is made for.\n" +
            "Inside the setting: \"Standard configurations\" you can set XMLs for specific scenarios. This allows you to click the XML button once to jump between scenarios. " +
            "In addition the button icon changes to the scenario icon (instead of the last character/emoji) when chosen XML is loaded.\n";
    /**
     * Its label is also the one that switches the screenshot to the second interface image.
     */
    private static String guide2b =
            "<b>2b XML bar</b>\n" +
            "This bar appears after clicking <b>2a</b>.\n" +
            "All standard configurations where you set a XML for will be shown here.\n" +
            "Click on an icon to activate the set XML for the chosen scenario.\n" +
            "The bar will disappear afterwards.\n";
    /**
     * Text for the 3 label, describing the AWB button.
     */
    private static String guide3 = 
            "<b>3 AWB button</b>\n" +
            "Auto White Balance. It tries to shift the colors in the image to create a \"real\" white (different from what your eyes see).\n" +
            "A rule of thumb for this: off in daylight, on in low or artificial light.\n";
    /**
     * Text for the 4 label, describing the Astro button.
     */
    private static String guide4 =
            "<b>4 Astro button</b>\n" +
            "This button is only visible in NightSight mode and turns the AstroPhotography feature on or off.\n" +
            "When activated, you can take pictures of the stars, it captures more light and the capture time is increased.\n" +
            "Use it only when the phone is on a tripod.\n";


    /**
     * Changelog text returned by chooseText for the "4.0" label.
     */
    private static String change40 = "<b>Changelog 4.0</b>\n" +
            "- built in XMLs (/GCam/Configs7/Miniqueta): G-Type, Delta All, Delta SRZ, Pretty, Sharp & Natural, X-Type\n" +
            "- added XML, AWB, Astro buttons on ViewFinder\n" +
            "- added XML menu, Standard configurations, ViewFinder buttons and Special settings to the settings\n" +
            "- description of the xmls, hide/show them\n" +
            "- Standard configurations: quick switch between xmls for up to 4 specific scenarios\n" +
            "- ViewFinder buttons: customize and hide/show the buttons\n" +
            "- Special settings: additional stuff that got added\n" +
            "- removed hdr off\n" +
            "- many settings are made persistent (unchangeable with xmls)\n" +
            "- added a pop-up on first start with quick info / first steps\n";

    /**
     * Changelog text returned by chooseText for the "4.0.1" label.
     */
    private static String change401 = "<b>Hotfix 4.0.1</b>\n" +
            "- updated delta all XML\n" +
            "- fixed button positions + doubled awb button when background off\n" +
            "- made gestures, faces, social persistent\n" +
            "- made grid persistent + added it to special settings\n" +
            "- added Luxportrait and Quick Shot! XMLs\n";

    /**
     * Changelog text returned by chooseText for the "4.0.2" label.
     */
    private static String change402 = "<b>Hotfix 4.0.2</b>\n" +
            "- fixed no xmls issue\n" +
            "- added 12mp mode\n" +
            "- added more options to hdr+ frames\n" +
            "- added hdr+ extra XML\n";
    
    /**
     * Changelog text returned by chooseText for the "4.1.1" label.
     */
    private static String change41 = "<b>Changelog 4.1</b>\n" +
            "- rebased on Kestrel05 v1.7, thanks to him\n" +
            "- added user xml section and moved existing xmls to advanced xmls (does not mean they are better, these are just from Lumen team members)\n" +
            "- many new xmls\n" +
            "- new standard configurations for: sport, nature and zoom\n" +
            "- new iconset for standard configurations (you can choose between new and old in the settings)\n" +
            "- added a bar for switching standard configuration directly when clicking xml button (can be turned on/off), the bar contains only standard configurations with a set xml\n" +
            "- added base model selection (front/back), exposure compensation, exposure correction (time) separate for hdr+e / nightsight / astro, jpg compression rate\n" +
            "- added Pixel 4 awb\n" +
            "- added shortcuts to nightsight and portrait\n" +
            "- added post processing from Brightfold, be aware: it takes few seconds to apply to the picture\n" +
            "- added post processing options: vignette, brightness, sepia and saturation\n" +
            "- updated post processing examples\n" +
            "- removed vibration when camera mode changes\n";

    /**
     * Changelog text returned by chooseText for the "4.2" label.
     */
    private static String change42 = "<b>Changelog 4.2</b>\n" +
            "- rebased on Kestrel05 v2.0, thanks to him\n" +
            "- removed 12/16mp mode (too many issues), now included xmls are all 12mp only\n" +
            "- added option to set a limit to file size (e.g. < 10MB)\n" +
            "- added advanced Tone Curve to post processing\n" +
            "- and some new and updated XMLs\n";

    /**
     * Changelog text returned by chooseText for the "5.0" label, which is the one label on the
     * changelog row.
     */
    private static String change50 = "<b>Changelog 5.0</b>\n" +
            "- rebased on Talvio's 7.4 GCam, big thanks to him\n" +
            "- added all goodies from previous Lumen versions, you can check their changelogs on Renner's page\n" +
            "- built in some XMLs, new path: /GCam/Configs7/Miniqueta\n" +
            "- added long press on camera switch button to quickly access settings, thanks Kestrel\n" +
            "- added long press on thumbnail button to quickly access Stream Configs, thanks Talvio\n" +
            "- added video bitrate setting\n" +
            "- added awb button functionality for front cam (now you can set separate awb modes for front and back via this button and see which one is active)\n" +
            "- added setting to reset app, settings, xmls and Miniqueta folder\n" +
            "- added default mode + selfie mode to open GCam (so xmls for night open up in night sight, selfie xmls open up in front camera\n" +
            "- added add AWBon/off to filename\n" +
            "- forced 12mp rear camera resolution\n" +
            "- reworked XML menu:\n" +
            "XMLs can now be updated at any time without downloading a new gcam version.\n" +
            "XMLs can now be uploaded to a cloud storage (team only).\n" +
            "Description of every XML removed from the settings, to see description load the XML and long press XML button on ViewFinder.\n" +
            "Switches for turning XMLs on/off removed, replaced by a new setting where you can set checkmarks to remove XMLs or not.\n" +
            "- added update notification and download progress\n";


    /**
     * Creates a button whose text doubles as the lookup key for chooseText. The width is 900/i
     * pixels with integer division, so i must be nonzero, and widths round down (900/7 would give
     * 128).
     */
    private static Button guideButton(String string, int i) {
        Button guideButton = new Button(FixMarco.staticContext);
        // The height wraps the text, while the width is fixed in pixels and does not follow the
        // screen width used for the dialog.
        LinearLayout.LayoutParams guideButtonParam = new LinearLayout.LayoutParams(900/i, ViewGroup.LayoutParams.WRAP_CONTENT);
        guideButton.setLayoutParams(guideButtonParam);
        guideButton.setText(string);
        // Every button gets its own instance of the same listener, which works only through the
        // static fields set by guidePopup.
        guideButton.setOnClickListener(guideButtonOnClick());
        return guideButton;
    }
    
    /**
     * The listener reads the clicked label, chooses the screenshot, sets the bottom text from
     * chooseText and scrolls to the end.
     */
    private static View.OnClickListener guideButtonOnClick() {
        return view -> {
            Button clicked = (Button) view;
            String helper = clicked.getText().toString();
            // The 2b label shows interface2.jpg, and every other label that reaches this code
            // shows interface.jpg again, undoing an earlier switch.
            if (helper.equals("2b") || helper.equals("4.1(.1)"))
                image.setImageBitmap(Fixes.bitmapFromAssets("interface2.jpg"));
            else
                image.setImageBitmap(Fixes.bitmapFromAssets("interface.jpg"));
            // Passing an empty string from chooseText here clears the bottom area.
            bottom.setText(Html.fromHtml(chooseText(helper).replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY));
            // This first scroll uses the layout from before the text change, so it can stop short
            // of the end of longer new text.
            sc.fullScroll(ScrollView.FOCUS_DOWN);
            // scroll again once the new text has been laid out
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    sc.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 50);
        };
    }

}
