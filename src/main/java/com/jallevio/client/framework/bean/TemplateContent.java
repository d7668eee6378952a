/*
 * Bean for a template answer: a map from placeholder name to TemplateContentInfo, plus a success
 * flag.
 */
package com.jallevio.client.framework.bean;

import java.util.Map;

/**
 * Answer of mcp/queryTemplate: the templates by placeholder name.
 */
public class TemplateContent {
    /**
     * Null until set; a lookup by a name that is not in the map returns null.
     */
    private Map<String, TemplateContentInfo> templateMapping;
    private boolean success;

    public Map<String, TemplateContentInfo> getTemplateMapping() {
        return templateMapping;
    }

    public void setTemplateMapping(Map<String, TemplateContentInfo> templateMapping) {
        this.templateMapping = templateMapping;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
