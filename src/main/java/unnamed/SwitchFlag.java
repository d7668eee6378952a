/*
 * A process-wide on/off switch that starts enabled and is read and written through static
 * accessors, with no synchronization.
 */
package unnamed;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.STRICT)
public class SwitchFlag {
    public static boolean enabled = true;

    public static boolean getEnabled() {
        return enabled;
    }
    public static void setEnabled(boolean enabled) { SwitchFlag.enabled = enabled; }
}
