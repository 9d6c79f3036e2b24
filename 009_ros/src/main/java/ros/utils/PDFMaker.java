package ros.utils;

/**
 * A Runnable that writes one PDF. getFilename is the key PDFManager uses for both the thread and
 * the file name.
 */
public interface PDFMaker extends Runnable
{

    /**
     * The filename is generated to be used as a unique
     * identifer against which to command the thread.
     *
     * By overriding in a subclass this unique
     * name (redundantly) can be used by the subclass itself to
     * check if it already generated and determined what state it is in.
     * @return filename the unique name of the file(without .pdf suffix)
     */
    public String getFilename();


}
