/*
 * Object identifier constants grouped by arc. A few roots are built from full dotted strings, and
 * the rest are derived from a root or from another derived constant by calling branch with one or
 * more further arcs. Interface fields are implicitly public static final and are initialised in
 * declaration order, so each derived constant must be declared after the constant it branches
 * from.
 */
package unnamed;

public interface VendorOidConstants {

    /**
     * Parent of the eight constants below; each is branched with a single arc, and the arcs used
     * are 1 to 4, 7, 8, 12 and 13.
     */
    ObjectIdentifier netscapeRoot = new ObjectIdentifier("2.16.840.1.113730.1");

    ObjectIdentifier netscapeCertType  = netscapeRoot.branch("1");

    ObjectIdentifier netscapeBaseUrl  = netscapeRoot.branch("2");

    ObjectIdentifier netscapeRevocationUrl  = netscapeRoot.branch("3");

    ObjectIdentifier netscapeCaRevocationUrl  = netscapeRoot.branch("4");

    ObjectIdentifier netscapeRenewalUrl  = netscapeRoot.branch("7");

    ObjectIdentifier netscapePolicyUrl  = netscapeRoot.branch("8");

    ObjectIdentifier netscapeSslServerName  = netscapeRoot.branch("12");

    ObjectIdentifier netscapeComment = netscapeRoot.branch("13");

    /**
     * Its children pass two-part arc strings such as "6.3" in a single branch call.
     */
    ObjectIdentifier verisignRoot = new ObjectIdentifier("2.16.840.1.113733.1");

    ObjectIdentifier verisignNoticeRef  = verisignRoot.branch("6.3");

    ObjectIdentifier verisignPolicyRef  = verisignRoot.branch("6.9");

    ObjectIdentifier verisignPrivateExt = verisignRoot.branch("6.11");

    ObjectIdentifier verisignIssuerExt   = verisignRoot.branch("6.13");

    ObjectIdentifier verisignSubjectExt  = verisignRoot.branch("6.15");

    ObjectIdentifier verisignAuthority = verisignRoot.branch("8.1");

    /**
     * Its only child passes a four-part arc string.
     */
    ObjectIdentifier novellRoot = new ObjectIdentifier("2.16.840.1.113719");

    ObjectIdentifier novellSpecific  = novellRoot.branch("1.9.4.1");

    ObjectIdentifier entrustRoot = new ObjectIdentifier("1.2.840.113533.7");

    ObjectIdentifier entrustExt  = entrustRoot.branch("65.0");

    ObjectIdentifier entrustAttr  = entrustRoot.branch("66.10");

    /**
     * This constant and the next are standalone identifiers built from full strings, with nothing
     * derived from them.
     */
    ObjectIdentifier pkixHmacAlgorithm  = new ObjectIdentifier("1.3.6.1.5.5.8.1.2");

    ObjectIdentifier cryptoAlgorithm = new ObjectIdentifier("1.3.6.1.4.1.188.7.1.1.2");

    ObjectIdentifier ciscoRoot = new ObjectIdentifier("1.3.6.1.4.1.3029");

    /**
     * ciscoSub11 to ciscoSub14 branch from ciscoPrimary, not ciscoRoot, so changing ciscoPrimary
     * changes all four.
     */
    ObjectIdentifier ciscoPrimary  = ciscoRoot.branch("1");

    ObjectIdentifier ciscoSub11  = ciscoPrimary.branch("1.1");
    ObjectIdentifier ciscoSub12  = ciscoPrimary.branch("1.2");
    ObjectIdentifier ciscoSub13   = ciscoPrimary.branch("1.3");
    ObjectIdentifier ciscoSub14   = ciscoPrimary.branch("1.4");

    ObjectIdentifier csaRoot = new ObjectIdentifier("1.3.6.1.4.1.1722.12.2");

    ObjectIdentifier csaSub15  = csaRoot.branch("1.5");
    ObjectIdentifier csaSub18  = csaRoot.branch("1.8");
    ObjectIdentifier csaSub112  = csaRoot.branch("1.12");
    ObjectIdentifier csaSub116  = csaRoot.branch("1.16");

    ObjectIdentifier csaSub24  = csaRoot.branch("2.4");
    ObjectIdentifier csaSub25  = csaRoot.branch("2.5");
    ObjectIdentifier csaSub27  = csaRoot.branch("2.7");
    ObjectIdentifier csaSub28  = csaRoot.branch("2.8");

    ObjectIdentifier csaSub3  = csaRoot.branch("3");
    /**
     * csaSub38 branches from csaSub3 rather than from csaRoot; declaring it above csaSub3 would be
     * an illegal forward reference.
     */
    ObjectIdentifier csaSub38  = csaSub3.branch("8");

    /**
     * The next three constants, and extensionOid1 after them, are standalone identifiers built
     * from full dotted strings.
     */
    ObjectIdentifier cryptoKeyOid = new ObjectIdentifier("1.3.6.1.4.1.11591.4.11");

    ObjectIdentifier xmlSecurityOid  = new ObjectIdentifier("1.3.6.1.4.1.18227.2.1");

    ObjectIdentifier entrustPolicyOid = new ObjectIdentifier("2.16.840.1.114027.80.4.1");

    ObjectIdentifier extensionOid1 = new ObjectIdentifier("2.16.840.1.113894.746875.1.1");

    ObjectIdentifier entrustV8Root = new ObjectIdentifier("2.16.840.1.114027.80.8.1");

    /**
     * Sixteen children follow, one for each arc from 1 to 16 in order.
     */
    ObjectIdentifier entrustV8Arc1 = entrustV8Root.branch("1");
    ObjectIdentifier entrustV8Arc2 = entrustV8Root.branch("2");
    ObjectIdentifier entrustV8Arc3 = entrustV8Root.branch("3");
    ObjectIdentifier entrustV8Arc4 = entrustV8Root.branch("4");
    ObjectIdentifier entrustV8Arc5 = entrustV8Root.branch("5");
    ObjectIdentifier entrustV8Arc6 = entrustV8Root.branch("6");
    ObjectIdentifier entrustV8Arc7 = entrustV8Root.branch("7");
    ObjectIdentifier entrustV8Arc8 = entrustV8Root.branch("8");
    ObjectIdentifier entrustV8Arc9 = entrustV8Root.branch("9");
    ObjectIdentifier entrustV8Arc10 = entrustV8Root.branch("10");
    ObjectIdentifier entrustV8Arc11 = entrustV8Root.branch("11");
    ObjectIdentifier entrustV8Arc12 = entrustV8Root.branch("12");
    ObjectIdentifier entrustV8Arc13 = entrustV8Root.branch("13");
    ObjectIdentifier entrustV8Arc14 = entrustV8Root.branch("14");
    ObjectIdentifier entrustV8Arc15 = entrustV8Root.branch("15");
    ObjectIdentifier entrustV8Arc16 = entrustV8Root.branch("16");
}
