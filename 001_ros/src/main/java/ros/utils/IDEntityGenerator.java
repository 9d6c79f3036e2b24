package ros.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

import ros.form.IDEntityValidator;

/**
 * A utility class which generates unique random PPS numbers within the specified range.
 */
public class IDEntityGenerator {
    
    private static Log log = Log.getLog(IDEntityGenerator.class);
    private Vector  ranNums;  // Random number container/checker
    private Random  ranGen;   // Random number generator
    
    /**
     * Convenience constructor which initialises fields
     */
    public IDEntityGenerator() {
        this.ranNums = new java.util.Vector();
        this.ranGen  = new Random();
    }
    
    /**
     * Generate a unique random number within a specified range.
     * @param lo The lower bound for the range.
     * @param hi The high bound for the range.
     * @return A unique random number.
     */
    public int rand(int lo, int hi) { 
        
        int n = hi - lo + 1;
        int i = 0;
        int rand;
        
        for (;;) {
            
            i = ranGen.nextInt() % n;
            if (i < 0) {
                i = -i;
            }
            
            rand = lo + i; 

            // Keep trying until unique number generated
            if (!ranNums.contains(new Integer(rand))) { 
                break;
            }
        }
        
        ranNums.add(new Integer(rand)); // Add number and return it
        return rand;
        
    }
    
    /**
     * Generate a series of unique random PPS numbers within a specified range.
     * @param num The number of PPS numbers to generate.
     * @param min The lower bound for the range.
     * @param max The high bound for the range.
     * @return A vector of unique PPS numbers.
     */
    public Vector generateIDEntities(int num, int min, int max) {
        Vector ppsNums = new Vector(num);
        int    randNum;
        
        for (int i = 0; i < num; i++) {
            randNum = rand(min, max);
            StringBuffer sb = new StringBuffer();
            
            // Pad with zeros if necessary
            String sIdEntity = String.valueOf(randNum);
            
    		int maxLen = 7;
    		int fillerlen = 0;
    		if (sIdEntity.length() < maxLen) {
    			fillerlen = maxLen - sIdEntity.length() ;
    			sb.append(makeFiller('0', fillerlen)) ;
    		}
    		sb.append(sIdEntity);
    		
    		// Get check character
    		char checkChar = IDEntityValidator.getCheckCharacter(sb.toString()); 

    		// Append check character
    		sb.append(checkChar);
            
            // Add the number to the result vector
            ppsNums.add(sb.toString());
            
            // Debugging
            if(!IDEntityValidator.isValidPPSNumber(sb.toString())) { 
                log.debug(sb.toString() + " is invalid");
            }   
        }
        
        // Clear tracking vector, ready for reuse
        ranNums.clear();
        
        return ppsNums;
    }
        
    public static String makeFiller(char filler, int numchars) {
    	StringBuffer sb = new StringBuffer(numchars);
    	for (int i = 0; i < numchars; i++) {
    		sb.append(filler);
    	}
    	return sb.toString();
    }
    
    /**
     * A convenience method to write generated PPS numbers to a file, one per line.
     * @param writer The Writer which will take the output.
     * @param ppsNums The PPS numbers to write.
     */
    private void write(Writer writer, Vector ppsNums) { 
        
        try {
            Iterator iter = ppsNums.iterator(); 
            while (iter.hasNext()) {
                writer.write((String)iter.next()); // Write
                writer.write('\n'); // Add the line break
            }
            writer.close();
        } catch (IOException e) { 
            log.error("Error writing file", e);
        }
        
    }
    
    public static void main(String[] args) {
        // Create the generator & container
        int    max = 0, num = 0, min = 0;
        String sFileName = null;
        try {
            num = Integer.parseInt(args[0]);
            min = Integer.parseInt(args[1]);
            max = Integer.parseInt(args[2]);
            sFileName = args[3];
        } catch (Exception e) {
            log.error("Usage: " + IDEntityGenerator.class.getName() + 
                    " [number of certs] [min number] [max number] [file name]", e);
            System.exit(1);
        }
        
        try {
            if(max - min + 1 < num) {
                log.debug("Cannot generate " + num + " unique numbers between " + min + " and " + max);
                System.exit(1);
            }
            log.debug("Running...");
            IDEntityGenerator generator = new IDEntityGenerator();
            Vector ppsNums    = generator.generateIDEntities(num, min, max);
            File   resultFile = new File(sFileName);
            FileWriter writer = new FileWriter(resultFile);
            generator.write(writer, ppsNums);
            log.debug("PPS Numbers written to: " + resultFile.getAbsolutePath());
        } catch (IOException e) {
            log.error("Error writing file", e);
           
        }
    }
    
}
