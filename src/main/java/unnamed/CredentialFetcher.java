/*
 * Fetches a credential by building a fresh CredentialRequest for each call from the client,
 * context, network capability and one TokenCache owned by this fetcher. Each requestCredential
 * call passes the key provider's description and the client id to the request, then copies the
 * request's error info into lastErrorInfo.
 */
package unnamed;

import android.content.Context;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;

public class CredentialFetcher {
    public String lastErrorInfo;
    public CredentialClient credentialClient;
    public Context context;
    public NetworkCapability networkCapability;
    public String clientId;
    public TextProvider keyProvider;
    public TokenCache tokenCache;

    public CredentialFetcher(CredentialClient credentialClient, Context context, NetworkCapability networkCapability,
                      TextProvider keyProvider, String clientId) {
        this.credentialClient = credentialClient;
        this.context = context;
        this.networkCapability = networkCapability;
        this.clientId = clientId;
        this.keyProvider = keyProvider;
        // The cache is created once per fetcher and handed to every request it builds, so cached
        // state carries across calls.
        this.tokenCache = new TokenCache(context, keyProvider, networkCapability);
    }

    public final Credential requestCredential(int type, String credentialName, String version) throws UcsException {
        CredentialRequest.Builder builder = new CredentialRequest.Builder();
        builder.context = context;
        builder.credentialClient = credentialClient;
        builder.tokenCache = tokenCache;
        builder.networkCapability = networkCapability;
        CredentialRequest mCredentialRequest = new CredentialRequest(builder);
        try {
            return mCredentialRequest.fetch(type, keyProvider.getDescription(), clientId, credentialName, version,
                    mCredentialRequest);
        } finally {
            // Runs in finally, so lastErrorInfo reflects this call even when fetch throws
            // UcsException; each later call overwrites it.
            lastErrorInfo = mCredentialRequest.getErrorInfo();
        }
    }
}
