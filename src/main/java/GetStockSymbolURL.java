/*
 * Pages through stock listings for two series, .ns and .bo, 50 entries per page. It stores each
 * accepted symbol and lowercased company name in the sinfo table, each word of the name in the
 * temp table, and a text copy in Quote.txt. The constructor does all the work in order: it opens
 * the database connection from the path in path.txt, creates the output file, reads proxy settings
 * from prox.properties, then calls execute once per page URL. execute reads a page line by line
 * and passes each line to parse1, then parse2 and parse3, to cut out the symbol and the name. The
 * fields symbol, name, entry and nextUrlString carry state between these calls and are reset after
 * each page.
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
import java.sql.SQLException;
import java.util.Properties;
import java.util.StringTokenizer;

public class GetStockSymbolURL
{

	String csvString;
	String symbol;
	String entry;
	String name, nextUrlString;
	URL url = null;
	URLConnection urlConn = null;
	InputStreamReader inStream = null;
	BufferedReader buff = null;
	Connection connection;
	FileOutputStream fos = null;
	DataInputStream dis;
	int i = 1;
	Syllables sy;
	/**
	 * Counts the rows accepted by parse1 across all pages; it is only printed.
	 */
	int cnt = 0;

	GetStockSymbolURL()
	{
		nextUrlString = "";
		sy = new Syllables();

		try
		{

			// Loading the JDBC-ODBC bridge driver class by name registers it with DriverManager
			// before the connection is requested.
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			// Only the first line of path.txt is read; it is the argument for
			// PathSelect.getAccessDBConnection.
			dis = new DataInputStream(new FileInputStream("./path.txt"));
			connection = PathSelect.getAccessDBConnection(dis.readLine());
			fos = new FileOutputStream("Quote.txt");

		}
		catch( Exception e )
		{
			// Any setup failure lands here. If it happened before Quote.txt was created, fos is
			// still null, so the write throws and the inner catch ignores it.
			System.out.println("Line 28: " + e);
			try
			{
				fos.write("Line 30.Error in connection/file creation".getBytes());
			}
			catch( Exception ex )
			{
			}
		}
		try
		{
			Properties props = new Properties();
			props.load(this.getClass().getResourceAsStream("./prox.properties"));
			
			System.setProperty("proxySet", "false");
			// proxyHost and proxyPort are copied from prox.properties, which is loaded relative to
			// this class.
			System.setProperty("proxyHost", props.getProperty("proxyHost"));
			System.setProperty("proxyPort", props.getProperty("proxyPort"));
			int max = 2500;
			// The b parameter takes the values 1, 51, 101 … 2451, which is 50 pages.
			for( int i = 1; i <= max; i = i + 50 )
			{
				System.out.println("URL Parsing ::: http://in.finance.yahoo.com/l?s=.ns&b=" + i + "&t=S");
				execute("http://in.finance.yahoo.com/l?s=.ns&b=" + i + "&t=S");
				// Clears the shared parse state so that values from one page cannot leak into the
				// next.
				this.nextUrlString = "";
				this.symbol = "";
				this.entry = "";
				this.name = "";
			}
			// The second series runs from 600 to 8000 in steps of 50, which is 149 pages.
			for( int i = 600; i <= 8000; i = i + 50 )
			{
				System.out.println("URL Parsing ::: http://in.finance.yahoo.com/l?s=.bo&b=" + i + "&t=S");
				execute("http://in.finance.yahoo.com/l?s=.bo&b=" + i + "&t=S");
				this.nextUrlString = "";
				this.symbol = "";
				this.entry = "";
				this.name = "";
			}
		}
		catch( MalformedURLException e )
		{
			System.out.println("Please check the spelling of the URL:" + e.toString());
		}
		catch( IOException e1 )
		{
			System.out.println("Can't read from the Internet: " + e1.toString());
		}
		finally
		{
			try
			{
				inStream.close();
				buff.close();
				fos.close();
			}
			catch( Exception e1 )
			{
			}
		}
	}

	/**
	 * Fetches one listing page and processes it a line at a time. A failure on one row is printed
	 * and reading continues; a failure in the connection or in parse1 ends this page only.
	 */
	public void execute( String urlString )
	{
		try
		{
			url = new URL(urlString);
			urlConn = url.openConnection();
			inStream = new InputStreamReader(urlConn.getInputStream());
			BufferedReader buff = new BufferedReader(inStream);
			while( (csvString = buff.readLine()) != null )
			{
				System.out.println("Header 	-->" + csvString + "\n");
				// This marker line ends the useful part of the page, so reading stops there.
				if( csvString.startsWith("<p>Symbol search") )
				{
					break;
				}
				else
				{
					entry = parse1(csvString);
				}
				System.out.println("/nPlease view the symbol" + entry);
				// parse1 returns "x" for lines that are not listing rows, so only those lines skip
				// the extraction below.
				if( !entry.equals("x") )
				{
					symbol = this.parse2(entry);
					name = this.parse3(entry);
					// A name that starts with "=arial" or contains % or - becomes "N/A", which the
					// filter below then rejects.
					if( name.startsWith("=arial") )
					{
						name = "N/A";
					}
					if( (name.indexOf("%") != -1) || (name.indexOf("-") != -1) )
						name = "N/A";
					cnt++;
					System.out.println(cnt);
					try
					{

						// A row is kept only if its symbol ends in .NS or .BO, does not end in
						// au.NS and does not start with EQ, and its name is not N/A. For example,
						// INFY.NS is kept, while XYZau.NS is dropped.
						if( (symbol.endsWith(".NS") || symbol.endsWith(".BO")) && !(symbol.endsWith("au.NS") || symbol.startsWith("EQ")) && !name.equals("N/A") )
						{
							name = name.toLowerCase();

							System.out.println("\n Symbol = " + symbol + "		Name = " + name);
							fos.write(("Symbol = " + symbol + "		 Name = " + name + "\n").getBytes());
							String insertSql = "insert into sinfo "
									+ "(symbol_eng,name_eng) values(?,?)";
							PreparedStatement st = connection.prepareStatement(insertSql);
							st.setString(1, symbol);
							st.setString(2, name);
							st.executeUpdate();
							st.close();
							// Each space-separated word of the lowercased name becomes a temp row.
							// When one insert throws an SQLException, the message is printed and
							// the remaining words are still tried.
							StringTokenizer st1 = new StringTokenizer(name, " ");
							while( st1.hasMoreTokens() )
							{
								String key = st1.nextToken();
								String insertSql1;
								try
								{
									insertSql1 = "insert into temp (keyword) values(?)";
									st = connection.prepareStatement(insertSql1);
									st.setString(1, key);
									st.executeUpdate();
									st.close();
								}
								catch( SQLException es )
								{
									System.out.println("Keyword already available!!!");
								}

							}
						}
					}
					catch( Exception e1 )
					{
						e1.printStackTrace();
					}
				}
			}
		}
		catch( Exception eee )
		{
			eee.printStackTrace();
		}
	}

	/**
	 * Handles a single line like execute does, with extra branches. An empty entry sets symbol and
	 * name to N/A. An entry starting with "URL:" stores the rest as nextUrlString (for example,
	 * "URL:abc" gives "abc"), and "URL+" stores "No URL". Apostrophes are removed from names.
	 */
	public void parse( String csvString )
	{

		entry = this.parse1(csvString);
		if( entry.equals("") )
		{
			symbol = "N/A";
			name = "N/A";
		}
		else if( entry.startsWith("URL") )
		{

			if( entry.startsWith("URL:") )
			{
				nextUrlString = entry.substring(4);
				return;
			}
			else if( entry.startsWith("URL+") )
			{
				nextUrlString = "No URL";
				return;
			}
		}
		else
		{
			symbol = this.parse2(entry);
			name = this.parse3(entry);
			try
			{

				if( (symbol.endsWith(".NS") || symbol.endsWith(".BO")) && !(symbol.endsWith("au.NS") || symbol.startsWith("EQ")) )
				{
					name = name.replaceAll("'", "");
					name = name.toLowerCase();

					System.out.println("Symbol = " + symbol + "		Name = " + name);
					fos.write(("Symbol = " + symbol + "		 Name = " + name + "\n").getBytes());
					String insertSql = "insert into sinfo "
							+ "(symbol_eng,name_eng) values(?,?)";
					PreparedStatement st = connection.prepareStatement(insertSql);
					st.setString(1, symbol);
					st.setString(2, name);
					st.executeUpdate();
					st.close();

					StringTokenizer st1 = new StringTokenizer(name, " ");
					while( st1.hasMoreTokens() )
					{
						String key = st1.nextToken();
						String insertSql1;

						try
						{
							insertSql1 = "insert into temp (keyword) values(?)";
							st = connection.prepareStatement(insertSql1);
							st.setString(1, key);
							st.executeUpdate();
							st.close();
						}
						catch( SQLException es )
						{
							System.out.println("Keyword already available!!!");
						}
						catch( Exception e1 )
						{
							e1.printStackTrace();
						}
					}
				}
			}
			catch( Exception me )
			{
				me.printStackTrace();
			}
		}
	}

	/**
	 * Keeps only lines that start with the listing-row prefix. For those lines, it returns the
	 * text after the first ">" that follows "/q?s", which is the anchor text onwards. It slices
	 * the field csvString, not the parameter; execute passes the same line as both. Any other line
	 * gives "x".
	 */
	public String parse1( String csvString )
	{

		String rString = "";
		String wString = "";

		if( csvString.startsWith("<TR bgcolor=#ffffff><TD><font face=arial size=-1>"))
		{

			// If "/q?s" is absent, indexOf returns -1 and substring throws; execute's outer catch
			// then ends the page.
			wString = this.csvString.substring(this.csvString.indexOf("/q?s"), this.csvString.length());

			wString = wString.substring(wString.indexOf(">") + 1, wString.length());
			System.out.println("\nwString = " + wString);
			rString = wString;
		}
		else
		{
			rString = "x";
		}
		System.out.println("rString = " + rString);
		return rString;
	}

	/**
	 * Returns the text before the first "<". For example, "INFY.NS</a>…" gives "INFY.NS". If there
	 * is no "<", the exception is printed and the whole entry is returned.
	 */
	public String parse2( String s )
	{
		String st = s;
		if( !st.equals("null"))
		{
			try
			{
				st = st.substring(0, st.indexOf("<"));
			}
			catch( IndexOutOfBoundsException ex )
			{
				ex.printStackTrace();
			}
		}
		System.out.println("New Wstring" + st);
		return st;
	}

	public String parse3( String m )
	{
		String l = m;
		if( !m.equals("null"))
		{
			// Starts 29 characters past the first "<TD>" and keeps the text up to the next "<". If
			// "<TD>" is at index 20, reading starts at index 49.
			l = m.substring(m.indexOf("<TD>") + 29, m.length());
			l = l.substring(0, l.indexOf("<"));
		}
		System.out.println("\n Extracted name" + l);
		return l;
	}

	/**
	 * Returns its argument unchanged.
	 */
	public String parseURL( String urlParse )
	{
		String m = urlParse;
		return m;
	}
}
