/*
 * Bean for one template entry: its text in content, plus a type and a name, all strings that stay
 * null until set.
 */
package com.jallevio.client.framework.bean;

/**
 * One template of the mcp/queryTemplate answer; content holds the template text.
 */
public class TemplateContentInfo {
    private String content;
    /**
     * Type and name are plain strings; nothing here checks them against the map key the entry is
     * stored under.
     */
    private String type;
    private String name;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
