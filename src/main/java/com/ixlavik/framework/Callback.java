/*
 * Generic single-method callback that receives one value of type T.
 */
package com.ixlavik.framework;

public interface Callback<T> {
    void execute(T t);
}
