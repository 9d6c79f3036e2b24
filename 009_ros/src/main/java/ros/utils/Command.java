/*
 * Runs an external program from an argument array and exposes its standard output as an
 * InputStream. A pipe command runs first and its whole output is fed to this process's standard
 * input. A chain command also runs first, and its output is placed before this process's output.
 * pipe() and chain() must be set before run(), and close() works only after run() has set the
 * input stream.
 */
package ros.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class Command {
    private static Log log = Log.getLog(Command.class);

    protected InputStream input;

    protected String cmd;
    protected String []args;
    protected Command pipe;
    protected Command chain;

    /** Creates a new instance of Command */
    private Command() {
    }

    public Command(String cmd) {
        this.cmd = cmd;
        this.args = null;
    }
    public Command(String cmd, String arg) {
        this.cmd = cmd;
        this.args = new String[] {arg};
    }

    public Command(String cmd, String[] args) {
        this.cmd = cmd;
        this.args = args;
    }

    /**
     * Runs the command and returns its output; this is how a pipe or chain source is run.
     */
    protected InputStream getInputStream() throws Exception {
        run();
        return input;
    }

    public int run() throws Exception{
        Runtime rt = Runtime.getRuntime();
        String[] aCmd = makeCommand(cmd,args);
        Process proc = rt.exec(aCmd);
        // The pipe source runs to completion, its output is read to the end as text and written to
        // this process, and the stream is closed so the program sees end of input.
        if( pipe != null ){
            OutputStream os = proc.getOutputStream();
            InputStream is = pipe.getInputStream();
            String inputData = readInputStream( is );
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os));
            writer.write(inputData, 0,
                         inputData.length());
            writer.flush();
            writer.close();
            os.close();
            pipe.close();
        }
        InputStream input = proc.getInputStream();
        // Both outputs are read fully into memory and joined into one byte stream, chain output
        // first.
        if (chain != null) {
            String sChainInput = readInputStream(chain.getInputStream());
            String sInput = (sChainInput + readInputStream(input));
            this.input = new ByteArrayInputStream(sInput.getBytes());
            chain.close();
        } else {
            this.input = input;
        }
        int exitVal = proc.waitFor();
        return exitVal;
    }

    public void pipe(Command cmd) {
        pipe = cmd;
    }

    public void chain(Command cmd) {
        chain = cmd;
    }

    /**
     * Reads until end of stream, decoding with the platform default charset.
     */
    protected static String readInputStream( InputStream is )throws IOException{
        StringBuffer sb = new StringBuffer();

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        char[] charBuf = new char[1024];
        int len;
        while ((len = reader.read(charBuf)) != -1) {
            sb.append(charBuf, 0, len);
        }
        return sb.toString();
    }

    /**
     * Builds the exec array: cmd "ls" with args {"-l","/tmp"} gives {"ls","-l","/tmp"}, and null
     * args give just {"ls"}.
     */
    protected String[] makeCommand(String cmd, String[] args) throws Exception{
        String[] aCmd = null;
        if (cmd == null) {
            throw new IllegalArgumentException("Cannot run a null command");
        }
        if (args != null) {
            aCmd = new String[args.length +1];
            aCmd[0] = cmd;
            for( int i=0; i<args.length; i++ ){
                if (args[i] == null) {
                    throw new IllegalArgumentException("Command "+ cmd +
                                                       " cannot accept a null argument");
                }
                aCmd[i+1] = args[i];
            }
        } else {
            aCmd = new String[] {cmd};
        }
        return aCmd;
    }

    public void close() {
        try {
            input.close();
        } catch (IOException e) {
            log.error("Can't close InputStream: " + e.getMessage());
        }
    }
}
