/*
 * Declares object identifiers, each made by passing a relative arc to branch on the shared base
 * identifier 1.2.643.2.2. Interface fields are implicitly public static final, so each constant is
 * built once, when the interface is initialized. The constants are listed out of numeric order,
 * and their names mirror the arc they pass.
 */
package unnamed;

/**
 * ObjectIdentifier constants under the arc 1.2.643.2.2.
 */
public interface ObjectIdConstants {

    /**
     * Declared first because every other constant reads it while initializing, and a field may not
     * refer to one declared below it.
     */
    ObjectIdentifier BASE_OID = new ObjectIdentifier("1.2.643.2.2");

    ObjectIdentifier OID_9 = BASE_OID.branch("9");

    ObjectIdentifier OID_10 = BASE_OID.branch("10");

    /**
     * Multi-component arcs such as "13.0" are passed to branch as a single string rather than
     * through nested branch calls.
     */
    ObjectIdentifier OID_13_0 = BASE_OID.branch("13.0");

    ObjectIdentifier OID_13_1 = BASE_OID.branch("13.1");

    ObjectIdentifier OID_21 = BASE_OID.branch("21");

    ObjectIdentifier OID_31_0 = BASE_OID.branch("31.0");

    ObjectIdentifier OID_31_1 = BASE_OID.branch("31.1");

    ObjectIdentifier OID_31_2 = BASE_OID.branch("31.2");

    ObjectIdentifier OID_31_3 = BASE_OID.branch("31.3");

    ObjectIdentifier OID_31_4 = BASE_OID.branch("31.4");

    ObjectIdentifier OID_20 = BASE_OID.branch("20");

    ObjectIdentifier OID_19 = BASE_OID.branch("19");

    ObjectIdentifier OID_4 = BASE_OID.branch("4");

    ObjectIdentifier OID_3 = BASE_OID.branch("3");

    ObjectIdentifier OID_30_1 = BASE_OID.branch("30.1");

    ObjectIdentifier OID_32_2 = BASE_OID.branch("32.2");

    ObjectIdentifier OID_32_3 = BASE_OID.branch("32.3");

    ObjectIdentifier OID_32_4 = BASE_OID.branch("32.4");

    ObjectIdentifier OID_32_5 = BASE_OID.branch("32.5");

    ObjectIdentifier OID_33_1 = BASE_OID.branch("33.1");

    ObjectIdentifier OID_33_2 = BASE_OID.branch("33.2");

    ObjectIdentifier OID_33_3 = BASE_OID.branch("33.3");

    ObjectIdentifier OID_35_1 = BASE_OID.branch("35.1");

    ObjectIdentifier OID_35_2 = BASE_OID.branch("35.2");

    ObjectIdentifier OID_35_3 = BASE_OID.branch("35.3");

    ObjectIdentifier OID_36_0 = BASE_OID.branch("36.0");

    ObjectIdentifier OID_36_1 = BASE_OID.branch("36.1");

    ObjectIdentifier OID_96 = BASE_OID.branch("96");

    ObjectIdentifier OID_98 = BASE_OID.branch("98");
}
