/*
 * Writes objects in PEM text form. writeObject emits a BEGIN line, then any "name: value" header
 * lines followed by one blank line, then the content Base64-encoded in lines of at most 64
 * characters, and finally an END line. Output passes through BufferedWriter, so nothing reaches
 * the underlying writer until a flush, a close or a full buffer.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

import org.bouncycastle.util.Strings;

public class PemWriter
        extends BufferedWriter {
    public final int lineSeparatorLength;
    public char[] lineBuffer = new char[64];

    public PemWriter(Writer writer) {
        super(writer);
        String string = Strings.d();
        // Falls back to 2 characters when Strings.d() returns null.
        this.lineSeparatorLength = string != null ? string.length() : 2;
    }

    public final void writeChunks(byte[] byArray)
            throws IOException {
        byArray = Base64Encoder.encode(byArray);
        // Each pass copies up to 64 encoded bytes into lineBuffer and writes them as one line, so
        // 100 encoded characters give lines of 64 and 36. The byte-to-char cast works because
        // Base64 output is ASCII.
        for (int i = 0; i < byArray.length; i += this.lineBuffer.length) {
            int n;
            for (n = 0; n != this.lineBuffer.length && i + n < byArray.length; ++n) {
                this.lineBuffer[n] = (char) byArray[i + n];
            }
            this.write(this.lineBuffer, 0, n);
            this.newLine();
        }
    }

    public final void writeFooter(String string)
            throws IOException {
        this.write("-----END " + string + "-----");
        this.newLine();
    }

    public final void writeHeader(String string)
            throws IOException {
        this.write("-----BEGIN " + string + "-----");
        this.newLine();
    }

    public void writeObject(PemObjectGenerator pemObjectGenerator)
            throws IOException {
        PemObject pemObject = pemObjectGenerator.generate();
        this.writeHeader(pemObject.getType());
        if (!pemObject.getHeaders().isEmpty()) {
            Iterator iterator = pemObject.getHeaders().iterator();
            while (iterator.hasNext()) {
                PemHeader pemHeader = (PemHeader) iterator.next();
                this.write(pemHeader.getName());
                this.write(": ");
                this.write(pemHeader.getValue());
                this.newLine();
            }
            // The blank line separating headers from the body is written only when headers exist.
            this.newLine();
        }
        this.writeChunks(pemObject.getContent());
        this.writeFooter(pemObject.getType());
    }
}
