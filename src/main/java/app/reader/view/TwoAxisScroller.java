/*
 * Animates a scroll position on x and y independently. Each axis moves through phases: a
 * spline-shaped fling (state 0), a cubic ease to a target (state 1) and a constant-acceleration
 * run past an edge (state 2). fling picks each axis's first phase. A caller then polls
 * computeScrollOffset each frame and, when it returns false, calls advanceState to chain into the
 * next phase or learn the motion is over. The spline tables and physicalCoeff are static and
 * shared by every instance, and physicalCoeff is set only by the outer constructor, so one must be
 * built before any axis fling.
 */
package app.reader.view;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import calc.Bisect;
import curve.Linear;

public class TwoAxisScroller {
    public int flingState;

    public final AxisScroller xScroller;
    public final AxisScroller yScroller;
    public Interpolator interpolator = null;

    public static class AxisScroller {
        /**
         * About 2.358; the exponent shared by the fling duration and distance formulas.
         */
        public static float decelerationRate = (float) (Math.log(0.78) / Math.log(0.9));
        /**
         * Samples at i/300 for i = 0..300: splinePosition is the distance fraction reached at that
         * time fraction, and splineTime is the time fraction at which that distance fraction is
         * reached.
         */
        public static final float[] splinePosition = new float[301];
        public static final float[] splineTime = new float[301];

        public static float physicalCoeff;
        public int currPosition;
        public float currVelocity;
        public int finalPosition;
        public float acceleration;
        public int duration;
        public int maxDistance;
        public int splineDistance;
        public int splineDuration;
        public int startPosition;
        public int velocity;
        public boolean finished = true;
        public int state = 0;
        public long startTime;

        // Fills the spline position and time tables by bisecting the curve for each sample.
        static {
            float xMin = 0.0f;
            int i = 0;
            float yMin = 0.0f;
            outer:
            while (i < 300) {
                float alpha = i / 300.0f;
                float xMax = 1.0f;
                while (true) {
                    // Lower bounds carry over between samples: the cubic rises monotonically and
                    // alpha only grows, so each root lies above the previous one.
                    float x = Bisect.midpoint(xMax, xMin, 2.0f, xMin);
                    float oneMinusX = 1.0f - x;
                    float coefX = x * 3.0f * oneMinusX;
                    float cubeX = x * x * x;
                    float tx = (0.35000002f * x + oneMinusX * 0.175f) * coefX + cubeX;
                    if (Math.abs(tx - alpha) < 1e-05) {
                        // x solves the first cubic for alpha, and the second cubic at that same x
                        // gives the distance fraction.
                        splinePosition[i] = (oneMinusX * 0.5f + x) * coefX + cubeX;
                        float yMax = 1.0f;
                        while (true) {
                            float y = Bisect.midpoint(yMax, yMin, 2.0f, yMin);
                            float oneMinusY = 1.0f - y;
                            float coefY = 3.0f * y * oneMinusY;
                            float cubeY = y * y * y;
                            float dy = (oneMinusY * 0.5f + y) * coefY + cubeY;
                            if (Math.abs(dy - alpha) < 1e-05) {
                                // The reverse lookup: y solves the second cubic for alpha, and the
                                // first cubic at y gives the time fraction.
                                splineTime[i] = (y * 0.35000002f + oneMinusY * 0.175f) * coefY + cubeY;
                                i++;
                                continue outer;
                            }
                            if (dy > alpha) {
                                yMax = y;
                                continue;
                            }
                            yMin = y;
                        }
                    }
                    if (tx > alpha) {
                        xMax = x;
                        continue;
                    }
                    xMin = x;
                }
            }
            splineTime[300] = 1.0f;
            splinePosition[300] = 1.0f;
        }

        public final double getLogVelocity(int velocity) {
            // Zero velocity gives negative infinity, so fling computes spline values only for
            // non-zero speeds.
            return Math.log(Math.abs(velocity) * 0.35f / (0.005f * physicalCoeff));
        }

