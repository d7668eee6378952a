/*
 * Holds an LMS public key, made of a type code, a one-time-signature public key, the signature
 * parameters and a node array, and converts it to and from bytes. parse accepts an existing
 * instance, a DataInputStream, a byte array or any InputStream. The byte-array and stream forms
 * both end up in the DataInputStream branch, which reads the fields in the same order getEncoded
 * writes them. equals and hashCode cover all four fields and compare nodes by content.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.bouncycastle.pqc.crypto.lms.LMSigParameters;

public class LmsPublicKey2
        implements Encodable2 {
    public final int lmsType;
    public final LmOtsPublicKey otsKey;
    public final LMSigParameters sigParameters;
    public final byte[][] nodes;

    public LmsPublicKey2(int n, LmOtsPublicKey lmOtsPublicKey, LMSigParameters lMSigParameters, byte[][] byArray) {
        this.lmsType = n;
        this.otsKey = lmOtsPublicKey;
        this.sigParameters = lMSigParameters;
        this.nodes = byArray;
    }

    public static LmsPublicKey2 parse(Object object)
            throws IOException {
        if (object instanceof LmsPublicKey2) {
            return (LmsPublicKey2) object;
        }
        if (object instanceof DataInputStream) {
            DataInputStream dataInputStream = (DataInputStream) object;
            // The order matters: the OTS key is parsed from the same stream between the type int
            // and the parameter int.
            int n = dataInputStream.readInt();
            LmOtsPublicKey lmOtsPublicKey = LmOtsPublicKey.parse(object);
            LMSigParameters lMSigParameters = LMSigParameters.e(dataInputStream.readInt());
            // The parameters' c() gives the number of nodes and d() the bytes per node. With c()=2
            // and d()=32, for example, 64 bytes are read. readFully throws EOFException if the
            // input ends early.
            int n2 = lMSigParameters.c();
            byte[][] byArray = new byte[n2][];
            for (int i = 0; i < byArray.length; ++i) {
                byArray[i] = new byte[lMSigParameters.d()];
                dataInputStream.readFully(byArray[i]);
            }
            return new LmsPublicKey2(n, lmOtsPublicKey, lMSigParameters, byArray);
        }
        if (object instanceof byte[]) {
            DataInputStream dataInputStream = null;
            LmsPublicKey2 lmsPublicKey;
            try {
                dataInputStream = new DataInputStream(new ByteArrayInputStream((byte[]) object));
                lmsPublicKey = LmsPublicKey2.parse(dataInputStream);
            } catch (Throwable throwable) {
                if (dataInputStream != null) {
                    dataInputStream.close();
                }
                throw throwable;
            }
            dataInputStream.close();
            return lmsPublicKey;
        }
        if (object instanceof InputStream) {
            // Reads the whole stream into memory, then reparses it through the byte-array branch.
            return LmsPublicKey2.parse(StreamUtils2.readAll((InputStream) object));
        }
        // null and any other type end up here.
        throw new IllegalArgumentException("cannot parse " + object);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        LmsPublicKey2 lmsPublicKey = (LmsPublicKey2) object;
        if (this.lmsType != lmsPublicKey.lmsType) {
            return false;
        }
        if (this.otsKey != null ? !this.otsKey.equals(lmsPublicKey.otsKey) : lmsPublicKey.otsKey != null) {
            return false;
        }
        if (this.sigParameters != null ? !this.sigParameters.equals(lmsPublicKey.sigParameters) : lmsPublicKey.sigParameters != null) {
            return false;
        }
        // deepEquals compares the node bytes, not the identity of the arrays.
        return Arrays.deepEquals(this.nodes, lmsPublicKey.nodes);
    }

    @Override
    public byte[] getEncoded()
            throws IOException {
        return ByteWriter.create().putInt(this.lmsType).putBytes(this.otsKey.getEncoded()).putInt(this.sigParameters.f()).putAllBytes(this.nodes).toByteArray();
    }

    public int hashCode() {
        int n = this.lmsType;
        n = 31 * n + (this.otsKey != null ? this.otsKey.hashCode() : 0);
        n = 31 * n + (this.sigParameters != null ? this.sigParameters.hashCode() : 0);
        // deepHashCode matches the content-based deepEquals, so equal keys hash alike.
        n = 31 * n + Arrays.deepHashCode(this.nodes);
        return n;
    }
}
