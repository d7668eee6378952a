/*
 * Models a damped mass-spring moving from startValue toward endValue, and gives its position and
 * velocity at an elapsed time. Callers set parameters through chained setters and then call
 * refreshCalcSpring. That call solves the motion once and stores a closed-form CalcSpring, chosen
 * by the sign of damping² − 4·mass·stiffness: critically damped, overdamped or underdamped.
 * getValueAtTime and getVelocityAtTime convert milliseconds to seconds and query the stored
 * formula. isAtRest checks a sample against the two accuracy thresholds.
 */
package com.huawei.animation.physical2;

public class Spring {

    /**
     * startValue是动画开始的值,startVelocity是开始的速度
     */
    public float startValue, startVelocity, endValue;

    /**
     * 精度,默认为0.001
     */
    public float valueAccuracy = 1f / 1000f;

    /**
     * 刚度默认是228
     */
    public float stiffness = 228f;
    /**
     * 阻尼
     */
    public float damping = 30f;

    /**
     * 质量
     */
    public float mass = 1f;

    public float timeEstimateSpan = 1 / 1000f;

    /**
     * 弹簧运动的计算公式
     */
    public CalcSpring calcSpring;

    /**
     * 是否静止时的验证速度
     */
    public float velocityAccuracy;

    /**
     * The defaults give 900 − 912 = −12, an underdamped spring. calcSpring starts as the all-zero
     * formula, so getValueAtTime returns endValue until refreshCalcSpring runs.
     */
    public Spring() {
        startValue = 0;
        startVelocity = 0;
        endValue = 1;
        valueAccuracy = 1f / 1000f;
        stiffness = 228f;
        damping = 30f;
        mass = 1f;
        timeEstimateSpan = 1 / 1000f;
        calcSpring = new DefaultCalcSpring();
        // 0.001 × 62.5 = 0.0625.
        velocityAccuracy = valueAccuracy * 62.5f;
    }

    /**
     * 初始化弹簧的计算公式
     */
    public final CalcSpring createCalcSpring() {
        // With zero mass every root below would divide by zero, so the stored formula is returned
        // unchanged.
        if (mass == 0) {
            return calcSpring;
        }
        // This local shadows the field; the result reaches the field only through
        // refreshCalcSpring.
        CalcSpring calcSpring;

        //初始的弹簧相对于零点的偏移量
        // F = -k(x-L) - cv  c：阻力系数，k:刚度系数
        float springOffset = startValue - endValue;

        //阻尼的计算公式,判别式
        //damping ^ 2 - 4 * mass * k(stiffness)
        float delta = damping * damping - 4 * mass * stiffness;

        //如果小于0的话就是震荡状态
        if (delta == 0) {
            // Reached only when the discriminant is exactly zero in float. For example, damping
            // 20, mass 1 and stiffness 100 give 400 − 400 = 0, and the repeated root is −20 / 2 =
            // −10.
            float dampFactor = -damping / (2 * mass);

            //临界阻尼状态:c=c0=2√unk  c0:临界阻尼系数   x=(C1+bt)*e^(mt)  公式中的b参数
            float factor2 = startVelocity - dampFactor * springOffset;

            // This slope makes x'(0) = startVelocity, and x(0) is springOffset. With v0 = 0 and
            // offset −1, slope = 0 − (−10)(−1) = −10.
            calcSpring = new CalcCriticalDamping(springOffset, factor2, dampFactor);
        } else if (delta > 0) {
            //固有角频率ω <sub>0</sub>  = √k/m

            //1、过阻尼 c>c0  c=c0
            //此时求出两个阻尼系数λ1,λ2
            //λ1 = (-c - √c²-4un)/2n  λ2 = (-c + √c²-4un)/2n
            float dampingFactor1 = (float) ((-damping - Math.sqrt(delta)) / (2 * mass));
            // Damping 30, mass 1 and stiffness 100 give a discriminant of 500, and √500 ≈ 22.36,
            // so λ1 ≈ −26.18 and λ2 ≈ −3.82.
            float dampingFactor2 = (float) ((-damping + Math.sqrt(delta)) / (2 * mass));

            float constantMinRatio = dampingFactor2 - dampingFactor1;
            // This gap equals √delta / mass and is the divisor below. When it is nearly zero, the
            // previously stored formula is kept.
            if (Math.abs(constantMinRatio) < 0.000001f) {
                return this.calcSpring;
            }
            //计算方程的系数	x = a*e<sup>λ1t</sup> +b*e<sup>λ2t</sup>
            float factor1 = (startVelocity - dampingFactor1 * springOffset) / constantMinRatio;
            float factor2 = springOffset - factor1;

            // In this argument order factor2 pairs with λ1 and factor1 with λ2. That gives x(0) =
            // factor2 + factor1 = springOffset, and x'(0) = factor2·λ1 + factor1·λ2, which reduces
            // to startVelocity.
            calcSpring = new CalcOverDamping(factor2, factor1, dampingFactor1, dampingFactor2);
        } else {
            //2、欠阻尼  c<c0
            // wd = √w02 - c^2/4m^2
            // wd2 + c^2/4m^2 = w02

            //wd = √k/m - c^2/4m^2
            float dampFactor = (float) (Math.sqrt(-delta) / (2 * mass));

            //计算公式,公式中的Q参数
            //C1cos(wdt) + C2sin(wdt)
            float dampFactor2 = -damping / (2 * mass);

            // dampFactor is the damped angular frequency and dampFactor2 the decay rate, and this
            // sine coefficient makes x'(0) = startVelocity. With the defaults, start 0, end 1 and
            // v0 = 0: the offset is −1, the frequency √12/2 ≈ 1.732, the rate −15, and factor2 =
            // (0 − 15)/1.732 ≈ −8.66.
            float factor2 = (startVelocity - dampFactor2 * springOffset) / dampFactor;

            // The cosine coefficient is springOffset itself, because cos(0) = 1 and sin(0) = 0.
            calcSpring = new CalcUnderdamped(springOffset, factor2, dampFactor, dampFactor2);
        }
        return calcSpring;
    }

