/*
 * Validator for the KfsNotNull constraint. initialize builds the message with
 * MessageUtils.orDefault from the annotation's message and a "<field> can't be null" fallback, and
 * isValid accepts any non-null object.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotNull;

public class NotNullValidator implements ConstraintValidator<KfsNotNull, Object> {
    public String message;

    @Override
    public boolean isValid(Object object) {
        return object != null;
    }

    @Override
    public void initialize(String fieldName, KfsNotNull notNullConstraint) {
        message = MessageUtils.orDefault(notNullConstraint.message(), fieldName + " can't be null");
    }

    @Override
    public String getMessage() {
        return message;
    }
}
