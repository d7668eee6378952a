package unnamed;

import com.facebook.infer.annotation.Nullsafe;

/**
 * Marker interface checked by Infer in strict nullsafe mode.
 */
@Nullsafe(Nullsafe.Mode.STRICT)
public interface NullSafeMarker {}
