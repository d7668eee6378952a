/*
 * Holds one style set as strings, filled by Jackson: a background picture URL, a promotion-word
 * colour and a title colour. Every accessor is final, so subclasses cannot change how the values
 * are read or written.
 */
package com.jallevio.client.storage.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StyleItemSet
{
    private String backPicUrl;
    
    /**
     * Colours are kept as text. Turning them into colour values is left to the caller, and that
     * may fail on an empty or bad string.
     */
    private String promWordColor;
    
    private String titleColor;
    
    public final String obtainBackPicUrl()
    {
        return backPicUrl;
    }
    
    public final String obtainPromWordColor()
    {
        return promWordColor;
    }
    
    public final String obtainTitleColor()
    {
        return titleColor;
    }
    
    public final void setBackPicUrl(String backPicUrl)
    {
        this.backPicUrl = backPicUrl;
    }
    
    public final void setPromWordColor(String promWordColor)
    {
        this.promWordColor = promWordColor;
    }
    
    public final void setTitleColor(String titleColor)
    {
        this.titleColor = titleColor;
    }
    
}
