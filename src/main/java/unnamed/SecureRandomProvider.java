package unnamed;

import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;
import java.security.SecureRandom;

public class SecureRandomProvider {

    public static SecureRandom secureRandom() {
        // Returns the secure library's shared instance; no new instance is created here.
        return EncryptUtil.c();
    }

}
