/*
 * Carries two arrays, permission names and grant results, through a constructor that stores both
 * as passed.
 */
package com.jallevio.client.framework.bean;

public class PermissionResultEvent {

    /**
     * The public fields and the accessors reach the same arrays, which are not copied, so edits
     * made by any holder are seen by all.
     */
    public String[] permissions;
    public int[] grantResults;

    public PermissionResultEvent(String[] permissions, int[] grantResults) {
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    public int[] getGrantResults() {
        return grantResults;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public void setGrantResults(int[] grantResults) {
        this.grantResults = grantResults;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }
}
