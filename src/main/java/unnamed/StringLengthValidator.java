/*
 * Checks that a string marked KfsStringRange has a length within the annotation's min and max,
 * both inclusive. initialize must run first to store the bounds and the field name. Null fails,
 * and each failure sets the message that getMessage returns. A passing value leaves the previous
 * message unchanged.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsStringRange;

public class StringLengthValidator implements ConstraintValidator<KfsStringRange, String> {
    public String errorMessage;
    public int minLength;
    public int maxLength;
    public String fieldName;

    public StringLengthValidator() {
    }

    /**
     * Example: with min 2, max 5 and field name "name", "abcdef" has length 6 and gives "name
     * length must <= 5".
     */
    @Override
    public boolean isValid(String value) {
        if (value == null) {
            errorMessage = fieldName + " is null";
            return false;
        } else if (value.length() < minLength) {
            errorMessage = fieldName + " length must >= " + minLength;
            return false;
        } else if (value.length() > maxLength) {
            errorMessage = fieldName + " length must <= " + maxLength;
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void initialize(String constraintName, KfsStringRange constraintAnnotation) throws KfsValidationException {
        this.minLength = constraintAnnotation.min();
        this.maxLength = constraintAnnotation.max();
        this.fieldName = constraintName;
    }

    @Override
    public String getMessage() {
        return errorMessage;
    }
}
