package ie.ixtetec.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Given an output stream, this class can be used to generate base64
 */
public class Base64OutputStream extends FilterOutputStream {

    // scrap area
    byte[] work = new byte[3];

    // Where we save the sextets until we write them
    byte[] buffer = new byte[4];

    // How many characters have we processed?
    int i = 0;

    // A static array for doing the translations
    final static byte[] codes = ("ABCDEFGHIJKLMNOPQRSTUVWXYZ"
            + "abcdefghijklmnopqrstuvwxyz" + "0123456789+/").getBytes();

    /**
     * Bytes go out only in full groups of three. Until a group is complete they wait in work, and
     * i counts them (0 to 2 between calls).
     */
    public Base64OutputStream(OutputStream outputstream) {
        super(outputstream);
    }

    /**
     * Write a single byte
     *
     * @param b the value of the byte to write
     * @exception IOException
     */
    public void write(int b) throws IOException {
        work[i++] = (byte)b;
        if (i > 2) {
            send();
        }
    }

    /**
     * Write bytes in array to region starting at specified offset
     *
     * @param b buffer containing bytes
     * @param offset start offset of region to retrieve
     * @param len length of region to retrieve
     */
    public void write(byte b[], int offset, int len) throws IOException {

        final int stop = offset + len;
        for (int j = offset; j < stop;) {

            // Top up the pending group from b, so one group can span several write calls.
            while ((i < 3) && (j < stop)) {
                work[i++] = b[j++];
            }

            if (i > 2) {
                send();
            }
        }
    }

    private void send() throws IOException
    {
        // Masking after sign extension keeps each index in 0..63. Example: "Man" (77, 97, 110)
        // gives indexes 19, 22, 5 and 46, which is "TWFu".
        buffer[0] = codes[((work[0] & 0xFC) >> 2)]; //252
        buffer[1] = codes[(((work[0] & 0x03) << 4) | ((work[1] & 0xF0) >> 4))]; //3 240
        buffer[2] = codes[(((work[1] & 0x0F) << 2) | ((work[2] & 0xC0) >> 6))]; //15 192
        buffer[3] = codes[(work[2] & 0x3F)]; //63

        out.write(buffer, 0, 4);
        i = 0;
    }
}
