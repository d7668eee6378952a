/*
 * Checks that a double array, when present, has at least one element. Null passes, so only an
 * empty array fails. initialize builds the message that getMessage later returns.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;

/**
 * 校验double 类型数组 长度 > 0
 */
public class DoubleArrayNotEmptyValidator
        implements ConstraintValidator<KfsNotEmpty, double[]> {
    public String message;

    @Override public void initialize(String name, KfsNotEmpty constraintAnnotation) {
        message = MessageUtils.buildMessage(constraintAnnotation, name);
    }

    @Override public boolean isValid(double[] value) {
        // A null array counts as valid here.
        if (value == null) {
            return true;
        }

        // Array length is never negative, so this is exactly the empty-array case.
        if (value.length <= 0) {
            return false;
        }
        return true;

    }


    @Override public String getMessage() {
        return message;
    }
}
