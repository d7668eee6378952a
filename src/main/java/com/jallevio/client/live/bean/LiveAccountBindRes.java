/*
 * Response wrapper for the live account bind call; it adds no fields to ResponseBean.
 */
package com.jallevio.client.live.bean;

import com.jallevio.client.common.entities.ResponseBean;

/**
 * 直播账号绑定接口响应信息封装
 */
public class LiveAccountBindRes extends ResponseBean
{

    private static final long serialVersionUID = -4162059162284231413L;
}
