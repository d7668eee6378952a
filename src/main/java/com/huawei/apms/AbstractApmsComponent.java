/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.huawei.apms;

public abstract class AbstractApmsComponent {
}
