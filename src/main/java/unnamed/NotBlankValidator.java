/*
 * Checks that text holds something besides whitespace, so "  " fails while null passes; initialize
 * must run first to build the message, defaulting to the parameter name plus " can't be blank".
 */
package unnamed;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotBlank;

public class NotBlankValidator implements ConstraintValidator<KfsNotBlank, CharSequence> {
    public String message;

    @Override
    public boolean isValid(CharSequence cs) {
        return cs == null || cs.toString().trim().length() > 0;
    }

    @Override
    public void initialize(String param, KfsNotBlank kfsNotBlank) {
        this.message = MessageUtils.resolveMessage(kfsNotBlank.message(), param + " can't be blank");
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
