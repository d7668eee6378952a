// Stand-in for the wisesecurity KFS SDK com.huawei.wisesecurity.kfs.validation.core.ValidatorDescriptorImpl:
// holds the validator classes of one constraint and picks the one whose target type (the second type
// argument of the generic interface it implements) accepts a given class.
package com.huawei.wisesecurity.kfs.validation.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ValidatorDescriptorImpl<A extends Annotation> {
    private final Class<?>[] validators;

    public ValidatorDescriptorImpl(Class<?>... validators) {
        this.validators = validators;
    }

    /**
     * The first validator whose target type is the target class or a supertype of it (primitives
     * taken as their boxes), or null when none fits.
     */
    public Class<?> findValidator(Class<?> targetClz) {
        Class<?> target = box(targetClz);
        for (Class<?> validator : validators) {
            Class<?> validated = targetType(validator);
            if (validated != null && validated.isAssignableFrom(target)) {
                return validator;
            }
        }
        return null;
    }

    private static Class<?> targetType(Class<?> validator) {
        for (Class<?> type = validator; type != null; type = type.getSuperclass()) {
            for (Type face : type.getGenericInterfaces()) {
                if (face instanceof ParameterizedType) {
                    Type[] args = ((ParameterizedType) face).getActualTypeArguments();
                    if (args.length == 2) {
                        Type arg = args[1];
                        if (arg instanceof ParameterizedType) {
                            arg = ((ParameterizedType) arg).getRawType();
                        }
                        if (arg instanceof Class) {
                            return box((Class<?>) arg);
                        }
                    }
                }
            }
        }
        return null;
    }

    private static Class<?> box(Class<?> clz) {
        if (!clz.isPrimitive()) {
            return clz;
        }
        if (clz == int.class) {
            return Integer.class;
        }
        if (clz == long.class) {
            return Long.class;
        }
        if (clz == short.class) {
            return Short.class;
        }
        if (clz == byte.class) {
            return Byte.class;
        }
        if (clz == char.class) {
            return Character.class;
        }
        if (clz == boolean.class) {
            return Boolean.class;
        }
        if (clz == float.class) {
            return Float.class;
        }
        return clz == double.class ? Double.class : clz;
    }
}
