/*
 * Holds one page template: id, name, description, background colour, category order rule, the
 * sites it fits, related and other page ids, and its list of TabInfo tabs. Each accessor reads or
 * writes one field, and lists are stored and returned by reference without copying. Because the
 * class is Serializable, it writes its tab list along with it, and each TabInfo drops its
 * transient images.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.io.Serializable;
import java.util.List;

public class TemplateInfo implements Serializable {

    private static final long serialVersionUID = 6260340607010122880L;

    private String bgColor;

    private String categoryListOrderRule;

    private String description;

    private List<String> fitSites;

    private List<Long> otherPageIds;

    /**
     * An int here, while TabInfo keeps its related page as a String.
     */
    private int relatedPage;

    private List<TabInfo> tabInfos;

    /**
     * A primitive long, so it is 0 until set.
     */
    private long templateId;

    private String templateName;

    public TemplateInfo() {
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public String getCategoryListOrderRule() {
        return this.categoryListOrderRule;
    }

    public String getDescription() {
        return this.description;
    }

    public List<String> getFitSites() {
        return this.fitSites;
    }

    public List<Long> getOtherPageIds() {
        return this.otherPageIds;
    }

    public int getRelatedPage() {
        return this.relatedPage;
    }

    public List<TabInfo> getTabInfos() {
        return this.tabInfos;
    }

    public long getTemplateId() {
        return this.templateId;
    }

    public String getTemplateName() {
        return this.templateName;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setCategoryListOrderRule(String categoryListOrderRule) {
        this.categoryListOrderRule = categoryListOrderRule;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFitSites(List<String> fitSites) {
        this.fitSites = fitSites;
    }

    public void setOtherPageIds(List<Long> otherPageIds) {
        this.otherPageIds = otherPageIds;
    }

    public void setRelatedPage(int relatedPage) {
        this.relatedPage = relatedPage;
    }

    public void setTabInfos(List<TabInfo> tabInfos) {
        this.tabInfos = tabInfos;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /**
     * Lists only id, name, description, fitSites, tabInfos and otherPageIds, and leaves out
     * bgColor, categoryListOrderRule and relatedPage. Lists print through their own toString, and
     * a null list prints as "null".
     */
    @Override
    public String toString() {
        return "TemplateInfo{templateId=" + this.templateId + ", templateName='" + this.templateName + '\'' + ", description='" + this.description + '\'' + ", fitSites=" + this.fitSites + ", tabInfos=" + this.tabInfos + ", otherPageIds=" + this.otherPageIds + '}';
    }
}
