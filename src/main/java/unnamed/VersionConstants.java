/*
 * Declares ObjectIdentifier constants as two roots parsed from dotted strings and children built
 * by branch from an earlier field. Interface fields initialize in textual order, so each parent
 * must stay declared above its branches.
 */
package unnamed;

public interface VersionConstants {


    ObjectIdentifier baseVersion =
        new ObjectIdentifier("1.0.10118");



    ObjectIdentifier version3_0 = baseVersion.branch("3.0");

    ObjectIdentifier version49 = version3_0.branch("49");

    ObjectIdentifier version50 = version3_0.branch("50");

    ObjectIdentifier version55 = version3_0.branch("55");


    ObjectIdentifier baseVersion2 = new ObjectIdentifier("1.0.18033.2");
    ObjectIdentifier version1_2 = baseVersion2.branch("1.2");
    ObjectIdentifier version2_4 = baseVersion2.branch("2.4");
}
