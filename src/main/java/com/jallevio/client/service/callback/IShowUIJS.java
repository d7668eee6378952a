/*
 * Operations a host screen implements; NewProcessWebCallback forwards each page script call to one
 * of them.
 */
package com.jallevio.client.service.callback;

public interface IShowUIJS {
    public abstract void setClientVersion();
    
    public abstract void showToast(String orderIs);

    public abstract void showHWOfflineStore();

    public abstract void showOfflineStore();
    
    public abstract void onReturn();
}
