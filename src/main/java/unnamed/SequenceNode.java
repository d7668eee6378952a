package unnamed;

import java.io.IOException;

/**
 * ASN.1 node whose elements are encoded under the {@code SET} tag (0x31).
 */
public class SequenceNode extends Asn1Encodable {
    /**
     * Create an empty node
     */
    public SequenceNode() {
    }

    /**
     * Create a node from a vector
     */
    public SequenceNode(Asn1EncodableVector v) {
        super(v, false);
    }

    @Override
    public void encode(AttributeWriter out, boolean withTag)
            throws IOException {
        // 49 = 0x31, the SET tag
        out.writeElements(withTag, 49, elements);
    }

    @Override
    public int encodedLength(boolean withTag) throws IOException {
        // Base size before any elements is 4 with the tag and 3 without. Each element then adds
        // its own tagged length.
        int size = withTag ? 4 : 3;
        for (int i = 0, sz = elements.length; i < sz; ++i) {
            size += elements[i].getSource().encodedLength(true);
        }
        return size;
    }

    /**
     * Unlike the vector constructor, the caller decides whether parents are updated.
     */
    public SequenceNode(boolean updateParents, Source2[] asn1Encodables) {
        super(updateParents, asn1Encodables);
    }
}
