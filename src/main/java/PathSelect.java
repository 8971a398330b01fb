import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens the Access database whose file path it is given (the first line of path.txt) through the
 * ODBC bridge, with auto-commit on.
 */
public class PathSelect
{
	public PathSelect()
	{
	}

	public static Connection getAccessDBConnection(String path) throws SQLException
	{
		// trim keeps a line break or spaces around the read path out of the DBQ value.
		Connection con = DriverManager.getConnection("jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=" + path.trim());
		con.setAutoCommit(true);
		return con;
	}
}
