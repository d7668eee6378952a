/*
 * Checks that a long array marked with KfsNotEmpty has at least one element. initialize must run
 * first, because it builds the message that getMessage later returns.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;

public class LongArrayNotEmptyValidator implements ConstraintValidator<KfsNotEmpty, long[]> {

    public String errorMessage;

    @Override
    public void initialize(String propertyName, KfsNotEmpty notEmpty) {
        errorMessage = MessageUtils.buildMessage(notEmpty, propertyName);
    }

    @Override
    public boolean isValid(long[] objects) {
        // A null array passes. Only a non-null array of length 0 fails.
        if (objects == null) {
            return true;
        }
        return objects.length > 0;
    }

    @Override
    public String getMessage() {
        return errorMessage;
    }
}