        public AxisScroller() {
        }

        public final void adjustDuration(int start, int oldFinal, int newFinal) {
            // Fraction of the unclamped distance actually travelled. fling only calls this with an
            // old end beyond a bound that contains the start, so the divisor is non-zero. For half
            // the distance, index 150, duration is scaled by the time fraction there, ending the
            // phase when the curve reaches the bound.
            float abs = Math.abs((float) (newFinal - start) / (oldFinal - start));
            int index = (int) (abs * 300.0f);
            // At a fraction of 1 or more the whole curve is used and duration stays unchanged.
            if (index < 300) {
                float xInf = index / 300.0f;
                int next = index + 1;
                float yInf = splineTime[index];
                float timeCoef = Linear.interpolate(splineTime[next], yInf, (abs - xInf) / (next / 300.0f - xInf), yInf);
                this.duration = (int) (this.duration * timeCoef);
            }
        }

        // Moves on to the next phase once the current one has run out; false if there is none.
        public boolean advanceState() {
            int state = this.state;
            if (state != 0) {
                if (state == 1) {
                    return false;
                }
                if (state == 2) {
                    // After the overshoot peaks at finalPosition, ease back to startPosition,
                    // which is the edge.
                    startTime += (long) duration;
                    startDeceleration(finalPosition, startPosition);
                }
            } else {
                // A spline that ran its full duration ends the fling; a shorter one was clamped at
                // a bound, so the axis continues past it with its current speed and an opposing
                // 6000 acceleration.
                if (duration >= splineDuration) {
                    return false;
                }
                startPosition = finalPosition;
                acceleration = getAcceleration(velocity = (int) currVelocity);
                // Each new phase starts where the old one ended, on the same clock.
                startTime += (long) duration;
                startSpringBack();
            }
            computeScrollOffset();
            return true;
        }

        public final void startSpringBack() {
            int velocity = this.velocity;
            // Stopping distance is v²/(2|a|): velocity 3000 at -6000 gives 750. If that exceeds
            // maxDistance, say 200, the acceleration becomes -22500 so the axis stops in exactly
            // 200, and the duration -(v·1000/a) is 133 ms.
            float distance = velocity * velocity / (Math.abs(this.acceleration) * 2.0f);
            float sign = Math.signum(this.velocity);
            int maxDistance = this.maxDistance;
            if (distance > maxDistance) {
                this.acceleration = -sign * velocity * velocity / (maxDistance * 2.0f);
                distance = maxDistance;
            }
            this.maxDistance = (int) distance;
            this.state = 2;
            this.finalPosition = this.startPosition + (int) (velocity <= 0 ? -distance : distance);
            this.duration = -(int) (velocity * 1000.0f / this.acceleration);
        }

        public final void startDeceleration(int initialPosition, int finalPosition) {
            this.finished = false;
            this.state = 1;
            this.startPosition = initialPosition;
            this.finalPosition = finalPosition;
            // initialPosition now holds start minus target, and velocity is kept only for its
            // sign, which state 1 reads. Easing 850 to 1000 gives acceleration +6000 and duration
            // sqrt(2·150/6000) s, about 223 ms.
            initialPosition -= finalPosition;
            this.acceleration = getAcceleration(initialPosition);
            this.velocity = -initialPosition;
            this.maxDistance = Math.abs(initialPosition);
            this.duration = (int) (Math.sqrt(initialPosition * -2.0 / this.acceleration) * 1000.0);
        }

        public static float getAcceleration(int velocity) {
            // A fixed 6000 opposing the given sign; zero counts as negative and gets +6000.
            return velocity > 0 ? -6000.0f : 6000.0f;
        }

        public void startScroll(int start, int distance, int duration) {
            this.finished = false;
            this.startPosition = start;
            this.finalPosition = start + distance;
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
            this.duration = duration;
            this.acceleration = 0.0f;
            this.velocity = 0;
        }

