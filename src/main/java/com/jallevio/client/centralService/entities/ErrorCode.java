/*
 * Integer result codes: 0 for success, 1006 for an exception.
 */
package com.jallevio.client.centralService.entities;

/**
 * Error codes.
 *
 */
public class ErrorCode
{
    public static final int SUCCESS = 0;

    // exception
    public static final int EXCEPTION = 1006;
}
