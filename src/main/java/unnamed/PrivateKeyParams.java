/*
 * Extends DomainParams with a privateValue field of type ObjectIdentifier. The two constructors
 * pass the curve data to DomainParams either as one CurveParams object or as curve, point g, n, h
 * and seed.
 */
package unnamed;

import java.math.BigInteger;

public class PrivateKeyParams extends DomainParams {

    public ObjectIdentifier privateValue;

    public PrivateKeyParams(ObjectIdentifier privateValue, CurveParams aParams) {
        super(aParams);
        this.privateValue = privateValue;
    }

    public PrivateKeyParams(ObjectIdentifier privateValue, CurveBase curve, CurvePoint g, BigInteger n,
                            BigInteger h, byte[] seed) {
        super(curve, g, n, h, seed);
        this.privateValue = privateValue;
    }

    public ObjectIdentifier getPrivateValue() {
        return this.privateValue;
    }
}
