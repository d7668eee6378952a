/*
 * Holds an elliptic-curve signature's r and s values, with their curve parameters, in public final
 * fields.
 */
package unnamed;

import java.math.BigInteger;

public class EcSignature {
    public final CurveParams curveParams;
    public final BigInteger r;
    public final BigInteger s;

    public EcSignature(BigInteger r, BigInteger s, CurveParams curveParams) {
        this.r = r;
        this.s = s;
        this.curveParams = curveParams;
    }

    public BigInteger getR() {
        return r;
    }
}
