/*
 * Maps the cart service's update reply: status text in msg, status code in retcode, and the cart
 * details in cartInfo. Jackson fills it through the setters, ignoring keys it doesn't declare.
 */
package com.jallevio.client.cart.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 
 * 向购物车服务请求是，返回的JSON数据内容bean对象
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CartUpdateReturnEntity
{
	private CartInfoNew cartInfo;

	private String msg;
	private String retcode;

	public CartInfoNew getCartInfo()
	{
		return cartInfo;
	}

	public String getMsg()
	{
		return msg;
	}

	public String getRetcode()
	{
		return retcode;
	}

	public void setCartInfo(CartInfoNew cartInfo)
	{
		this.cartInfo = cartInfo;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public void setRetcode(String retcode)
	{
		this.retcode = retcode;
	}

}
