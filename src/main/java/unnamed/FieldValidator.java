/*
 * Builds, once per field, the validation rules declared by annotations on that field, and applies
 * them to an object. The constructor keeps only annotations whose type is itself marked
 * KfsConstraint: a KfsValid annotation sets up a CascadeValidator, and every other one becomes a
 * ConstraintChecker. Both get the path "prefix.fieldName". validate reads the field value
 * reflectively, runs every checker in declaration order, and then runs the cascade.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsConstraint;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsValid;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FieldValidator {

    public final Field field;

    public final String prefix;

    public final List<ConstraintChecker> constraints = new ArrayList<ConstraintChecker>();

    public CascadeValidator cascade;

    public FieldValidator(String prefix, Field field)
            throws KfsValidationException {
        this.prefix = prefix;
        this.field = field;

        // Lets validate read private fields through field.get; without it that read would throw
        // IllegalAccessException.
        field.setAccessible(true); // 忽略权限
        Annotation[] annotations = field.getDeclaredAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            KfsConstraint constraint =
                    annotations[i].annotationType().getAnnotation(KfsConstraint.class);
            // Annotations whose type lacks the KfsConstraint meta-annotation are skipped, so
            // KfsValid only reaches the cascade branch if its type carries KfsConstraint too.
            if (constraint == null) {
                continue;
            }

            if (annotations[i].annotationType() != KfsValid.class) {
                constraints.add(new ConstraintChecker(this.buildPath(), annotations[i],
                        field.getType()));
            } else {
                // The cascade gets this field's path from buildPath(). A repeated KfsValid
                // replaces the earlier cascade.
                cascade = new CascadeValidator(this.buildPath(), field.getType());
            }
        }
    }

    /**
     * 创建对象路径
     *
     * @return 对象路径
     */
    public final String buildPath() {
        // For example, prefix "order" and field "amount" give "order.amount".
        return prefix + "." + field.getName();
    }

    /**
     * 是否存在检查器
     *
     * @return 存在检查器时为 true
     */
    public boolean hasValidators() {
        return constraints.size() > 0 || cascade != null;
    }

    /**
     * 变量检查逻辑
     * 
     * @param <T> 泛型
     * @param target 检查目标
     * @throws KfsValidationException kfs 校验异常
     */
    public <T> void validate(T target) throws KfsValidationException {
        try {
            Object value = field.get(target);
            for (ConstraintChecker constraint : constraints) {
                constraint.check(value);
            }

            if (cascade != null) {
                cascade.validate(value);
            }
        } catch (IllegalAccessException e) {
            // A reflection failure is rethrown as a validation failure whose message starts with
            // "field validate failed:".
            throw new KfsValidationException(new StringBuilder("field validate failed:")
                    .append(e.getMessage()).toString());
        }
    }
}
