/*
 * Uses bit-encoded polynomials in one shared pipeline. polyMod reduces by repeated shifted XOR,
 * gcd applies Euclid's algorithm with polyMod, and multiplyMod does shift-and-add multiplication
 * modulo a polynomial. isIrreducible combines multiplyMod and gcd.
 */
package unnamed;

// Arithmetic on polynomials over GF(2), encoded as bits of an int.
public final class GF2Polynomial {

	/**
	 * Returns the index of the highest set bit, or -1 for zero.
	 */
	public static int degree(int poly) {
		int deg = -1;
		while (poly != 0) {
			deg++;
			poly >>>= 1;
		}
		return deg;
	}

	public static int gcd(int a, int b) {
		while (true) {
			int previous = a;
			a = b;
			if (a == 0) {
				return previous;
			}
			b = polyMod(previous, a);
		}
	}

	// Checks gcd(x^(2^k) - x, poly) == 1 for every k up to half the degree.
	public static boolean isIrreducible(int poly) {
		if (poly == 0) {
			return false;
		}
		int halfDegree = degree(poly) >>> 1;
		// Power starts as x (binary 10); each squaring yields x^(2^k), and XOR with 2 subtracts x.
		int power = 2;
		for (int k = 0; k < halfDegree; k++) {
			power = multiplyMod(power, power, poly);
			if (gcd(power ^ 2, poly) != 1) {
				return false;
			}
		}
		return true;
	}

	public static int multiplyMod(int a, int b, int modulus) {
		a = polyMod(a, modulus);
		b = polyMod(b, modulus);
		int result = 0;
		if (b != 0) {
			// Once b reaches the modulus degree bit, XOR with the modulus keeps it reduced.
			int bound = 1 << degree(modulus);
			while (a != 0) {
				if (((byte) (a & 1)) == (byte) 1) {
					result ^= b;
				}
				a >>>= 1;
				b <<= 1;
				if (b >= bound) {
					b ^= modulus;
				}
			}
		}
		return result;
	}

	/**
	 * For example, 111 mod 11 XORs in 110, leaving 1, whose degree is below 1.
	 */
	public static int polyMod(int dividend, int divisor) {
		if (divisor == 0) {
			System.err.println("Error: to be divided by 0");
			return 0;
		}
		while (degree(dividend) >= degree(divisor)) {
			dividend ^= divisor << (degree(dividend) - degree(divisor));
		}
		return dividend;
	}
}