        public void finish() {
            this.currPosition = this.finalPosition;
            this.finished = true;
        }

        public void fling(int start, int velocity, int min, int max, int over) {
            // Where start lies picks the case. Inside [min, max], a spline fling is planned and
            // clamped. Beyond an edge and moving outward or still, the overshoot phase is rebuilt
            // as if it began at the edge. Beyond an edge and moving back, a fast enough fling is
            // replanned with the range stretched to include start; otherwise the axis eases back
            // to the edge.
            this.maxDistance = over;
            this.finished = false;
            this.velocity = velocity;
            float initialVelocity = this.currVelocity = velocity;
            this.splineDuration = 0;
            this.duration = 0;
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
            this.startPosition = start;
            this.currPosition = start;
            if (start <= max && start >= min) {
                this.state = 0;
                double totalDistance = 0.0;
                if (velocity != 0) {
                    // With density 1, physicalCoeff is about 51890, so velocity 1000 gives a log
                    // of 0.299, a duration near 1246 ms and a distance near 436.
                    this.duration = this.splineDuration =
                            (int) (Math.exp(getLogVelocity(velocity) / (decelerationRate - 1.0)) * 1000.0);
                    totalDistance = getSplineFlingDistance(velocity);
                }
                // splineDistance keeps the velocity's sign; only finalPosition is clamped, and
                // adjustDuration shortens the phase to match.
                int end = start + (this.splineDistance = (int) (totalDistance * Math.signum(initialVelocity)));
                this.finalPosition = end;
                if (end < min) {
                    adjustDuration(this.startPosition, end, min);
                    this.finalPosition = min;
                }
                int adjustedEnd = this.finalPosition;
                if (adjustedEnd > max) {
                    adjustDuration(this.startPosition, adjustedEnd, max);
                    this.finalPosition = max;
                }
                return;
            }
            if (start > min && start < max) {
                this.finished = true;
            } else {
                boolean pastMax = start > max;
                int edge = pastMax ? max : min;
                int overDistance = start - edge;
                if (overDistance * velocity >= 0) {
                    // A still start takes the overshoot's sign, so the acceleration points back
                    // toward the edge.
                    float deceleration = getAcceleration(velocity != 0 ? velocity : overDistance);
                    this.acceleration = deceleration;
                    // totalTime runs from the edge to the peak, covering the remaining stopping
                    // distance plus the overshoot already covered. Start 1100, max 1000 and
                    // velocity 600 give 30 + 100, about 0.208 s. The peak is 0.1 s away, so
                    // startTime moves back 108 ms and the edge speed is about 1249.
                    float totalTime = (float) Math.sqrt(
                            (velocity * velocity / 2.0f / Math.abs(deceleration) + Math.abs(edge - start))
                                    * 2.0 / Math.abs(this.acceleration));
                    this.startTime -= (long) (int) ((totalTime - -velocity / deceleration) * 1000.0f);
                    this.startPosition = edge;
                    this.velocity = (int) (-this.acceleration * totalTime);
                    startSpringBack();
                } else if (getSplineFlingDistance(velocity) > Math.abs(overDistance)) {
                    fling(start, velocity, pastMax ? min : start, pastMax ? start : max, this.maxDistance);
                } else {
                    startDeceleration(start, edge);
                }
            }
        }

        public final double getSplineFlingDistance(int velocity) {
            double logVelocity = getLogVelocity(velocity);
            float rate = decelerationRate;
            double scale = 0.005f * physicalCoeff;
            return Math.exp(rate / (rate - 1.0) * logVelocity) * scale;
        }

        public boolean springBack(int position, int min, int max) {
            // finished is set first so an in-range position reports false; startDeceleration
            // clears it when an edge has been passed.
            this.finished = true;
            this.finalPosition = position;
            this.startPosition = position;
            this.velocity = 0;
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
            this.duration = 0;
            if (position < min) {
                startDeceleration(position, min);
            } else if (position > max) {
                startDeceleration(position, max);
            }
            return !this.finished;
        }

