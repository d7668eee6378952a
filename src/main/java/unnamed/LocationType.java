/*
 * Gson-mapped object with a single "type" field that starts as "AGNSS".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class LocationType {
    @SerializedName("type")
    private String type = "AGNSS";
}
