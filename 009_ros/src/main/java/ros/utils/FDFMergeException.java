package ros.utils;

/**
 * FDFMergeException Class
 */
public class FDFMergeException extends java.lang.Exception
{
  /* Message used when merging fails */
  public static final String MERGE_FAILED = "Merge failed";

  /**
   * Class Constructor - used to create a new FDFMergeException.
   *
   * @param message Exception message.
   */
  public FDFMergeException(String message)
  {
    // Carries only a message. merge() uses MERGE_FAILED for a non-zero tkmerge exit.
    super(message);
  }
}