        public boolean computeScrollOffset() {
            long timePassed = AnimationUtils.currentAnimationTimeMillis() - startTime;
            int duration = this.duration;
            // A phase that has run out returns false and leaves currPosition as last computed; the
            // caller then calls advanceState.
            if (timePassed > duration) {
                return false;
            }
            double distance = 0.0;
            switch (state) {
                case 0: {
                    int splineDuration = this.splineDuration;
                    // t is measured against splineDuration, not duration, so a clamped fling
                    // follows the unclamped curve and simply stops early at the bound.
                    float t = (float) timePassed / splineDuration;
                    int index = (int) (t * 300.0f);
                    float distanceCoef = 1.0f;
                    float velocityCoef = 0.0f;
                    // Position is linearly interpolated between neighbouring samples, and the
                    // sample slope gives the velocity; from t = 1 on, the full distance with zero
                    // velocity is used.
                    if (index < 300) {
                        float tInf = index / 300.0f;
                        int next = index + 1;
                        float dInf = splinePosition[index];
                        velocityCoef = (splinePosition[next] - dInf) / (next / 300.0f - tInf);
                        distanceCoef = Linear.interpolate(t, tInf, velocityCoef, dInf);
                    }
                    int splineDistance = this.splineDistance;
                    distance = distanceCoef * splineDistance;
                    this.currVelocity = velocityCoef * splineDistance / splineDuration * 1000.0f;
                    break;
                }
                case 1: {
                    float t = (float) timePassed / duration;
                    float t2 = t * t;
                    float sign = Math.signum(this.velocity);
                    int maxDistance = this.maxDistance;
                    this.currVelocity = (-t + t2) * (sign * maxDistance * 6.0f);
                    // Smoothstep 3t² − 2t³ from start to finalPosition: at t = 0.5 the axis is
                    // halfway.
                    distance = (3.0f * t2 - 2.0f * t * t2) * (maxDistance * sign);
                    break;
                }
                case 2: {
                    float t = timePassed / 1000.0f;
                    int velocity = this.velocity;
                    float acceleration = this.acceleration;
                    this.currVelocity = acceleration * t + velocity;
                    distance = acceleration * t * t / 2.0f + velocity * t;
                    break;
                }
            }
            this.currPosition = this.startPosition + (int) Math.round(distance);
            return true;
        }
    }

    public TwoAxisScroller(Context context) {
        this.xScroller = new AxisScroller();
        this.yScroller = new AxisScroller();
        AxisScroller.physicalCoeff = context.getResources().getDisplayMetrics().density * 160.0f * 386.0878f * 0.84f;
    }

    public final boolean isFinished() {
        // The finished flags change only via fling, startScroll, startDeceleration, springBack and
        // finish; computeScrollOffset and advanceState never set them true.
        return this.xScroller.finished && this.yScroller.finished;
    }

    public void fling(
            int startX,
            int startY,
            int velocityX,
            int velocityY,
            int minX,
            int maxX,
            int minY,
            int maxY,
            int overX,
            int overY) {
        // A new fling during a running one adds the current speeds when both axes keep their
        // signs, so 800 followed by 1200 gives 2000; a zero sign matches only another zero.
        if (!isFinished()) {
            float oldVelocityX = this.xScroller.currVelocity;
            float oldVelocityY = this.yScroller.currVelocity;
            boolean sameX = Math.signum((float) velocityX) == Math.signum(oldVelocityX);
            boolean sameY = Math.signum((float) velocityY) == Math.signum(oldVelocityY);
            if (sameX && sameY) {
                velocityY = (int) (((float) velocityY) + oldVelocityY);
                velocityX = (int) (((float) velocityX) + oldVelocityX);
            }
        }
        this.flingState = 1;
        this.xScroller.fling(startX, velocityX, minX, maxX, overX);
        this.yScroller.fling(startY, velocityY, minY, maxY, overY);
    }
}
