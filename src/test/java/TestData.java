/*
 * Helpers shared by the tests: a temporary copy of the data folder, SQL on its Access files
 * through UCanAccess, a Jetty server for the web app, the site server with its proxy settings, and
 * a runner that starts batch programs in child JVMs. copy has to come first, because it sets the
 * odbc.ini system property that run passes on and writes the path.txt files in the update folders.
 * sites sets proxy, and every later run in the same JVM puts that folder on the classpath.
 */
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;

/** A copy of the shipped data folders with its own DSN list, and Jetty serving the web app. */
class TestData
{
	static File copy() throws Exception
	{
		// Each call makes a new temporary root, so callers get separate copies.
		Path root = Files.createTempDirectory("mcom");
		Path data = Paths.get("data");
		for(Path p : (Iterable<Path>) Files.walk(data)::iterator)
		{
			// Resolving by string carries the path, relative to data, over to the new root.
			Path to = root.resolve(data.relativize(p).toString());
			if(Files.isDirectory(p))
				Files.createDirectories(to);
			else
				Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
		}
		// The copy's own odbc.ini is the stubs' file with every '../data/' removed; setting the
		// property makes this JVM use it, and through run each child JVM uses it too.
		String ini = new String(Files.readAllBytes(Paths.get("stubs/odbc.ini"))).replace("../data/", "");
		Files.write(root.resolve("odbc.ini"), ini.getBytes());
		System.setProperty("odbc.ini", root.resolve("odbc.ini").toString());
		for(String folder : new String[]{"trainupdate", "flightupdate", "stockupdate"})
		{
			// Takes the first .mdb the folder lists; a folder without one throws here.
			File mdb = root.resolve(folder).toFile().listFiles((d, n) -> n.endsWith(".mdb"))[0];
			try(FileWriter w = new FileWriter(new File(mdb.getParentFile(), "path.txt")))
			{
				w.write(mdb.getAbsolutePath());
			}
		}
		return root.toFile();
	}

	static Connection open(File mdb) throws Exception
	{
		// immediatelyReleaseResources has UCanAccess free the file once its connections close, so
		// a child JVM or Jetty can open it next.
		return DriverManager.getConnection("jdbc:ucanaccess://" + mdb.getAbsolutePath() + ";immediatelyReleaseResources=true");
	}

	static void sql(File mdb, String... statements) throws Exception
	{
		try(Connection c = open(mdb))
		{
			// Statements run in order on one connection, so each one sees the rows inserted before
			// it.
			for(String s : statements)
				c.createStatement().execute(s);
		}
	}

	/** Every row of the query, columns joined with '|'. */
	static List<String> rows(File mdb, String query) throws Exception
	{
		List<String> rows = new ArrayList<String>();
		try(Connection c = open(mdb); Statement s = c.createStatement())
		{
			ResultSet r = s.executeQuery(query);
			// For "select * from sinfo", a row comes back as INFY.NS|infosys technologies.
			int n = r.getMetaData().getColumnCount();
			while(r.next())
			{
				StringBuilder b = new StringBuilder(r.getString(1));
				for(int i = 2; i <= n; i++)
					b.append('|').append(r.getString(i));
				rows.add(b.toString());
			}
		}
		return rows;
	}

	static Server jetty() throws Exception
	{
		// Port 0 takes a free port, and get reads the real one from getURI.
		Server server = new Server(0);
		WebAppContext app = new WebAppContext("src/main/webapp", "/examples");
		// With the parent loader first, the web app's classes are loaded from the test classpath.
		app.setParentLoaderPriority(true);
		server.setHandler(app);
		server.start();
		return server;
	}

	static String get(Server server, String pathAndQuery) throws Exception
	{
		URL url = new URL("http://127.0.0.1:" + server.getURI().getPort() + pathAndQuery);
		// The \A delimiter makes next() return the whole body; it is trimmed, and an empty body
		// gives "".
		try(InputStream in = url.openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A"))
		{
			return s.hasNext() ? s.next().trim() : "";
		}
	}

	/**
	 * Set by sites and read by run; once set, it stays for every later run in this JVM.
	 */
	static File proxy;

	/** Starts the site stand-in on a free port, with a prox.properties for the batch programs. */
	static com.sun.net.httpserver.HttpServer sites() throws Exception
	{
		com.sun.net.httpserver.HttpServer server = standin.Sites.start(0, new File("stubs/sites"));
		proxy = Files.createTempDirectory("proxy").toFile();
		// prox.properties names this server as the proxy, and run puts its folder on the child's
		// classpath.
		Files.write(new File(proxy, "prox.properties").toPath(),
			("proxyHost=127.0.0.1\nproxyPort=" + server.getAddress().getPort() + "\n").getBytes());
		return server;
	}

	/** Runs a batch program in its update folder, as its user does, and returns what it printed. */
	static String run(File folder, String mainClass, String... args) throws Exception
	{
		List<String> cmd = new ArrayList<String>();
		cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
		cmd.add("-Dodbc.ini=" + System.getProperty("odbc.ini"));
		// The same charset used below to read the child's output.
		cmd.add("-Dfile.encoding=ISO-8859-1");
		cmd.add("-cp");
		// proxy's folder goes ahead of the test classpath, so its prox.properties is the one
		// found.
		cmd.add((proxy == null ? "" : proxy + File.pathSeparator) + System.getProperty("java.class.path"));
		cmd.add(mainClass);
		for(String a : args)
			cmd.add(a);
		Process p = new ProcessBuilder(cmd).directory(folder).redirectErrorStream(true).start();
		String out;
		// All output, with stderr merged in, is read before waitFor, so the child never blocks on
		// a full pipe.
		try(Scanner s = new Scanner(p.getInputStream(), "ISO-8859-1").useDelimiter("\\A"))
		{
			out = s.hasNext() ? s.next() : "";
		}
		p.waitFor();
		return out;
	}
}
