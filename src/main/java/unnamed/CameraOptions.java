/*
 * Builds the catalog of camera settings, each a ModeSetting made of a ModeKey, a map from every
 * selectable value to its icon, a title and a description string resource, and an ordered
 * OptionList that lists the choices. The constructor builds every public final setting once, from
 * the Capabilities it receives. Those capabilities decide the front-flash variants and whether
 * focusMode gets a fourth entry. buildFps and buildTimer build settings on demand from arguments
 * the caller passes. The two static tables fpsIcons and fpsDescriptors hold the per-value data
 * that buildFps draws on.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CameraOptions {

    /**
     * Set first in the constructor and read again by buildVideoFlash, so it must be assigned
     * before any flash setting is built.
     */
    private final Capabilities capabilities;

    /**
     * The icon for each of the four frame-rate values. buildFps passes this whole map to every FPS
     * setting, even when the option list holds only some of the values, so any of the four values
     * still resolves to an icon.
     */
    private static final IconMap fpsIcons
            = IconMap.of(
            ModeValue.FPS_AUTO, R.drawable.slashed_fps_icon,
            ModeValue.FPS_24, R.drawable.fps24_icon,
            ModeValue.FPS_30, R.drawable.fps30_icon,
            ModeValue.FPS_60, R.drawable.slashed_fps_icon60);

    /**
     * Holds complete ModeOption entries rather than icon ids, keyed by the same four values as
     * fpsIcons and using the same drawables. buildFps looks entries up here and casts them back to
     * ModeOption.
     */
    private static final IconMap fpsDescriptors
            = IconMap.of(
            ModeValue.FPS_AUTO, new ModeOption(ModeValue.FPS_AUTO, R.drawable.slashed_fps_icon, R.string.settings_auto_frame_rate, R.string.settings_auto_frame_rate_description),
            ModeValue.FPS_24, new ModeOption(ModeValue.FPS_24, R.drawable.fps24_icon, R.string.settings_24_fps, R.string.settings_24_fps_description),
            ModeValue.FPS_30, new ModeOption(ModeValue.FPS_30, R.drawable.fps30_icon, R.string.settings_30_fps, R.string.settings_30_fps_description),
            ModeValue.FPS_60, new ModeOption(ModeValue.FPS_60, R.drawable.slashed_fps_icon60, R.string.settings_60_fps, R.string.settings_60_fps_description));

    /**
     * Every setting below is assigned exactly once in the constructor and is never rebuilt
     * afterwards.
     */
    public final ModeSetting hdrMode;
    public final ModeSetting _AWB;
    public final ModeSetting _ASTRO;
    public final ModeSetting _ASTRO_TIME;
    public final ModeSetting _FRAME;
    public final ModeSetting rawOutputMode;
    public final ModeSetting backPhotoFlash;
    public final ModeSetting frontPhotoFlash;
    public final ModeSetting nightFrontPhotoFlash;
    public final ModeSetting backVideoFlash;
    public final ModeSetting frontVideoFlash;
    public final ModeSetting microphone;
    public final ModeSetting microVideo;
    public final ModeSetting beautification;
    public final ModeSetting focus;
    public final ModeSetting focusMode;
    public final ModeSetting imaxAudio;
    public final ModeSetting aspectRatio;
    public final ModeSetting photoSphere;
    /**
     * Maps two video resolution values to icons. It is static, so one map is shared by all
     * instances rather than built in the constructor.
     */
    public static final IconMap resolutionIcons = IconMap.of(
            ModeValue.RES_2160P, R.drawable.slashed_auto_video,
            ModeValue.RES_1080P, R.drawable.slashed_1080_video);

    public CameraOptions(Capabilities capabilities) {
        // This assignment must come before the flash settings below, because buildVideoFlash reads
        // the field while they are built.
        this.capabilities = capabilities;
        hdrMode = buildHdr();
        _AWB = awb();
        _ASTRO = astro();
        _ASTRO_TIME = astrotime();
        _FRAME = frame();
        // The option list gives the selected entry its own drawable, which differs from the icon
        // map's drawable for the same value, so the picker entry and the status icon can show
        // different images.
        rawOutputMode = ModeSetting.create(
                ModeKey.RAW_OUTPUT,
                IconMap.of(
                        ModeValue.UNSELECTED, R.drawable.raw_off_icon,
                        ModeValue.SELECTED, R.drawable.raw_on_icon),
                R.string.managed_mode_raw_output_on,
                R.string.managed_mode_raw_output_off,
                OptionList.of(
                        new ModeOption(ModeValue.UNSELECTED, R.drawable.raw_off_icon, R.string.managed_mode_raw_output_unselected, R.string.managed_mode_raw_output_unselected),
                        new ModeOption(ModeValue.SELECTED, R.drawable.raw_selected_icon, R.string.managed_mode_raw_output_selected, R.string.managed_mode_raw_output_selected)));

        // The back photo flash always gets the three-state off, auto and on setting, whatever the
        // device supports.
        backPhotoFlash = buildPhotoFlash(ModeKey.BACK_PHOTO_FLASH);
        // With front flash supported, the front key gets the same three-state setting as the back
        // flash. Without it, the front key gets a two-state off/on setting that uses front-flash
        // strings and the plain flash icons.
        frontPhotoFlash = capabilities.supports(Feature2.FRONT_FLASH)
                ? buildPhotoFlash(ModeKey.FRONT_PHOTO_FLASH)
                : ModeSetting.create(
                ModeKey.FRONT_PHOTO_FLASH,
                IconMap.of(
                        ModeValue.PHOTO_FLASH_OFF, R.drawable.flash_off_icon,
                        ModeValue.PHOTO_FLASH_ON, R.drawable.flash_on_icon),
                R.string.settings_front_flash_title,
                R.string.settings_front_flash_description,
                OptionList.of(
                        new ModeOption(ModeValue.PHOTO_FLASH_OFF, R.drawable.flash_off_icon, R.string.settings_front_flash_off, R.string.settings_front_flash_description_off),
                        new ModeOption(ModeValue.PHOTO_FLASH_ON, R.drawable.flash_on_icon, R.string.settings_front_flash_on, R.string.settings_front_flash_description_on)));

        // This photo-flash key is built from VIDEO_FLASH values by the capability-reading builder,
        // so it depends on the capabilities field set above.
        nightFrontPhotoFlash = buildVideoFlash(ModeKey.NIGHT_FRONT_PHOTO_FLASH);
        backVideoFlash = buildVideoOnlyFlash(ModeKey.BACK_VIDEO_FLASH);
        // The branches are the reverse of frontPhotoFlash. With front flash supported, the video
        // key gets the generic two-state setting with slashed icons; otherwise it gets the
        // front-flash strings from buildVideoFlash.
        frontVideoFlash = capabilities.supports(Feature2.FRONT_FLASH)
                ? buildVideoOnlyFlash(ModeKey.FRONT_VIDEO_FLASH)
                : buildVideoFlash(ModeKey.FRONT_VIDEO_FLASH);

        microphone = ModeSetting.create(
                ModeKey.MICROPHONE,
                IconMap.of(
                        ModeValue.EXT_MICROPHONE_ON, R.drawable.microphone_on_icon,
                        ModeValue.EXT_MICROPHONE_OFF, R.drawable.microphone_off_icon),
                R.string.settings_microphone_title,
                R.string.settings_microphone_description,
                OptionList.of(
                        new ModeOption(ModeValue.EXT_MICROPHONE_ON, R.drawable.microphone_on_icon, R.string.settings_microphone_on, R.string.settings_microphone_on_description),
                        new ModeOption(ModeValue.EXT_MICROPHONE_OFF, R.drawable.microphone_off_icon, R.string.settings_microphone_off, R.string.settings_microphone_off_description)));

        // The option list orders the values off, auto, on, while the icon map orders them off, on,
        // auto. The auto and on options also use their own option drawables, not the icons in the
        // map.
        microVideo = ModeSetting.create(
                ModeKey.MICROVIDEO,
                IconMap.of(
                        ModeValue.MICROVIDEO_OFF, R.drawable.microvideo_off_icon,
                        ModeValue.MICROVIDEO_ON, R.drawable.microvideo_on_icon,
                        ModeValue.MICROVIDEO_AUTO, R.drawable.microvideo_auto_icon),
                R.string.motion_photos_title,
                R.string.motion_photos_description,
                OptionList.of(
                        new ModeOption(ModeValue.MICROVIDEO_OFF, R.drawable.microvideo_off_icon, R.string.motion_photos_off, R.string.motion_photos_off_description),
                        new ModeOption(ModeValue.MICROVIDEO_AUTO, R.drawable.microvideo_auto_option_icon, R.string.settings_auto, R.string.motion_photos_auto_description),
                        new ModeOption(ModeValue.MICROVIDEO_ON, R.drawable.microvideo_on_option_icon, R.string.motion_photos_on, R.string.motion_photos_on_description)));

        beautification = ModeSetting.create(
                ModeKey.BEAUTIFICATION,
                IconMap.of(
                        ModeValue.BEAUTIFICATION_OFF, R.drawable.beautification_off_icon,
                        ModeValue.BEAUTIFICATION_ON_LIGHT, R.drawable.beautification_on_icon,
                        ModeValue.BEAUTIFICATION_ON_STRONG, R.drawable.beautification_plus_icon),
                R.string.settings_beautification_title,
                R.string.settings_beautification_description,
                OptionList.of(
                        new ModeOption(ModeValue.BEAUTIFICATION_OFF, R.drawable.beautification_off_icon, R.string.settings_beautification_off, R.string.settings_beautification_off_description),
                        new ModeOption(ModeValue.BEAUTIFICATION_ON_LIGHT, R.drawable.beautification_on_icon, R.string.settings_beautification_on_light, R.string.settings_beautification_on_light_description),
                        new ModeOption(ModeValue.BEAUTIFICATION_ON_STRONG, R.drawable.beautification_plus_icon, R.string.settings_beautification_on_strong, R.string.settings_beautification_on_strong_description)));

        // A fixed three-option focus setting. focusMode below uses the same ModeKey.AF but picks
        // different icons and can add a fourth option.
        focus = ModeSetting.create(
                ModeKey.AF,
                IconMap.of(
                        ModeValue.AF_ON, R.drawable.autofocus_icon,
                        ModeValue.AF_OFF_NEAR, R.drawable.slashed_autofocus_near,
                        ModeValue.AF_OFF_FAR, R.drawable.slashed_autofocus_far),
                R.string.pref_focus_description_off,
                R.string.lens_mode_description,
                OptionList.of(
                        new ModeOption(ModeValue.AF_ON, R.drawable.autofocus_icon, R.string.lens_mode_lens_auto, R.string.lens_mode_lens_auto_description),
                        new ModeOption(ModeValue.AF_OFF_NEAR, R.drawable.slashed_autofocus_near, R.string.lens_mode_lens_close_up, R.string.lens_mode_lens_close_up_description),
                        new ModeOption(ModeValue.AF_OFF_FAR, R.drawable.slashed_autofocus_far, R.string.lens_mode_lens_far, R.string.lens_mode_lens_far_description)));

        // Builders are used so that an entry can be added conditionally. The icon map and the
        // option list are filled in step, so every listed option also has an icon.
        IconMapBuilder iconMapBuilder = new IconMapBuilder();
        iconMapBuilder.put(ModeValue.AF_ON, R.drawable.autofocus_icon);
        iconMapBuilder.put(ModeValue.AF_OFF_NEAR, R.drawable.slashed_autofocus_far);
        iconMapBuilder.put(ModeValue.AF_OFF_FAR, R.drawable.slashed_autofocus_infinity);

        OptionListBuilder optionListBuilder = new OptionListBuilder();
        optionListBuilder.add(new ModeOption(ModeValue.AF_ON, R.drawable.autofocus_icon, R.string.lens_mode_lens_auto, R.string.lens_mode_lens_auto_description));
        optionListBuilder.add(new ModeOption(ModeValue.AF_OFF_NEAR, R.drawable.slashed_autofocus_far, R.string.lens_mode_lens_close_up, R.string.lens_mode_lens_close_up_description));
        optionListBuilder.add(new ModeOption(ModeValue.AF_OFF_FAR, R.drawable.slashed_autofocus_infinity, R.string.lens_mode_lens_far, R.string.lens_mode_lens_far_description));

        // When AF_INFINITY is supported, AF_OFF_INFINITY goes into both the map and the list after
        // the far option, which gives four choices; otherwise focusMode has three. Adding it to
        // only one of the two would leave the option list and the icon map out of step.
        if (capabilities.supportsFeature(Feature.AF_INFINITY)) {
            iconMapBuilder.put(ModeValue.AF_OFF_INFINITY, R.drawable.slashed_autofocus_macro);

            optionListBuilder.add(new ModeOption(ModeValue.AF_OFF_INFINITY, R.drawable.slashed_autofocus_macro, R.string.lens_mode_lens_macro, R.string.lens_mode_lens_macro_description));
        }

        focusMode = ModeSetting.create(
                ModeKey.AF,
                iconMapBuilder.build(),
                R.string.pref_focus_description_off,
                R.string.lens_mode_description,
                optionListBuilder.build());

        imaxAudio = ModeSetting.create(
                ModeKey.IMAX_AUDIO,
                IconMap.of(
                        ModeValue.IMAX_AUDIO_OFF, R.drawable.imax_audio_off_icon,
                        ModeValue.IMAX_AUDIO_ON, R.drawable.imax_audio_on_icon),
                R.string.settings_imax_audio_title,
                R.string.settings_imax_audio_title,
                OptionList.of(
                        new ModeOption(ModeValue.IMAX_AUDIO_OFF, R.drawable.imax_audio_off_icon, R.string.settings_imax_audio_off, R.string.settings_imax_audio_off_description),
                        new ModeOption(ModeValue.IMAX_AUDIO_ON, R.drawable.imax_audio_on_icon, R.string.settings_imax_audio_on, R.string.settings_imax_audio_on_description)));

        aspectRatio = ModeSetting.create(
                ModeKey.ASPECT_RATIO,
                IconMap.of(
                        ModeValue.SIXTEEN_BY_NINE, R.drawable.sixteen_nine_aspect_ratio_icon,
                        ModeValue.FOUR_BY_THREE, R.drawable.four_three_aspect_ratio_icon),
                R.string.pref_camera_aspectratio_title,
                R.string.pref_camera_aspectratio_title,
                OptionList.of(
                        new ModeOption(ModeValue.SIXTEEN_BY_NINE, R.drawable.sixteen_nine_aspect_ratio_icon, R.string.aspect_ratio_wide, R.string.aspect_ratio_wide_description),
                        new ModeOption(ModeValue.FOUR_BY_THREE, R.drawable.four_three_aspect_ratio_icon, R.string.aspect_ratio_standard, R.string.aspect_ratio_standard_description)));

        // MapFactory.create takes an untyped Object array, so each key and drawable pair is
        // checked for null here, one call per pair, before the array is built.
        EntryPreconditions.checkEntryNotNull(ModeValue.PHOTO_SPHERE, R.drawable.photo_sphere_icon);
        EntryPreconditions.checkEntryNotNull(ModeValue.HORIZONTAL_PHOTO_SPHERE, R.drawable.horizontal_photo_sphere_icon);
        EntryPreconditions.checkEntryNotNull(ModeValue.VERTICAL_PHOTO_SPHERE, R.drawable.vertical_photo_sphere_icon);
        EntryPreconditions.checkEntryNotNull(ModeValue.WIDE_ANGLE_PHOTO_SPHERE, R.drawable.wide_angle_photo_sphere_icon);
        EntryPreconditions.checkEntryNotNull(ModeValue.FISH_EYE_PHOTO_SPHERE, R.drawable.fisheye_photo_sphere_icon);
        // The count 5 equals the number of key/icon pairs in the array, which holds ten elements.
        // Adding a pair means changing the count, the array and the checks above together.
        photoSphere = ModeSetting.create(
                ModeKey.PHOTO_SPHERE,
                MapFactory.create(5, new Object[]{
                        ModeValue.PHOTO_SPHERE, R.drawable.photo_sphere_icon,
                        ModeValue.HORIZONTAL_PHOTO_SPHERE, R.drawable.horizontal_photo_sphere_icon,
                        ModeValue.VERTICAL_PHOTO_SPHERE, R.drawable.vertical_photo_sphere_icon,
                        ModeValue.WIDE_ANGLE_PHOTO_SPHERE, R.drawable.wide_angle_photo_sphere_icon,
                        ModeValue.FISH_EYE_PHOTO_SPHERE, R.drawable.fisheye_photo_sphere_icon}),
                R.string.photo_sphere_mode,
                R.string.photo_sphere_mode_off,
                OptionList.of(
                        new ModeOption(ModeValue.PHOTO_SPHERE, R.drawable.photo_sphere_icon, R.string.capture_into_header_photo_sphere, R.string.photo_sphere_mode_description),
                        new ModeOption(ModeValue.HORIZONTAL_PHOTO_SPHERE, R.drawable.horizontal_photo_sphere_icon, R.string.capture_into_header_horizontal_photo_sphere, R.string.capture_into_header_horizontal_photo_sphere_description),
                        new ModeOption(ModeValue.VERTICAL_PHOTO_SPHERE, R.drawable.vertical_photo_sphere_icon, R.string.capture_into_header_vertical_photo_sphere, R.string.capture_into_header_vertical_photo_sphere_description),
                        new ModeOption(ModeValue.WIDE_ANGLE_PHOTO_SPHERE, R.drawable.wide_angle_photo_sphere_icon, R.string.capture_into_header_wide_angle_photo_sphere, R.string.capture_into_header_wide_angle_photo_sphere_description),
                        new ModeOption(ModeValue.FISH_EYE_PHOTO_SPHERE, R.drawable.fisheye_photo_sphere_icon, R.string.capture_into_header_fisheye_photo_sphere, R.string.capture_into_header_fisheye_photo_sphere_description)));
    }

    /**
     * Three-state HDR setting in off, auto, on order. The auto entry takes its label from the
     * shared settings_auto string, as the motion photo auto entry does.
     */
    public ModeSetting buildHdr() {
        return ModeSetting.create(
                ModeKey.HDR,
                IconMap.of(
                        ModeValue.HDR_OFF, R.drawable.hdr_off_icon,
                        ModeValue.HDR_AUTO, R.drawable.slashed_auto_hdr_icon,
                        ModeValue.HDR_ON, R.drawable.hdr_on_icon),
                R.string.managed_mode_hdr_title,
                R.string.managed_mode_hdr_description,
                OptionList.of(
                        new ModeOption(ModeValue.HDR_OFF, R.drawable.hdr_off_icon, R.string.managed_mode_hdr_off, R.string.managed_mode_hdr_description_off),
                        new ModeOption(ModeValue.HDR_AUTO, R.drawable.slashed_auto_hdr_icon, R.string.settings_auto, R.string.managed_mode_hdr_description_auto),
                        new ModeOption(ModeValue.HDR_ON, R.drawable.hdr_on_icon, R.string.managed_mode_hdr_on, R.string.managed_mode_hdr_description_on)));
    }

    /**
     * Static and independent of capabilities, so the same three-state off, auto, on flash setting
     * is produced for whatever key is passed. Only the back key and the supported-front-flash case
     * use it.
     */
    private static final ModeSetting buildPhotoFlash(ModeKey modeKey) {
        return ModeSetting.create(
                modeKey,
                IconMap.of(
                        ModeValue.PHOTO_FLASH_OFF, R.drawable.slashed_flash_icon,
                        ModeValue.PHOTO_FLASH_AUTO, R.drawable.flash_auto_icon,
                        ModeValue.PHOTO_FLASH_ON, R.drawable.slashed_flash_off_icon),
                R.string.settings_flash_on_auto_off,
                R.string.settings_flash_mode_description,
                OptionList.of(
                        new ModeOption(
                                ModeValue.PHOTO_FLASH_OFF,
                                R.drawable.slashed_flash_icon,
                                R.string.settings_flash_off,
                                R.string.settings_flash_description_off),
                        new ModeOption(
                                ModeValue.PHOTO_FLASH_AUTO,
                                R.drawable.flash_auto_icon,
                                R.string.settings_flash_auto,
                                R.string.settings_flash_description_auto),
                        new ModeOption(
                                ModeValue.PHOTO_FLASH_ON,
                                R.drawable.slashed_flash_off_icon,
                                R.string.settings_flash_on,
                                R.string.settings_flash_description_on)));
    }

    /**
     * Two-state flash setting with no auto value. It reuses the photo flash strings and the
     * slashed drawables of the photo builder, but pairs them with VIDEO_FLASH values.
     */
    private static final ModeSetting buildVideoOnlyFlash(ModeKey modeKey) {
        return ModeSetting.create(
                modeKey,
                IconMap.of(
                        ModeValue.VIDEO_FLASH_OFF, R.drawable.slashed_flash_icon,
                        ModeValue.VIDEO_FLASH_ON, R.drawable.slashed_flash_off_icon),
                R.string.settings_flash_on_auto_off,
                R.string.settings_flash_mode_description,
                OptionList.of(
                        new ModeOption(
                                ModeValue.VIDEO_FLASH_OFF,
                                R.drawable.slashed_flash_icon,
                                R.string.settings_flash_off,
                                R.string.settings_flash_description_off),
                        new ModeOption(
                                ModeValue.VIDEO_FLASH_ON,
                                R.drawable.slashed_flash_off_icon,
                                R.string.settings_flash_on,
                                R.string.settings_flash_description_on)));
    }

    /**
     * Builds a two-state VIDEO_FLASH_OFF/ON setting for the given key, using front-flash titles
     * and the plain flash_off and flash_on icons. It reads the capabilities field, so it may only
     * run after the constructor has assigned it.
     */
    private final ModeSetting buildVideoFlash(ModeKey modeKey) {
        if (capabilities.supports(Feature2.FRONT_FLASH)) {
            return ModeSetting.create(
                    modeKey,
                    IconMap.of(
                            ModeValue.VIDEO_FLASH_OFF, R.drawable.flash_off_icon,
                            ModeValue.VIDEO_FLASH_ON, R.drawable.flash_on_icon),
                    R.string.settings_front_flash_title,
                    R.string.settings_front_flash_description,
                    OptionList.of(new ModeOption(
                                    ModeValue.VIDEO_FLASH_OFF,
                                    R.drawable.flash_off_icon,
                                    R.string.settings_front_flash_off,
                                    R.string.settings_front_flash_description_off),
                            new ModeOption(
                                    ModeValue.VIDEO_FLASH_ON,
                                    R.drawable.flash_on_icon,
                                    R.string.settings_front_flash_on,
                                    R.string.settings_front_flash_description_on)));
        }
        return ModeSetting.create(
                modeKey,
                IconMap.of(
                        ModeValue.VIDEO_FLASH_OFF, R.drawable.flash_off_icon,
                        ModeValue.VIDEO_FLASH_ON, R.drawable.flash_on_icon),
                R.string.settings_front_flash_title,
                R.string.settings_front_flash_description,
                OptionList.of(new ModeOption(
                                ModeValue.VIDEO_FLASH_OFF,
                                R.drawable.flash_off_icon,
                                R.string.settings_front_flash_off,
                                R.string.settings_front_flash_description_off),
                        new ModeOption(
                                ModeValue.VIDEO_FLASH_ON,
                                R.drawable.flash_on_icon,
                                R.string.settings_front_flash_on,
                                R.string.settings_front_flash_description_on)));
    }

    /**
     * The options keep the caller's order in presentOptions, and duplicates are kept as given. For
     * example, [FPS_30, FPS_60] with is4k true gives an FPS_4K setting with 30 then 60, while the
     * icon map still covers all four values. An empty list gives a setting with no options.
     */
    public final ModeSetting buildFps(List<ModeValue> presentOptions, boolean is4k) {
        ArrayList<ModeOption> optionList = new ArrayList<>();
        for (ModeValue fpsType : presentOptions) {
            // fpsDescriptors stores ModeOption objects, so the lookup is cast back. A value that
            // has no entry there fails the null check on the next line, before any setting is
            // created.
            ModeOption descriptor = (ModeOption) fpsDescriptors.get(fpsType);
            Preconditions.checkNotNull(descriptor);
            optionList.add(descriptor);
        }
        // is4k only switches the key between FPS_4K and FPS; the icons, strings and option list
        // are built the same way for both.
        return ModeSetting.create(
                is4k ? ModeKey.FPS_4K : ModeKey.FPS,
                fpsIcons,
                R.string.settings_fps_title,
                R.string.settings_fps_description,
                OptionList.copyOf(optionList));
    }

    /**
     * Options always run zero, then auto if requested, then three, then ten. For example,
     * withAutoTimer false gives three options: zero, three, ten. The icon map lists TIMER_AUTO in
     * either case, so an auto value coming from elsewhere can still be drawn.
     */
    public final ModeSetting buildTimer(boolean withAutoTimer) {
        List<ModeOption> options = new ArrayList<>();
        options.add(new ModeOption(ModeValue.TIMER_ZERO_SECONDS, R.drawable.timer_icon_none, R.string.zero_second_timer_title, R.string.timer_title_description));
        if (withAutoTimer) {
            options.add(new ModeOption(ModeValue.TIMER_AUTO, R.drawable.timer_icon_auto, R.string.auto_second_timer_title, R.string.auto_second_timer_title_description));
        }
        options.add(new ModeOption(ModeValue.TIMER_THREE_SECONDS, R.drawable.timer_icon_three, R.string.three_second_timer_title, R.string.timer_description_three));
        options.add(new ModeOption(ModeValue.TIMER_TEN_SECONDS, R.drawable.timer_icon_ten, R.string.ten_second_timer_title, R.string.timer_description_ten));

        return ModeSetting.create(
                ModeKey.TIMER,
                IconMap.of(
                        ModeValue.TIMER_ZERO_SECONDS, R.drawable.timer_icon_none,
                        ModeValue.TIMER_AUTO, R.drawable.timer_icon_auto,
                        ModeValue.TIMER_THREE_SECONDS, R.drawable.timer_icon_three,
                        ModeValue.TIMER_TEN_SECONDS, R.drawable.timer_icon_ten),
                R.string.timer_title,
                R.string.timer_description,
                OptionList.copyOf(options));
    }

    /**
     * Two-state off/on setting. Both options borrow the flash off and on strings as their title
     * and description, and the setting uses one string for both its own title and its description.
     */
    public ModeSetting astro() {
        IconMap iconMap = IconMap.of(
                ModeValue.ASTRO_OFF, R.drawable.settings_off_icon,
                ModeValue.ASTRO_ON, R.drawable.settings_on_icon);

        List<ModeOption> options = new ArrayList<>();
        options.add(new ModeOption(ModeValue.ASTRO_OFF, R.drawable.settings_off_icon, R.string.settings_flash_off, R.string.settings_flash_off));
        options.add(new ModeOption(ModeValue.ASTRO_ON, R.drawable.settings_on_icon, R.string.settings_flash_on, R.string.settings_flash_on));

        // The setting receives a copy of the list, not the ArrayList itself, so later changes to
        // options would not reach it.
        OptionList optionList = OptionList.copyOf(options);

        return ModeSetting.create(
                ModeKey.ASTRO,
                iconMap,
                R.string.settings_override_description_off,
                R.string.settings_override_description_off,
                optionList);
    }

    /**
     * Four choices: an auto entry, labeled with the flash auto string, followed by three numbered
     * levels, each with its own icon. Each option uses one string as both title and description.
     */
    public final ModeSetting astrotime() {
        List<ModeOption> options = new ArrayList<>();
        options.add(new ModeOption(ModeValue.ASTRO_AUTO, R.drawable.astro_auto_icon, R.string.settings_flash_auto, R.string.settings_flash_auto));
        options.add(new ModeOption(ModeValue.ASTRO_ONE, R.drawable.astro_icon, R.string.astro_one_title, R.string.astro_one_title));
        options.add(new ModeOption(ModeValue.ASTRO_TWO, R.drawable.astro_icon2, R.string.astro_two_title, R.string.astro_two_title));
        options.add(new ModeOption(ModeValue.ASTRO_THREE, R.drawable.astro_icon3, R.string.astro_three_title, R.string.astro_three_title));

        IconMap iconMap = IconMap.of(
                ModeValue.ASTRO_AUTO, R.drawable.astro_auto_icon,
                ModeValue.ASTRO_ONE, R.drawable.astro_icon,
                ModeValue.ASTRO_TWO, R.drawable.astro_icon2,
                ModeValue.ASTRO_THREE, R.drawable.astro_icon3);

        // The option list is copied in the order the options were added, with auto first, and that
        // order is the order the choices are listed.
        OptionList optionList = OptionList.copyOf(options);

        return ModeSetting.create(
                ModeKey.ASTRO_TIME,
                iconMap,
                R.string.settings_astro_description_off,
                R.string.settings_astro_description_off,
                optionList);
    }

    /**
     * Same two-state shape as astro(): the flash off/on strings label the options, and a single
     * description string serves as both title and description of the setting.
     */
    public ModeSetting awb() {
        IconMap iconMap = IconMap.of(
                ModeValue.AWB_OFF, R.drawable.awb_off_icon,
                ModeValue.AWB_ON, R.drawable.awb_on_icon);

        List<ModeOption> options = new ArrayList<>();
        options.add(new ModeOption(ModeValue.AWB_OFF, R.drawable.awb_off_icon, R.string.settings_flash_off, R.string.settings_flash_off));
        options.add(new ModeOption(ModeValue.AWB_ON, R.drawable.awb_on_icon, R.string.settings_flash_on, R.string.settings_flash_on));

        OptionList optionList = OptionList.copyOf(options);

        return ModeSetting.create(
                ModeKey.AWB,
                iconMap,
                R.string.settings_awb_description_off,
                R.string.settings_awb_description_off,
                optionList);
    }

    /**
     * Same four-entry shape as astrotime(): an auto entry then three numbered levels. The first
     * level reuses the astro_one_title string as its label.
     */
    public final ModeSetting frame() {
        List<ModeOption> options = new ArrayList<>();
        options.add(new ModeOption(ModeValue.FRAME_AUTO, R.drawable.frame_auto_icon, R.string.settings_flash_auto, R.string.settings_flash_auto));
        options.add(new ModeOption(ModeValue.FRAME_ONE, R.drawable.frame_icon, R.string.astro_one_title, R.string.astro_one_title));
        options.add(new ModeOption(ModeValue.FRAME_TWO, R.drawable.frame_icon2, R.string.frame_two_title, R.string.frame_two_title));
        options.add(new ModeOption(ModeValue.FRAME_THREE, R.drawable.frame_icon3, R.string.frame_three_title, R.string.frame_three_title));

        IconMap iconMap = IconMap.of(
                ModeValue.FRAME_AUTO, R.drawable.frame_auto_icon,
                ModeValue.FRAME_ONE, R.drawable.frame_icon,
                ModeValue.FRAME_TWO, R.drawable.frame_icon2,
                ModeValue.FRAME_THREE, R.drawable.frame_icon3);

        // The icon map and the option list contain the same four values, so each listed option has
        // a matching icon.
        OptionList optionList = OptionList.copyOf(options);

        return ModeSetting.create(
                ModeKey.FRAME,
                iconMap,
                R.string.settings_frame_description_off,
                R.string.settings_frame_description_off,
                optionList);
    }
}
