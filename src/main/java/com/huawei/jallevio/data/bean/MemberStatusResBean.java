/*
 * Response bean that holds an Account object and a flowControl flag, both read and written through
 * plain accessors on top of the ResponseBean fields.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.bean.Account;

import com.jallevio.client.common.entities.ResponseBean;

public class MemberStatusResBean extends ResponseBean
{
    
    private static final long serialVersionUID = -1208529206977853531L;
    
    private Account account;
    
    /**
     * False unless set; isFlowControl returns whatever value was last stored.
     */
    private boolean flowControl;
    
    public Account getAccount()
    {
        return account;
    }
    
    public void setAccount(Account account)
    {
        this.account = account;
    }
    
    public boolean isFlowControl()
    {
        return flowControl;
    }
    
    public void setFlowControl(boolean flowControl)
    {
        this.flowControl = flowControl;
    }
    
}
