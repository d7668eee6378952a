/*
 * Wraps an Asn1Encodable and reads its elements by position through getObjectAt, converting each
 * into a SequenceEntry. getSource returns the wrapped value itself, so encoding gives back exactly
 * what was wrapped.
 */
package unnamed;

public class ObjectIdentifierSequence extends AbstractEncodableKey {
    public Asn1Encodable elements;

    public ObjectIdentifierSequence(Asn1Encodable asn1Encodable) {
        this.elements = asn1Encodable;
    }

    /**
     * Null gives null, an existing instance is returned as is, and anything else goes through
     * Asn1Encodable.getInstance.
     */
    public static ObjectIdentifierSequence getInstance(Object obj) {
        if (obj instanceof ObjectIdentifierSequence) {
            return (ObjectIdentifierSequence) obj;
        }
        if (obj != null) {
            return new ObjectIdentifierSequence(Asn1Encodable.getInstance(obj));
        }
        return null;
    }

    @Override // unnamed.AbstractEncodableKey
    public Asn1Primitive getSource() {
        return this.elements;
    }

    public SequenceEntry getFirstElement() {
        // An empty wrapped value yields null rather than an exception.
        if (this.elements.size() == 0) {
            return null;
        }
        return SequenceEntry.getInstance(this.elements.getObjectAt(0));
    }

    public SequenceEntry[] getElements() {
        int size = this.elements.size();
        SequenceEntry[] entries = new SequenceEntry[size];
        // Builds a new array on each call, with element i converted into slot i; size 0 gives an
        // empty array.
        for (int i = 0; i != size; i++) {
            entries[i] = SequenceEntry.getInstance(this.elements.getObjectAt(i));
        }
        return entries;
    }

    public boolean hasMultipleElements() {
        return this.elements.size() > 1;
    }

    public int size() {
        return this.elements.size();
    }
}
