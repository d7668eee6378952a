/*
 * Pairs a KeyParams payload with the business-cache flag, which is passed to BaseFlag.
 */
package unnamed;

public class ValueWrapper extends BaseFlag {
    public KeyParams payload;

    public ValueWrapper(boolean isBusinessCache, KeyParams payload) {
        super(isBusinessCache);
        this.payload = payload;
    }

    public KeyParams getPayload() {
        return payload;
    }
}
