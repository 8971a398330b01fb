/*
 * Stand-in for the JDBC-ODBC bridge, which is gone from the JDK (and the Access ODBC driver is
 * Windows-only). It registers itself with DriverManager when loaded, accepts jdbc:odbc:<DSN> and
 * jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=<file>, looks DSNs up in stubs/odbc.ini
 * (or the file named by -Dodbc.ini) and hands the .mdb file on to UCanAccess.
 */
package sun.jdbc.odbc;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import net.ucanaccess.jdbc.UcanaccessDriver;

public class JdbcOdbcDriver implements Driver
{
	private static final String PREFIX = "jdbc:odbc:";

	static
	{
		try
		{
			DriverManager.registerDriver(new JdbcOdbcDriver());
		}
		catch(SQLException e)
		{
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException
	{
		if(!acceptsURL(url))
			return null;
		String source = url.substring(PREFIX.length());
		int dbq = source.toUpperCase().indexOf("DBQ=");
		File file;
		if(dbq >= 0)
		{
			String path = source.substring(dbq + 4);
			int end = path.indexOf(';');
			file = new File(end >= 0 ? path.substring(0, end) : path);
		}
		else
			file = dataSource(source);
		Properties props = new Properties();
		if(info != null)
			props.putAll(info);
		return new UcanaccessDriver().connect("jdbc:ucanaccess://" + file.getAbsolutePath(), props);
	}

	/** The .mdb file a DSN names; a relative path is taken from the folder of the DSN list. */
	static File dataSource(String dsn) throws SQLException
	{
		File list = dsnList();
		Properties dsns = new Properties();
		try(InputStream in = new FileInputStream(list))
		{
			dsns.load(in);
		}
		catch(Exception e)
		{
			throw new SQLException("Cannot read the DSN list " + list, e);
		}
		// DSNs come from a properties file here, not from the ODBC driver manager as with the real
		// bridge.
		String path = dsns.getProperty(dsn.trim());
		if(path == null)
			throw new SQLException("Data source name not found: " + dsn);
		File file = new File(path);
		return file.isAbsolute() ? file : new File(list.getAbsoluteFile().getParentFile(), path);
	}

	/** -Dodbc.ini, else stubs/odbc.ini in the working folder or the nearest folder above it. */
	static File dsnList()
	{
		String set = System.getProperty("odbc.ini");
		if(set != null)
			return new File(set);
		for(File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile())
		{
			File list = new File(dir, "stubs/odbc.ini");
			if(list.isFile())
				return list;
		}
		return new File("stubs/odbc.ini");
	}

	public boolean acceptsURL(String url)
	{
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
	{
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}
}
