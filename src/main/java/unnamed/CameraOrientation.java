/*
 * Value object holding the device rotation as whole degrees and pitch and roll as floats. equals,
 * hashCode and toString each cover all three fields. equals accepts any CameraOrientationBase and
 * compares through its getters, so it can match other implementations of that base.
 */
package unnamed;

final class CameraOrientation extends CameraOrientationBase {
    private final int deviceRotationDegrees;
    private final float pitchDegrees;
    private final float rollDegrees;

    public CameraOrientation(final int deviceRotationDegrees, final float pitchDegrees, final float rollDegrees) {
        this.deviceRotationDegrees = deviceRotationDegrees;
        this.pitchDegrees = pitchDegrees;
        this.rollDegrees = rollDegrees;
    }

    @Override
    public final int getDeviceRotationDegrees() {
        return this.deviceRotationDegrees;
    }

    @Override
    public final float getPitchDegrees() {
        return this.pitchDegrees;
    }

    @Override
    public final float getRollDegrees() {
        return this.rollDegrees;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o != this) {
            if (o instanceof CameraOrientationBase) {
                final CameraOrientationBase cameraOrientationBase = (CameraOrientationBase)o;
                // Floats are compared by their bit patterns, which keeps equals consistent with
                // hashCode. As a result NaN equals NaN, while 0.0f and -0.0f are unequal.
                if (this.deviceRotationDegrees != cameraOrientationBase.getDeviceRotationDegrees() || Float.floatToIntBits(this.pitchDegrees) != Float.floatToIntBits(cameraOrientationBase.getPitchDegrees()) || Float.floatToIntBits(this.rollDegrees) != Float.floatToIntBits(cameraOrientationBase.getRollDegrees())) {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 0xF4243 is 1000003, so for rotation 0 the first term is 1000003. That term is multiplied
        // by 1000003 and XORed with the pitch bits, and the same step is repeated for the roll
        // bits. Products wrap on int overflow.
        return ((this.deviceRotationDegrees ^ 0xF4243) * 1000003 ^ Float.floatToIntBits(this.pitchDegrees)) * 1000003 ^ Float.floatToIntBits(this.rollDegrees);
    }

    @Override
    public final String toString() {
        final int deviceRotationDegrees = this.deviceRotationDegrees;
        final float pitchDegrees = this.pitchDegrees;
        final float rollDegrees = this.rollDegrees;
        // 111 is only the initial capacity; longer output simply grows the builder.
        return new StringBuilder(111).append("CameraOrientation{deviceRotationDegrees=").append(deviceRotationDegrees).append(", pitchDegrees=").append(pitchDegrees).append(", rollDegrees=").append(rollDegrees).append("}").toString();
    }
}
