/*
 * Enumerates four character classes: uppercase letters, lowercase letters, digits and special
 * characters.
 */
package com.huawei.secure.crypto.password;

public enum PasswordUtils$CharType
{
	UPPER,
	LOWER,
	DIGIT,
	SPECIAL;
}
