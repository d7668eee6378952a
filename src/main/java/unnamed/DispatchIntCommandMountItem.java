/*
 * Carries an integer view command and, when executed, forwards its surface id, view tag, command
 * id and optional arguments to MountingManager.dispatchCommand.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;

public class DispatchIntCommandMountItem extends MountItem {

    public final int reactTag;
    public final int commandId;
    /**
     * May be null and is handed on unchanged.
     */
    public final @Nullable ReadableArray args;
    public final int surfaceId;

    public DispatchIntCommandMountItem(int surfaceId, int reactTag, int commandId, @Nullable ReadableArray args) {
        this.surfaceId = surfaceId;
        this.reactTag = reactTag;
        this.commandId = commandId;
        this.args = args;
    }

    @Override
    public void execute(@NonNull MountingManager mountingManager) {
        mountingManager.dispatchCommand(surfaceId, reactTag, commandId, args);
    }

    @Override
    public String toString() {
        // Shows only the tag and command id; surfaceId and args are left out.
        return "DispatchIntCommandMountItem [" + reactTag + "] " + commandId;
    }

    @Override
    public int getSurfaceId() {
        return surfaceId;
    }
}
