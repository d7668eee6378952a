/*
 * Gson model for one specification entry. groupName is read from JSON, but unlike itemName and
 * itemValue it has no getter.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class SpecItem {
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("itemName")
    private String itemName;
    @SerializedName("itemValue")
    private String itemValue;

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }
}
