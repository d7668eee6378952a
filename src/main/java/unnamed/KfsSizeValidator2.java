/*
 * Checks the min and max values of a KfsSize annotation before they are used. It throws
 * KfsValidationException if either bound is negative or if max is below min, so min 3 with max 3
 * passes and min 5 with max 2 fails.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;

/**
 * KfsSize注解参数校验器
 *
 */
public class KfsSizeValidator2 {

    public static void validate(KfsSize constraint) throws KfsValidationException {
        int minValue = constraint.min();
        int maxValue = constraint.max();

        if (minValue < 0) {
            throw new KfsValidationException("min can't be negative");
        }

        if (maxValue < 0) {
            throw new KfsValidationException("max can't be negative");
        }

        if (maxValue < minValue) {
            throw new KfsValidationException("max should be bigger than min");
        }
    }

}
