/*
 * Empty class with no fields or methods, so it holds no behavior.
 */
package com.huawei.jallevio.data.bean;

public class CommentContentContract {

}
