/*
 * Builds and drives a floating on-screen button that shows which configuration XML is loaded and
 * lets the user switch to another one. The constructor adds a TextView to FixMarco.parentView, and
 * updateXmlIndicator fills it with the tail of the last XML name or with a scenario icon chosen by
 * setIcon. A tap either cycles to the next configured XML (oldSwitch) or, in bar mode, swaps the
 * button for a row of scenario icons (xmlBar). Choosing an XML copies it over the file from
 * Fixes.getShpXML() before calling Fixes.restart(). Hidden dot-files under MarcosStrings.xmlPath
 * record which scenario was picked from the bar, and setIcon reads them back.
 */
package com.garnetor.xmlButton;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.os.Environment;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.FixBSG;
import com.garnetor.FixMarco;
import com.garnetor.fixes.Fixes;
import com.garnetor.strings.MarcosStrings;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class XmlButton {
    /**
     * Set only when the constructor goes on to build the button, so it stays null if the
     * constructor returns early; every view created later is built with it.
     */
    private Context applicationContext;
    /**
     * The floating indicator; its tag "xml" is the same string the constructor passes to
     * Fixes.removeButton.
     */
    public TextView xml;
    /**
     * Created only when Fixes.isAutoRotaion() is true.
     */
    public OrientationEventListener mOrientationEventListener;
    /**
     * The scenario bar built by xmlBar; set back to null whenever the bar is removed, either by
     * its close icon or by choosing a scenario.
     */
    public LinearLayout ll;

    /**
     * The button is built only outside the hide modes and only when Fixes.getButton finds no
     * "xmlbar"; otherwise only the removal of any old "xml" button happens.
     */
    public XmlButton(Context applicationContext) {
        Fixes.removeButton("xml");
        if (!Fixes.inButtonHideModes()) {
            if (Fixes.getButton("xmlbar") == null) {
                this.applicationContext = applicationContext;
                xmlIndicator();
            }
        }
    }
    /**
     * Creates the TextView once, guarded by the null check, and attaches it to the parent view. It
     * then optionally hooks orientation tracking, wires the tap handler and fills in the text or
     * icon. updateXmlIndicator may clear both listeners again.
     */
    @SuppressLint("NewApi")
    private void xmlIndicator() {
        if (xml == null) {
            LinearLayout.LayoutParams layoutParams;
            xml = new TextView(this.applicationContext);
            xml.setLongClickable(true);
            xml.setOnLongClickListener(xmlOnLongClick());

            // A fixed 100 by 100 pixel square; the bar's offsets in xmlBar are measured from this
            // view's position.
            layoutParams = new LinearLayout.LayoutParams(100, 100);
            xml.setLayoutParams(layoutParams);
            xml.setTextSize(25.0f);
            xml
                .setTextColor(Color.WHITE);

            xml.setTag("xml");
            Fixes.buttonOrientation(xml);
            xml.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL);
            FixMarco.parentView.addView(xml);
        }

        // The listener reapplies Fixes.buttonOrientation on every orientation event, and it is
        // only enabled when the sensor can report orientation.
        if (Fixes.isAutoRotaion()) {
            mOrientationEventListener = new OrientationEventListener(this.applicationContext, SensorManager.SENSOR_DELAY_NORMAL) {

                @Override
                public void onOrientationChanged(int orientation) {
                    Fixes.buttonOrientation(xml);
                }
            };
            if (mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.enable();
            }
        }

        xml.setOnClickListener(xmlOnClick());
        updateXmlIndicator();
    }
    private String adjustedXML (String title) {
        return FixBSG.MenuValueString(title);
    }
    /**
     * Shows a non-cancelable info dialog built from the last XML name and two Base64-encoded menu
     * values.
     */
    private View.OnLongClickListener xmlOnLongClick() {
        return new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                Log.d("xmlbutton", "clicked");

                String xml = Fixes.getLastXML();
                // Base64 flag 0 is the default decoding, and the bytes become a String in the
                // platform charset.
                String createdBy = new String(Base64.decode(FixBSG.MenuValueString("pref_encode_version"), 0));
                // Any run of non-whitespace containing "://" is removed, so links in the decoded
                // text never reach the dialog; the changelog gets the same treatment below.
                createdBy = createdBy.replaceAll("\\S+://\\S+", "");
                String des = new String(Base64.decode(FixBSG.MenuValueString("pref_config_changelog_key"), 0));
                des = des.replaceAll("\\S+://\\S+", "");
                // Sections are joined with plain newlines that are turned into <br> below, because
                // Html.fromHtml treats raw newlines as ordinary whitespace.
                String msg = "<b>XML name:</b>\n" + xml
                    + "\n\n<b>Created by:</b>\n" + createdBy
                    + "\n\n<b>Changelog / Description:</b>\n" + des;
                // Uses FixMarco.cameraActivity as the dialog's context, not the stored
                // applicationContext.
                AlertDialog.Builder builder = new AlertDialog.Builder(FixMarco.cameraActivity);
                builder.setTitle("XML info");
                builder.setMessage(Html.fromHtml(msg.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY))
                    .setCancelable(false).setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();

                // Returning true consumes the long press, so the click handler does not also
                // run when the finger lifts.
                return true;
            }
        };
    }
    /**
     * Replaces the indicator with a horizontal row of scenario icons plus a trailing close icon.
     * Each icon stands for a menu key containing "xml" whose value does not contain NONE. If no
     * key qualifies, a toast is shown and the bar is never attached, so the indicator stays.
     */
    private void xmlBar () {
        ll = new LinearLayout(this.applicationContext);
        List<String> visibleButtons = new LinkedList<>();

        // Every key containing "xml" is added to the bar and counted, except those set to NONE.
        for(String key : MarcosStrings.menustrings){
            if (key.contains("xml") && !FixBSG.MenuValueString(key).contains("NONE")) {
                visibleButtons.add(FixBSG.MenuValueString(key));
                ll.addView(imageViewBar(key));
            }
        }
        ll.addView(imageViewBar("close"));

        if (visibleButtons.size() == 0) {
            FixMarco.toaster("No Standard Configuration selected!");
            return;
        }
        LinearLayout.LayoutParams mLayoutParamsBar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.CENTER);
        ll.setLayoutParams(mLayoutParamsBar);
        // The tag carries the number of scenario icons, and the close icon is not counted. For
        // example, three icons give "3xmlbar".
        ll.setTag(visibleButtons.size() + "xmlbar");
        ll.setX(xml.getX());
        ll.setY(xml.getY()-10);
        // In orientation 1 the bar shifts left by 120 pixels per scenario icon plus 10, which is
        // about one 118-pixel icon with its 2 pixels of padding. With three icons the bar starts
        // 370 pixels left of the indicator.
        if (FixMarco.orientation == 1) {
            ll.setX(xml.getX() - 120* visibleButtons.size()-10);
            ll.setY(xml.getY()-20);
        }
        if (FixMarco.orientation == 3) {
            ll.setX(xml.getX()+10);
            ll.setY(xml.getY());
        }
        FixMarco.parentView.addView(ll);
        // The indicator is taken off screen only after the bar has been added.
        FixMarco.parentView.removeView(xml);
    }

    /**
     * Builds one bar icon by reducing the key to its scenario name; for example, "pref_dayxml_key"
     * becomes "day". That name selects the asset bar-icons/iconday.png, or the colored set when
     * pref_category_barcolor is nonzero, and it also becomes the view's tag; "close" stays
     * "close".
     */
    private ImageView imageViewBar (String key) {
        String drawable = key.replace("pref_", "");
        drawable = drawable.replace("xml_key", "");
        LinearLayout.LayoutParams mLayoutParamsImage = new LinearLayout.LayoutParams(118, 118);

        ImageView imageview = new ImageView(this.applicationContext);
        // A key whose value contains NONE yields a bare ImageView with no icon or click handler,
        // but xmlBar filters such keys out before calling here.
        if (key.equals("close") || !FixBSG.MenuValueString(key).contains("NONE")) {
            imageview.setPadding(1,0,1,0);
            imageview.setLayoutParams(mLayoutParamsImage);
            String drawablePath = "bar-icons/";
            if (FixBSG.MenuValue("pref_category_barcolor") != 0) {
                drawablePath = "bar-colored-icons/";
            }
            Drawable d = Fixes.drawableFromAssets(drawablePath + "icon" + drawable + ".png");
            imageview.setBackground(d);
            imageview.setOnClickListener(barImageClick(key));
            // barImageClick reads this tag back to name the flag file and to recognise the close
            // icon.
            imageview.setTag(drawable);
        }
        return imageview;
    }

    /**
     * Handles a bar tap: the close icon just dismisses the bar, while a scenario icon records the
     * choice as a flag file and loads that scenario's XML.
     */
    private View.OnClickListener barImageClick(final String key) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                if (v.getTag().equals("close")) {
                    FixMarco.parentView.removeView(ll);
                    ll = null;
                    Fixes.resetButtons();
                    return;
                }

                // Every flag named in MarcosStrings.scenarios is deleted before the tapped icon's
                // flag, such as ".day", is created, so an earlier choice does not linger.
                // setIcon(true) looks for these files.
                try {
                    for (String xmls : MarcosStrings.scenarios) {
                        File xmlFlag = new File(Environment.getExternalStorageDirectory().getPath(),
                            MarcosStrings.xmlPath + "/." + xmls);
                        xmlFlag.delete();
                    }
                    File xmlFlag = new File(Environment.getExternalStorageDirectory().getPath(),
                        MarcosStrings.xmlPath + "/." + v.getTag());
                    xmlFlag.createNewFile();
                } catch (IOException e) {
                    // Only createNewFile throws here; the error is printed and the switch carries
                    // on.
                    e.printStackTrace();
                }

                // Wrapping the path in File drops the trailing slash, so File.separator is
                // appended to get a directory prefix.
                String filePath = new File(Environment.getExternalStorageDirectory() + "/" + MarcosStrings.xmlPath + "/") + File.separator;
                String path = filePath + FixBSG.MenuValueString(key);
                // A missing XML leaves the bar on screen and skips the restart.
                if (!new File(path).exists()) {
                    FixMarco.toaster("The selected standard XML can't be found!");
                    return;
                }
                // The copy happens only when Fixes.getShpXML() returns a file, but the restart
                // runs either way.
                if (Fixes.getShpXML() != null) {
                    Fixes.copyFile(path, Fixes.getShpXML().getPath());
                }
                FixMarco.parentView.removeView(ll);
                ll = null;
                Fixes.restart();
            }
        };
    }

    /**
     * Taps do nothing unless both pref_xmlswitch_key and pref_category_XML_switch are nonzero, and
     * nothing while FixBSG.sHdr_process is nonzero. Otherwise, pref_category_bar equal to 1 opens
     * the bar and any other value cycles directly.
     */
    private View.OnClickListener xmlOnClick() {
        return new View.OnClickListener() {

            public void onClick(View v) {
                if (FixBSG.MenuValue("pref_xmlswitch_key") == 0 || FixBSG.MenuValue("pref_category_XML_switch") == 0) {
                    return;
                }
                if (FixBSG.sHdr_process != 0) {
                    Toast.makeText(applicationContext, "HDR+ processing, try again after it has finished.", Toast.LENGTH_LONG).show();
                    return;
                }
                if (FixBSG.MenuValue("pref_category_bar") == 1) {
                    xmlBar();
                } else {
                    oldSwitch();
                }
            }
        };
    }

    /**
     * Cycles to the next configured XML in menu-key order, wrapping at the end, then copies it and
     * restarts.
     */
    private void oldSwitch() {
        updateXmlIndicator();
        String toSwitchTo;
        // The ".xml" suffix is added because the menu values are used below as file names under
        // xmlPath.
        String toSwitchFrom = Fixes.getLastXML() + ".xml";

        List<String> visibleButtons = new LinkedList<>();

        for(String key : MarcosStrings.menustrings){
            if (key.contains("xml")) visibleButtons.add(FixBSG.MenuValueString(key));
        }

        while(visibleButtons.remove("NONE"));

        // The loop above drops every entry that equals "NONE" exactly, repeating while remove
        // finds one; an empty list means there is nothing to switch to.
        if (visibleButtons.isEmpty()) {
            Toast.makeText(this.applicationContext, "All standard configurations are set to NONE." + "\n"
                + "So this has no effect!", Toast.LENGTH_LONG).show();
            return;
        }

        String filePath = new File(Environment.getExternalStorageDirectory() + "/" + MarcosStrings.xmlPath + "/") + File.separator;

        if (visibleButtons.contains(toSwitchFrom)) {
            if (visibleButtons.size() == 1) {
                Toast.makeText(this.applicationContext, "You only have ONE standard configuration set." + "\n"
                    + "So changing has no effect!", Toast.LENGTH_LONG).show();
                return;
            } else {
                // For example, with [a.xml, b.xml, c.xml] and c.xml loaded, index 2 becomes
                // (2+1)%3 = 0, so a.xml is next. indexOf finds the first match, so a file listed
                // twice always advances from its first position.
                int lastIndex = visibleButtons.indexOf(toSwitchFrom); //get index of current xml
                int toSwitchIndex = (lastIndex+1)%visibleButtons.size(); //get index of target xml
                toSwitchTo = filePath + visibleButtons.get(toSwitchIndex); //get full path of target xml
            }
        } else {
                // If the loaded XML is not among the configured ones, switching starts at the
                // first.
                toSwitchTo =  filePath + visibleButtons.get(0);
        }

        String path = toSwitchTo;
        if (!new File(path).exists()) {
            Toast.makeText(this.applicationContext, "One or more chosen standard configs are not activated." + "\n"
                + "Go to XML Menu and activate them!", Toast.LENGTH_LONG).show();
            return;
        }
        if (Fixes.getShpXML()!=null){
            Fixes.copyFile(path, Fixes.getShpXML().getPath());
        }
        Fixes.restart();
    }

    /**
     * Refreshes the indicator from the last loaded XML name. It blanks the button when the switch
     * is off or a hide mode applies, and otherwise shows the name's tail over a background,
     * replaced by a scenario icon when setIcon finds one.
     */
    @SuppressLint("NewApi")
    private void updateXmlIndicator() {
        String fileName = Fixes.getLastXML();
        // fastAndQuick is only ever set to true here, never cleared.
        if (fileName.contains("Quick")) {
            FixMarco.fastAndQuick = true;
        }

        // Also removes both listeners, so a blanked indicator ignores taps and long presses.
        if (FixBSG.MenuValue("pref_category_XML_switch") == 0 || Fixes.inButtonHideModes()){
            xml.setText("");
            xml.setBackground(null);
            xml.setOnClickListener(null);
            xml.setOnLongClickListener(null);
            return;
        }

        // For example, "Night 2" gives " 2"; its space is below 700, so "2" is shown. If the
        // second-to-last char is 700 or above, such as the high surrogate of an emoji, both chars
        // are kept. Names of one char, or empty names, are shown whole.
        String number = fileName;
        if(fileName.length() > 1) {
            number = fileName.substring((fileName.length())-2);
            if(number.codePointAt(0) < 700) { //keep only the last character unless the first one is a special symbol
                number = number.substring(1,2);
            }
        }
        xml.setText(number);

        // A pref_category_XML_switch_background value of 1 loads button_empty.png, and any other
        // value loads button_empty_empty.png. If both it and the color pref are 0, the background
        // is removed entirely.
        xml.setBackground(Fixes.drawableFromAssets("vf-icons/button_empty" + (FixBSG.MenuValue("pref_category_XML_switch_background") == 1 ? "" : "_empty") + ".png"));
        if (FixBSG.MenuValue("pref_category_XML_switch_background") == 0 &&
            FixBSG.MenuValue("pref_category_XML_switch_background_color") == 0) {
            xml.setBackground(null);
        }

        // Names shorter than two characters keep their text and never get an icon, which also
        // keeps an empty name away from setIcon, where contains("") would match every scenario.
        if (fileName.length() < 2) return;

        // In bar mode the icon is first looked up through the flag files. If that finds none, a
        // second lookup without them still shows an icon for any scenario whose XML matches.
        String drawable = setIcon(FixBSG.MenuValue("pref_category_bar") == 1);

         if (drawable.length() > 0) {
             xml.setText("");
             xml.setBackground(Fixes.drawableFromAssets(drawable));
         } else {
             drawable = setIcon(false);
             if (drawable.length() > 0) {
                 xml.setText("");
                 xml.setBackground(Fixes.drawableFromAssets(drawable));
             }
         }
    }

    /**
     * Returns the asset path of the scenario icon for the loaded XML, or "" when none applies. A
     * scenario matches when its menu value contains the last XML name, such as "Day" inside
     * "Day.xml", and only when pref_xmlswitch_key is 1. With selected true, a match also needs
     * that scenario's flag file created from the bar.
     */
    private String setIcon(boolean selected) {
        String fileName = Fixes.getLastXML();
        String iconPath = "vf-icons/";
        if (FixBSG.MenuValue("pref_category_barcolor") != 0) {
            iconPath = "vf-colored-icons/";
        }
        String dayXml = adjustedXML("pref_dayxml_key");
        String nightXml = adjustedXML("pref_nightxml_key");
        String peopleXml = adjustedXML("pref_peoplexml_key");
        String foodXml = adjustedXML("pref_foodxml_key");
        String sportXml = adjustedXML("pref_sportxml_key");
        String natureXml = adjustedXML("pref_naturexml_key");
        String zoomXml = adjustedXML("pref_zoomxml_key");
        String drawable = "";

        if ((dayXml.contains(fileName) || nightXml.contains(fileName) || peopleXml.contains(fileName) ||
            foodXml.contains(fileName) || sportXml.contains(fileName) || natureXml.contains(fileName) || zoomXml.contains(fileName)) &&
            FixBSG.MenuValue("pref_xmlswitch_key") == 1) {
            // The checks run in a fixed order and each hit overwrites the last, so if one XML is
            // set for several scenarios, the last matching scenario wins, with zoom checked last.
            if ((dayXml.contains(fileName) && !selected) || selected && dayXml.contains(fileName) && new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.day").exists()) {
                drawable = iconPath + "iconday" + ".png";
            }
            if ((nightXml.contains(fileName) && !selected) || selected && nightXml.contains(fileName) && new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.night").exists()) {
                drawable = iconPath + "iconnight" + ".png";
            }
            if ((peopleXml.contains(fileName) && !selected) || selected && peopleXml.contains(fileName) && new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.people").exists()) {
                drawable = iconPath + "iconpeople" + ".png";
            }
            if ((foodXml.contains(fileName) && !selected) || selected && foodXml.contains(fileName) && new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.food").exists()) {
                drawable = iconPath + "iconfood" + ".png";
            }
            if ((sportXml.contains(fileName) && !selected) || selected && sportXml.contains(fileName) && new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.sport").exists()) {
                drawable = iconPath + "iconsport" + ".png";
            }
            if ((natureXml.contains(fileName) && !selected) || selected && natureXml.contains(fileName) && new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.nature").exists()) {
                drawable = iconPath + "iconnature" + ".png";
            }
            if ((zoomXml.contains(fileName) && !selected) || selected && zoomXml.contains(fileName) && new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/.zoom").exists()) {
                drawable = iconPath + "iconzoom" + ".png";
            }
        }

        return drawable;
    }
}
