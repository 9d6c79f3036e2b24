/*
 * Formats pipeline messages by looking up the key's pattern in the bundle and filling {0} with the
 * single argument through MessageFormat.
 */
package ie.ixtetec.pipeline;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Pipeline messages from the ie.ixtetec.pipeline.messages bundle; {0} takes the argument.
 */
final class Messages {
    /**
     * Loaded once at class initialisation, so a missing bundle makes the class itself fail to
     * load.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("ie.ixtetec.pipeline.messages");

    private Messages() {
    }

    public static String getString(String key, Object arg) {
        return MessageFormat.format(BUNDLE.getString(key), new Object[] {arg});
    }
}
