/*
 * A general checked exception whose four constructors pass an optional message and cause straight
 * to Exception, matching the decoder exception.
 */
package com.huawei.secure.crypto.codec;

public class AegisException extends Exception
{

	private static final long serialVersionUID = 1L;

    public AegisException()
    {
        super();
    }

    public AegisException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public AegisException(String message)
    {
        super(message);
    }

    public AegisException(Throwable cause)
    {
        super(cause);
    }

}
