/*
 * Holds the cartInfo part of a cart service reply: a loose property map plus the typed cart view.
 * Jackson fills it through the setters and skips unknown JSON keys.
 */
package com.jallevio.client.cart.entities;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 
 * 向购物车服务请求是，返回的JSON数据内容bean对象
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CartInfoNew
{
	private Map<String, Object> cartProp;

	private ShoppingCartVO cartVO;

	public Map<String, Object> getCartProp()
	{
		return cartProp;
	}

	public ShoppingCartVO getCartVO()
	{
		return cartVO;
	}

	public void setCartProp(Map<String, Object> cartProp)
	{
		this.cartProp = cartProp;
	}

	public void setCartVO(ShoppingCartVO cartVO)
	{
		this.cartVO = cartVO;
	}

}
