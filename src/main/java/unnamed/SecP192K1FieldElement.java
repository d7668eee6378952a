/*
 * Represents an element of the prime field with modulus Q, held as an int array x and worked on
 * through static helpers in SecP192K1Field and Nat192. Each operation allocates a fresh array,
 * lets a helper write the result into it and wraps it in a new element, so no operation changes
 * its operands. The int[] constructor keeps the caller's array, and x is public, so an element
 * stays unchanged only while no one writes into that array.
 */
package unnamed;

import java.math.BigInteger;

public class SecP192K1FieldElement
    extends ECFieldElement.AbstractFp
{
    /**
     * Bounds the values the BigInteger constructor accepts and supplies both the bit length
     * returned by f and part of the hash.
     */
    public static final BigInteger Q = new BigInteger(1,
        HexCodec.decode("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFEE37"));

    /**
     * hashCode reads the first six ints of this array.
     */
    public int[] x;

    public SecP192K1FieldElement()
    {
        x = Nat192.h();
    }

    public SecP192K1FieldElement(BigInteger x)
    {
        // Accepts only 0 <= x < Q; null, negative values and values at or above Q, Q itself
        // included, throw IllegalArgumentException.
        if (x == null || x.signum() < 0 || x.compareTo(Q) >= 0)
        {
            throw new IllegalArgumentException("x value invalid for SecP192K1FieldElement");
        }

        this.x = SecP192K1Field.c(x);
    }

    public SecP192K1FieldElement(int[] x)
    {
        // Stores the given array itself, so later writes by the caller change this element.
        this.x = x;
    }

    public boolean h()
    {
        return Nat192.s(x);
    }

    public boolean i()
    {
        return Nat192.u(x);
    }

    public boolean s()
    {
        return Nat192.p(x, 0) == 1;
    }

    public BigInteger t()
    {
        return Nat192.H(x);
    }

    public int f()
    {
        return Q.bitLength();
    }

    public ECFieldElement a(ECFieldElement b)
    {
        int[] z = Nat192.h();
        // The argument must be a SecP192K1FieldElement, or the cast throws ClassCastException; the
        // same holds for d, j and r.
        SecP192K1Field.a(x, ((SecP192K1FieldElement)b).x, z);
        return new SecP192K1FieldElement(z);
    }

    public ECFieldElement b()
    {
        int[] z = Nat192.h();
        SecP192K1Field.b(x, z);
        return new SecP192K1FieldElement(z);
    }

    public ECFieldElement d(ECFieldElement b)
    {
        int[] z = Nat192.h();
        // Runs SecP192K1Field.d on the argument's words first, then SecP192K1Field.f with this
        // element's words, using z as both input and output.
        SecP192K1Field.d(((SecP192K1FieldElement)b).x, z);
        SecP192K1Field.f(z, x, z);
        return new SecP192K1FieldElement(z);
    }

    public ECFieldElement g()
    {
        int[] z = Nat192.h();
        SecP192K1Field.d(x, z);
        return new SecP192K1FieldElement(z);
    }

    public ECFieldElement j(ECFieldElement b)
    {
        int[] z = Nat192.h();
        SecP192K1Field.f(x, ((SecP192K1FieldElement)b).x, z);
        return new SecP192K1FieldElement(z);
    }

    public ECFieldElement m()
    {
        int[] z = Nat192.h();
        SecP192K1Field.h(x, z);
        return new SecP192K1FieldElement(z);
    }

    public ECFieldElement n()
    {
        int[] u = x;
        // Returns this unchanged when Nat192.u or Nat192.s holds for x, skipping the chain.
        if (Nat192.u(u) || Nat192.s(u))
        {
            return this;
        }

        /*
         * Square root by a fixed chain of squarings and multiplications;
         * null if the result squared does not give back this element.
         */

        int[] t1 = Nat192.h();
        SecP192K1Field.m(u, t1);
        SecP192K1Field.f(t1, u, t1);

        int[] t2 = Nat192.h();
        SecP192K1Field.m(t1, t2);
        SecP192K1Field.f(t2, u, t2);

        int[] t3 = Nat192.h();
        // t4 is the same array as t2, reused as an operand through the chain and finally
        // overwritten by the squared result for the check.
        int[] t4 = t2;
        SecP192K1Field.n(t4,3,t3);

        SecP192K1Field.f(t3,t4,t3);

        SecP192K1Field.n(t3, 2, t3);
        SecP192K1Field.f(t3, t1, t3);

        SecP192K1Field.n(t3, 8, t1);
        SecP192K1Field.f(t1, t3, t1);

        SecP192K1Field.n(t1, 3, t3);
        SecP192K1Field.f(t3, t4, t3);

        int[] t5 = Nat192.h();
        SecP192K1Field.n(t3, 16, t5);
        SecP192K1Field.f(t5, t1, t5);

        SecP192K1Field.n(t5, 35, t1);
        SecP192K1Field.f(t1, t5, t1);

        SecP192K1Field.n(t1, 70, t5);
        SecP192K1Field.f(t5, t1, t5);

        SecP192K1Field.n(t5, 19, t1);
        SecP192K1Field.f(t1, t3, t1);

        SecP192K1Field.n(t1, 20, t1);
        SecP192K1Field.f(t1, t3, t1);

        SecP192K1Field.n(t1, 4, t1);
        SecP192K1Field.f(t1, t4, t1);

        SecP192K1Field.n(t1, 6, t1);
        SecP192K1Field.f(t1, t4, t1);

        SecP192K1Field.m(t1, t1);
        SecP192K1Field.m(t1, t4);

        // Callers must handle null.
        return Nat192.m(u, t4) ? new SecP192K1FieldElement(t1) : null;
    }

    public ECFieldElement o()
    {
        int[] z = Nat192.h();
        SecP192K1Field.m(x, z);
        return new SecP192K1FieldElement(z);
    }

    public ECFieldElement r(ECFieldElement b)
    {
        int[] z = Nat192.h();
        SecP192K1Field.o(x, ((SecP192K1FieldElement)b).x, z);
        return new SecP192K1FieldElement(z);
    }

    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }

        if (!(other instanceof SecP192K1FieldElement))
        {
            return false;
        }

        SecP192K1FieldElement o = (SecP192K1FieldElement)other;
        // Compares the word arrays with Nat192.m, the same test n uses on its result.
        return Nat192.m(x, o.x);
    }

    public int hashCode()
    {
        // XORs Q's hash with a hash over the first six ints of x.
        return Q.hashCode() ^ ByteArrays.hashCode(x, 0, 6);
    }
}
