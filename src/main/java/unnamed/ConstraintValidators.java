/*
 * Central registry that maps each supported KFS constraint annotation to a ValidatorDescriptorImpl
 * listing the validator classes able to check it, filled once in the static initializer.
 * findValidatorClass is the lookup path: it takes an annotation type and the type of the value
 * being validated, and asks that annotation's descriptor to pick a matching validator class. A
 * miss becomes a KfsValidationException naming both types. The map is public and concurrent, so
 * entries can be read or added later from any thread.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsIn;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsIntegerRange;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsLongRange;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsMax;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsMin;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotBlank;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotNull;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsStringNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsStringRange;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsStringRegex;
import com.huawei.wisesecurity.kfs.validation.core.ValidatorDescriptorImpl;

import java.lang.annotation.Annotation;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConstraintValidators {
    /**
     * The key is the constraint annotation class, and the value selects among validator classes by
     * target type. Keys and values cannot be null because ConcurrentHashMap rejects them.
     */
    public static final Map<Class<? extends Annotation>, ValidatorSelector<?>> VALIDATORS;

    static {
        VALIDATORS = new ConcurrentHashMap<>();
        VALIDATORS.put(KfsNotNull.class,
            new ValidatorDescriptorImpl<>(NotNullValidator.class));
        // Annotations such as KfsNotEmpty and KfsSize list one validator per kind of target
        // (strings, collections, maps, object and primitive arrays), and findValidator picks among
        // them for the target class passed in.
        VALIDATORS.put(KfsNotEmpty.class,
            new ValidatorDescriptorImpl<>(CharArrayNotEmptyValidator.class,
                CollectionNotEmptyValidator.class,
                MapNotEmptyValidator.class,
                ObjectArrayNotEmptyValidator.class,
                KfsNotEmptyValidator.class,
                ByteArrayNotEmptyValidator.class,
                DoubleArrayNotEmptyValidator.class,
                FloatArrayNotEmptyValidator.class,
                IntArrayNotEmptyValidator.class,
                LongArrayNotEmptyValidator.class,
                CharSequenceNotEmptyValidator.class,
                ShortArrayNotEmptyValidator.class));

        // For KfsIn, only these four validators for String, Integer, Long and Short are
        // candidates.
        VALIDATORS.put(KfsIn.class,
             new ValidatorDescriptorImpl<>(
                  StringInValidator.class,
                  IntegerInValidator.class,
                  LongInValidator.class,
                  ShortInValidator.class
              ));
        VALIDATORS.put(KfsSize.class,
            new ValidatorDescriptorImpl<>(KfsSizeValidator.class,
                CollectionSizeValidator.class,
                MapSizeValidator.class,
                ObjectArraySizeValidator.class,
                BooleanArraySizeValidator.class,
                ByteArraySizeValidator.class,
                DoubleArraySizeValidator.class,
                FloatArraySizeValidator.class,
                IntArraySizeValidator.class,
                LongArraySizeValidator.class,
                CharSequenceSizeValidator.class,
                ShortArraySizeValidator.class));
        VALIDATORS.put(KfsNotBlank.class,
            new ValidatorDescriptorImpl<>(NotBlankValidator.class));
        VALIDATORS.put(KfsMin.class, new ValidatorDescriptorImpl<>(IntegerMinValidator.class,
            LongMinValidator.class));
        VALIDATORS.put(KfsMax.class, new ValidatorDescriptorImpl<>(IntegerMaxValidator.class,
            LongMaxValidator.class));
        VALIDATORS.put(KfsIntegerRange.class,
            new ValidatorDescriptorImpl<>(IntegerRangeValidator.class));
        VALIDATORS.put(KfsLongRange.class,
            new ValidatorDescriptorImpl<>(LongRangeValidator.class));
        VALIDATORS.put(KfsStringRange.class,
            new ValidatorDescriptorImpl<>(StringLengthValidator.class));
        VALIDATORS.put(KfsStringNotEmpty.class,
              new ValidatorDescriptorImpl<>(StringNotEmptyValidator.class));
        VALIDATORS.put(KfsStringRegex.class,
                new ValidatorDescriptorImpl<>(StringRegexValidator.class));
    }

    /**
     * Precondition: constraint must be a key of VALIDATORS. For any other annotation, get returns
     * null and the next call throws NullPointerException instead of KfsValidationException.
     */
    public static <A extends Annotation> Class<? extends ConstraintValidator<A, ?>> findValidatorClass(
        Class<A> constraint, Class<?> targetClz)
        throws KfsValidationException {
        // The raw Class lets the descriptor's result be returned as the generic validator type
        // without a cast, so the match is unchecked.
        Class constraintValidator =
            VALIDATORS.get(constraint).findValidator(targetClz);
        // Example message for an unmatched pair: "unsupported target class:Foo for
        // constraint:KfsSize".
        if (constraintValidator == null) {
            throw new KfsValidationException(new StringBuilder(
                "unsupported target class:").append(
                targetClz.getSimpleName()).append(
                " for constraint:").append(constraint.getSimpleName()).toString());
        }
        return constraintValidator;
    }
}
