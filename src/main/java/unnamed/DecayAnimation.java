/*
 * Moves an animated value along an exponential decay from an initial velocity, with optional
 * repeats. The constructor reads the velocity once, and initialize resets the rest so the
 * animation can restart. step runs once per frame with a nanosecond timestamp and sets hasFinished
 * when no repeats remain.
 */
package unnamed;

import com.facebook.react.bridge.ReadableMap;

public class DecayAnimation extends AnimationBase {

    public double deceleration;
    public long startTime;
    public final double initialVelocity;
    public double position;
    public double settledValue;
    public int iterations;
    public int completedIterations;

    public DecayAnimation(ReadableMap config) {
        initialVelocity = config.getDouble("velocity");
        initialize(config);
    }

    @Override
    public void initialize(ReadableMap config) {
        deceleration = config.getDouble("deceleration");

        // Defaults to one run; 0 finishes at once, and -1 repeats forever, as checked in step.
        iterations = config.hasKey("iterations") ? config.getInt("iterations") : 1;
        completedIterations = 1;
        hasFinished = iterations == 0;
        startTime = -1;
        position = 0.0;
        settledValue = 0.0;
    }

    @Override
    public void step(long frameTimeNanos) {
        double nextValue;
        long frameTimeMillis = frameTimeNanos / 1000000;
        // On the first frame of each run: if position equals settledValue (as on a fresh start),
        // the current animated value becomes the origin; otherwise the value is reset to position,
        // so each repeat starts from the same place.
        if (startTime == -1) {
            // treat the first frame as if one frame (16 ms) has already passed
            startTime = frameTimeMillis - 16;
            double startPosition = position;
            double lastValue = settledValue;
            if (startPosition == lastValue) {
                position = animatedValue.value;
            } else {
                animatedValue.value = startPosition;
            }
            settledValue = animatedValue.value;
        }
        double oneMinusDeceleration = 1.0d - deceleration;
        // Offset = v/(1-d)*(1-e^(-(1-d)t)), e.g. v=1, d=0.998 gives at most 500; at t=16 ms,
        // 500*(1-e^-0.032) ≈ 15.75.
        double exp = position + ((initialVelocity / oneMinusDeceleration) * (1.0d - Math.exp((-oneMinusDeceleration) * (frameTimeMillis - startTime))));
        // The run ends when the value moved less than 0.1 since the last frame.
        if (Math.abs(settledValue - exp) < 0.1d) {
            int iterationLimit = iterations;
            if (iterationLimit == -1 || completedIterations < iterationLimit) {
                startTime = -1;
                nextValue = exp;
                completedIterations++;
            } else {
                hasFinished = true;
                return;
            }
        } else {
            nextValue = exp;
        }
        settledValue = nextValue;
        animatedValue.value = nextValue;
    }
}
