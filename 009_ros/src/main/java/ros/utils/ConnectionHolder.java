package ros.utils;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletResponse;

/**
  * ConnectionHolder is used in situations where the servlet
  * frequently time out waiting for a long-running-job to complete.
  * Every minute the thread will attempt to push a blank to the client.
  * This keeps the connection open.
 */
public class ConnectionHolder extends Thread
{
   private static final Log log = Log.getLog(ConnectionHolder.class);

   protected boolean bHold = true;
   protected Writer writer = null;

   public ConnectionHolder(HttpServletResponse response) throws IOException
   {
      super();
      writer = response.getWriter();
   }

   /**
    * The first space goes out only after a full minute, then once a minute until released. Write
    * errors are logged and the loop keeps going.
    */
   public void run()
   {
      try
      {
         // An interrupt only cuts a sleep short; the loop still continues while bHold is true.
         sleep(60000);
      }catch (InterruptedException e){}
      while(bHold)
      {
         try
         {
            log.debug("Sending a space to the response writer");
            // send a space to the wire so that the connection stays alive
            writer.write(32);
            writer.flush();
         }catch (IOException e){
            log.error("Error sending space to the response writer", e);
         }
         try
         {
            // wait a minute then try again
            sleep(60000);
         }catch (InterruptedException e){}
      }
   }

   public void release()
   {
      // The thread exits when its current sleep ends, up to a minute later, unless it is
      // interrupted.
      this.bHold = false;
   }
}
