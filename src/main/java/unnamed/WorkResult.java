/*
 * Result of a unit of work: a success or a failure, each carrying a Data payload. The static
 * factories return SuccessResult or FailureResult, and the no-argument failure uses Data.b as its
 * payload.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.huawei.location.lite.common.chain.Data;

public abstract class WorkResult {

    /**
     * Set only by the subclass constructors, but it is public and mutable, so equals and hashCode
     * follow any later reassignment; a result used as a map key must not have this field changed.
     */
    public Data outputData;

    /**
     * 获取输出数据
     *
     * @return Data
     */
    public Data getOutputData() {
        return outputData;
    }

    /**
     * 创建成功结果
     *
     * @param outputData Data
     * @return WorkResult
     */
    @NonNull
    public static WorkResult success(@NonNull Data outputData) {
        return new SuccessResult(outputData);
    }

    @NonNull
    public static WorkResult failure () {
        return new FailureResult();
    }

    @NonNull
    public static WorkResult failureWithData(@NonNull Data outputData) {
        return new FailureResult(outputData);
    }

    public static final class SuccessResult extends WorkResult {
        public SuccessResult() {
            this(Data.b);
        }

        public SuccessResult(@NonNull Data outputData) {
            super.outputData = outputData;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Because getClass is compared, a FailureResult never equals a SuccessResult even when
            // their payloads are equal.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            SuccessResult other = (SuccessResult) o;
            return outputData.equals(other.outputData);
        }

        @Override
        public int hashCode() {
            // The added constant keeps success hashes apart from failure hashes for the same
            // payload; for example, a payload hash of 0 gives 483703957 here and -1087636498 in
            // FailureResult. The int arithmetic may overflow and wrap.
            return outputData.hashCode() + 483703957;
        }

        @Override
        public String toString() {
            return "Success {outputData=" + outputData + '}';
        }
    }

    public static final class FailureResult extends WorkResult {
        public FailureResult() {
            this(Data.b);
        }

        public FailureResult(@NonNull Data outputData) {
            super.outputData = outputData;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            FailureResult other = (FailureResult) o;
            return outputData.equals(other.outputData);
        }

        @Override
        public int hashCode() {
            // The subtracted constant differs from the one in SuccessResult, so equal payloads
            // hash differently by class.
            return outputData.hashCode() - 1087636498;
        }

        @Override
        public String toString() {
            return "Failure {outputData=" + outputData + '}';
        }
    }
}
