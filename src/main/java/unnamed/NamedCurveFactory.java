/*
 * Turns a curve name into a CurveSpec by looking it up first as a registered name, then as an
 * object identifier string, and returns null when neither lookup finds parameters.
 */
package unnamed;

/**
 * 功能描述：NamedCurve工厂
 */
public class NamedCurveFactory {

    /**
     * 获取CurveSpec
     *
     * @param name curveName
     * @return CurveSpec
     */
    public static CurveSpec lookupCurve(String name) {

        CurveParams curveParams = CurveRegistry.getByName(name);

        if (null == curveParams) {
            try {
                // If the name cannot be built into an identifier and IllegalArgumentException is
                // thrown, the lookup ends with null instead of propagating.
                ObjectIdentifier curveOid = new ObjectIdentifier(name);
                curveParams = CurveRegistry.getByOid(curveOid);
            } catch (IllegalArgumentException ex) {
                return null;
            }
        }

        if (null == curveParams) {
            return null;
        }

        return new CurveSpec(name, curveParams.getCurve(), curveParams.getG(),
                curveParams.getN(), curveParams.getH(), curveParams.getSeed());
    }


}
