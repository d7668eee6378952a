/*
 * Constant object identifiers under the NIST arc 2.16.840.1.101.3.4, each built by branching from
 * a parent constant, so a child's identifier is its parent's followed by one more arc. Interface
 * fields are implicitly public static final and are initialized in textual order, so a parent must
 * be declared above any constant that branches from it. Three sub-arcs are covered: hash
 * algorithms under 2, AES under 1 and signature algorithms under 3.
 */
package unnamed;

public interface NistObjectIdentifiers
{
    /**
     *  2.16.840.1.101.3.4
     */
    ObjectIdentifier           nist = new ObjectIdentifier("2.16.840.1.101.3.4");

    /**
     * Arc 2.16.840.1.101.3.4.2, so sha256 below becomes 2.16.840.1.101.3.4.2.1.
     */
    ObjectIdentifier           hashAlgs = nist.branch("2");

    ObjectIdentifier           sha256 = hashAlgs.branch("1");
    ObjectIdentifier           sha384 = hashAlgs.branch("2");
    ObjectIdentifier           sha512 = hashAlgs.branch("3");
    ObjectIdentifier           sha224 = hashAlgs.branch("4");
    ObjectIdentifier           sha512_224 = hashAlgs.branch("5");
    ObjectIdentifier           sha512_256 = hashAlgs.branch("6");

    ObjectIdentifier           sha3_224 = hashAlgs.branch("7");
    ObjectIdentifier           sha3_256 = hashAlgs.branch("8");
    ObjectIdentifier           sha3_384 = hashAlgs.branch("9");
    ObjectIdentifier           sha3_512 = hashAlgs.branch("10");
    ObjectIdentifier           shake128 = hashAlgs.branch("11");
    ObjectIdentifier           shake256 = hashAlgs.branch("12");

    /**
     * The HMAC constants take arcs 13 to 16 of the same hash branch, right after the SHAKE arcs 11
     * and 12.
     */
    ObjectIdentifier           hmacSha3_224 = hashAlgs.branch("13");
    ObjectIdentifier           hmacSha3_256 = hashAlgs.branch("14");
    ObjectIdentifier           hmacSha3_384 = hashAlgs.branch("15");
    ObjectIdentifier           hmacSha3_512 = hashAlgs.branch("16");

    /**
     * Arcs 17 to 20 are named only by their arc number.
     */
    ObjectIdentifier           hashAlgsArc17 = hashAlgs.branch("17");
    ObjectIdentifier           hashAlgsArc18 = hashAlgs.branch("18");
    ObjectIdentifier           hashAlgsArc19 = hashAlgs.branch("19");
    ObjectIdentifier           hashAlgsArc20 = hashAlgs.branch("20");

    // 2.16.840.1.101.3.4.1
    ObjectIdentifier           aes = nist.branch("1");

    /**
     * Each AES key size uses its own block of arcs: 1 to 9 for 128-bit, 21 to 29 for 192-bit and
     * 41 to 49 for 256-bit. The mode order is the same within each block, so aes128Gcm ends in
     * .1.6 and aes256Gcm in .1.46.
     */
    ObjectIdentifier           aes128Ecb = aes.branch("1");
    ObjectIdentifier           aes128Cbc = aes.branch("2");
    ObjectIdentifier           aes128Ofb = aes.branch("3");
    ObjectIdentifier           aes128Cfb = aes.branch("4");
    ObjectIdentifier           aes128Wrap = aes.branch("5");
    ObjectIdentifier           aes128Gcm = aes.branch("6");
    ObjectIdentifier           aes128Ccm = aes.branch("7");
    ObjectIdentifier           aes128WrapPad = aes.branch("8");
    ObjectIdentifier           aes128Arc9 = aes.branch("9");

    ObjectIdentifier           aes192Ecb = aes.branch("21");
    ObjectIdentifier           aes192Cbc = aes.branch("22");
    ObjectIdentifier           aes192Ofb = aes.branch("23");
    ObjectIdentifier           aes192Cfb = aes.branch("24");
    ObjectIdentifier           aes192Wrap = aes.branch("25");
    ObjectIdentifier           aes192Gcm = aes.branch("26");
    ObjectIdentifier           aes192Ccm = aes.branch("27");
    ObjectIdentifier           aes192WrapPad = aes.branch("28");
    ObjectIdentifier           aes192Arc29 = aes.branch("29");

    ObjectIdentifier           aes256Ecb = aes.branch("41");
    ObjectIdentifier           aes256Cbc = aes.branch("42");
    ObjectIdentifier           aes256Ofb = aes.branch("43");
    ObjectIdentifier           aes256Cfb = aes.branch("44");
    ObjectIdentifier           aes256Wrap = aes.branch("45");
    ObjectIdentifier           aes256Gcm = aes.branch("46");
    ObjectIdentifier           aes256Ccm = aes.branch("47");
    ObjectIdentifier           aes256WrapPad = aes.branch("48");
    ObjectIdentifier           aes256Arc49 = aes.branch("49");

    // 2.16.840.1.101.3.4.3
    ObjectIdentifier           sigAlgs = nist.branch("3");

    /**
     * dsaWithSha2 refers to the same object as sigAlgs, so branching from it is identical to
     * branching sigAlgs directly.
     */
    ObjectIdentifier           dsaWithSha2 = sigAlgs;
    ObjectIdentifier           dsaWithSha224 = dsaWithSha2.branch("1");
    ObjectIdentifier           dsaWithSha256 = dsaWithSha2.branch("2");
    ObjectIdentifier           dsaWithSha384 = dsaWithSha2.branch("3");
    ObjectIdentifier           dsaWithSha512 = dsaWithSha2.branch("4");

    /**
     * The SHA-3 variants take arcs 5 to 8, after the SHA-2 ones at 1 to 4.
     */
    ObjectIdentifier           dsaWithSha3_224 = dsaWithSha2.branch("5");
    ObjectIdentifier           dsaWithSha3_256 = dsaWithSha2.branch("6");
    ObjectIdentifier           dsaWithSha3_384 = dsaWithSha2.branch("7");
    ObjectIdentifier           dsaWithSha3_512 = dsaWithSha2.branch("8");

    /**
     * Arcs 9 to 16 of the signature branch are named only by their arc number.
     */
    ObjectIdentifier           sigAlgsArc9 = dsaWithSha2.branch("9");
    ObjectIdentifier           sigAlgsArc10 = dsaWithSha2.branch("10");
    ObjectIdentifier           sigAlgsArc11 = dsaWithSha2.branch("11");
    ObjectIdentifier           sigAlgsArc12 = dsaWithSha2.branch("12");
    ObjectIdentifier           sigAlgsArc13 = dsaWithSha2.branch("13");
    ObjectIdentifier           sigAlgsArc14 = dsaWithSha2.branch("14");
    ObjectIdentifier           sigAlgsArc15 = dsaWithSha2.branch("15");
    ObjectIdentifier           sigAlgsArc16 = dsaWithSha2.branch("16");
}
