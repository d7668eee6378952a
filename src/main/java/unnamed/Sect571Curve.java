/*
 * Describes a binary-field elliptic curve of degree 571, with coefficient a set to 0 and b set to
 * 1, a fixed order and cofactor 4. Its points are built as Sect571Point objects. It can also pack
 * a series of points into a flat table of longs. That table returns any entry by index through a
 * selection that reads every entry, whatever index is asked for.
 */
package unnamed;

import java.math.BigInteger;

public class Sect571Curve extends CurveBase.F2mCurveBase {
    /**
     * This shared array holds the single z coordinate of value one, and every point built from the
     * lookup table uses it.
     */
    public static final ECFieldElement[] constantElements = new ECFieldElement[]{new GF571FieldElement(CurveConstants.ONE)};
    /**
     * Calling Sect571Point with both coordinates null gives the point at infinity, created once
     * for each curve instance.
     */
    public CurvePoint infinity = new Sect571Point(this, null, null);

    public Sect571Curve() {
        super(571, 2, 5, 10);
        this.coefficientA = fromBigInteger(BigInteger.valueOf(0));
        this.coefficientB = fromBigInteger(BigInteger.valueOf(1));
        this.order = new BigInteger(1, HexCodec.decode("020000000000000000000000000000000000000000000000000000000000000000000000131850E1F19A63E4B391A8DB917F4138B630D84BE5D639381E91DEB45CFE778F637C1001"));
        this.cofactor = BigInteger.valueOf(4);
        this.coordinateSystem = 6;
    }

    public static ECFieldElement[] getConstantElements() {
        return constantElements;
    }

    @Override
    public CurveBase cloneCurve() {
        return new Sect571Curve();
    }

    @Override
    public int getFieldSize() {
        return 571;
    }

    @Override
    public ECFieldElement fromBigInteger(BigInteger x) {
        return new GF571FieldElement(x);
    }

    public CurvePoint createRawPoint(ECFieldElement x, ECFieldElement y, ECFieldElement[] zs) {
        return new Sect571Point(this, x, y, zs);
    }

    @Override
    public boolean supportsCoordinateSystem(int coordinateSystem) {
        // Only coordinate system 6 is accepted, which matches the value set in the constructor.
        return coordinateSystem == 6;
    }

    @Override
    public CurvePoint getInfinity() {
        return this.infinity;
    }

    @Override
    public CurvePoint createPoint(ECFieldElement x, ECFieldElement y) {
        return new Sect571Point(this, x, y);
    }

    @Override
    public ObjectPool createLookupTable(CurvePoint[] points, int off, final int len) {
        // Each point takes 9 longs for x and 9 for y, so the table holds 18 longs per point.
        final long[] table = new long[(len * 9 * 2)];
        int pos = 0;
        for (int i = 0; i < len; i++) {
            CurvePoint p = points[off + i];
            Nat576Util.copy(((GF571FieldElement) p.getRawXCoord()).words, 0, table, pos);
            pos += 9;
            Nat576Util.copy(((GF571FieldElement) p.getRawYCoord()).words, 0, table, pos);
            pos += 9;
        }
        return new PrecomputedTable() {
            // Constant-time selection: every entry is read, only the matching one is kept
            @Override
            public CurvePoint lookup(int index) {
                long[] x = Nat576Util.create();
                long[] y = Nat576Util.create();
                int o = 0;
                for (int i = 0; i < len; i++) {
                    // When i equals index, i^index is 0, and (0 - 1) >> 31 gives -1, a mask with
                    // every bit set. For any other in-range i, i^index is positive, so the result
                    // is 0. Only the matching entry is XORed into the zeroed x and y arrays.
                    int next = ((i ^ index) - 1) >> 31;
                    for (int j = 0; j < 9; j++) {
                        x[j] = x[j] ^ (table[o + j] & ((long) next));
                        y[j] = y[j] ^ (table[o + 9 + j] & ((long) next));
                    }
                    // Moves past one 18-long entry (x then y), whichever entry matched.
                    o += 18;
                }
                return toPoint(x, y);
            }

            @Override
            public int getSize() {
                return len;
            }

            public final CurvePoint toPoint(long[] x, long[] y) {
                return Sect571Curve.this.createRawPoint(new GF571FieldElement(x), new GF571FieldElement(y), Sect571Curve.getConstantElements());
            }
        };
    }
}