    /**
     * 精度设置
     */
    public Spring setValueAccuracy(float valueAccuracy) {
        this.valueAccuracy = valueAccuracy;
        // Keeps the 62.5 ratio between the two rest thresholds whenever the value accuracy
        // changes.
        velocityAccuracy = valueAccuracy * 62.5f;
        return this;
    }

    /**
     * 获取结束取值
     */
    public float getEndValue() {
        return endValue;
    }

    /**
     * 通过执行的时间获取当前值
     */
    public float getValueAtTime(long time) {
        // The formula works in seconds and yields displacement from endValue, so endValue is added
        // back. At time 0 this gives springOffset + endValue = startValue.
        return calcSpring.getValue(time / 1000f) + endValue;
    }

    /**
     * 获取当前的速度
     */
    public float getVelocityAtTime(long time) {
        return calcSpring.getVelocity(time / 1000f);
    }

    /**
     * 更新弹簧计算公式
     */
    public Spring refreshCalcSpring() {
        // Setters only store parameters, so call this after changing any of them and before
        // sampling. Otherwise the old formula is still used.
        calcSpring = createCalcSpring();
        return this;
    }

    /**
     * 设置阻尼系数
     */
    public Spring setDamping(float damping) {
        this.damping = damping;
        return this;
    }

    /**
     * 设置最终结束值
     */
    public Spring setEndValue(float endValue) {
        this.endValue = endValue;
        return this;
    }

    /**
     * 设置开始值
     */
    public Spring setStartValue(float startValue) {
        this.startValue = startValue;
        return this;
    }

    /**
     * 设置开始速度
     */
    public Spring setStartVelocity(float startVelocity) {
        this.startVelocity = startVelocity;
        return this;
    }

    /**
     * 设置刚度
     */
    public Spring setStiffness(float stiffness) {
        this.stiffness = stiffness;
        return this;
    }

    /**
     * 是否已经静止了
     *
     * @param value    当前值
     * @param velocity 当前速度
     * @return true表示静止了。false表示没有。
     */
    public boolean isAtRest(float value, float velocity) {
        // Both must hold: a spring crossing endValue at speed is not at rest, and neither is one
        // briefly still away from it.
        return Math.abs(velocity) < velocityAccuracy &&
                Math.abs(value - endValue) < valueAccuracy;
    }

    @Override
    public String toString() {
        return "Spring{" +
                "startValue=" + startValue +
                ", startVelocity=" + startVelocity +
                ", endValue=" + endValue +
                ", valueAccuracy=" + valueAccuracy +
                ", stiffness=" + stiffness +
                ", damping=" + damping +
                ", mass=" + mass +
                ", timeEstimateSpan=" + timeEstimateSpan +
                ", calcSpring=" + calcSpring +
                ", velocityAccuracy=" + velocityAccuracy +
                '}';
    }

    /**
     * 弹簧自由振动
     */
    public interface CalcSpring {

        /**
         * 弹力收到的阻尼的情况,Sample:
         * 过阻尼: f(t)=a*e^(c1*t)+b*e^(c2*t)  c1和c2为负数
         * 临界阻尼: f(t)=(a+b*t)*e^mt  m为负数
         * 欠阻尼: f(t)=e^(mt)*(c1*cos(kt)+c2*sin(kt))
         *
         * @param time 运行的时间
         * @return 位移
         */
        float getValue(float time);

        /**
         * 计算速度
         *
         * @param time 运行的时间
         * @return 速度
         */
        float getVelocity(float time);
    }

    /**
     * 默认的计算公式,位移和速度都为0
     */
    public static class DefaultCalcSpring implements CalcSpring {
        /**
         * Zero displacement keeps the spring at endValue.
         */
        @Override
        public float getValue(float time) {
            return 0;
        }

