/*
 * Checks that a character sequence's length falls within a KfsSize annotation's min and max, both
 * ends inclusive.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;

public class KfsSizeValidator implements ConstraintValidator<KfsSize, CharSequence> {

    public int min;

    public int max;

    public String message;

    @Override
    public void initialize(String key, KfsSize annotation) throws KfsValidationException {
        // Validates the annotation itself before its bounds are stored.
        KfsSizeValidator2.validate(annotation);
        this.min = annotation.min();
        this.max = annotation.max();
        this.message = MessageUtils.buildMessage(annotation, key);
    }

    @Override
    public boolean isValid(CharSequence input) {
        if (input == null) {
            // Null passes, since only length is constrained here.
            return true;
        }

        int length = input.length();

        // Example: with min 2 and max 5, lengths 2 through 5 pass.
        return length >= min && length <= max;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
