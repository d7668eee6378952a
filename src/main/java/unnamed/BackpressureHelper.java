/*
 * Lock-free helpers that add to or subtract from a shared AtomicLong request counter. Each loops
 * on compare-and-set, so concurrent callers retry instead of losing an update. Long.MAX_VALUE is a
 * marker that no operation changes, and the signed variants also leave Long.MIN_VALUE untouched.
 * Subtraction clamps at zero and reports an IllegalStateException through ErrorReporter when more
 * was produced than requested.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Saturating arithmetic on request amounts, capped at Long.MAX_VALUE.
 */
public final class BackpressureHelper {
    /**
     * Returns the value before the addition. For example, 5 plus 3 stores 8 and returns 5.
     */
    public static long addCap(@NonNull AtomicLong requested, long value) {

        for(; ; ) {
            long r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            long u = addSaturated(r, value);
            // If another thread changed the counter after the read, the CAS fails and the loop
            // rereads and tries again.
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }


    public static long addCapSigned(@NonNull AtomicLong requested, long value) {

        for(; ; ) {
            long r = requested.get();
            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            long u = addSaturated(r, value);
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }


    /**
     * Unlike the add methods, this returns the new value. For example, 5 minus 7 reports the
     * error, stores 0 and returns 0.
     */
    public static long subtractFloor(@NonNull AtomicLong requested, long value) {

        for(; ; ) {
            long r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            long u = r - value;
            if (u < 0L) {
                ErrorReporter.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0L;
            }
            if (requested.compareAndSet(r, u)) {
                return u;
            }
        }
    }


    public static long subtractSigned(@NonNull AtomicLong requested, long value) {

        for(; ; ) {
            long r = requested.get();
            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            long u = r - value;
            if (u < 0L) {
                ErrorReporter.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0L;
            }
            if (requested.compareAndSet(r, u)) {
                return u;
            }
        }
    }


    /**
     * A negative sum is taken as overflow and replaced by Long.MAX_VALUE. For example,
     * Long.MAX_VALUE plus 1 wraps negative and returns Long.MAX_VALUE.
     */
    public static long addSaturated(long a, long b) {
        long u = a + b;
        if (u < 0L) {
            return Long.MAX_VALUE;
        }
        return u;
    }


    public static long multiplySaturated(long a, long b) {
        long u = a * b;
        // When both operands fit in 31 bits, their product cannot overflow a long, so the check is
        // skipped. Otherwise, dividing the product back by a reveals overflow.
        if (((a | b) >>> 31) != 0) {
            if (u / a != b) {
                return Long.MAX_VALUE;
            }
        }
        return u;
    }
}
