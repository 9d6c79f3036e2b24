package ros.utils;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes each complete group of three bytes as four Base64 characters from codes. Bytes carry
 * over between write calls until a group is full; close() encodes what is left, padded with '='.
 */
public class Base64OS extends FilterOutputStream {

    private static Log log = Log.getLog(Base64OS.class);

    byte          work[] = new byte[3];
    byte          buffer[] = new byte[4];
    int           i = 0;
    static final  byte codes[] =
      "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
      .getBytes();

    public Base64OS(OutputStream out) {
      super(out);
    }

    public void write(int b) throws IOException {
        work[i++] = (byte)b;
        if (i > 2) send();
    }

    public void write(byte[] b, int offset, int len) throws IOException {
        int stop = offset+len;
        for (int j=offset; j < stop; ) {
            while (i < 3 && j < stop)
                work[i++] = b[j++];
            if (i > 2) send();
        }
    }

    /**
     * Encodes the last one or two bytes, padded with '=', then closes the stream.
     */
    public void close() throws IOException {
        if (i > 0) send();
        super.close();
    }

    private void send() throws IOException {
        // A final group of one or two bytes (from close) is filled with zero bits.
        for (int k = i; k < 3; k++) work[k] = 0;
        // Masking undoes the sign extension of the byte, which keeps every index in 0..63.
        buffer[0] =  codes[(work[0]&0xfc)>>2];
        buffer[1] =  codes[ ((work[0]&0x3)<<4) | ((work[1]&0xf0)>>4) ];
        buffer[2] =  codes[ ((work[1]&0x0f)<<2) | ((work[2]&0xc0)>>6) ];
        buffer[3] =  codes[work[2]&0x3f];
        // one '=' for each byte missing from a final group
        for (int k = i + 1; k < 4; k++) buffer[k] = '=';
        out.write(buffer,0,4);
        i=0;
    }


    public static void main(String args[]) {
        try{
            // Bytes 155, 162, 233 encode to "m6Lp", so the two full groups written here print
            // "m6Lpm6Lp".
            Base64OS o = new Base64OS(System.out);
            o.write(155);
            o.write(162);
            o.write(233);
            o.write(155);
            o.write(new byte[] {(byte)162, (byte)233, (byte)155});

        }catch(IOException e){
           log.error("Error :: ", e);
        }

    }
}
