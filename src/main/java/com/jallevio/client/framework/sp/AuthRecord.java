/*
 * Serializable holder that pairs a record type with a string identifier and a long timestamp; each
 * field has a plain getter and setter, so a record can be changed after it is built.
 */
package com.jallevio.client.framework.sp;

import java.io.Serializable;

public class AuthRecord implements Serializable {
    private static final long serialVersionUID = 1L;
    private String identifier;
    private long timestamp;
    private AuthRecordType type;

    public AuthRecord(AuthRecordType type, String identifier, long timestamp) {
        this.type = type;
        this.identifier = identifier;
        this.timestamp = timestamp;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public AuthRecordType getType() {
        return this.type;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(AuthRecordType type) {
        this.type = type;
    }

    /**
     * Each constant carries a fixed string form read through getValue: APP gives "app" and MP
     * gives "miniprogram".
     */
    public enum AuthRecordType {
        APP("app"),
        MP("miniprogram");
        
        private final String value;

        private AuthRecordType(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
}
