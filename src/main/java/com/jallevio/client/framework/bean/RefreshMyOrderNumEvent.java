package com.jallevio.client.framework.bean;

/**
 * No fields; the type alone carries the meaning.
 */
public class RefreshMyOrderNumEvent
{
}
