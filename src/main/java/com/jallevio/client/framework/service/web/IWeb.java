package com.jallevio.client.framework.service.web;

/**
 * WEB通信对外暴露的接口
 *
 */
public interface IWeb
{

}
