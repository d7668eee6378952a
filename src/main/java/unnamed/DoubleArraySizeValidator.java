/*
 * Checks that a double array's length lies within the KfsSize min and max, inclusive. initialize
 * must run first to set the bounds and the message, and a null array passes.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;

public class DoubleArraySizeValidator implements ConstraintValidator<KfsSize, double[]> {
    public String message;
    public int minSize;
    public int maxSize;

    @Override
    public void initialize(String name, KfsSize annotation) throws KfsValidationException {
        KfsSizeValidator2.validate(annotation);
        this.minSize = annotation.min();
        this.maxSize = annotation.max();
        this.message = MessageUtils.buildMessage(annotation, name);
    }

    @Override
    public boolean isValid(double[] values) {
        // With min 1 and max 3, a length of 0 fails and a length of 3 passes.
        return (values == null) ? true : ((
               values.length < this.minSize || values.length > this.maxSize) ? false : true);
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
