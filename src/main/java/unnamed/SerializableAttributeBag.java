/*
 * Keeps attributes keyed by ObjectIdentifier in a Hashtable plus a Vector that records
 * first-insertion order, and writes or reads them through Java object streams. An empty bag is
 * written as an empty Hashtable followed by an empty Vector; a non-empty one as a single byte
 * array of DER-encoded identifier and value pairs in key order. readAttributes accepts both forms.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SerializableAttributeBag implements AttributeBag {
    public Hashtable attributes;
    public Vector attributeKeys;

    public SerializableAttributeBag() {
        this(new Hashtable(), new Vector());
    }

    public SerializableAttributeBag(Hashtable attributes, Vector attributeKeys) {
        this.attributes = attributes;
        this.attributeKeys = attributeKeys;
    }

    public void readAttributes(ObjectInputStream oin) throws IOException, ClassNotFoundException {
        Object readObject = oin.readObject();
        // A Hashtable first means the table form, whose next object is the Vector of keys; both
        // replace the current fields.
        if (readObject instanceof Hashtable) {
            this.attributes = (Hashtable) readObject;
            this.attributeKeys = (Vector) oin.readObject();
            return;
        }

        // Encoded form: alternating object identifiers and values
        DERDecoder decoder = new DERDecoder((byte[]) readObject);
        while (true) {
            // readNext returning null marks the end; decoded pairs go through setBagAttribute, so
            // they merge into the current contents.
            ObjectIdentifier oid = (ObjectIdentifier) decoder.readNext();
            if (oid == null) {
                return;
            }
            setBagAttribute(oid, decoder.readNext());
        }
    }

    public void writeAttributes(ObjectOutputStream out) throws IOException {
        if (this.attributeKeys.size() == 0) {
            out.writeObject(new Hashtable<>());
            out.writeObject(new Vector<>());
            return;
        }
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        DerWriter dOut = DerWriter.create(bOut);
        Enumeration e = getBagAttributeKeys();
        while (e.hasMoreElements()) {
            ObjectIdentifier oid = ObjectIdentifier.getInstance(e.nextElement());
            dOut.writeObject(oid);
            dOut.writeElement((Node) this.attributes.get(oid));
        }
        out.writeObject(bOut.toByteArray());
    }

    @Override
    public Node getBagAttribute(ObjectIdentifier obj) {
        return (Node) this.attributes.get(obj);
    }

    @Override
    public Enumeration getBagAttributeKeys() {
        return this.attributeKeys.elements();
    }

    @Override
    public void setBagAttribute(ObjectIdentifier oid, Node attr) {
        // Replacing an existing key keeps its place in attributeKeys, so each key appears there
        // once.
        if (this.attributes.containsKey(oid)) {
            this.attributes.put(oid, attr);
            return;
        }
        this.attributes.put(oid, attr);
        this.attributeKeys.addElement(oid);
    }
}
