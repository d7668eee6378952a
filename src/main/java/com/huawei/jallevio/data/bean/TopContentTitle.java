/*
 * Extends ContentTitle with a descriptive title, a description and a more-link URL; the title
 * itself is passed up to the parent constructor.
 */
package com.huawei.jallevio.data.bean;

public class TopContentTitle extends ContentTitle{
    private String descTitle;
    
    private String description;
    
    private String moreUrl;
    
    /**
     * Passes null as the title to the parent, and the three extra fields stay null.
     */
    public TopContentTitle(){
        super(null);
    }

    public TopContentTitle(String title) {
        super(title);
    }
    
    /**
     * Sets all four values at once; only the title goes to the parent, and the others are stored
     * here.
     */
    public TopContentTitle(String title,String descTitle,String description,String moreUrl) {
        super(title);
        this.descTitle = descTitle;
        this.description = description;
        this.moreUrl = moreUrl;
    }

    public String getDescTitle() {
        return descTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setDescTitle(String descTitle) {
        this.descTitle = descTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    
}
