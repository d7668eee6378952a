/*
 * Declares groups of object identifier constants: a root with five branches, a second root with
 * five branches, a set written out in full, constants taken from CommonObjectIdentifiers with some
 * aliases, and ten identifiers under another arc. As interface fields they are implicitly public,
 * static and final. They are created in declaration order when the interface is first initialized.
 * A class that implements the interface can use the names without qualification.
 */
package unnamed;

public interface ObjectIdentifiers {
    /**
     * Must stay above its branches, because their initializers call branch on it and Java rejects
     * a use by simple name before its declaration.
     */
    ObjectIdentifier ROOT_OID = new ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.5.3.2");
    ObjectIdentifier ROOT_OID_1 = ROOT_OID.branch("1");
    ObjectIdentifier ROOT_OID_2 = ROOT_OID.branch("2");
    ObjectIdentifier ROOT_OID_3 = ROOT_OID.branch("3");
    ObjectIdentifier ROOT_OID_4 = ROOT_OID.branch("4");
    ObjectIdentifier ROOT_OID_5 = ROOT_OID.branch("5");

    /**
     * Built like the first group: an explicit root, then branches with arguments 1 to 5.
     */
    ObjectIdentifier ROOT_OID_SECONDARY = new ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.3");
    ObjectIdentifier ROOT_OID_SECONDARY_1 = ROOT_OID_SECONDARY.branch("1");
    ObjectIdentifier ROOT_OID_SECONDARY_2 = ROOT_OID_SECONDARY.branch("2");
    ObjectIdentifier ROOT_OID_SECONDARY_3 = ROOT_OID_SECONDARY.branch("3");
    ObjectIdentifier ROOT_OID_SECONDARY_4 = ROOT_OID_SECONDARY.branch("4");
    ObjectIdentifier ROOT_OID_SECONDARY_5 = ROOT_OID_SECONDARY.branch("5");
    /**
     * Unlike the groups above, each of these is built from a full string. OID_SET_TWO_ONE to
     * OID_SET_TWO_THREE are therefore separate objects, not made from OID_SET_TWO by branch.
     */
    ObjectIdentifier OID_SET_ONE = new ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.1");
    ObjectIdentifier OID_SET_TWO = new ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.2");
    ObjectIdentifier OID_SET_TWO_ONE = new ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.2.1");
    ObjectIdentifier OID_SET_TWO_TWO = new ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.2.2");
    ObjectIdentifier OID_SET_TWO_THREE = new ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.2.3");

