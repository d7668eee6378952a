/*
 * A checked exception for decoding failures, whose four constructors forward a message, a cause,
 * both or neither straight to Exception.
 */
package com.huawei.secure.crypto.codec;

public class AegisDecoderException extends Exception
{

	private static final long serialVersionUID = 1L;

    public AegisDecoderException()
    {
        super();
    }

    public AegisDecoderException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public AegisDecoderException(String message)
    {
        super(message);
    }

    public AegisDecoderException(Throwable cause)
    {
        super(cause);
    }

}
