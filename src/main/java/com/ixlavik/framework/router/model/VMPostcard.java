/*
 * Declares an empty Serializable type with no fields or methods of its own.
 */
package com.ixlavik.framework.router.model;

import java.io.Serializable;

public class VMPostcard implements Serializable {
}
