/*
 * Holds shared string settings as public static fields: the config folder path and a name derived
 * from it, a comparison value for the unlock password, and arrays of preference keys paired with
 * bundled XML file names. The key and name arrays in each group are parallel, so entry i of a keys
 * array belongs to entry i of its names array, and each pair has the same length. None of the
 * fields is final, so any class can reassign them at run time.
 */
package com.garnetor.strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MarcosStrings {
    public static String gcamversion = "miniqueta/";
    public static String server = "ftp://127.0.0.1/";
    public static String serverv6 = "127.0.0.1";
    // XML config folder

    public static String xmlPath = "GCam/Configs7/Miniqueta";
    /**
     * Built once when the class loads, giving "GCam/Configs7/Miniqueta/.reset05"; reassigning
     * xmlPath later does not change it.
     */
    public static String resetFile = xmlPath + "/.reset05";
    public static String TAG = "miniquetaftp";
    /**
     * SaveAnyways compares this against Fixes.crypt of the typed password, so the input must
     * transform to exactly this value.
     */
    public static String crypt = "099b8a247543f5b74c59f2612e20d4db";

    // List of files that should be removed.
    public static String[] removeNames = {"/example.file", "/.awb", "/☣️ Apollo v1🔥.xml", "/.reset", "/.reset01", "/.reset02", "/.reset03", "/.reset04"};
    // Add Scenario Keys and XML names here:
    public static String[] scenarios = {"day", "night", "people", "food", "sport", "nature", "zoom"};
    // Predefined/Bundled XML.
    // Add Starter Keys and XML names here:
    public static String[] starterkeys = {"pref_category_starterXML_day"};
    public static String[] starternames = {"day.xml"};
    // Add Advanced Keys and XML names here:
    public static String[] advancedkeys = {"pref_XML_juanall", "pref_XML_sharpnatural", "pref_XML_apollo", "pref_XML_fast", "pref_XML_ippdetails", "pref_XML_juansrz", "pref_XML_jk", "pref_XML_apollonight", "pref_XML_juanselfie", "pref_XML_pixus", "pref_XML_jeanselfie", "pref_XML_rollfilm"};
    public static String[] advancednames = {"☣️ Juan All ☀️.xml", "☣️ Sharp & Natural 🍀.xml", "☣️ Apollo v2🔥.xml", "☣️ Fast 🐎.xml", "☣️ IppdetailsA2🍎.xml", "☣️ Juan SRZ 🔍.xml", "☣️ JK-ColourfullNSharp 🌈.xml", "☣️ Apollo Night 🌃.xml",  "☣️ Juan Selfie 🧖.xml", "☣️ Pixus 🚀.xml", "☣️ test selfie 2 😁.xml", "☣️ Rollfilm Portrait 👪.xml"};
    // Add User Created Keys and XML names here:
    public static String[] userkeys = {"pref_category_XML_user_apollo"};
    public static String[] usernames = {"📷 Apollo ☄️.xml"};
    // Add old Version Keys and XML names here:
    public static String[] oldkeys = {"pref_XML_hdr"};
    public static String[] oldnames = {"📷 HDR extra ⛅.xml"};
    // Persistent options.
    public static String[] persistents = {"pref_opmodes_in", "pref_resbutton", "pref_xmlpopup", "starter_xmls_off", "advanced_xmls_off", "old_xmls_off", "user_xmls_off",
            "pref_xmlswitch_key", "pref_dayxml_key", "pref_nightxml_key", "pref_peoplexml_key", "pref_foodxml_key", "pref_sportxml_key", "pref_naturexml_key",
            "pref_zoomxml_key", "pref_category_XML_switch", "pref_category_XML_switch_background", "pref_category_XML_switch_background_color", "pref_category_AWB_switch",
            "pref_category_AWB_switch_background", "pref_category_AWB_switch_background_color", "pref_category_ASTRO_switch", "pref_category_ASTRO_switch_background", "pref_category_ASTRO_switch_background_color",
            "pref_category_XML_filename", "pref_AWB_filename", "pref_category_XML_filename_noEmoji", "pref_category_portfix", "pref_category_portraitfolder", "pref_category_gridpersistent",
            "pref_category_bar", "pref_category_barcolor", "pref_filesize_key", "pref_camera_recordlocation_key", "pref_camera_sounds_key", "pref_camera_enable_iris", "pref_camera_coach_key",
            "pref_camera_selfie_mirror_key", "key_social_share_opt_in", "key_ff_opt_in", "pref_dirty_lens_detector_key", "pref_camera_hdrplus_option_available_key", "pref_camera_raw_output_option_available_key",
            "pref_video_hevc_setting_key", "pref_camera_dynamic_depth_enabled_key", "pref_pzoom_key", "pref_volume_key_action", "pref_double_tap_key", "pref_gallery_key", "pref_video_quality_ultra_key", "pref_4k_timelapse_key","pref_video_stabilization_key",
            "pref_ois_video_stabilization_key","pref_bitrate_key","pref_compression_key"};
    /**
     * Copied into a new ArrayList so the list can grow or shrink, which a bare Arrays.asList list
     * cannot; all nine of its keys also appear in persistents.
     */
    public static List<String> menustrings = new ArrayList<>(Arrays.asList("pref_dayxml_key", "pref_nightxml_key", "pref_peoplexml_key", "pref_foodxml_key", "pref_sportxml_key", "pref_naturexml_key", "pref_zoomxml_key", "pref_volume_key_action", "pref_double_tap_key"));
}
