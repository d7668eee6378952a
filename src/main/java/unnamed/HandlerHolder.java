/*
 * Pairs an EventHandler with the read-only flag kept by BaseFlag; the handler field stays public
 * and non-final.
 */
package unnamed;

public class HandlerHolder extends BaseFlag{
    public EventHandler handler;

    public HandlerHolder(boolean readOnly, EventHandler handler) {
        super(readOnly);
        this.handler = handler;
    }

    public EventHandler getHandler() {
        return handler;
    }
}
