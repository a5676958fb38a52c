/*
 * Scores the latest buffered frame once per timestamp. It combines that frame's FrameInfo from
 * Settings2 with helper scorers held in ScoringConfig, and stores one weighted quality value in
 * FrameScoreHistory. Both listener callbacks funnel into processPendingFrames, which runs under
 * this object's monitor, so only one frame is scored at a time. A frame is skipped when the buffer
 * holds none, when its timestamp already has a score, or when its metadata is not yet known. When
 * logSamples is set, every component score is also packed into a ProtoFrameScore and handed to the
 * scoreLogger.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FrameQualityScoreProcessor implements FrameListener, FrameScorer {
    private final ScoringConfig scoringConfig;
    private final FrameBuffer2 scoreWriter;
    private final FrameScoreHistory frameScores;
    /**
     * Timestamp of the last stored frame; it is only written under this object's lock. It starts
     * at -1, so a first frame with a non-negative timestamp does not trigger the out-of-order log.
     */
    private long lastFrameTimestamp;
    private final Settings2 metadataStore;

    public FrameQualityScoreProcessor(
            ScoringConfig scoringConfig,
            FrameScoreHistory frameScores,
            Settings2 metadataStore,
            FrameBuffer2 scoreWriter) {
        this.lastFrameTimestamp = -1L;
        this.scoringConfig = scoringConfig;
        this.frameScores = frameScores;
        this.metadataStore = metadataStore;
        this.scoreWriter = scoreWriter;
    }

    @Override
    public void onFrameInfoChanged() {
        this.processPendingFrames();
    }

    @Override
    public synchronized void onFrameInfoAdded(final FrameInfo frameInfo) {
        // The passed FrameInfo is ignored. Whatever frame is latest in the buffer gets scored, and
        // its metadata is looked up again by timestamp.
        this.processPendingFrames();
    }

    public void processPendingFrames() {
        synchronized (this) {
            // try-with-resources closes the acquired Frame on every exit, including each early
            // return below.
            try (Frame frameSource = this.scoreWriter.acquireLatestFrame()) {
                if (frameSource == null) {
                    return;
                }
                // 获取当前帧的时间戳，若已有分数则跳过
                final long timestamp = frameSource.getTimestamp();
                if (this.frameScores.getScore(timestamp) != null) {
                    return;
                }
                // 根据时间戳获取帧元数据
                final FrameInfo frameInfo = this.metadataStore.getFrameInfo(timestamp);
                // When metadata arrives later than its frame, this return leaves the frame
                // unscored. A later callback scores it if it is still the latest frame.
                if (frameInfo == null) {
                    return;
                }
                final ScoringConfig scoringConfig = this.scoringConfig;

                nzd.a(frameInfo);
                final int aeState = frameInfo.aeState;
                float aeConvergedScore;
                // States 2 and 3 score 1 and any other value scores 0. The AF block uses 4 or 2
                // and the AWB block uses 2 or 3 in the same way.
                if (aeState == 2) {
                    aeConvergedScore = 1.0f;
                } else if (aeState == 3) {
                    aeConvergedScore = 1.0f;
                } else {
                    aeConvergedScore = 0.0f;
                }

                nzd.a(frameInfo);
                final int afState = frameInfo.afState;
                float afFocusedScore;
                if (afState == 4) {
                    afFocusedScore = 1.0f;
                } else if (afState == 2) {
                    afFocusedScore = 1.0f;
                } else {
                    afFocusedScore = 0.0f;
                }

                nzd.a(frameInfo);
                final int awbState = frameInfo.awbState;
                float awbConvergedScore;
                if (awbState == 2) {
                    awbConvergedScore = 1.0f;
                } else if (awbState == 3) {
                    awbConvergedScore = 1.0f;
                } else {
                    awbConvergedScore = 0.0f;
                }

                nzd.a(frameInfo);
                nzd.a(frameInfo.faces);
                // Kept as a float because it is both a weighted term and the switch between the
                // face and no-face weight sets below.
                final float faceCount = frameInfo.faces.length;

                nzd.a(frameInfo);
                nzd.a(frameInfo.cropRegion);
                nzd.a(frameInfo.faces);
                final Rect cropRegion = frameInfo.cropRegion;
                final FaceInfo[] faces = frameInfo.faces;
                // 人脸远离裁剪区域边缘的得分，按人脸数平均
                float faceFramingScore = 0.0f;
                // With no faces the loop never runs, so the score stays 0 and faces.length is
                // never a zero divisor. Each face adds the minimum of four edge terms, divided by
                // the face count. Each term is 1 minus FrameMath.clamp01 of how far an edge
                // crosses the 15% or 85% line, in units of 4% of the crop. Example: with width
                // 1000 and left 130, -(130-150)/40 = 0.5.
                for (final FaceInfo face : faces) {
                    final int width = cropRegion.width();
                    final int height = cropRegion.height();
                    final Rect bounds = face.bounds;
                    final float frameWidth = width;
                    final float marginX = frameWidth * 0.04f;
                    final float frameHeight = height;
                    final float marginY = 0.04f * frameHeight;
                    faceFramingScore += Math.min(1.0f
                            - FrameMath.clamp01(-(bounds.left - frameWidth * 0.15f) / marginX),
                            Math.min(1.0f
                            - FrameMath.clamp01((bounds.right - frameWidth * 0.85f) / marginX),
                            Math.min(1.0f
                            - FrameMath.clamp01(-(bounds.top - 0.15f * frameHeight) / marginY),
                            1.0f
                            - FrameMath.clamp01((bounds.bottom - frameHeight * 0.85f) / marginY))))
                            / faces.length;
                }

                // Called once per scored frame, after all early returns, so frames that were
                // skipped never reach this scorer.
                final float motionSharpnessScore = scoringConfig.motionSharpnessScorer.computeScore(frameInfo);
                nzd.a(frameInfo);
                final float lensStationaryScore = frameInfo.lensState == 0 ? 1.0f : 0.0f;

                final SmoothedValue smoother = scoringConfig.smoother;
                nzd.a(frameInfo);
                // smoother.value is updated in place as 0.85·old + about 0.15·instantQuality, so
                // it carries state across scored frames. The factor 1 - 2/(x^-6 + 1), with x =
                // exposureTimeNs/1e6, is 0 at x = 1 and about 0.969 at x = 0.5. Example: smoothed
                // 0.6 at x = 0.5 gives (0.581 + 1)/2 ≈ 0.79.
                final float smoothedQualityScore = ((smoother.value = smoother.value * 0.85f + frameInfo.instantQuality * 0.14999998f)
                        * (float) (1.0
                        - 2.0 / (1.0 / Math.pow(frameInfo.exposureTimeNs / 1E06F, 6.0) + 1.0))
                        + 1.0f) / 2.0f;

                final float contentScore = scoringConfig.contentScorer.score(frameSource, frameInfo);

                final nza orientation = OptionalLookup.findNearest(scoringConfig.orientationTracker.samples, frameSource.getTimestamp());
                float stabilityScore;
                // No orientation sample gives 0, and |yaw| or |pitch| above 10 gives -1. Otherwise
                // yaw is unused and the score is 2/(e^(2·pitch)+1) - 1. Pitch 0 gives 0, and pitch
                // 1 gives 2·0.1192 - 1 ≈ -0.762.
                if (!orientation.a()) {
                    stabilityScore = 0.0f;
                } else {
                    final OrientationSample cameraOrientation = (OrientationSample) orientation.b();
                    final float yaw = Math.abs(cameraOrientation.getYaw());
                    final double pitch = Math.abs(cameraOrientation.getPitch());
                    if (yaw > 10.0 || pitch > 10.0) {
                        stabilityScore = -1.0f;
                    } else {
                        final double d = 1.0 / (Math.exp(pitch + pitch) + 1.0);
                        stabilityScore = (float) (d + d + -1.0);
                    }
                }

                final nza bundle = scoringConfig.bundleScorer.score(frameSource, frameInfo);
                // nearestPose enters no score; it is only carried into the stored FrameScore.
                final nza nearestPose = OptionalLookup.findNearest(scoringConfig.poseSamples, frameSource.getTimestamp());
                float bundleQualityScore;
                // bundleQualityScore falls back to 0 when bundle.a() is false, and that 0 still
                // passes through the weights below.
                if (bundle.a()) {
                    bundleQualityScore = ((FrameScoreBundle) bundle.b()).qualityScore;
                } else {
                    bundleQualityScore = 0.0f;
                }

                // 仅在开启时记录各项特征
                if (scoringConfig.logSamples) {
                    final List<ProtoSample> list = new ArrayList<>();
                    if (bundle.a()) {
                        for (final TimedScoreSample timedScoreSample : ((FrameScoreBundle) bundle.b()).samples) {
                            final pcl sampleBuilder = ProtoSample.f.f();
                            final long sampleTimestamp = timedScoreSample.timestamp;
                            // The same c/b() check comes before each block of writes, because each
                            // optional block can be the first to touch the builder.
                            if (sampleBuilder.c) {
                                sampleBuilder.b();
                                sampleBuilder.c = false;
                            }
                            final ProtoSample sampleProto = (ProtoSample) sampleBuilder.b;
                            // Each field write here and in ProtoFrameScore below is paired with
                            // its own bit OR-ed into a: 1, 2 and 4 for samples, and 1 through
                            // 0x400 for the frame score. A new field needs a new bit set alongside
                            // it.
                            sampleProto.a |= 1;
                            sampleProto.b = sampleTimestamp;
                            final float sampleScore = timedScoreSample.score;
                            sampleProto.a |= 4;
                            sampleProto.d = sampleScore;
                            if (timedScoreSample.optionalTimestamp.a()) {
                                final long longValue = (Long) timedScoreSample.optionalTimestamp.b();
                                if (sampleBuilder.c) {
                                    sampleBuilder.b();
                                    sampleBuilder.c = false;
                                }
                                final ProtoSample timedProto = (ProtoSample) sampleBuilder.b;
                                timedProto.a |= 2;
                                timedProto.c = longValue;
                            }
                            if (timedScoreSample.optionalPoints.a()) {
                                final Iterable points = (Iterable) timedScoreSample.optionalPoints.b();
                                if (sampleBuilder.c) {
                                    sampleBuilder.b();
                                    sampleBuilder.c = false;
                                }
                                final ProtoSample pointsProto = (ProtoSample) sampleBuilder.b;
                                if (!pointsProto.e.a()) {
                                    pointsProto.e = pcq.a(pointsProto.e);
                                }
                                paw.a(points, pointsProto.e);
                            }
                            list.add((ProtoSample) sampleBuilder.h());
                        }
                    }
                    final pcl scoreBuilder = ProtoFrameScore.n.f();
                    if (scoreBuilder.c) {
                        scoreBuilder.b();
                        scoreBuilder.c = false;
                    }
                    final ProtoFrameScore scoreProto = (ProtoFrameScore) scoreBuilder.b;
                    scoreProto.a |= 1;
                    scoreProto.b = aeConvergedScore;
                    scoreProto.a |= 2;
                    scoreProto.c = afFocusedScore;
                    scoreProto.a |= 4;
                    scoreProto.d = awbConvergedScore;
                    scoreProto.a |= 8;
                    scoreProto.e = faceCount;
                    scoreProto.a |= 0x10;
                    scoreProto.f = faceFramingScore;
                    scoreProto.a |= 0x20;
                    scoreProto.g = bundleQualityScore;
                    scoreProto.a |= 0x40;
                    scoreProto.h = motionSharpnessScore;
                    scoreProto.a |= 0x80;
                    scoreProto.i = lensStationaryScore;
                    scoreProto.a |= 0x100;
                    scoreProto.j = smoothedQualityScore;
                    scoreProto.a |= 0x200;
                    scoreProto.k = contentScore;
                    scoreProto.a |= 0x400;
                    scoreProto.l = stabilityScore;
                    if (!scoreProto.m.a()) {
                        scoreProto.m = pcq.a(scoreProto.m);
                    }
                    paw.a(list, scoreProto.m);
                    final ProtoFrameScore frameScoreProto = (ProtoFrameScore) scoreBuilder.h();
                    // Logged under the same timestamp that keys the stored score.
                    scoringConfig.scoreLogger.log(frameSource.getTimestamp(), frameScoreProto);
                }

                // 线性加权得到帧质量分数
                float quality;
                // useAlternativeWeights picks the table. Within each table, the second set applies
                // only when separateNoFaceWeights is on and no face was found. Example with the
                // default table and faces: awb 1, bundle 0.8, motion 0.5 and smoothed 0.79 give
                // 0.016978 + 0.70198 + 0.010875 + 0.0662 ≈ 0.796.
                if (scoringConfig.useAlternativeWeights) {
                    float stabilityWeight;
                    float weighted;
                    if (!scoringConfig.separateNoFaceWeights || faceCount != 0.0f) {
                        stabilityWeight = 0.0f;
                        weighted = aeConvergedScore * 0.0f + 0.0f + afFocusedScore * 0.0f + awbConvergedScore * 0.0f
                                + faceCount * 0.0f + 0.06824f * faceFramingScore + 0.83817f * bundleQualityScore
                                + motionSharpnessScore * 0.0f + 0.00825f * lensStationaryScore + 0.08534f * smoothedQualityScore;
                    } else {
                        weighted = 0.00281f * aeConvergedScore + 0.0f + afFocusedScore * 0.0f + awbConvergedScore * 0.0f
                                + faceCount * 0.0f + faceFramingScore * 0.0f + 0.04442f * bundleQualityScore
                                + 0.00955f * motionSharpnessScore + 0.0f * lensStationaryScore + 0.02729f * smoothedQualityScore
                                + 0.07775f * contentScore;
                        stabilityWeight = 0.00359f;
                    }
                    // stabilityScore only counts in the alternative no-face set, with weight
                    // 0.00359. The default table multiplies it by 0.
                    quality = weighted + stabilityWeight * stabilityScore;
                } else {
                    float base;
                    float extra;
                    if (!scoringConfig.separateNoFaceWeights || faceCount != 0.0f) {
                        base = aeConvergedScore * 0.0f + 0.0f + afFocusedScore * 0.0f + 0.016978f * awbConvergedScore
                                + faceCount * 0.0f + faceFramingScore * 0.0f + 0.877473f * bundleQualityScore
                                + 0.02175f * motionSharpnessScore + lensStationaryScore * 0.0f;
                        extra = 0.0838f * smoothedQualityScore;
                    } else {
                        base = 0.001569f * aeConvergedScore + 0.0f + 0.000884f * afFocusedScore
                                + awbConvergedScore * 0.0f + faceCount * 0.0f + faceFramingScore * 0.0f
                                + bundleQualityScore * 0.0f + 0.006285f * motionSharpnessScore + lensStationaryScore * 0.0f
                                + 0.024361f * smoothedQualityScore;
                        extra = 0.089428f * contentScore;
                    }
                    quality = base + extra + 0.0f * stabilityScore;
                }

                final FrameScore frameScore = new FrameScore(frameSource.getTimestamp(), quality, aeConvergedScore,
                        afFocusedScore, awbConvergedScore, faceCount, faceFramingScore, bundleQualityScore,
                        motionSharpnessScore, lensStationaryScore, smoothedQualityScore, stabilityScore, contentScore,
                        bundle, nearestPose);
                // Out-of-order frames are only logged; they are still stored and still advance
                // lastFrameTimestamp.
                if (timestamp <= this.lastFrameTimestamp) {
                    Log.e("FrameQualityScoreProcessor", "Out of order frame scores detected!");
                }

                // 写入帧质量得分历史；索引拒绝的时间戳不保存
                final FrameScoreHistory frameScores = this.frameScores;
                try {
                    synchronized (frameScores.lock) {
                        // insert returns the array slot for the timestamp. It runs under the
                        // history's lock, the same lock its readers take, so the index and the
                        // array change together.
                        frameScores.scores[frameScores.timeIndex.insert(frameScore.timestamp)] = frameScore;
                    }
                }
                catch (IllegalArgumentException ex) {}
                this.lastFrameTimestamp = timestamp;
            }
        }
    }
}
