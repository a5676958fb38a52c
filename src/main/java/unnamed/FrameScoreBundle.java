/*
 * Converts a ProtoFrameMetadata into a quality score plus one TimedScoreSample per entry of its
 * sample list, using ProtoSampleList.b when the list is null. For each entry it reads the
 * ProtoFieldInfo extension from the entry's f, or from the extension's b when f holds nothing. It
 * then derives the optional timestamp and the point list from bit tests.
 */
package unnamed;

public final class FrameScoreBundle {
    public final float qualityScore;
    public final TimedScoreSample[] samples;

    public FrameScoreBundle(final ProtoFrameMetadata protoFrameMetadata) {
        this.qualityScore = protoFrameMetadata.j;
        final ProtoSampleList declaredSamples = protoFrameMetadata.e;
        ProtoSampleList protoSampleList;
        if (declaredSamples == null) {
            protoSampleList = ProtoSampleList.b;
        }
        else {
            protoSampleList = declaredSamples;
        }
        this.samples = new TimedScoreSample[protoSampleList.a.size()];
        for (int i = 0; i < this.samples.length; ++i) {
            final ProtoSampleEntry protoSampleEntry = (ProtoSampleEntry) protoSampleList.a.get(i);
            final pcb extension = ProtoFieldInfo.e;
            protoSampleEntry.a(extension);
            Object o = protoSampleEntry.f.a(extension.d);
            if (o == null) {
                o = extension.b;
            }
            else {
                extension.a(o);
            }
            final ProtoFieldInfo protoFieldInfo = (ProtoFieldInfo)o;
            // The entry's j is narrowed to int and widened back to long by TimedScoreSample, so
            // values outside int range wrap; 2^31 becomes -2^31.
            final int timestamp = (int)protoSampleEntry.j;
            final float score = protoFieldInfo.c;
            nza optionalTimestamp;
            // The extra timestamp is present only when bit 0x40 of the entry's a is set and the
            // metadata's g is false; otherwise it is nyi.a.
            if ((protoSampleEntry.a & 0x40) == 0x0 || protoFrameMetadata.g) {
                optionalTimestamp = nyi.a;
            }
            else {
                optionalTimestamp = nza.b(protoSampleEntry.k);
            }
            nza optionalPoints;
            // Points are copied with OptionList.copyOf only when bit 0x1 of the field info's a is
            // set. A null point list then falls back to ProtoPointList.b.
            if ((protoFieldInfo.a & 0x1) == 0x0) {
                optionalPoints = nyi.a;
            }
            else {
                ProtoPointList protoPointList;
                if ((protoPointList = protoFieldInfo.b) == null) {
                    protoPointList = ProtoPointList.b;
                }
                optionalPoints = nza.b(OptionList.copyOf(protoPointList.a));
            }
            this.samples[i] = new TimedScoreSample(timestamp, optionalTimestamp, score, optionalPoints);
        }
    }
}
