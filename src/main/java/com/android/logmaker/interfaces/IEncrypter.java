/*
 * Turns a string of content into an encrypted string.
 */
package com.android.logmaker.interfaces;

import org.jetbrains.annotations.NotNull;

public interface IEncrypter {
    String encrypt(@NotNull String content);
}
