package com.jallevio.client.framework.share;

/**
 * Posted on EventBus even on failure, then data is null and success false.
 */
public class ShareActivityListConfigRsp {
    private ShareActivityListConfig data;
    private boolean success;

public ShareActivityListConfig getData(){
    return this.data;
}


public boolean isSuccess(){
    return this.success;
}

public void setData(ShareActivityListConfig data){
    this.data = data;
}

public void setSuccess(boolean success){
    this.success = success;
}
}
