/*
 * Packs a longitude/latitude pair into a long by halving each range in turn, with longitude bits
 * first.
 */
package unnamed;

/**
 * GeoHash
 */
public final class GeoHash {

    public static long encode(double lon, double lat) {
        long hash = 0;
        double loMin = -180;
        double loMax = 180;
        double laMin = -90;
        double laMax = 90;

        long i = Long.MIN_VALUE;
        boolean even = true;
        // The mask runs from bit 63 down to bit 33, giving 31 bits; for example, lon 90 sets bit
        // 63 because 90 >= the midpoint 0.
        while (i != 0x100000000L) {
            if (even) {
                double mid = (loMin + loMax) / 2;
                if (lon >= mid) {
                    hash |= i;
                    loMin = mid;
                } else loMax = mid;
            } else {
                double mid = (laMin + laMax) / 2;
                if (lat >= mid) {
                    hash |= i;
                    laMin = mid;
                } else laMax = mid;
            }
            even = !even;
            i >>>= 1;
        }
        // hash >>> 5 moves those bits to 58..28, and 15L << 59 sets bits 59..62 above them.
        return (15L << 59) | (hash >>> 5);
    }
}
