/*
 * Holds an application's name, package name, version and version code, and turns them into a JSON
 * array whose meaning comes from position.
 */
package com.huawei.apms;

import org.json.JSONArray;

public class ApplicationInfo2 extends AbstractApmsComponent {
    public String name;
    public String packageName;
    public String version;
    /**
     * Stays -1 until a version code is assigned.
     */
    public int versionCode = -1;

    public JSONArray toJson() {
        // Entries have no keys, so the order (name, version, version code, package name) is the
        // format.
        JSONArray container = new JSONArray();
        container.put(JsonDefaults.orNullString(this.name));
        // A missing version or package name becomes the string "null", not JSON null.
        container.put((this.version == null) ? "null" : this.version);
        container.put(JsonDefaults.orDefaultNumber(this.versionCode));
        container.put((this.packageName == null) ? "null" : this.packageName);
        return container;
    }
}
