/*
 * A checked exception that can carry a message and an error state alongside its cause; both are
 * set by the four-argument constructor or by the setters.
 */
package io.nats.client;

import common.ErrorState;
import common.NatsMessage;

public class NATSException extends java.lang.Exception
{
    private NatsMessage options;
    private ErrorState state;

    /**
     * This constructor and the Throwable one are package-private, so only code in io.nats.client
     * can use them.
     */
    NATSException()
    {
        super();
    }

    public NATSException(String message)
    {
        super(message);
    }

    NATSException(Throwable t)
    {
        super(t);
    }

    public NATSException(Throwable t, NatsMessage options, ErrorState state)
    {
        super(t);
        setOptions(options);
        setState(state);
    }

    public void setOptions(NatsMessage options)
    {
        this.options = options;
    }

    public void setState(ErrorState state)
    {
        this.state = state;
    }
}
