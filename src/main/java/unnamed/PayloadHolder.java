/*
 * Pairs a Payload with the availability flag passed to BaseFlag; getPayload returns the stored
 * reference.
 */
package unnamed;

public class PayloadHolder extends BaseFlag {
    public Payload payload;

    public PayloadHolder(boolean isPayloadAvailable, Payload payload) {
        super(isPayloadAvailable);
        this.payload = payload;
    }

    public Payload getPayload() {
        return payload;
    }
}
