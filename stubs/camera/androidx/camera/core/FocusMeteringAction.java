/*
 * Stand-in for CameraX's FocusMeteringAction (androidx.camera.core, not served here): the points to
 * focus and meter on, and when the camera gives the focus up again.
 */
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 2;
    public static final int FLAG_AWB = 4;

    private final List<MeteringPoint> points;
    private final long autoCancelDurationMillis;

    FocusMeteringAction(Builder builder) {
        points = Collections.unmodifiableList(new ArrayList<>(builder.points));
        autoCancelDurationMillis = builder.autoCancelDurationMillis;
    }

    public List<MeteringPoint> getMeteringPointsAf() {
        return points;
    }

    public long getAutoCancelDurationInMillis() {
        return autoCancelDurationMillis;
    }

    public boolean isAutoCancelEnabled() {
        return autoCancelDurationMillis > 0;
    }

    public static final class Builder {
        private final List<MeteringPoint> points = new ArrayList<>();
        private long autoCancelDurationMillis = 5000;

        public Builder(MeteringPoint point) {
            points.add(point);
        }

        public Builder(MeteringPoint point, int meteringMode) {
            points.add(point);
        }

        public Builder addPoint(MeteringPoint point) {
            points.add(point);
            return this;
        }

        /**
         * This stub ignores the mode, so getMeteringPointsAf holds every point; CameraX adds a
         * point only to the lists its mode flags name.
         */
        public Builder addPoint(MeteringPoint point, int meteringMode) {
            points.add(point);
            return this;
        }

        /**
         * CameraX rejects a duration below 1; this stub accepts it.
         */
        public Builder setAutoCancelDuration(long duration, TimeUnit timeUnit) {
            autoCancelDurationMillis = timeUnit.toMillis(duration);
            return this;
        }

        public Builder disableAutoCancel() {
            autoCancelDurationMillis = 0;
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
