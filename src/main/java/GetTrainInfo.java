/*
 * Reads every row of tinfo and uses the first column as a train id. For each id, execute fetches a
 * result page, captures seven lines at fixed positions and cuts a field out of each with parseIT.
 * It splits the name, origin, destination and days into words, which findString stores in temp and
 * appends to String.txt, then inserts one train_info row. After all ids, the constructor inserts
 * one more train_info row whose columns are single spaces, with tday trimmed to empty. The *_line
 * and t_* fields are shared between execute and the constructor; execute holds lock while it fills
 * and uses them.
 */
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.StringTokenizer;

public class GetTrainInfo
{
	String csvString;
	String workString;
	String sql;
	String name_line, no_line, from_line, dep_line, to_line, arr_line, day_line;
	String t_name, t_no;
	String t_from, t_dep;
	String t_to, t_arr;
	String t_days;
	URL url = null;
	URLConnection urlConn = null;
	InputStreamReader inStream = null;
	BufferedReader buff = null;
	int cnt = 0, x;
	/**
	 * This is the monitor for execute. It is a per-instance object, so it only serializes calls on
	 * the same instance.
	 */
	Integer lock = new Integer(0);
	Connection connection;
	/**
	 * The ids of tinfo; it starts with room for 1000 and grows as they are read.
	 */
	String id_ar[] = new String[1000];
	/**
	 * i is reused as the loop index; n holds the number of ids read from tinfo.
	 */
	int i = 0, n = 0;
	FileOutputStream fos = null;
	DataInputStream dis;

