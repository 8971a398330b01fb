/*
 * Loads trains from the site server with ExecuteTrain into a fresh copy of tempinfo.mdb, checks
 * tinfo, train_info, temp and train, then asks HitMcom for the built row through Jetty. Two trans
 * rows, for vaigai and express, are inserted first, so only those words have codes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/** ExecuteTrain loads the railway site's trains, and HitMcom finds them. */
public class TrainLoadTest
{
	@Test
	public void executeTrainLoadsAndBuildsTrains() throws Exception
	{
		File root = TestData.copy();
		File db = new File(root, "trainupdate/tempinfo.mdb");
		TestData.sql(db, "insert into trans values('vaigai','V#1','V#2')", "insert into trans values('express','E#1','E#2')");
		com.sun.net.httpserver.HttpServer sites = TestData.sites();
		try
		{
			TestData.run(new File(root, "trainupdate"), "ExecuteTrain");
		}
		finally
		{
			sites.stop(0);
		}
		// tinfo keeps the listed train ids in listing order, including the blank id " ".
		assertEquals(Arrays.asList("159", " ", "461", "462"), TestData.rows(db, "select field1 from tinfo"));
		// one row a train: the id " " has no page, and no train's lines are taken for it
		assertEquals(Arrays.asList(" ", "12635", "12637", "56701"), TestData.rows(db, "select tno from train_info order by tno"));
		List<String> info = TestData.rows(db, "select * from train_info");
		// Each train_info row is name|number|from|departure|to|arrival|days, all in lower case.
		assertTrue(info.contains("vaigai express|12635|chennai egmore|13:50|madurai|21:15|daily"));
		assertTrue(info.contains("pandian express|12637|chennai egmore|21:40|madurai|05:15|mon wed fri"));
		assertTrue(info.contains("madurai passenger|56701|madurai|07:15|rameswaram|11:20|daily"));
		// Words of names, stations and days that have no trans row, each once, so vaigai and
		// express are absent.
		assertEquals(Arrays.asList("chennai", "daily", "egmore", "fri", "madurai", "mon", "pandian", "passenger", "rameswaram", "wed"),
			TestData.rows(db, "select field1 from temp order by field1"));
		// train_name_tam joins each word's third trans column with #0, giving V#2#0E#2, and
		// train_name joins the second columns with a space. chennai egmore has no trans rows, so
		// from_tam is N/A#0N/A, and madurai's to_code is N/A.
		assertEquals(Arrays.asList("12635|V#2#0E#2|V#1 E#1|N/A#0N/A|N/A"),
			TestData.rows(db, "select train_no1,train_name_tam,train_name,from_tam,to_code from train where train_no1='12635'"));
		Server server = TestData.jetty();
		try
		{
			// In the HitMcom row, arrival 21:15 comes before departure 13:50.
			String row = "12635@V#2#0E#2@N/A#0N/A@N/A@21:15@13:50@daily@|";
			assertEquals(row, TestData.get(server, "/examples/servlet/HitMcom?option=train&tselect=number&no=12635&from=&to=&name=&pnr="));
			assertEquals(row, TestData.get(server, "/examples/servlet/HitMcom?option=train&tselect=name&no=&from=&to=&name=vx2&pnr="));
		}
		finally
		{
			server.stop();
		}
	}
}
