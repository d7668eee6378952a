/*
 * Thread-safe Clock whose now and nowNanos are marked DoNotStrip.
 */
package unnamed;

import com.facebook.common.internal.DoNotStrip;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface TimeSource extends Clock

{
    @Override
    @DoNotStrip
    long now();

    @Override
    @DoNotStrip
    long nowNanos();
}
