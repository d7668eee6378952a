/*
 * Checks a byte array marked KfsNotEmpty. Null counts as valid, so only a zero-length array fails.
 * The error message is formatted once in initialize and returned by getMessage.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;

public class KfsNotEmptyValidator implements ConstraintValidator<KfsNotEmpty, byte[]> {
    public String errorMessage;

    public KfsNotEmptyValidator() {
    }

    @Override
    public boolean isValid(byte[] data) {
        if (data == null) {
            return true;
        } else {
            return data.length > 0;
        }
    }

    @Override
    public void initialize(String constraintName, KfsNotEmpty constraintAnnotation) {
        errorMessage = MessageUtils.formatMessage(constraintAnnotation, constraintName);
    }

    @Override
    public String getMessage() {
        return errorMessage;
    }
}
