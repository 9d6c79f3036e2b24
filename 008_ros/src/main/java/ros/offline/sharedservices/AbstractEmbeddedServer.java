/*
 * Holds the state shared by embedded server implementations: the configuration passed at
 * construction, plus the listening port, the loaded WAR file and the WAR directory. Only
 * subclasses can set these, through protected setters. Callers read them back through public
 * getters.
 */
package ros.offline.sharedservices;

import ros.offline.Configuration;

/**
 * Convenience class which provides common functionality of all 
 * EmbeddedServer implementations
 */
public abstract class AbstractEmbeddedServer implements EmbeddedServer {

  /**
   * Stays 0 until a subclass calls setEffectivePort, so reading it before start yields 0.
   */
  private int effectivePort;
  private String loadedWarFile;
  protected Configuration config;
  private String warFileDir;

  public AbstractEmbeddedServer(Configuration config) {
    this.config = config;
  }

  public abstract void start(String warFile,
                             String warDir,
                             String webappForm) throws Exception;
  public abstract void stop() throws Exception;

  public int getEffectivePort() {
    return effectivePort;
  }

  protected void setEffectivePort(int effectivePort) {
    this.effectivePort = effectivePort;
  }

  public String getLoadedWarFile() {
    return loadedWarFile;
  }

  protected void setLoadedWarFile(String loadedWarFile) {
    this.loadedWarFile = loadedWarFile;
  }

  public String getWarFileDir() {
    return warFileDir;
  }

  protected void setWarFileDir(String warFileDir) {
    this.warFileDir = warFileDir;
  }

  protected void setConfig(Configuration config) {
    this.config = config;
  }

  protected Configuration getConfig() {
    return config;
  }

}
