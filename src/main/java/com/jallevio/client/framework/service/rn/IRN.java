package com.jallevio.client.framework.service.rn;

/**
 * RN通信对外暴露的接口
 *
 */
public interface IRN
{

}
