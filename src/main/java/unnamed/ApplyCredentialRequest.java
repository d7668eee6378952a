/*
 * Names the API call "applyCredential" for the shared request base class.
 */
package unnamed;

public class ApplyCredentialRequest extends BaseApiRequest {
    @Override
    public String getApiName() {
        return "applyCredential";
    }
}
