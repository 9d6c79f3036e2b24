package ros.offline.sharedservices;

/**
 * This interface abstracts the functionality required to
 * start, stop, and configure any required embedded
 * application server
 */
public interface EmbeddedServer {

  /**
   * Start the embedded server to listen on an available port
   * for subsequent HTTP requests.
   * @param warFileName  filename (or full path) of WAR file
   * @param warFileDir the directory where the embdedded server will
   *                   model the WAR file on the file system
   * @param host    the host on which the embedded server listens
   */
  public void start(final String warFileName,
                    final String warFileDir,
                    final String host) throws Exception;

  /**
   * Stop the embedded server
   */
  public void stop() throws Exception;

  /**
   * Indicate whether the embedded server is running
   * @return true if embedded server is running
   */
  public boolean isRunning();

  /**
   * Retrieve the actual port on which the embedded server
   * is listening.  Requires that <code>start()</code> has
   * been called prior.
   * @return the port for communication
   */
  public int getEffectivePort();

  /**
   * Returns the name of the current WAR file loaded
   * @return the  WAR filename
   */
  public String getLoadedWarFile();

  /**
   * Returns the host on which the embedded server listens
   * @return the host
   */
  public String getHost();
}
