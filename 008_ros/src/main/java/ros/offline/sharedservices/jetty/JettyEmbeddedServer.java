package ros.offline.sharedservices.jetty;

import java.io.File;
import java.io.IOException;

import org.mortbay.jetty.AbstractConnector;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.nio.SelectChannelConnector;
import org.mortbay.jetty.webapp.WebAppContext;

import ros.offline.Configuration;
import ros.offline.sharedservices.AbstractEmbeddedServer;
import ros.offline.utils.FileUtils;
import ros.offline.utils.OSUtils;
import ros.utils.Log;

public class JettyEmbeddedServer extends AbstractEmbeddedServer {

  private static Log log = Log.getLog(JettyEmbeddedServer.class);

  /**
   * Port 0 makes the OS pick a free port. The real port is read back after start.
   */
  private static final int PORT = 0;

  /**
   * Binds to loopback only, so the server is reachable only from this machine.
   */
  private static final String HOST = "127.0.0.1";

  private Server server;

  private WebAppContext webAppContext;

  private AbstractConnector connector;

  public JettyEmbeddedServer(Configuration config) {
    super(config);
  }

  public void start(String warFileName, String warFileDir, String appContextPath) throws Exception {
    // On Mac, java.io.tmpdir is left as it is and no cleanup is done.
    if (!OSUtils.isMac()) {
      /*
       The system property java.io.tmpdir is set explicitly on start up.
       If the user has set the Jetty tmp folder in the configuration, that folder is used.
       Otherwise, if the default java.io.tmpdir contains invalid characters, a "jetty" subfolder
       of the configured base directory is used instead.
       */
      setSystemProperties();

      // Must run after setSystemProperties, because it compares java.io.tmpdir with the value that
      // may have been set there.
      cleanupTempDir();
    }

    server = new Server();
    connector = new SelectChannelConnector();
    connector.setPort(PORT);
    connector.setHost(HOST);
    server.addConnector(connector);
    webAppContext = new WebAppContext();
    webAppContext.setContextPath(appContextPath);
    webAppContext.setWar(warFileDir + "/" + warFileName);
    server.setHandler(webAppContext);
    server.start();
    // The local port is only known once the connector has bound during start.
    setEffectivePort(connector.getLocalPort());
    setLoadedWarFile(warFileName);
    log.debug("Setting session timeout to infinity");
    // -1 means sessions never expire. The session manager is reached after start.
    webAppContext.getSessionHandler().getSessionManager().setMaxInactiveInterval(-1);
  }

  public void stop() throws Exception {
    log.info("Stopping the Jetty servlet engine");
    if (webAppContext != null) {
      webAppContext.stop();
    }
    if (server != null) {
      server.stop();
    }
  }

  public AbstractConnector getConnector() {
    return connector;
  }

  public void setConnector(AbstractConnector connector) {
    this.connector = connector;
  }

  public Server getServer() {
    return server;
  }

  public void setServer(Server server) {
    this.server = server;
  }

  public boolean isRunning() {
    boolean result = false;
    // A server that is still starting also counts as running.
    if (server != null && (server.isRunning() || server.isStarted() || server.isStarting())) {
      result = true;
    }
    return result;
  }

  public String getHost() {
    return HOST;
  }

  private void setSystemProperties() {
    log.debug("Setting Jetty system properties");
    // Raise the maximum form content size accepted by Jetty
    System.setProperty("org.mortbay.jetty.Request.maxFormContentSize", "2500000");

    // Use the temp folder set by the user. If no temp folder is set and the default one
    // contains invalid characters, jetty will be run through <base directory>/jetty
    if (!config.isBUseTmpDIR() || config.getTmpFolderLoc() == null || config.getTmpFolderLoc().equals("")) {
      log.debug("No temporary directory set by user");
      String sDefaultTmpDir = null;
      try {
        sDefaultTmpDir = new File(System.getProperty("java.io.tmpdir")).getCanonicalPath();
      } catch (IOException e) {
        // If canonicalising fails, no characters are checked and java.io.tmpdir stays unchanged.
        sDefaultTmpDir = "";
      }
      log.debug("Checking temporary directory, " + sDefaultTmpDir + ", for invalid characters");
      // Uses the platform default encoding. Any byte outside 0 to 127 means a non-ASCII character,
      // which switches to the jetty folder.
      byte[] bytes = sDefaultTmpDir.getBytes();
      for (int i = 0; i < bytes.length; i++) {
        if (((int) bytes[i] < 0) || ((int) bytes[i] > 127)) {
          log.debug("Setting temporary directory to " + config.getBaseDirectory() + File.separator + "jetty");
          // The jetty folder is not created here.
          System.setProperty("java.io.tmpdir", config.getBaseDirectory() + File.separator + "jetty");
          return;
        }
      }
    } else {
      // mkdir creates only the last folder, so its parent must already exist.
      if (!new File(config.getTmpFolderLoc()).exists())
        new File(config.getTmpFolderLoc()).mkdir();

      System.setProperty("java.io.tmpdir", config.getTmpFolderLoc());

    }
  }

  /**
   * Deletes all temporary files in the tmp folder specified by the user or otherwise
   * through <base directory>/jetty
   */
  private void cleanupTempDir() {
    log.debug("Deleting all temporary files");
    if (config.isBUseTmpDIR() && config.getTmpFolderLoc() != null)
      FileUtils.deleteJettyFolders(new File(config.getTmpFolderLoc()));
    else
      // Check the tmp system directory is set to <base directory>jetty. If not set to that we shouldnt try to delete it.
      if (System.getProperty("java.io.tmpdir").equals(config.getBaseDirectory() + File.separator + "jetty"))
        FileUtils.deleteFolder(new File(config.getBaseDirectory() + File.separator + "jetty"), true);

  }

}
