package com.jallevio.client.rn.communication;

/**
 * 响应业务类
 */
public interface ICommunicationInvoke {

    /**
     * 返回客户端实际的响应端对象
     * @return IInvoker 调用类
     */
    IInvoker getInvoker();
}
