package ros.utils;

import java.io.FilterInputStream;
import java.io.InputStream;
import java.util.Base64;

/**
 * Reads Base64 text (as Base64OS writes it; line breaks are skipped) and gives the decoded bytes.
 */
public class Base64IS extends FilterInputStream {

    public Base64IS(InputStream in) {
      super(Base64.getMimeDecoder().wrap(in));
    }
}
