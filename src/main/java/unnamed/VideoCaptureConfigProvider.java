/*
 * Builds and caches one VideoCaptureConfig for a capture session. It draws on the selected camera,
 * its camcorder characteristics, feature flags, the launching intent and the session params.
 * getCaptureSessionConfig checks cachedConfig once without the lock and again inside it. The first
 * caller picks the camera, resolution and capture rate, reconciles them with device support, then
 * derives snapshot and preview sizes, encoder profiles, FPS ranges and feature toggles, and stores
 * the result. close takes the same lock and clears the cache, so the next call builds again.
 * Failed lookups or unset properties end in IllegalStateException or NullPointerException, and
 * nothing is cached.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Range;

import java.util.List;

public final class VideoCaptureConfigProvider implements Component
{
    private static final String TAG = Logger3.createTag("CdrConfigProvider");
    private final CamcorderCharacteristicsProvider cameraProvider;
    /**
     * Gives the resolution when the custom-resolution flag is off, plus the stabilization and
     * high-quality settings used near the end of the build.
     */
    private final CameraResolutionSelector defaultResolutions;
    private final EncoderProfileProvider profileProvider;
    private final Lifetimes eventBus;
    /**
     * Source of every flag check in the build, including preview capping, snapshot disabling and
     * which frame rates are offered.
     */
    private final Capabilities featureFlags;
    /**
     * Null until a build succeeds and again after close; read without the lock on the fast path,
     * then checked again inside it.
     */
    private VideoCaptureConfig cachedConfig;
    /**
     * Guards building and clearing of cachedConfig.
     */
    private final Object lock;
    
    public VideoCaptureConfigProvider(final CamcorderCharacteristicsProvider mCameraProvider, final CameraResolutionSelector defaultResolutions, final EncoderProfileProvider mProfileProvider, final Lifetimes eventBus, final Capabilities mGservicesWrapper) {
        this.lock = new Object();
        this.cameraProvider = mCameraProvider;
        this.defaultResolutions = defaultResolutions;
        this.profileProvider = mProfileProvider;
        this.eventBus = eventBus;
        this.featureFlags = mGservicesWrapper;
    }
    
    /**
     * True only when the intent carries the video-quality extra with int value 0; a null intent or
     * a missing extra counts as not low quality.
     */
    private static boolean isLowVideoQuality(final Intent intent) {
        return intent != null && intent.hasExtra("android.intent.extra.videoQuality") && intent.getIntExtra("android.intent.extra.videoQuality", 0) == 0;
    }

    /**
     * Returns the cached config when present; otherwise builds, caches and returns a new one while
     * holding the lock.
     */
    public final VideoCaptureConfig getCaptureSessionConfig(final VideoSessionParams params) {
        VideoCaptureConfig mCachedConfig = cachedConfig;
        if (mCachedConfig != null) {
            return mCachedConfig;
        }
        synchronized (lock) {
            // Second check inside the lock: a caller that waited while another built the config
            // returns that config instead of building again.
            mCachedConfig = cachedConfig;
            if (mCachedConfig != null) {
                return mCachedConfig;
            }
            Logger3.debug(TAG);
            // Adds this provider to the capture-session lifetime scope before any step that can
            // throw, so it is added even when the build fails.
            eventBus.scope(LifetimeScope.CAPTURE_SESSION).add(this);
            final CameraFacing requestedFacing = params.facingPreference.getFacing();
            final CameraConfig cameraId = CameraIds.select(params.cameraManager, params.cameraPreference, requestedFacing);
            // A null camera selection fails here, before any characteristics lookup.
            Preconditions.checkNotNull(cameraId);
            final Intent intent = params.intentSource.getIntent();
            final Maybe camcorderCharacteristics = cameraProvider.getCharacteristics(cameraId);
            // Nothing else can be derived without camcorder characteristics, so the build stops
            // here with IllegalStateException and nothing is cached.
            if (!camcorderCharacteristics.isPresent()) {
                throw new IllegalStateException("CamcorderCharacteristics is not available.");
            }
            final CamcorderCharacteristics mCamcorderCharacteristics = (CamcorderCharacteristics) camcorderCharacteristics.get();
            // Facing comes from the selected camera's characteristics, not from the requested
            // facing, so later choices follow the camera actually picked.
            final CameraFacing cameraFacing = mCamcorderCharacteristics.cameraCharacteristics.getFacing();
            VideoResolution cameraInfo;
            // A low-quality intent forces 720p in both branches. Otherwise the session's selector
            // is used when the custom-resolution flag is on, and the default selector when it is
            // off.
            if (this.featureFlags.isFlagEnabled(Feature2.CUSTOM_RESOLUTION)) {
                if (!isLowVideoQuality(intent)) {
                    cameraInfo = params.resolutionSelector.selectResolution(cameraFacing);
                }
                else {
                    cameraInfo = VideoResolution.RES_720P;
                }
            }
            else if (!isLowVideoQuality(intent)) {
                cameraInfo = defaultResolutions.getResolution(cameraFacing);
            }
            else {
                cameraInfo = VideoResolution.RES_720P;
            }
            // The rate selector is given the chosen resolution and facing before forMode is asked
            // for a rate for this capture mode.
            final CaptureRateSelector rateSelector = params.captureRateSelector;
            rateSelector.resolution = cameraInfo;
            rateSelector.facing = cameraFacing;
            CaptureRate captureRate = (CaptureRate) rateSelector.forMode(params.getCaptureMode()).get();
            // For an unsupported pair, a high-speed rate keeps the rate and takes the first
            // resolution listed for it. Any other rate keeps the resolution and falls back to 30
            // fps.
            if (!mCamcorderCharacteristics.isSupported(captureRate, cameraInfo)) {
                final String unsupportedTag = VideoCaptureConfigProvider.TAG;
                final String rateText = String.valueOf(captureRate);
                final String resolutionText = String.valueOf(cameraInfo);
                new StringBuilder(rateText.length() + 39 + resolutionText.length()).append("[").append(rateText).append(", ").append(resolutionText).append("] is not supported. Reconfiguring...").toString();
                Logger3.info(unsupportedTag);
                if (captureRate.isHighSpeed()) {
                    // get(0) throws if the supported resolution list for this rate is empty.
                    cameraInfo = (VideoResolution) mCamcorderCharacteristics.getSupportedResolutions(captureRate).get(0);
                }
                else {
                    captureRate = CaptureRate.FPS_30;
                }
            }
            final String tag = VideoCaptureConfigProvider.TAG;
            final String value = String.valueOf(captureRate);
            final String value2 = String.valueOf(cameraInfo);
            new StringBuilder(value.length() + 21 + value2.length()).append("Capture config: [").append(value).append(", ").append(value2).append("].").toString();
            Logger3.info(tag);
            final CaptureMode2 captureMode = params.getCaptureMode();
            // A video intent snapshots at the video resolution, plain video searches the camera's
            // supported sizes unless snapshots are disabled by flag, and every other mode has no
            // snapshot.
            Maybe snapshotSize;
            if (captureMode == CaptureMode2.VIDEO_INTENT) {
                snapshotSize = Maybe.of(cameraInfo.getDescriptor());
            }
            else if (captureMode == CaptureMode2.VIDEO) {
                if (!this.featureFlags.isVideoSnapshotDisabled()) {
                    final List<ImageDescriptor> supportedSizes = mCamcorderCharacteristics.cameraCharacteristics.getSupportedSizes(256);
                    final VideoResolution res_2160P = VideoResolution.RES_2160P;
                    // Starting from a 0x0 size lets any match replace it; a zero pixel count after
                    // the loop means nothing matched.
                    ImageDescriptor largestSize = new ImageDescriptor(0, 0);
                    // Pick the largest size with the video's aspect ratio; for 2160p or 60 fps it may not exceed the video resolution.
                    for (final ImageDescriptor imageDescriptor : supportedSizes) {
                        final String sizeTag = VideoCaptureConfigProvider.TAG;
                        final String sizeText = String.valueOf(imageDescriptor);
                        new StringBuilder(21 + String.valueOf(sizeText).length()).append("supportedImageSize = ").append(sizeText).toString();
                        Logger3.verbose(sizeTag);
                        // Example: a 2160p video skips a same-aspect size with more pixels than
                        // the video. At 1080p and 30 fps, a larger same-aspect size still wins if
                        // it beats the current best.
                        if (Lens.of(imageDescriptor).matches(Lens.of(cameraInfo.getDescriptor())) && (cameraInfo != res_2160P && captureRate != CaptureRate.FPS_60 || imageDescriptor.pixelCount() <= cameraInfo.pixelCount()) && imageDescriptor.pixelCount() > largestSize.pixelCount()) {
                            largestSize = imageDescriptor;
                        }
                    }
                    // No match leaves the snapshot size absent rather than falling back to another
                    // size.
                    if (largestSize.pixelCount() != 0L) {
                        snapshotSize = Maybe.of(largestSize);
                    }
                    else {
                        snapshotSize = Absent.INSTANCE;
                    }
                }
                else {
                    snapshotSize = Absent.INSTANCE;
                }
            }
            else {
                snapshotSize = Absent.INSTANCE;
            }
            // A capped preview always uses the 1080p descriptor, whatever the video resolution,
            // e.g. a 2160p recording previews at 1080p.
            final ImageDescriptor previewSize = this.isPreviewSizeCapped() ? VideoResolution.RES_1080P.getDescriptor() : cameraInfo.getDescriptor();
            final EncoderProfileProvider profiles = this.profileProvider;
            final CaptureMode2 videoCaptureMode = params.getCaptureMode();
            // The camcorder profile for this camera, resolution and mode goes to the profile
            // factory together with the capture rate and resolution.
            final ProfileSettings videoProfile = profiles.profileFactory.createVideoProfile(profiles.getCamcorderProfile(cameraId, cameraInfo, videoCaptureMode), captureRate, cameraInfo);
            // With an audio setting of 0, fixed rates use the plain audio profile and other rates
            // also pass the rate. Any other setting leaves audioProfile null. parseInt throws
            // NumberFormatException if the stored setting is not an integer.
            final CaptureMode2 audioCaptureMode = params.getCaptureMode();
            // An audio setting of 0 means an audio profile is created.
            final AudioProfile audioProfile = Integer.parseInt(profiles.settings.store.getString(CamcorderKeys.AUDIO_SETTING)) == 0
                    ? captureRate.isFixedRate()
                            ? profiles.profileFactory.createAudioProfile(profiles.getCamcorderProfile(cameraId, cameraInfo, audioCaptureMode))
                            : profiles.profileFactory.createAudioProfileForRate(captureRate, profiles.getCamcorderProfile(cameraId, cameraInfo, audioCaptureMode))
                    : null;
            final List<Range<Integer>> fpsRanges = mCamcorderCharacteristics.cameraCharacteristics.getAeTargetFpsRanges();
            final String rangesTag = VideoCaptureConfigProvider.TAG;
            final String rangesText = String.valueOf(fpsRanges);
            new StringBuilder(32 + String.valueOf(rangesText).length()).append("available AE target FPS ranges: ").append(rangesText).toString();
            Logger3.verbose(rangesTag);
            // An empty range list fails here with IllegalArgumentException.
            Preconditions.checkArgument(!fpsRanges.isEmpty());
            final Integer zero = 0;
            // Keeps the first range with the largest upper-minus-lower span, and ties keep the
            // earlier one. Example: from [15,30], [30,30], [7,30], the result is [7,30], with span
            // 23.
            Range<Integer> widestRange = new Range<Integer>(zero, zero);
            for (final Range<Integer> range : fpsRanges) {
                if (range.getUpper().intValue() - range.getLower().intValue() > widestRange.getUpper().intValue() - widestRange.getLower().intValue()) {
                    widestRange = range;
                }
            }
            Maybe variableFpsRange;
            // A zero span means every listed range has equal bounds, so no variable range is
            // offered. Otherwise auto fps gets the widest range, and other rates get
            // FpsRanges.PREFERRED_RANGE if the camera lists it.
            if (widestRange.getUpper().intValue() == widestRange.getLower().intValue()) {
                variableFpsRange = Absent.INSTANCE;
            }
            else if (captureRate != CaptureRate.FPS_AUTO) {
                if (!fpsRanges.contains(FpsRanges.PREFERRED_RANGE)) {
                    variableFpsRange = Maybe.of(widestRange);
                }
                else {
                    variableFpsRange = Maybe.of(FpsRanges.PREFERRED_RANGE);
                }
            }
            else {
                variableFpsRange = Maybe.of(widestRange);
            }
            // Front cameras always allow the variable range; other cameras allow it only at auto
            // fps.
            final boolean useVariableRange = mCamcorderCharacteristics.cameraCharacteristics.getFacing() != CameraFacing.FRONT ? captureRate == CaptureRate.FPS_AUTO : true;
            FpsRangePolicy fpsRangePolicy;
            // Non-fixed rates take their FPS ranges from the video profile. Fixed rates pin a
            // [fps, fps] range, e.g. [30,30] for a rate whose fps is 30, along with the variable
            // range and flag above.
            if (!captureRate.isFixedRate()) {
                fpsRangePolicy = new ProfileFpsRangePolicy(videoProfile);
            }
            else {
                fpsRangePolicy = new FixedFpsRangePolicy(new Range<Integer>(captureRate.fps, captureRate.fps), variableFpsRange, useVariableRange);
            }
            // Required values are null-checked as they are set, so a missing one throws
            // NullPointerException naming it; optional values are stored as Maybe.
            final VideoCaptureConfigBuilder builder = new VideoCaptureConfigBuilder();
            if (cameraId == null) {
                throw new NullPointerException("Null cameraId");
            }
            builder.cameraId = cameraId;
            if (captureRate == null) {
                throw new NullPointerException("Null captureRate");
            }
            builder.captureRate = captureRate;
            if (cameraInfo == null) {
                throw new NullPointerException("Null videoResolution");
            }
            builder.videoResolution = cameraInfo;
            if (mCamcorderCharacteristics == null) {
                throw new NullPointerException("Null camcorderCharacteristics");
            }
            builder.camcorderCharacteristics = mCamcorderCharacteristics;
            builder.snapshotSize = snapshotSize;
            builder.previewSize = previewSize;
            if (videoProfile == null) {
                throw new NullPointerException("Null videoEncoderProfile");
            }
            builder.videoEncoderProfile = videoProfile;
            // ofNullable makes a null audio profile an absent value.
            final Maybe audioEncoderProfile = Maybe.ofNullable(audioProfile);
            if (audioEncoderProfile == null) {
                throw new NullPointerException("Null audioEncoderProfile");
            }
            builder.audioEncoderProfile = audioEncoderProfile;
            Maybe uri;
            // The output URI comes from the intent's "output" extra; no intent or no extras gives
            // an absent URI. The finally block logs even if getParcelable throws, and the
            // exception still propagates.
            if (intent != null) {
                final Bundle extras = intent.getExtras();
                if (extras != null) {
                    Uri outputUri = null;
                    try {
                        outputUri = (Uri) extras.getParcelable("output");
                        uri = Maybe.ofNullable(outputUri);
                    }
                    finally {
                        final String uriTag = VideoCaptureConfigProvider.TAG;
                        final String uriText = String.valueOf(outputUri);
                        new StringBuilder(14 + String.valueOf(uriText).length()).append("Input uri is: ").append(uriText).toString();
                        Logger3.info(uriTag);
                    }
                }
                else {
                    uri = Absent.INSTANCE;
                }
            }
            else {
                uri = Absent.INSTANCE;
            }
            if (uri == null) {
                throw new NullPointerException("Null uri");
            }
            builder.uri = uri;
            Maybe maxDurationInSeconds;
            // Limits are read only when the intent has the extra, so the default 0 is never
            // stored. Values are kept as given, e.g. a 30-second limit becomes Maybe.of(30).
            if (intent != null && intent.hasExtra("android.intent.extra.durationLimit")) {
                final int durationLimit = intent.getIntExtra("android.intent.extra.durationLimit", 0);
                final String durationTag = VideoCaptureConfigProvider.TAG;
                new StringBuilder(36).append("Max video duration: ").append(durationLimit).append(" sec.").toString();
                Logger3.debug(durationTag);
                maxDurationInSeconds = Maybe.of(Integer.valueOf(durationLimit));
            }
            else {
                maxDurationInSeconds = Absent.INSTANCE;
            }
            builder.maxDurationSeconds = maxDurationInSeconds;
            Maybe maxFileSizeInBytes;
            if (intent != null && intent.hasExtra("android.intent.extra.sizeLimit")) {
                final long sizeLimit = intent.getLongExtra("android.intent.extra.sizeLimit", 0L);
                final String sizeLimitTag = VideoCaptureConfigProvider.TAG;
                new StringBuilder(42).append("Max video size: ").append(sizeLimit).append(" bytes").toString();
                Logger3.info(sizeLimitTag);
                maxFileSizeInBytes = Maybe.of(Long.valueOf(sizeLimit));
            }
            else {
                maxFileSizeInBytes = Absent.INSTANCE;
            }
            builder.maxFileSizeBytes = maxFileSizeInBytes;
            // The location choice comes from the session params, not the intent.
            builder.shouldRecordLocationIfPermitted = params.locationPreference.shouldRecordLocation();
            // Preview and record FPS ranges both come from the policy chosen above.
            final Range previewFpsRange = fpsRangePolicy.getPreviewFpsRange();
            if (previewFpsRange == null) {
                throw new NullPointerException("Null previewFpsRange");
            }
            builder.previewFpsRange = previewFpsRange;
            final Range recordFpsRange = fpsRangePolicy.getRecordFpsRange();
            if (recordFpsRange == null) {
                throw new NullPointerException("Null recordFpsRange");
            }
            builder.recordFpsRange = recordFpsRange;
            if (cameraFacing == null) {
                throw new NullPointerException("Null cameraFacing");
            }
            builder.cameraFacing = cameraFacing;
            // Continuous autofocus during recording is off for high-speed rates.
            builder.useContinuousAutoFocusOnDuringRecording = !captureRate.isHighSpeed();
            // Without the all-cameras unlock flag, unlocking AF/AE on scene change applies to back
            // cameras only.
            if (!this.featureFlags.getBoolean(CamcorderKeys.UNLOCK_AF_AE_ALL_CAMERAS)) {
                builder.shouldUnlockAfAeWithSceneChange = (cameraFacing == CameraFacing.BACK);
            }
            else {
                builder.shouldUnlockAfAeWithSceneChange = true;
            }
            // Face detection is forced on only for a front camera with the front-face-detection
            // flag set; every other case follows the general face-detection flag.
            if (!this.featureFlags.getBoolean(CamcorderKeys.FRONT_FACE_DETECTION) || cameraFacing != CameraFacing.FRONT) {
                builder.shouldDetectFace = this.featureFlags.getBoolean(CamcorderKeys.FACE_DETECTION);
            }
            else {
                builder.shouldDetectFace = true;
            }
            // Video stabilization needs both camera support and the selector's setting; optical
            // stabilization follows the selector's high-quality setting alone.
            builder.shouldVideoStabilizationOn = (mCamcorderCharacteristics.cameraCharacteristics.isVideoStabilizationSupported() && defaultResolutions.isStabilizationEnabled());
            builder.useOpticalStabilization = this.defaultResolutions.isHighQualityEnabled();
            // LLV is never used with a capped preview. Uncapped, it is used at 30 fps when the
            // 30-fps flag is on, or at auto fps when the auto-fps flag is on.
            builder.useLlv = (!this.isPreviewSizeCapped() && ((!this.featureFlags.getBoolean(CamcorderKeys.LLV_AT_30_FPS) || captureRate != CaptureRate.FPS_30) ? (this.featureFlags.getBoolean(CamcorderKeys.LLV_AT_AUTO_FPS) && captureRate == CaptureRate.FPS_AUTO) : true));
            final OptionListBuilder optionListBuilder = new OptionListBuilder();
            OptionList supportedCaptureRates;
            // Offered rates: none for high-speed capture and only 30 fps for front cameras.
            // Otherwise auto, 30, 60 and 24, in that order. Each rate except 30 needs its flag and
            // device support, and 60 fps with a capped preview also needs isHighFrameRateAllowed.
            if (captureRate.isHighSpeed()) {
                supportedCaptureRates = optionListBuilder.build();
            }
            else if (cameraFacing == CameraFacing.FRONT) {
                optionListBuilder.add(CaptureRate.FPS_30);
                supportedCaptureRates = optionListBuilder.build();
            }
            else {
                if (this.featureFlags.hasFeature(LogTags.AUTO_FPS) && mCamcorderCharacteristics.isSupported(CaptureRate.FPS_AUTO, cameraInfo)) {
                    optionListBuilder.add(CaptureRate.FPS_AUTO);
                }
                optionListBuilder.add(CaptureRate.FPS_30);
                if (this.featureFlags.hasFeature(LogTags.FPS_60) && mCamcorderCharacteristics.isSupported(CaptureRate.FPS_60, cameraInfo) && (!this.isPreviewSizeCapped() || this.featureFlags.isHighFrameRateAllowed())) {
                    optionListBuilder.add(CaptureRate.FPS_60);
                }
                if (this.featureFlags.getBoolean(CamcorderKeys.FPS_24) && mCamcorderCharacteristics.isSupported(CaptureRate.FPS_24, cameraInfo)) {
                    optionListBuilder.add(CaptureRate.FPS_24);
                }
                supportedCaptureRates = optionListBuilder.build();
            }
            if (supportedCaptureRates == null) {
                throw new NullPointerException("Null supportedCaptureRates");
            }
            builder.supportedCaptureRates = supportedCaptureRates;
            // Appends the name of each unset required property, each with a leading space.
            // Example: with useLlv and cameraFacing unset, the result is " useLlv cameraFacing".
            String string = "";
            if (builder.cameraId == null) {
                string = " cameraId";
            }
            if (builder.camcorderCharacteristics == null) {
                string = String.valueOf(string).concat(" camcorderCharacteristics");
            }
            if (builder.captureRate == null) {
                string = String.valueOf(string).concat(" captureRate");
            }
            if (builder.videoResolution == null) {
                string = String.valueOf(string).concat(" videoResolution");
            }
            if (builder.previewSize == null) {
                string = String.valueOf(string).concat(" previewSize");
            }
            if (builder.videoEncoderProfile == null) {
                string = String.valueOf(string).concat(" videoEncoderProfile");
            }
            if (builder.shouldRecordLocationIfPermitted == null) {
                string = String.valueOf(string).concat(" shouldRecordLocationIfPermitted");
            }
            if (builder.previewFpsRange == null) {
                string = String.valueOf(string).concat(" previewFpsRange");
            }
            if (builder.recordFpsRange == null) {
                string = String.valueOf(string).concat(" recordFpsRange");
            }
            if (builder.useContinuousAutoFocusOnDuringRecording == null) {
                string = String.valueOf(string).concat(" useContinuousAutoFocusOnDuringRecording");
            }
            if (builder.shouldUnlockAfAeWithSceneChange == null) {
                string = String.valueOf(string).concat(" shouldUnlockAfAeWithSceneChange");
            }
            if (builder.shouldDetectFace == null) {
                string = String.valueOf(string).concat(" shouldDetectFace");
            }
            if (builder.shouldVideoStabilizationOn == null) {
                string = String.valueOf(string).concat(" shouldVideoStabilizationOn");
            }
            if (builder.useOpticalStabilization == null) {
                string = String.valueOf(string).concat(" useOpticalStabilization");
            }
            if (builder.useLlv == null) {
                string = String.valueOf(string).concat(" useLlv");
            }
            if (builder.supportedCaptureRates == null) {
                string = String.valueOf(string).concat(" supportedCaptureRates");
            }
            if (builder.cameraFacing == null) {
                string = String.valueOf(string).concat(" cameraFacing");
            }
            if (string.isEmpty()) {
                // Only this path stores a config; later calls return it until close clears it.
                return this.cachedConfig = new VideoCaptureConfigImpl(builder.cameraId, builder.camcorderCharacteristics, builder.captureRate, builder.videoResolution, builder.snapshotSize, builder.previewSize, builder.videoEncoderProfile, builder.audioEncoderProfile, builder.uri, builder.maxDurationSeconds, builder.maxFileSizeBytes, builder.shouldRecordLocationIfPermitted, builder.previewFpsRange, builder.recordFpsRange, builder.useContinuousAutoFocusOnDuringRecording, builder.shouldUnlockAfAeWithSceneChange, builder.shouldDetectFace, builder.shouldVideoStabilizationOn, builder.useOpticalStabilization, builder.useLlv, builder.supportedCaptureRates, builder.cameraFacing);
            }
            // Reached only when some required property is unset; the message lists those names
            // after the fixed prefix.
            final String value8 = String.valueOf(string);
            String s;
            if (value8.length() != 0) {
                s = "Missing required properties:".concat(value8);
            }
            else {
                s = new String("Missing required properties:");
            }
            throw new IllegalStateException(s);
        }
    }
    
    /**
     * The preview is capped unless the uncapped-preview flag is set; this decides the preview
     * size, whether LLV is used and when 60 fps is offered.
     */
    public final boolean isPreviewSizeCapped() {
        return !this.featureFlags.getBoolean(CamcorderKeys.UNCAPPED_PREVIEW_SIZE);
    }
    
    /**
     * Takes the same lock as the build, so it cannot clear the cache in the middle of a build; the
     * next call then builds a fresh config.
     */
    @Override
    public final void close() {
        synchronized (this.lock) {
            this.cachedConfig = null;
        }
    }
}
