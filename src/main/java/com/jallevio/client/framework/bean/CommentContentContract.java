package com.jallevio.client.framework.bean;

/**
 * Has no fields or methods, so only the type itself carries meaning.
 */
public class CommentContentContract {

}
