/*
 * Stand-in for the web sites the batch programs scrape and pnr posts to, which are gone: the
 * railway site (www.srailway.com), the stock listings (in.finance.yahoo.com) and the PNR status
 * page (www.indianrail.gov.in). It listens on 127.0.0.1 and is reached as an HTTP proxy
 * (prox.properties, or http.proxyHost/http.proxyPort), answering from its own data files in
 * stubs/sites with pages laid out as the parsers read them.
 *
 *   java -cp target/classes standin.Sites [port] [data folder]     (defaults 8081, stubs/sites)
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class Sites implements HttpHandler
{
	private final File data;

	public Sites(File data)
	{
		this.data = data;
	}

	public static HttpServer start(int port, File data) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new Sites(data));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
		File data = new File(args.length > 1 ? args[1] : "stubs/sites");
		start(port, data);
		System.out.println("Site stand-in on 127.0.0.1:" + port + ", data " + data.getAbsolutePath());
	}

	public void handle(HttpExchange ex) throws IOException
	{
		URI uri = ex.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
		String path = uri.getPath();
		String page = null;
		if("www.srailway.com".equals(host) && path.equals("/srail/search.asp"))
			page = trainList(param(uri.getRawQuery(), "type"));
		else if("www.srailway.com".equals(host) && path.equals("/srail/trainsrchres.asp"))
			page = trainPage(param(uri.getRawQuery(), "trainID"));
		else if("in.finance.yahoo.com".equals(host) && path.equals("/l"))
			page = stockPage(param(uri.getRawQuery(), "s"), Integer.parseInt(param(uri.getRawQuery(), "b")));
		else if("www.indianrail.gov.in".equals(host) && path.equals("/cgi_bin/inet_pnrstat_cgi.cgi"))
			page = pnrPage(body(ex));
		// Any other host or path gets 404; nothing is forwarded, as a real proxy would do.
		byte[] bytes = (page == null ? "Not found" : page).getBytes("ISO-8859-1");
		ex.getResponseHeaders().set("Content-Type", "text/html");
		ex.sendResponseHeaders(page == null ? 404 : 200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	static String body(HttpExchange ex) throws IOException
	{
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		for(int n; (n = in.read(buf)) > 0;)
			bytes.write(buf, 0, n);
		return bytes.toString("ISO-8859-1");
	}

	/** The decoded value of name in a query or form body, "" where it is missing. */
	static String param(String query, String name) throws IOException
	{
		if(query != null)
			for(String pair : query.split("&"))
				if(pair.startsWith(name + "="))
					return URLDecoder.decode(pair.substring(name.length() + 1), "ISO-8859-1");
		return "";
	}

	/** The rows of a data file, fields split on '|'; lines starting with '#' are comments. */
	List<String[]> rows(String file) throws IOException
	{
		List<String[]> rows = new ArrayList<String[]>();
		for(String line : Files.readAllLines(new File(data, file).toPath()))
			if(line.trim().length() > 0 && !line.startsWith("#"))
				rows.add(line.split("\\|", -1));
		return rows;
	}

	/** A table cell whose text starts at column width of the trimmed line. */
	static String cell(int width, String text)
	{
		StringBuilder b = new StringBuilder("<td");
		while(b.length() < width - 1)
			b.append(' ');
		return b.append('>').append(text).append("</td>").toString();
	}

	// trains.txt: type|id|name|number|from|departure|to|arrival|days (type 2 passenger, 6 express)
	String trainList(String type) throws IOException
	{
		StringBuilder options = new StringBuilder("\t  ");
		for(String[] t : rows("trains.txt"))
			if(t[0].equals(type))
				options.append("<option value=\"").append(t[1]).append("\">").append(t[2]).append("</option>");
		return "<html>\n<body>\n<form action=\"trainsrchres.asp\">\n<select name=\"trainID\">\n" + options
				+ "\n</select>\n</form>\n</body>\n</html>\n";
	}

	String trainPage(String id) throws IOException
	{
		for(String[] t : rows("trains.txt"))
			if(t[1].equals(id))
			{
				// line number -> text, as GetTrainInfo reads them
				String[] lines = new String[121];
				lines[80] = cell(58, t[2]);
				lines[90] = cell(44, t[3]);
				lines[95] = cell(52, t[4]);
				lines[98] = cell(34, t[5] + " hrs");
				lines[104] = cell(52, t[6]);
				lines[107] = cell(40, t[7] + " hrs");
				lines[119] = cell(16, t[8]);
				lines[120] = "</html>";
				StringBuilder page = new StringBuilder();
				for(String line : lines)
					page.append(line == null ? "" : line).append('\n');
				return page.toString();
			}
		return "<html>\n<body>\nNo train found\n</body>\n</html>\n";
	}

	// stocks.txt: position|symbol|name; a page of the listing s (.ns or .bo) holds positions b to b+49
	String stockPage(String s, int b) throws IOException
	{
		StringBuilder page = new StringBuilder("<html>\n<body>\n<table>\n");
		for(String[] r : rows("stocks.txt"))
		{
			int position = Integer.parseInt(r[0]);
			if(r[1].toLowerCase().endsWith(s) && position >= b && position < b + 50)
				page.append("<TR bgcolor=#ffffff><TD><font face=arial size=-1><a href=\"/q?s=").append(r[1]).append("\">")
					.append(r[1]).append("</a></font></TD><TD><font face=arial size=-1>").append(r[2])
					.append("</font></TD></TR>\n");
		}
		return page.append("</table>\n<p>Symbol search\n</body>\n</html>\n").toString();
	}

	// pnr.txt: pnr|train no|train name|date|from|to|upto|boarding|class|chart|booking;current|...
	String pnrPage(String form) throws IOException
	{
		String number = param(form, "lccp_pnrno1") + param(form, "lccp_pnrno2");
		for(String[] p : rows("pnr.txt"))
			if(p[0].equals(number))
			{
				StringBuilder page = new StringBuilder("<HTML>\n<TABLE>\n<TR><TD>Passenger Current Status Enquiry</TD></TR>\n</TABLE>\n");
				page.append("<TABLE>\n<TR>\n<TD>PNR Number</TD>\n<TD>").append(number).append("</TD>\n");
				page.append(String.format("%-44s%-11s</TD>%n", "<TD class=\"Enq_Date\">Enquiry made on date :", p[3]));
				page.append("</TR>\n</TABLE>\n<TABLE>\n");
				for(int j = 1; j <= 16; j++)
					page.append(j % 2 == 1 ? "<TR>\n" : "</TR>\n");
				for(int f = 1; f <= 8; f++)
					page.append("<TD class=\"table_border_both\">").append(p[f]).append("</TD>\n");
				page.append("</TABLE>\n<TABLE>\n");
				for(int j = 1; j <= 12; j++)
					page.append(j % 2 == 1 ? "<TR>\n" : "</TR>\n");
				for(int n = 10; n < p.length; n++)
				{
					String[] status = p[n].split(";");
					page.append("<TD Align=\"left\"><B>Passenger ").append(n - 9).append("</B></TD>\n");
					page.append("<TD class=\"table_border_both\"><B>").append(status[0]).append("</B></TD>\n");
					page.append("<TD class=\"table_border_both\"><B>").append(status[1]).append("</B></TD>\n");
					page.append("</TR>\n<TR>\n");
				}
				page.append("<TD COLSPAN=\"4\">").append(p[9]).append("</TD>\n</TR>\n</TABLE>\n</HTML>\n");
				return page.toString();
			}
		return "<HTML>\n<BR><H2><B>FLUSHED PNR / PNR NOT YET GENERATED</B></H2>\n</HTML>\n";
	}
}
