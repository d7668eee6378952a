/*
 * Checks the non-empty rule for float arrays: a null array passes, and only an array of length
 * zero fails. The failure message comes from the annotation and key prefix, and it is resolved in
 * initialize, which must run before getMessage.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;

public class FloatArrayNotEmptyValidator implements ConstraintValidator<KfsNotEmpty, float[]> {
    public String message;

    @Override
    public void initialize(String keyPrefix, KfsNotEmpty annotation) {
        this.message = MessageUtils.resolveMessage(annotation, keyPrefix);
    }

    @Override
    public boolean isValid(float[] value) {
        // Null is accepted here, so this rule does not also act as a not-null check.
        if (value == null) {
            return true;
        }
        if (value.length > 0) {
            return true;
        }
        return false;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
