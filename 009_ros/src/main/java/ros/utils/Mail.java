package ros.utils;

/**
 * Base of the mails (ErrorMail).
 */
public class Mail {
}
