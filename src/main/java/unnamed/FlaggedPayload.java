/*
 * Pairs a reassignable ContentPayload with the isPromptPlaceHolder flag, which the constructor
 * hands to BaseFlag.
 */
package unnamed;

public class FlaggedPayload extends BaseFlag {

    public ContentPayload payload;

    public FlaggedPayload(boolean isPromptPlaceHolder, ContentPayload payload) {
        super(isPromptPlaceHolder);
        this.payload = payload;
    }

    public ContentPayload getPayload() {
        return payload;
    }

}
