/*
 * Gson-serialized object whose type field defaults to AGNSS when written.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class AgnssParams {
    @SerializedName("type")
    private String type = "AGNSS";
}
