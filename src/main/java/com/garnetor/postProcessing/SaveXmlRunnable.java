/*
 * Copies the file from Fixes.getShpXML into the XML config folder on external storage under the
 * first unused name, then, only if the copy worked, stores the three strings it was built with as
 * menu values.
 */
package com.garnetor.postProcessing;

import android.os.Environment;

import com.FixBSG;
import com.garnetor.FixMarco;
import com.garnetor.fixes.Fixes;
import com.garnetor.strings.MarcosStrings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

class SaveXmlRunnable implements Runnable {
    final String changelogKey;
    final String encodeVersion;
    final String nicknameKey;
    /**
     * The three strings are kept unchanged and written to the changelog, encode version and
     * nickname menu keys after a successful save.
     */
    SaveXmlRunnable(String changelogKey, String encodeVersion, String nicknameKey) {
        this.changelogKey = changelogKey;
        this.encodeVersion = encodeVersion;
        this.nicknameKey = nicknameKey;
    }

    public void run() {
        int i = 1;
        File sourceFile = Fixes.getShpXML();
        File targetFile = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/newXML.xml");
        // Names are tried as newXML.xml, then newXML2.xml, newXML3.xml and so on; with the first
        // two taken, i goes to 2 then 3 and the copy lands in newXML3.xml. No newXML1.xml is ever
        // produced.
        while (targetFile.exists()) {
            i++;
            targetFile = new File(Environment.getExternalStorageDirectory().getPath(), MarcosStrings.xmlPath + "/newXML" + i + ".xml");
        }
        targetFile.getAbsolutePath();
        // try-with-resources closes both channels even when the transfer fails.
        try (FileChannel src = new FileInputStream(sourceFile).getChannel();
             FileChannel dst = new FileOutputStream(targetFile).getChannel()) {
            dst.transferFrom(src, 0, src.size());
        } catch (IOException e) {
            // Returning here means no menu values change when the copy fails.
            FixMarco.toaster("XML save failed!");
            return;
        }
        // Runs only when the copy succeeded.
        FixMarco.toaster("XML saved!");
        FixBSG.setMenuValue("pref_config_changelog_key", this.changelogKey);
        FixBSG.setMenuValue("pref_encode_version", this.encodeVersion);
        FixBSG.setMenuValue("pref_config_nickname_key", this.nicknameKey);
    }
}