	public GetTrainInfo()
	{
		try
		{
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			dis = new DataInputStream(new FileInputStream("./path.txt"));
			connection = PathSelect.getAccessDBConnection(dis.readLine());
			fos = new FileOutputStream("String.txt");
		}
		catch( Exception e )
		{
			System.out.println(e);
		}
		for( i = 0; i < 1000; i++ )
		{
			id_ar[i] = new String();
		}
		try
		{
			Statement s = connection.createStatement();
			ResultSet rs = s.executeQuery("select * from tinfo");
			i = 0;
			while( rs.next() )
			{
				// The array doubles when it fills up; for example, when the 1001st id arrives, it
				// grows from 1000 to 2000 slots.
				if( i == id_ar.length )
					id_ar = Arrays.copyOf(id_ar, 2 * i);
				id_ar[i] = rs.getString(1);
				i++;
			}
			n = i;
			for( i = 0; i < n; i++ )
			{
				// Progress is printed as the position over n + 1.
				System.out.println(i + 1 + "/" + (n + 1) + " Parsing ...." + id_ar[i]);
				// A train whose page cannot be parsed is reported and skipped; the others go on.
				try
				{
					execute(id_ar[i]);
				}
				catch( Exception e )
				{
					e.printStackTrace();
				}
			}
			// ' ' + "" produces a one-space string, so each column of the final row below is " ".
			t_name = ' ' + "";
			t_no = ' ' + "";
			t_from = ' ' + "";
			t_dep = ' ' + "";
			t_to = ' ' + "";
			t_arr = ' ' + "";
			t_days = ' ' + "";
			String insertSql = "INSERT INTO train_info (" + "tname,tno,tfrom,tdep,tto,tarr,tday)" + " values(" + "'"
					+ t_name + "'" + "," + "'" + t_no + "'" + "," + "'" + t_from + "'" + "," + "'"
					+ t_dep + "'" + "," + "'" + t_to + "'" + "," + "'" + t_arr + "'" + "," + "'"
					+ t_days.trim() + "'" + ")";
			Statement stm = connection.createStatement();
			stm.executeUpdate(insertSql);
			stm.close();
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
	}

	/**
	 * A page that ends before a captured position leaves that line null. parseIT then throws, the
	 * exception leaves this method and the constructor's per-id catch skips the train.
	 */
	public void execute( String str_temp )
	{
		synchronized (lock)
		{
			// Lines not captured from this train's page stay null, never the previous train's.
			name_line = no_line = from_line = dep_line = to_line = arr_line = day_line = null;
			try
			{
				String Url = "http://www.srailway.com/srail/trainsrchres.asp?message=&trainID=" + str_temp;
				url = new URL(Url);
				urlConn = url.openConnection();
				inStream = new InputStreamReader(urlConn.getInputStream());
				BufferedReader buff = new BufferedReader(inStream);
				cnt = 0;
				// the wanted fields sit at fixed line positions of the result page
				while( true )
				{
					if( cnt == 80 )
					{
						name_line = buff.readLine();
					}
					if( cnt == 89 )
					{
						no_line = buff.readLine();
					}
					if( cnt == 93 )
					{
						from_line = buff.readLine();
					}
					if( cnt == 95 )
					{
						dep_line = buff.readLine();
					}
					if( cnt == 100 )
					{
						to_line = buff.readLine();
					}
					if( cnt == 102 )
					{
						arr_line = buff.readLine();
					}
					if( cnt == 113 )
					{
						day_line = buff.readLine();
					}
					cnt++;
					if( buff.readLine() == null )
					{
						break;
					}
				}// End of while loop
			}
			catch( MalformedURLException e )
			{
				System.out.println("Please check the spelling of the URL:" + e.toString());
				return;
			}
			catch( IOException e1 )
			{
				System.out.println("Can't read from the Internet: " + e1.toString());
				return;
			}
			finally
			{
				// This runs on the early returns too, so the page stream is closed on every path.
				try
				{
					inStream.close();
				}
				catch( Exception ex )
				{
					ex.printStackTrace();
				}
			}
			int i;
			// Each field is the trimmed line minus its first N characters, cut at the first "<".
			t_name = parseIT(name_line, 58, 0);
			t_no = parseIT(no_line, 44, 0);
			t_from = parseIT(from_line, 52, 8);
			// Commas become spaces so that findString splits "A,B" into the two words A and B.
			t_from = t_from.replaceAll("&nbsp;", ""); // To Remove &nbsp;
			t_from = t_from.replace(',', ' ');

			t_dep = parseIT(dep_line, 34, 1);
			// Keeps the first 5 characters, such as "HH:MM". A shorter value throws and ends this
			// call before the insert; the constructor then goes on with the next train.
			t_dep = t_dep.substring(0, 5);
			t_to = parseIT(to_line, 52, 0);
			t_to = t_to.replaceAll("&nbsp;", ""); // To Remove &nbsp;
			t_to = t_to.replace(',', ' ');

			t_arr = parseIT(arr_line, 40, 1);
			// Arrival time is cut to 5 characters, the same way as departure.
			t_arr = t_arr.substring(0, 5);
			t_days = parseIT(day_line, 16, 0);
			t_days = t_days.replaceAll("&nbsp;", ""); // To Remove &nbsp;
			t_days = t_days.replace(',', ' ');

			i = 0;
			findString(t_name);
			findString(t_from);
			findString(t_to);
			findString(t_days);
			System.out.println("Train Name     = " + t_name);
			System.out.println("Train Number   = " + t_no);
			System.out.println("Train From     = " + t_from);
			System.out.println("Train Depature = " + t_dep);
			System.out.println("Train To       = " + t_to);
			System.out.println("Train Arrival  = " + t_arr);
			System.out.println("Train Day      = " + t_days.trim());
			try
			{
				sql = "INSERT INTO train_info (" + "tname,tno,tfrom,tdep,tto,tarr,tday)" + " values(?,?,?,?,?,?,?)";
				PreparedStatement stm = connection.prepareStatement(sql);
				stm.setString(1, t_name);
				stm.setString(2, t_no);
				stm.setString(3, t_from);
				stm.setString(4, t_dep);
				stm.setString(5, t_to);
				stm.setString(6, t_arr);
				stm.setString(7, t_days.trim());
				stm.executeUpdate();
				stm.close();
				// The fields are cleared only after a successful insert. If the insert fails, they
				// keep this train's values until the next call overwrites them.
				t_name = "";
				t_no = "";
				t_from = "";
				t_dep = "";
				t_to = "";
				t_arr = "";
				t_days = "";
			}
			catch( Exception ex )
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Returns true when at least one temp row has field1 equal to keyword. Any exception yields
	 * false.
	 */
	public boolean isFound( String keyword )
	{
		boolean b = false;
		try
		{
			sql = "select * from temp where " + "field1=?";
			PreparedStatement s = connection.prepareStatement(sql);
			s.setString(1, keyword);
			ResultSet rs = s.executeQuery();
			while( rs.next() )
			{
				b = true;
			}
		}
		catch( Exception ex )
		{

		}
		return b;
	}

	/**
	 * Inserts each space-separated token into temp. Only tokens whose insert succeeds are appended
	 * to String.txt. Returns true if at least one insert succeeded, so an empty or all-space
	 * string gives false.
	 */
	public boolean findString( String str )
	{
		String key;
		boolean b = false;
		StringTokenizer st = new StringTokenizer(str, " ");
		while( st.hasMoreTokens() )
		{
			key = st.nextToken();
			try
			{
				System.out.println(key + "*");
				sql = "INSERT INTO temp (" + "field1)" + " values(?)";
				PreparedStatement stm = connection.prepareStatement(sql);
				stm.setString(1, key);
				stm.executeUpdate();
				b = true;
				fos.write(key.getBytes());
				fos.write("\n".getBytes());
			}
			catch( Exception ex )
			{

			}
		}
		return b;
	}

	/**
	 * Trims l and drops its first i characters, then keeps the text before the first '<', or if
	 * there is none, before the first '>'. For example, parseIT(" abc<x", 1, 0) gives "bc". A null
	 * line, a line shorter than i, or a line with neither bracket throws.
	 */
	public static String parseIT( String l, int i, int j )
	{
		String sl;
		int k, ij;
		sl = l.trim().substring(i);
		ij = sl.indexOf('<');
		if( ij != -1 )
		{
			sl = sl.substring(0, ij);
		}
		else
		{
			k = sl.indexOf('>');
			sl = sl.substring(0, k);
		}
		return sl;
	}

	/**
	 * True only for text that Integer.parseInt accepts. For example, "12345" gives true, while
	 * "12a", null and values outside the int range give false.
	 */
	public static boolean isInt( String value )
	{
		if( value == null )
			return false;
		try
		{
			Integer.parseInt(value);
		}
		catch( NumberFormatException e )
		{
			return false;
		}
		return true;
	}
}
