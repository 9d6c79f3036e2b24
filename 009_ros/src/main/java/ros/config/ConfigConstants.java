/*
 * Fixed names and defaults for the configuration code. The five ROS_LDAP connection values are the
 * JNDI environment that LDAPParameterProvider.init uses. The slash-path keys name parameters, and
 * PARAMETER_NAMES lists those that LDAPParameterProvider.print writes out.
 */
package ros.config;

public interface ConfigConstants 
{
		/**
		 * Config.getInstance falls back to this name, placed in the folder given by the
		 * ros.config.path system property, when setConfigName was never called.
		 */
		public static final String ROS_PROPERTIES_FILE = "ros.properties";
		public static final String ROS_CLASS_PATH = "classes";
		public static final String ROS_LDAP_INITIAL_CONTEXT_FACTORY = "com.sun.jndi.ldap.LdapCtxFactory";
		public static final String ROS_LDAP_URL = "ldap://config-directory.example:389/o=config.example";
		public static final String ROS_LDAP_PRINCIPAL = "cn=Directory Manager";
		public static final String ROS_LDAP_PRINCIPAL_CREDENTIALS = "CHANGE_ME";
		public static final String ROS_LDAP_PRINCIPAL_AUTHENTICATION = "simple";
		/**
		 * This value is in seconds. CacheCleaner sleeps for it times 1000 and then clears a cache,
		 * so LDAPParameterProvider refetches its values from LDAP about once a minute.
		 */
		public static final int ROS_LDAP_RELOAD_INTERVAL = 60;

		/**
		 * getLdapParameterName reverses the path segments into a distinguished name. For example,
		 * "/JDBC/ROSDB/URL" becomes "cn=URL,cn=ROSDB,cn=JDBC", and the base path is added after a
		 * comma when one is given.
		 */
		public static final String JDBC_DRIVERNAME = "/JDBC/DriverName";
		public static final String JDBC_ROSDB_URL = "/JDBC/ROSDB/URL";
		public static final String JDBC_ROSDB_USERNAME = "/JDBC/ROSDB/UserName";
		public static final String JDBC_ROSDB_USERPASSWORD = "/JDBC/ROSDB/UserPassword";
		public static final String JDBC_ROSDB_POOLNAME = "/JDBC/ROSDB/PoolName";
		public static final String JDBC_SECUDB_URL = "/JDBC/SECUDB/URL";
		public static final String JDBC_SECUDB_USERNAME = "/JDBC/SECUDB/UserName";
		public static final String JDBC_SECUDB_USERPASSWORD = "/JDBC/SECUDB/UserPassword";
		public static final String JDBC_SECUDB_POOLNAME = "/JDBC/SECUDB/PoolName";
		public static final String JDBC_WEBLOGIC_T3SECUREURL = "/Weblogic/T3SecureURL";
		public static final String JDBC_WEBLOGIC_T3URL = "/Weblogic/T3URL";
		public static final String JDBC_WEBLOGIC_T3USERNAME = "/Weblogic/T3UserName";
		public static final String JDBC_WEBLOGIC_T3USERPASSWORD = "/Weblogic/T3UserPassword";
		public static final String PAGINATION_NORECORDSMESSAGE = "/Pagination/noRecordsMessage";
		public static final String PAGINATION_PAGESPERSET = "/Pagination/pagesPerSet";
		public static final String PAGINATION_ROWSPERPAGE = "/Pagination/rowsPerPage";
		public static final String ARCHIVE_PATHNAME = "/Archive/PathName";
		public static final String LOGSUBSYSTEM_APPFILENAME = "/LogSubsystem/appFilename";
		public static final String LOGSUBSYSTEM_ERRFILENAME = "/LogSubsystem/errFilename";
		public static final String LOGSUBSYSTEM_BUFFERSIZE = "/LogSubsystem/bufferSize";
		public static final String LOGSUBSYSTEM_DATEFORMAT = "/LogSubsystem/dateFormat";
		public static final String LOGSUBSYSTEM_FLUSHINTERVAL = "/LogSubsystem/flushInterval";
		public static final String LOGSUBSYSTEM_LOGLEVEL = "/LogSubsystem/logLevel";
		public static final String LOGSUBSYSTEM_SAVEPATH = "/LogSubsystem/savePath";

		/**
		 * print walks this array in order and writes a description line and then key=value for
		 * each entry. ARCHIVE_PATHNAME is not in the array, so print leaves it out.
		 */
		public static final String[] PARAMETER_NAMES = 
		{
				JDBC_DRIVERNAME	,
				JDBC_ROSDB_URL	,
				JDBC_ROSDB_USERNAME	,
				JDBC_ROSDB_USERPASSWORD	,
				JDBC_ROSDB_POOLNAME	,
				JDBC_SECUDB_URL	,
				JDBC_SECUDB_USERNAME	,
				JDBC_SECUDB_USERPASSWORD	,
				JDBC_SECUDB_POOLNAME	,
				JDBC_WEBLOGIC_T3SECUREURL	,
				JDBC_WEBLOGIC_T3URL	,
				JDBC_WEBLOGIC_T3USERNAME	,
				JDBC_WEBLOGIC_T3USERPASSWORD	,
				LOGSUBSYSTEM_APPFILENAME	,
				LOGSUBSYSTEM_BUFFERSIZE	,
				LOGSUBSYSTEM_DATEFORMAT	,
				LOGSUBSYSTEM_ERRFILENAME	,
				LOGSUBSYSTEM_FLUSHINTERVAL	,
				LOGSUBSYSTEM_LOGLEVEL	,
				LOGSUBSYSTEM_SAVEPATH	,
				PAGINATION_NORECORDSMESSAGE	,
				PAGINATION_PAGESPERSET	,
				PAGINATION_ROWSPERPAGE
		};

}
