/*
 * Unwraps a credential's key-encryption key by passing its bytes and algorithm to
 * UcsLib.decryptKek; failures surface as UcsException.
 */
package unnamed;

import android.content.Context;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.nativelib.UcsLib;

public class UcsKekDecrypter extends CredentialDecrypter {
    @Override
    public byte[] unwrapKek(Credential credential, Context context) throws UcsException {
        return UcsLib.decryptKek(credential.getKekBytes(), credential.getAlg());
    }
}
