package com.jallevio.client.framework.share;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps the share entry list, which is null until set and is returned as stored.
 */
public class ShareConfig
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    private List<ShareConfigItem> shareConfigList;
    
    public List<ShareConfigItem> obtainShareConfigList()
    {
        return shareConfigList;
    }
    
    public void setShareConfigList(List<ShareConfigItem> shareConfigList)
    {
        this.shareConfigList = shareConfigList;
    }
    
}
