/*
 * Builds a fixed-point comb table for a curve point and caches it on the curve under
 * "bc_fixed_point" through getOrCreate. Its transformer reuses a cached ShareSlot when that slot's
 * owner already holds at least 2^minWidth entries. A fresh build scales the point into a window of
 * multiples and fills a table of sums of those multiples. Both arrays are stored with the curve,
 * and the result records the table pool, the sum of the first two window points, and the window
 * width.
 */
package unnamed;

import java.math.BigInteger;

/**
 * 曲线上的固定点预计算
 */
public class PointPrecomputation {

    /**
     * 对点做固定点预计算，结果缓存在曲线上
     */
    public static ShareSlot precompute(final CurvePoint point) {
        final CurveBase curve = point.getCurve();
        return (ShareSlot) curve.getOrCreate(point, "bc_fixed_point", new ValueTransformer() {

            @Override
            public ShareTarget transform(ShareTarget existing) {
                ShareSlot existingFP = (existing instanceof ShareSlot) ? (ShareSlot) existing : null;

                int bits = getBitLength(curve);

                // 位数大于250时窗口宽度为6，否则为5
                int minWidth = bits > 250 ? 6 : 5;

                int n = 1 << minWidth;

                if (hasPrecomputed(existingFP, n)) {
                    return existingFP;
                }

                // The bit length divided by minWidth, rounded up: 256 bits with minWidth 6 gives
                // (256+5)/6 = 43.
                int width = (bits + minWidth - 1) / minWidth;

                CurvePoint[] pointWindow = new CurvePoint[minWidth + 1];

                pointWindow[0] = point;

                for (int i = 1; i < minWidth; ++i) {
                    pointWindow[i] = pointWindow[i - 1].timesPow2(width);
                }

                pointWindow[minWidth] = pointWindow[0].add(pointWindow[1]);

                curve.storePrecomputed(pointWindow);

                CurvePoint[] points = new CurvePoint[n];

                points[0] = pointWindow[0];

                // Entry i is points[0] plus pointWindow[t] for each set bit t of i, e.g. points[5]
                // = point + pointWindow[2] + pointWindow[0]; taking t from high to low ensures
                // points[i - m] is already filled.
                for (int t = minWidth - 1, m = 1 << t; t >= 0; --t, m >>>= 1) {
                    CurvePoint q = pointWindow[t];
                    for (int i = m; i < n; i += m << 1) {
                        points[i] = points[i - m].addPoint(q);
                    }
                }

                curve.storePrecomputed(points);

                ShareSlot result = new ShareSlot();
                result.setCallback(curve.createPool(points, 0, points.length));
                result.setOwner(pointWindow[minWidth]);

                result.setCode(minWidth);

                return result;
            }

            public final boolean hasPrecomputed(ShareSlot existingFP, int minWidth) {
                return existingFP != null && hasSize(existingFP.getOwner(), minWidth);
            }

            public final boolean hasSize(ObjectPool pool, int minSize) {
                return pool != null && pool.getSize() >= minSize;
            }
        });
    }


    public static int getBitLength(CurveBase curve) {
        BigInteger order = curve.getOrder();
        // Falls back to the field size plus one when the curve reports no order.
        return (order == null) ? (curve.getFieldSize() + 1) : order.bitLength();
    }
}
