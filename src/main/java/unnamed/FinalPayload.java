/*
 * Pairs a final FalconType payload with the isPromptPlaceHolder flag, which the constructor hands
 * to BaseFlag.
 */
package unnamed;

public class FinalPayload extends BaseFlag {

    public final FalconType payload;

    public FinalPayload(final boolean isPromptPlaceHolder,
                        final FalconType payload) {
        super(isPromptPlaceHolder);
        this.payload = payload;
    }

    public FalconType getPayload() {
        return payload;
    }

}
