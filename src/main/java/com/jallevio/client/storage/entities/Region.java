/*
 * Holds a region response for Jackson to fill: a result code, an integer type and a list of
 * sub-unit strings, on top of what ResponseBean holds. Because of the class annotation, JSON
 * properties with no matching setter are skipped instead of failing the parse.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Region extends ResponseBean
{
    private static final long serialVersionUID = 1L;
    
    private int resultCode;
    
    private int type;
    
    private List<String> subUnitLst;
    
    public int getResultCode()
    {
        return resultCode;
    }
    
    /**
     * Returns the stored list itself. It is null if the JSON had no such property, because then
     * the setter is never called.
     */
    public List<String> obtainSubUnitLst()
    {
        return subUnitLst;
    }
    
    /**
     * obtainType
     * @return int
     */
    public int obtainType()
    {
        // Under Jackson's default detection, the obtain prefix is not read as a getter. JSON input
        // still reaches the field through setType.
        return type;
    }
    
    public void setResultCode(int resultCode)
    {
        this.resultCode = resultCode;
    }
    
    public void setSubUnitLst(List<String> subUnitLst)
    {
        this.subUnitLst = subUnitLst;
    }
    
    /**
     * setType
     * @param type int
     */
    public void setType(int type)
    {
        this.type = type;
    }
    
}
