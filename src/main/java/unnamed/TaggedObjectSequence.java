package unnamed;

/**
 * TaggedObjectSequence，用于处理ASN1标签的的序列
 */
public class TaggedObjectSequence extends TaggedSequenceBase {
    /**
     * 由各组成部分构造.
     *
     * @param settingData 对象标识符
     * @param format    整数值
     * @param version    描述对象
     * @param numbers   标签号
     * @param contents  内容
     */
    public TaggedObjectSequence(ObjectIdentifier settingData,
            Asn1Integer format, ASN1Primitive version, int numbers, ASN1Primitive contents) {
        super(settingData, format, version, numbers, contents);
    }

    /**
     * Base constructor from a sequence.
     * @param sequence the sequence containing the ASN.1 objects.
     */
    public TaggedObjectSequence(DerSequence sequence) {
        super(sequence);
    }

    /**
     * 返回自身.
     *
     * @return ASN1Primitive
     */
    @Override
    public ASN1Primitive toPrimitive() {
        // Returns this object itself, not the sequence built by toDerObject.
        return this;
    }

    @Override
    public Asn1Sequence toDerObject() {
        // Capacity 4 holds up to three optional parts plus the tagged object, which is always
        // added last.
        Asn1EncodableVector v = new Asn1EncodableVector(4);
        // Null parts are left out, so the sequence has between one and four elements.
        if (objectIdentifier != null) {
            v.add(objectIdentifier);
        }
        if (integerValue != null) {
            v.add(integerValue);
        }
        if (descriptor != null) {
            v.add(descriptor.toPrimitive());
        }

        // 标签号为0时按显式标签编码
        v.add(new DerTaggedObject(tagNumber == 0, tagNumber, content));
        return new DerSequence(v);
    }
}
