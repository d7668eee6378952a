/*
 * Models a KEM public key as an ASN.1 sequence of six fields: major and minor version integers,
 * then seed, public vector and hash as octet strings, then an algorithm identifier. One
 * constructor takes typed parts and stores their encodings, and the other parses a sequence.
 * getSource writes the fields back in the same order, so parsing and encoding round-trip. Getters
 * rebuild typed wrappers from the stored bytes.
 */
package unnamed;

/**
 * KEM公钥结构类
 * 表示KEM公钥的ASN.1编码结构
 */
public class KemPublicKeyStructure extends AbstractEncodableKey {
    public int majorVersion;
    public int minorVersion;
    public byte[] publicSeed;
    public byte[] publicVector;
    public byte[] hashBytes;
    public Asn1TwoPartSequence algorithmIdentifier;

    /**
     * 构造函数
     *
     * @param majorVersion 主版本号
     * @param minorVersion 次版本号
     * @param publicSeedPoly 公钥种子多项式
     * @param publicKeyData 公钥数据
     * @param hashValue 哈希值
     * @param algorithmIdentifier 算法标识符
     */
    public KemPublicKeyStructure(int majorVersion, int minorVersion, PolyVector publicSeedPoly,
            PublicKeyData publicKeyData, HashData hashValue, Asn1TwoPartSequence algorithmIdentifier) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.publicSeed = publicSeedPoly.getEncoded();
        this.publicVector = publicKeyData.getEncoded();
        this.hashBytes = hashValue.getEncoded();
        this.algorithmIdentifier = algorithmIdentifier;
    }

    /**
     * 获取KEM公钥结构实例
     *
     * @param obj 对象实例
     * @return KEM公钥结构实例
     */
    public static KemPublicKeyStructure getInstance(Object obj) {
        // An existing instance is returned as is, and null gives null; anything else must convert
        // to an Asn1Sequence.
        if (obj instanceof KemPublicKeyStructure) {
            return (KemPublicKeyStructure) obj;
        }
        if (obj != null) {
            return new KemPublicKeyStructure(Asn1Sequence.getInstance(obj));
        }
        return null;
    }

    /**
     * 从ASN.1序列创建KEM公钥结构
     *
     * @param sequence ASN.1序列
     */
    public KemPublicKeyStructure(Asn1Sequence sequence) {
        // Fields are read by position 0 to 5, matching the order getSource writes; an element of
        // another type throws ClassCastException.
        this.majorVersion = ((Asn1Integer) sequence.getObjectAt(0)).intValue();
        this.minorVersion = ((Asn1Integer) sequence.getObjectAt(1)).intValue();
        this.publicSeed = ((Asn1OctetString2) sequence.getObjectAt(2)).getOctets();
        this.publicVector = ((Asn1OctetString2) sequence.getObjectAt(3)).getOctets();
        this.hashBytes = ((Asn1OctetString2) sequence.getObjectAt(4)).getOctets();
        this.algorithmIdentifier = Asn1TwoPartSequence.getInstance(sequence.getObjectAt(5));
    }

    @Override
    public Asn1Primitive getSource() {
        Asn1EncodableVector vector = new Asn1EncodableVector();
        vector.add(new Asn1Integer(this.majorVersion));
        vector.add(new Asn1Integer(this.minorVersion));
        vector.add(new Asn1DerOctets(this.publicSeed));
        vector.add(new Asn1DerOctets(this.publicVector));
        vector.add(new Asn1DerOctets(this.hashBytes));
        // The algorithm identifier goes last, at index 5, where the parsing constructor reads it.
        vector.add(this.algorithmIdentifier);
        return new DerSequence(vector);
    }

    public Asn1TwoPartSequence getAlgorithmIdentifier() {
        return this.algorithmIdentifier;
    }

    /**
     * A new PolyVector is built from the stored seed bytes on each call.
     */
    public PolyVector getSeed() {
        return new PolyVector(this.publicSeed);
    }

    /**
     * The public key data pairs the decoded seed with the stored vector bytes, so it depends on
     * both fields.
     */
    public PublicKeyData getPublicVector() {
        return new PublicKeyData(getSeed(), this.publicVector);
    }

    public int getMinorVersion() {
        return this.minorVersion;
    }

    public int getMajorVersion() {
        return this.majorVersion;
    }

    public HashData getHashValue() {
        return new HashData(this.hashBytes);
    }
}
