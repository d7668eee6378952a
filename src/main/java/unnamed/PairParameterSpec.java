/*
 * Java security parameter spec holding two BigInteger values in public mutable fields. The
 * constructor stores p as first and q as second.
 */
package unnamed;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

public class PairParameterSpec implements AlgorithmParameterSpec {

    public BigInteger first;
    public BigInteger second;

    public PairParameterSpec(BigInteger p, BigInteger q) {
        this.first = p;
        this.second = q;
    }

    public BigInteger getSecond() {
        return second;
    }

    public BigInteger getFirst() {
        return first;
    }
}
