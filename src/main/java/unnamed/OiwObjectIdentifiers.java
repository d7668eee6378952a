/*
 * Constants for object identifiers under 1.3.14, each built once from its dotted-decimal string.
 * As interface fields they are implicitly public, static and final. Most sit under 1.3.14.3.2,
 * with the field name giving the last arc.
 */
package unnamed;

public interface OiwObjectIdentifiers
{
    static final ObjectIdentifier OID_2 = new ObjectIdentifier("1.3.14.3.2.2");
    static final ObjectIdentifier OID_3 = new ObjectIdentifier("1.3.14.3.2.3");
    static final ObjectIdentifier OID_4 = new ObjectIdentifier("1.3.14.3.2.4");
    static final ObjectIdentifier OID_6 = new ObjectIdentifier("1.3.14.3.2.6");
    static final ObjectIdentifier OID_7 = new ObjectIdentifier("1.3.14.3.2.7");
    static final ObjectIdentifier OID_8 = new ObjectIdentifier("1.3.14.3.2.8");
    static final ObjectIdentifier OID_9 = new ObjectIdentifier("1.3.14.3.2.9");
    static final ObjectIdentifier OID_17 = new ObjectIdentifier("1.3.14.3.2.17");
    static final ObjectIdentifier OID_26 = new ObjectIdentifier("1.3.14.3.2.26");
    static final ObjectIdentifier OID_27 = new ObjectIdentifier("1.3.14.3.2.27");
    static final ObjectIdentifier OID_29 = new ObjectIdentifier("1.3.14.3.2.29");
    /**
     * Unlike the others, this identifier lies under 1.3.14.7.2.
     */
    static final ObjectIdentifier OID_7_1_1 = new ObjectIdentifier("1.3.14.7.2.1.1");

}
