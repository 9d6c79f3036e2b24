package ie.ixtetec.calc.impl.tools;

import ie.ixtetec.logging.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Command-line tool that reads the rate, band and allowance, and date rows for one form URI. It
 * writes them into a single properties file named after the last two URI segments, to be deployed
 * with the matching definitions jar.
 */
public final class PropertiesFileCreator {

    private static Log log = Log.getLog(PropertiesFileCreator.class);
/*
 * SQL for extracting data from the CTITDATE, CTITRATE and CTITBDAL tables
 */
    private static final String SQL_CT_IT_DATE =
        "SELECT NM_ITP,DT_VALUE FROM CTITDATE WHERE TX_FORM_URI=?";
    private static final String SQL_CT_IT_RATE =
        "SELECT NM_ITP,AM_RATE FROM CTITRATE WHERE TX_FORM_URI=?";
    private static final String SQL_CT_IT_BDAL =
        "SELECT NM_ITP,AM_EURO_VALUE FROM CTITBDAL WHERE TX_FORM_URI=?";
    private String dbUserName;
    private String dbPassword;
    private String dbDriverName;
    private String dbURL;
    private String uri;
    private String outputDir;
    private String propertiesFileName;

    /**
     * Constructor
     * Process args passed
     * @param args
     */
    public PropertiesFileCreator(String[] args) {

        // Flags match case-insensitively and take the next argument as their value. Unknown
        // arguments are skipped, and a repeated flag keeps its last value. An absent flag leaves
        // its field null.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equalsIgnoreCase("-uri")) {
                uri = args[i + 1];
            } else if (args[i].equalsIgnoreCase("-outputDir")) {
                outputDir = args[i + 1];
            } else if (args[i].equalsIgnoreCase("-dbURL")) {
                dbURL = args[i + 1];
            } else if (args[i].equalsIgnoreCase("-dbUserName")) {
                dbUserName = args[i + 1];
            } else if (args[i].equalsIgnoreCase("-dbPassword")) {
                dbPassword = args[i + 1];
            } else if (args[i].equalsIgnoreCase("-dbDriver")) {
                dbDriverName = args[i + 1];
            }
        }
    }

    /**
     * Creates Properties file for an IT Calc Engine definitions project 
     * Gets info from CTITRATE, CTITBDAL, CTITDATE
     * for the particular URI 
     * Writes out to file named fileLoc if is using this from command 
     * line for deployments
     * @param fileLoc path , filename of properties file to be created 
     * @param uri  the uri to use
     * @param dbConn connection to the database
     */
    public void createPropertiesFileFromDataSource(
                                                   String fileLoc,
                                                   String uri,
                                                   Connection dbConn
                                                  ) {

        FileOutputStream fOut = null;
        Properties props = null;
        try {
            // The file is created before any query runs. A failed connection or query therefore
            // still leaves a file behind, possibly empty or holding only the earlier sections.
            fOut = new FileOutputStream(new File(fileLoc));

            // CTITRATE
            props = selectRates(dbConn, SQL_CT_IT_RATE, uri);
            // All three sections go into the same stream, each with its own comment header and
            // timestamp. When the file is loaded back, a key found in more than one table keeps
            // the value of the later section. So Dates win over Bands And Allowances, which win
            // over Rates.
            props.store(fOut, "Rates");

            // CTITBDAL 
            props = selectBandsAndAllowances(dbConn, SQL_CT_IT_BDAL, uri);
            props.store(fOut, "Bands And Allowances");

            // CTITDATE 
            props = selectDates(dbConn, SQL_CT_IT_DATE, uri);
            props.store(fOut, "Dates");

        } catch (Exception e) {
            // Failures are logged and not rethrown, so main cannot tell whether the file is
            // complete.
            log.fatal("Exception in creation of properties file " + e.getMessage());

        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e1) {
                    log.warn("Warning, Failed to close FileOutput Stream! ");
                }
            }
        }

    }

    /**
     * Select Rates info from CTITRATE
     * @param dbConn
     * @param sql SQL to be executed on CTITRATE
     * @param uri  the uri to use
     * @return Property object populated with data retrieved from DB
     */
    private Properties selectRates(
                                   Connection dbConn,
                                   String sql,
                                   String uri
                                  ) {

        PreparedStatement stmt = null;
        Properties props = new Properties();
        ResultSet rs = null;
        String key = null;
        String value = null;

        try {
            stmt = dbConn.prepareStatement(sql);
            stmt.setString(1, uri);
            rs = stmt.executeQuery();

            // A key repeated across rows keeps the value of the last row returned. A NULL in
            // either column makes trim throw NullPointerException. That exception is not caught
            // here and ends the whole file write in the caller.
            while (rs.next()) {
                key = rs.getString(1).trim();
                value = rs.getString(2).trim();
                props.put(key, value);
            }

        } catch (SQLException sqe) {

            // On SQL failure the rows already read are still returned. The section is then written
            // with whatever was collected, possibly nothing.
            log.fatal("SQL Exception " + sqe.getMessage());

        } finally {

            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    log.warn("Failed to close result set");
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    log.warn("Failed to close db stmt");
                }
            }
        }
        return props;
    }

    /**
    * Select Dates info from CTITDATE
    * @param dbConn
    * @param sql SQL to be executed on CTITDATE
    * @param uri  the uri to use
    * @return Property object populated with data retrieved from DB
    */
    private final Properties selectDates(
                                         Connection dbConn,
                                         String sql,
                                         String uri
                                        ) {

        PreparedStatement stmt = null;
        Properties props = new Properties();
        ResultSet rs = null;
        String key = null;
        String value = null;

        try {
            stmt = dbConn.prepareStatement(sql);
            stmt.setString(1, uri);
            rs = stmt.executeQuery();
            // Stored dates are read as year, month, day. For example "20240503" parses to 3 May
            // 2024 and is written as "03/05/2024".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat regularDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            while (rs.next()) {

                key = rs.getString(1).trim();
                value = rs.getString(2).trim();
                // parse the stored date and rewrite it as dd/MM/yyyy
                Date d = sdf.parse(value);
                String dateValue = regularDateFormat.format(d);
                props.put(key, dateValue);

            }

        } catch (SQLException sqe) {
            log.fatal("SQL Exception while getting dates! " + sqe.getMessage());

        } catch (ParseException pe) {
            // One unparsable date stops the loop. Dates already converted are kept and returned.
            log.fatal("Parse Exception: " + pe.getMessage());

        } finally {

            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    log.warn("Failed to close result set ");
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    log.warn("Failed to close statement");
                }
            }
        }
        return props;
    }

    /**
    * Select Bands and Allowances info from CTITBDAL
    * @param dbConn
    * @param sql SQL to be executed on CTITBDAL
    * @param uri  the uri to use
    * @return Property object populated with data retrieved from DB
    */
    private final Properties selectBandsAndAllowances(
                                                      Connection dbConn,
                                                      String sql,
                                                      String uri
                                                     ) {

        PreparedStatement stmt = null;
        Properties props = new Properties();
        ResultSet rs = null;
        String key = null;
        String value = null;

        try {
            stmt = dbConn.prepareStatement(sql);
            stmt.setString(1, uri);
            rs = stmt.executeQuery();

            while (rs.next()) {
                key = rs.getString(1).trim();
                value = rs.getString(2).trim();
                props.put(key, value);
            }
        } catch (SQLException sqe) {
            log.fatal("Exception getting bands and allowances " + sqe.getMessage());

        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                log.warn("Failure in closing result set and statement");
            }
        }
        return props;
    }

    /**
     * Open a connection to the database
     * @return Connection
     */
    private final Connection openDBConnection() {

        Connection dbConn = null;
        try {
            // Creating a driver instance lets older JDBC drivers register themselves with
            // DriverManager before getConnection runs.
            Class.forName(dbDriverName).newInstance();
            dbConn = DriverManager.getConnection(dbURL, dbUserName, dbPassword);

        } catch (InstantiationException e) {
            log.fatal("DB Driver Error", e);
        } catch (IllegalAccessException e) {
            log.fatal("DB Driver Error", e);
        } catch (ClassNotFoundException e) {
            log.fatal("DB Driver Error Is the DB Driver on the classpath ?", e);
        } catch (SQLException sqe) {
            log.fatal("SQL Error. Is the URI , username and pass correct ?", sqe);
        }

        // Null when any step fails. The queries then fail, and the catch in
        // createPropertiesFileFromDataSource logs the error.
        return dbConn;
    }

    public static void main(String[] args) {

        PropertiesFileCreator creator = new PropertiesFileCreator(args);
        Connection dbConn = null;
        dbConn = creator.openDBConnection();

        try {
            // The path is outputDir + "/PROPS" + jar name + ".properties". With -outputDir "/tmp"
            // and -uri "ie/ixtetec/calc/def/it/paye/ids" this is "/tmp/PROPSpayeids.properties".
            // Without -outputDir the path starts with "null". Without -uri the name lookup throws,
            // and the catch below logs it.
            creator.createPropertiesFileFromDataSource(
                creator.getOutputDir()
                + "/"
                + "PROPS"
                + creator.getDeploymentJarFileName(creator.getUri())
                + ".properties",
                creator.getUri(),
                dbConn);
        } catch (Exception e) {
            log.fatal("Error  in creation of properties file ", e);

        } finally {
            try {
                if (dbConn != null) {
                    dbConn.close();
                }
            } catch (Exception e) {
                log.warn("Failed to close DB Connection");
            }
        }

    }

    /**
     * Returns just the portion of the URI that is required for the filename 
     * In other words the last two parts joined together 
     * Eg , input  "ie/ixtetec/calc/def/it/paye/ids"
     *      output "payeids"
     * Used for getting name of the Definitions Jar File
     * and name of the Properties File
     * As per the procedure for deploying a definitions Jar , 
     * the Jar File if called ABC 
     * then the Properties File should be called PROPSABC.properties
     * @param uri  
     * @return just the portion of the URI that is required for the filename
     */
    private final String getDeploymentJarFileName(String uri) {

        StringBuffer outputJarName = new StringBuffer(50);
        // A URI with no slash makes both indexes -1, and substring throws
        // StringIndexOutOfBoundsException. With exactly one slash, "a/b" gives "ab". A trailing
        // slash leaves the last segment empty, so "a/b/" gives "b".
        int lastSlash = uri.lastIndexOf("/");
        int secondLastSlash = uri.lastIndexOf("/", lastSlash - 1);
        outputJarName.append(uri.substring(secondLastSlash + 1, lastSlash));
        outputJarName.append(uri.substring(lastSlash + 1, uri.length()));

        return outputJarName.toString();

    }

    public String getDbDriverName() {
        return dbDriverName;
    }

    public String getDbPassword() {
        return dbPassword;
    }

    public String getDbURL() {
        return dbURL;
    }

    public String getDbUserName() {
        return dbUserName;
    }

    public String getOutputDir() {
        return outputDir;
    }

    public String getPropertiesFileName() {
        return propertiesFileName;
    }

    public String getUri() {
        return uri;
    }

    public final void setDbDriverName(String dbDriverName) {
        this.dbDriverName = dbDriverName;
    }

    public final void setDbPassword(String dbPassword) {
        this.dbPassword = dbPassword;
    }

    public final void setDbURL(String dbURL) {
        this.dbURL = dbURL;
    }

    public final void setDbUserName(String dbUserName) {
        this.dbUserName = dbUserName;
    }

    public final void setOutputDir(String outputDir) {
        this.outputDir = outputDir;
    }

    public final void setPropertiesFileName(String propertiesFileName) {
        this.propertiesFileName = propertiesFileName;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

}
