package unnamed;

import com.facebook.infer.annotation.Nullsafe;

/** Marker interface without members. */
@Nullsafe(Nullsafe.Mode.STRICT)
public interface Marker {}