    /**
     * Re-exports the shared constants under this interface, so each name here refers to the very
     * object held by CommonObjectIdentifiers.
     */
    ObjectIdentifier COMMON_OID_1 = CommonObjectIdentifiers.COMMON_OID_1;
    ObjectIdentifier COMMON_OID_2 = CommonObjectIdentifiers.COMMON_OID_2;
    ObjectIdentifier COMMON_OID_3 = CommonObjectIdentifiers.COMMON_OID_3;
    ObjectIdentifier COMMON_OID_4 = CommonObjectIdentifiers.COMMON_OID_4;
    ObjectIdentifier COMMON_OID_5 = CommonObjectIdentifiers.COMMON_OID_5;
    ObjectIdentifier COMMON_OID_6 = CommonObjectIdentifiers.COMMON_OID_6;
    ObjectIdentifier COMMON_OID_7 = CommonObjectIdentifiers.COMMON_OID_7;
    ObjectIdentifier COMMON_OID_8 = CommonObjectIdentifiers.COMMON_OID_8;
    ObjectIdentifier COMMON_OID_9 = CommonObjectIdentifiers.COMMON_OID_9;
    ObjectIdentifier COMMON_OID_10 = CommonObjectIdentifiers.COMMON_OID_10;
    ObjectIdentifier COMMON_OID_11 = CommonObjectIdentifiers.COMMON_OID_11;
    ObjectIdentifier COMMON_OID_12 = CommonObjectIdentifiers.COMMON_OID_12;
    ObjectIdentifier COMMON_OID_13 = CommonObjectIdentifiers.COMMON_OID_13;
    ObjectIdentifier COMMON_OID_14 = CommonObjectIdentifiers.COMMON_OID_14;
    ObjectIdentifier COMMON_OID_15 = CommonObjectIdentifiers.COMMON_OID_15;
    ObjectIdentifier COMMON_OID_16 = CommonObjectIdentifiers.COMMON_OID_16;
    ObjectIdentifier COMMON_OID_17 = CommonObjectIdentifiers.COMMON_OID_17;
    ObjectIdentifier COMMON_OID_18 = CommonObjectIdentifiers.COMMON_OID_18;
    ObjectIdentifier COMMON_OID_19 = CommonObjectIdentifiers.COMMON_OID_19;
    ObjectIdentifier COMMON_OID_20 = CommonObjectIdentifiers.COMMON_OID_20;
    ObjectIdentifier COMMON_OID_21 = CommonObjectIdentifiers.COMMON_OID_21;
    ObjectIdentifier COMMON_OID_22 = CommonObjectIdentifiers.COMMON_OID_22;
    ObjectIdentifier COMMON_OID_23 = CommonObjectIdentifiers.COMMON_OID_23;
    /**
     * Aliases: each _REF constant is the same object as the constant it names, so the two compare
     * equal with ==.
     */
    ObjectIdentifier COMMON_OID_7_REF = COMMON_OID_7;
    ObjectIdentifier COMMON_OID_8_REF = COMMON_OID_8;
    ObjectIdentifier COMMON_OID_9_REF = COMMON_OID_9;
    ObjectIdentifier COMMON_OID_10_REF = COMMON_OID_10;
    ObjectIdentifier COMMON_OID_16_REF = COMMON_OID_16;
    ObjectIdentifier COMMON_OID_17_REF = COMMON_OID_17;
    ObjectIdentifier COMMON_OID_18_REF = COMMON_OID_18;
    ObjectIdentifier COMMON_OID_19_REF = COMMON_OID_19;

    /**
     * Three more shared constants, re-exported in the same way and declared after the aliases.
     */
    ObjectIdentifier COMMON_OID_24 = CommonObjectIdentifiers.COMMON_OID_24;
    ObjectIdentifier COMMON_OID_25 = CommonObjectIdentifiers.COMMON_OID_25;
    ObjectIdentifier COMMON_OID_26 = CommonObjectIdentifiers.COMMON_OID_26;

    /**
     * Ten identifiers that share one prefix and end in 1 to 10, each built from its own string.
     */
    ObjectIdentifier OID_EXT_1 = new ObjectIdentifier("2.16.840.1.114027.80.5.1.1");
    ObjectIdentifier OID_EXT_2 = new ObjectIdentifier("2.16.840.1.114027.80.5.1.2");
    ObjectIdentifier OID_EXT_3 = new ObjectIdentifier("2.16.840.1.114027.80.5.1.3");
    ObjectIdentifier OID_EXT_4 = new ObjectIdentifier("2.16.840.1.114027.80.5.1.4");
    ObjectIdentifier OID_EXT_5 = new ObjectIdentifier("2.16.840.1.114027.80.5.1.5");
    ObjectIdentifier OID_EXT_6 = new ObjectIdentifier("2.16.840.1.114027.80.5.1.6");
    ObjectIdentifier OID_EXT_7 = new ObjectIdentifier("2.16.840.1.114027.80.5.1.7");
    ObjectIdentifier OID_EXT_8 = new ObjectIdentifier("2.16.840.1.114027.80.5.1.8");
    ObjectIdentifier OID_EXT_9 = new ObjectIdentifier("2.16.840.1.114027.80.5.1.9");
    ObjectIdentifier OID_EXT_10 = new ObjectIdentifier("2.16.840.1.114027.80.5.1.10");
}
