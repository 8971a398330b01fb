/*
 * Runs the stock batch programs in child JVMs against a fresh copy of the stock database and
 * checks the tables they fill, ending with HitMcom reading the result through Jetty. copy runs
 * before each test, so rows inserted by one test never reach another. ExecuteStock reads the
 * listing pages through the site server named in prox.properties; CleanOperation and Clean prune
 * sinfo and temp; BuildStockDetails fills stock from sinfo and trans.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.eclipse.jetty.server.Server;
import org.junit.Before;
import org.junit.Test;

/** ExecuteStock, CleanOperation and Clean, BuildStockDetails and HitMcom. */
public class StockLoadTest
{
	/**
	 * The stockupdate folder of this test's copy, where the programs run, and its stockinfo.mdb.
	 */
	File folder, db;

	@Before
	public void copy() throws Exception
	{
		folder = new File(TestData.copy(), "stockupdate");
		db = new File(folder, "stockinfo.mdb");
	}

	@Test
	public void executeStockKeepsListedSymbolsWithNames() throws Exception
	{
		com.sun.net.httpserver.HttpServer sites = TestData.sites();
		try
		{
			// Stopping the server in finally frees its port even when the run throws.
			TestData.run(folder, "ExecuteStock");
		}
		finally
		{
			sites.stop(0);
		}
		// Bajaj-Auto has a '-' and EQTEST starts with EQ: both are left out
		assertEquals(Arrays.asList("INFY.NS|infosys technologies", "TCS.NS|tata consultancy services", "MM.NS|mahindra & mahindra", "ITC.NS|itc",
			"500209.BO|infosys technologies", "500570.BO|tata motors"), TestData.rows(db, "select * from sinfo"));
		// temp holds each distinct word of the kept names once: six names give nine words, since
		// tata, infosys and mahindra each occur twice.
		assertEquals(Arrays.asList("&", "consultancy", "infosys", "itc", "mahindra", "motors", "services", "tata", "technologies"),
			TestData.rows(db, "select keyword from temp order by keyword"));
	}

	@Test
	public void cleanOperationAndCleanPruneNamesAndWords() throws Exception
	{
		TestData.sql(db, "insert into sinfo values('MM.NS','mahindra & mahindra')", "insert into sinfo values('TCS.NS','tata consultancy services')",
			"insert into sinfo values('X.NS','Upper 2')", "insert into trans values('tata','T1','T#2')");
		TestData.run(folder, "CleanOperation");
		// Of the three inserted names only TCS.NS survives; mahindra & mahindra and Upper 2 are
		// dropped.
		assertEquals(Arrays.asList("TCS.NS|tata consultancy services"), TestData.rows(db, "select * from sinfo"));
		TestData.run(folder, "Clean");
		// tata, which already has a trans row, is not left among the words.
		assertEquals(Arrays.asList("consultancy", "services"), TestData.rows(db, "select keyword from temp order by keyword"));
	}

	@Test
	public void buildStockDetailsCodesNamesForHitMcom() throws Exception
	{
		TestData.sql(db, "insert into sinfo values('INFY.NS','infosys technologies')", "insert into trans values('infosys','I1','I#2')");
		TestData.run(folder, "BuildStockDetails");
		// infosys has a trans row and technologies does not. name_tam is I1 and N/A, each followed
		// by a space; name_code is I#2, #0 and N/A, ending in a space.
		assertEquals(Arrays.asList("INFY.NS|infosys technologies|I1 N/A |I#2#0N/A "), TestData.rows(db, "select symbol_eng,name_eng,name_tam,name_code from stock"));
		TestData.sql(db, "update stock set ltp='1500',gain_loss='10',gain_loss_per='0.5'");
		Server server = TestData.jetty();
		try
		{
			String row = "INFY.NS@I#2#0N/A @1500@10@0.5@|";
			assertEquals(row, TestData.get(server, "/examples/servlet/HitMcom?option=stock&s_select=symbol&s_symbol=infy&from=&to="));
			// i%232 decodes to i#2, which finds the row by its name code.
			assertEquals(row, TestData.get(server, "/examples/servlet/HitMcom?option=stock&s_select=name&s_name=i%232&from=&to="));
		}
		finally
		{
			server.stop();
		}
	}
}