        @Override
        public float getVelocity(float time) {
            return 0;
        }
    }

    /**
     * 欠阻尼情况,震荡减弱
     * f(t)=e^(mt)*(c1*cos(kt)+c2*sin(kt))
     */
    public static class CalcUnderdamped implements CalcSpring {
        /**
         * These hold c1, c2, ω and the rate of e^(rate·t)·(c1·cos(ωt) + c2·sin(ωt)). The rate is
         * negative for positive damping and mass.
         */
        public float cosCoefficient;
        public float sinCoefficient;
        public float angularFrequency;
        public float dampingRate;

        public CalcUnderdamped(float cosCoefficient, float sinCoefficient, float angularFrequency, float dampingRate) {
            this.cosCoefficient = cosCoefficient;
            this.sinCoefficient = sinCoefficient;
            this.angularFrequency = angularFrequency;
            this.dampingRate = dampingRate;
        }

        @Override
        public float getValue(float time) {
            return (float) Math.pow(Math.E, dampingRate * time) *
                    (cosCoefficient * (float) Math.cos(angularFrequency * time) + sinCoefficient * (float) Math.sin(angularFrequency * time));
        }

        @Override
        public float getVelocity(float time) {
            //（csin(kt)+dcos(kt))*e^(mt)
            //m*e^(mt)*（csin(kt)+dcos(kt)）+e^(mt)*(ckcos(kt)-dksin(kt))
            //m*e^(mt)*（csin(kt)+dcos(kt)）+e^(mt)*(kcos(kt)*c-ksin(kt)*d)
            //m*e^(mt)*（csin(kt)+dcos(kt)）+e^(mt)*k(ccos(kt)-dsin(kt))
            //kc*e^(mt)*cos(kt)-kd*e^(mt)*sin(kt)-m*(c*sin(kt)+d*cos(kt))*e^(mt)
            //（m*(ccos(kt)+dsin(kt))+kccos(kt)-kdsin(kt)）*e^(mt)
            float multiple = (float) Math.pow(Math.E, dampingRate * time);
            float cosValue = (float) Math.cos(angularFrequency * time);
            float sinValue = (float) Math.sin(angularFrequency * time);

            // By the product rule, the envelope times the oscillation's derivative, plus the rate
            // times the envelope times the oscillation. At t = 0 this reduces to c2·ω + rate·c1.
            return (sinCoefficient * angularFrequency * cosValue - angularFrequency * cosCoefficient * sinValue) * multiple +
                    dampingRate * multiple * (sinCoefficient * sinValue + cosCoefficient * cosValue);
        }
    }

    /**
     * 过阻尼情况
     * f(t)=a*e^(c1*t)+b*e^(c2*t)  c1和c2为负数
     */
    public static class CalcOverDamping implements CalcSpring {
        /**
         * Two decaying exponentials with no oscillation: first·e^(firstRate·t) +
         * second·e^(secondRate·t).
         */
        public float firstCoefficient;
        public float secondCoefficient;
        public float firstRate;
        public float secondRate;

        public CalcOverDamping(float firstCoefficient, float secondCoefficient, float firstRate, float secondRate) {
            this.firstCoefficient = firstCoefficient;
            this.secondCoefficient = secondCoefficient;
            this.firstRate = firstRate;
            this.secondRate = secondRate;
        }

        @Override
        public float getValue(float time) {
            return firstCoefficient * (float) Math.pow(Math.E, firstRate * time)
                    + secondCoefficient * (float) Math.pow(Math.E, secondRate * time);
        }

        @Override
        public float getVelocity(float time) {
            //r1*c1*e^(r1t)+r2*c2*e^(r2*t)
            return firstCoefficient * firstRate * (float) Math.pow(Math.E, firstRate * time) +
                    secondCoefficient * secondRate * (float) Math.pow(Math.E, secondRate * time);
        }
    }

    /**
     * 临界阻尼 c=c0 此时r1=r2
     * <p>
     * 弹簧的位移
     * X(t) = (X0+B*t)*e^(r*t)
     * <p>
     * dx(t) = r*(X0+B*t)*e^(r*t)+B*e^(r*t)
     */
    public static class CalcCriticalDamping implements CalcSpring {
        /**
         * offset is x(0), slope the linear coefficient and rate the repeated root of (offset +
         * slope·t)·e^(rate·t).
         */
        public float offset, slope, rate;

        public CalcCriticalDamping(float offset, float slope, float rate) {
            this.offset = offset;
            this.slope = slope;
            this.rate = rate;
        }

        @Override
        public float getVelocity(float time) {
            float exp = (float) Math.pow(Math.E, rate * time);
            // At t = 0 this gives rate·offset + slope, which equals startVelocity given how slope
            // is built.
            return +rate * (offset + time * slope) * exp + slope * exp;
        }


        @Override
        public float getValue(float time) {
            return (float) ((offset + slope * time) * (Math.pow(Math.E, rate * time)));
        }

    }
}
