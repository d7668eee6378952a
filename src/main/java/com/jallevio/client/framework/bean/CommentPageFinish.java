package com.jallevio.client.framework.bean;

/**
 * Has no fields or methods, so instances carry no data beyond their type.
 */
public class CommentPageFinish {

}
