package ros.offline;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import ros.utils.Log;

/**
 * This Thread can be used to maintain a lock on a file.
 * Time-stamp periodically written to the lock file.
 */
public class LockThread extends Thread {
    public static Log log = Log.getLog(LockThread.class);

    File       lockfile;
    boolean    stopped;

    LockThread(File lockfile) {
        this.lockfile = lockfile;
        // The first timestamp is written here, so the lock file exists before start() is called.
        writeTime();
    }

    public void run() {
        while (!stopped) {
            writeTime();
            try {
                // The timestamp is rewritten every 10 seconds while the thread is not stopped.
                sleep(10000);
            } catch (InterruptedException ie) {}
        }
    }

    public void setStopped() {
        // Locking on the File object keeps the delete from interleaving with a write in writeTime.
        // The flag is set first, under the same lock, so a write due after the delete can no
        // longer bring the lock file back (it used to, leaving the file locked).
        synchronized (lockfile) {
            stopped = true;
            lockfile.delete();
        }
        log.debug("at end of setStopped()");
    }

    private void writeTime() {
        try {
            synchronized (lockfile) {
                if (stopped)
                    return;
                BufferedWriter writer = new BufferedWriter(new FileWriter(lockfile));
                // The file content is the time in milliseconds since the epoch.
                writer.write(String.valueOf(System.currentTimeMillis()));
                writer.close();
            }
        } catch (IOException ie) {
           log.error("Exception writing to lockfile in writeTime() method",ie);
        }
    }
}
