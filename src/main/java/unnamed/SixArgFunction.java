package unnamed;

/**
 * apply may throw any Throwable, including checked ones, so callers must catch or declare
 * Throwable.
 */
@SuppressWarnings("RedundantThrows")
@FunctionalInterface
public interface SixArgFunction<T1, T2, T3, T4, T5, T6, R> {
    /**
     * 调用函数
     *
     * @param t1 参数1
     * @param t2 参数2
     * @param t3 参数3
     * @param t4 参数4
     * @param t5 参数5
     * @param t6 参数6
     * @return 调用函数的结果
     * @throws Throwable 抛出结果
     */
    R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6) throws Throwable;
}
