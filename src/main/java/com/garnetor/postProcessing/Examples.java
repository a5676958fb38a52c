/*
 * Shows, from a preference click, a dialog of example images: a fixed-size preview above a
 * scrollable column with one button per entry in buttons, where tapping a button swaps the preview
 * to a matching bundled asset image. onPreferenceClick builds the views and stores context,
 * preview and buttonlayout in fields, which addButton and the click listeners then read, so those
 * fields must be set before any button is added or tapped. Each button carries its label as its
 * tag, and the listener maps that label back to its index in buttons to pick the asset.
 */
package com.garnetor.postProcessing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class Examples implements Preference.OnPreferenceClickListener {

    private final Activity activity;
    private Context context;
    private LinearLayout buttonlayout;
    private ImageView preview;

    /**
     * Order matters: the listener switches on a label's index in this array, so index 0 opens
     * example1by1.jpg and index 12 opens examplesmoothen.jpg. Adding, removing or reordering a
     * label without changing the cases shows the wrong image, and labels must stay distinct
     * because indexOf returns the first match.
     */
    private String[] buttons = {"1:1 aspect ratio", "16:9 aspect ratio", "21:9 aspect ratio", "Round", "Invert", "Histogram equalization", "Vignette", "Brightness", "Sepia", "Saturation", "Blur", "Sharpen", "Smoothen"};

    public Examples(Activity act) {
        activity = act;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The fields are replaced on every click, so listeners always write into the preview of
        // the most recently built dialog.
        context = activity;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        preview = new ImageView(context);
        ScrollView buttonview = new ScrollView(context);
        TextView left = new TextView(context);
        TextView right = new TextView(context);
        layout.addView(left);
        layout.addView(preview);
        layout.addView(right);
        layout.addView(buttonview);
        // A ScrollView holds a single child, so the buttons go into this inner vertical layout
        // rather than into the ScrollView directly.
        buttonlayout = new LinearLayout(context);
        buttonview.addView(buttonlayout);
        buttonlayout.setOrientation(LinearLayout.VERTICAL);
        buttonlayout.setGravity(Gravity.CENTER);

        // These sizes are pixels, 950 wide by 600 high, so the preview does not scale with screen
        // density.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(950, 600);
        preview.setLayoutParams(imageParams);

        // Loads the placeholder shown before any button is tapped; if the asset cannot be opened
        // the error is only printed and is stays null.
        InputStream is = null;
        try {
            is = context.getAssets().open("exampleempty.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }

        Drawable d = Drawable.createFromStream(is, null);
        preview.setImageDrawable(d);

        // close the input stream.
        if (is != null) {
            // The stream is closed only after createFromStream has read it, since closing it
            // earlier would leave nothing to decode.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Buttons are added in array order, so their on-screen order matches the indices the
        // listener switches on.
        for (String button : buttons) {
            addButton(button);
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Examples");
        alert.setView(layout);
        // The listener is empty because an AlertDialog button dismisses the dialog by itself, so
        // Back just closes it.
        alert.setPositiveButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        alert.create().show();

        return true;
    }

    private void addButton(String button) {
        // Each button fills the column's width and is as tall as its text; this relies on context
        // and buttonlayout already being set by onPreferenceClick.
        final Button myButton = new Button(context);
        LinearLayout.LayoutParams btnTag = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        myButton.setText(button);
        myButton.setTag(button);
        myButton.setLayoutParams(btnTag);
        // Every button gets its own listener object, but all of them share the same logic and the
        // same preview field.
        myButton.setOnClickListener(buttonClickListener());
        buttonlayout.addView(myButton);
    }

    // Work out which button is clicked
    private View.OnClickListener buttonClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {

                InputStream is = null;
                try {
                    // Example: a tap on "Sepia" finds index 8 and opens examplesepia.jpg. A tag
                    // missing from buttons gives -1, which matches no case, so is stays null.
                    switch (Arrays.asList(buttons).indexOf(v.getTag().toString())) {
                        case 0:
                            is = context.getAssets().open("example1by1.jpg");
                            break;
                        case 1:
                            is = context.getAssets().open("example16by9.jpg");
                            break;
                        case 2:
                            is = context.getAssets().open("example21by9.jpg");
                            break;
                        case 3:
                            is = context.getAssets().open("exampleround.jpg");
                            break;
                        case 4:
                            is = context.getAssets().open("exampleinvert.jpg");
                            break;
                        case 5:
                            is = context.getAssets().open("examplehist.jpg");
                            break;
                        case 6:
                            is = context.getAssets().open("examplevignette.jpg");
                            break;
                        case 7:
                            is = context.getAssets().open("examplebrightness.jpg");
                            break;
                        case 8:
                            is = context.getAssets().open("examplesepia.jpg");
                            break;
                        case 9:
                            is = context.getAssets().open("examplesaturation.jpg");
                            break;
                        case 10:
                            is = context.getAssets().open("exampleblur.jpg");
                            break;
                        case 11:
                            is = context.getAssets().open("examplesharpen.jpg");
                            break;
                        case 12:
                            is = context.getAssets().open("examplesmoothen.jpg");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Drawable d = Drawable.createFromStream(is, null);
                preview.setImageDrawable(d);

                // close the input stream.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

}
