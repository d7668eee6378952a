/*
 * Groups the styling for three parts of the screen, filled by Jackson. It holds an ActionBarLogo
 * for the action bar and a StyleItemSet each for the grid and the window. Unknown JSON properties
 * are ignored.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.base.entities.ActionBarLogo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StyleSet
{
    private ActionBarLogo actionBarSet;
    
    private StyleItemSet gridSet;
    
    private StyleItemSet windowSet;
    
    public ActionBarLogo obtainActionBarSet()
    {
        return actionBarSet;
    }
    
    public StyleItemSet obtainGridSet()
    {
        return gridSet;
    }
    
    /**
     * Only the windowSet accessors are final, so subclasses may still override the grid and
     * action-bar ones.
     */
    public final StyleItemSet obtainWindowSet()
    {
        return windowSet;
    }
    
    public void setActionBarSet(ActionBarLogo actionBarSet)
    {
        this.actionBarSet = actionBarSet;
    }
    
    public void setGridSet(StyleItemSet gridSet)
    {
        this.gridSet = gridSet;
    }
    
    public final void setWindowSet(StyleItemSet windowSet)
    {
        this.windowSet = windowSet;
    }
    
}
