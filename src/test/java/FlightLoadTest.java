/*
 * Each test gets a fresh copy of flightupdate, runs one loader in its own JVM through
 * TestData.run, and checks the database rows it leaves. executeFlight edits the sample schedule
 * text files before loading, to cover odd lines. The second test fills the tables by SQL, runs
 * BuildTamilDB, then queries HitMcom on Jetty, so it checks both the coded jet_t rows and the
 * servlet's '@'-joined reply.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.eclipse.jetty.server.Server;
import org.junit.Before;
import org.junit.Test;

/** ExecuteFlight loads the schedule files, BuildTamilDB codes them for HitMcom. */
public class FlightLoadTest
{
	File folder, db;

	/**
	 * Runs before each test, so the two tests never share a database.
	 */
	@Before
	public void copy() throws Exception
	{
		folder = new File(TestData.copy(), "flightupdate");
		db = new File(folder, "flightinfo.mdb");
	}

	@Test
	public void executeFlightLoadsTheSchedules() throws Exception
	{
		// A trans row for chennai, so the temp check below can show that a city in trans is left
		// out.
		TestData.sql(db, "insert into trans values('chennai','C1','C#2')");
		// a short line in the IA schedule, and a continuation line before any full line in Sahara's
		insert("iaschedule.txt", "Chennai (MAA)\tMumbai", "Madurai (IXM)\tTrichy (TRZ)\tIC 7");
		// The line starts with a tab, so it is a continuation line, and it is placed before any
		// full line of the Sahara schedule.
		insert("FlightSchedule.txt", "Chennai\tDelhi", "\tMadurai\tS2\t100\t0500\t0510\t0600\t0610\t0\t\"1\"\tTrichy\tVia TRZ");
		TestData.run(folder, "ExecuteFlight");
		// The city codes in brackets are stripped and the names lowercased with a trailing space.
		// The short IA line keeps its flight number and leaves every later column empty.
		assertEquals(Arrays.asList("chennai |delhi |IC 440|A320|1234567|06:00|08:45|01/01/04|31/12/04",
			"chennai |mumbai |IC 571|A320|135|07:10|09:05|01/01/04|31/12/04", "madurai |trichy |IC 7||||||"), TestData.rows(db, "select * from ia order by flightno"));
		assertEquals(Arrays.asList("chennai|mumbai|-|9W 462|1357|07:10|09:00|01/01/04|31/12/04",
			"chennai|delhi|Hyderabad|9W 811|1234567|10:00|13:30|01/01/04|31/12/04"), TestData.rows(db, "select * from jet order by flightno"));
		assertEquals(Arrays.asList("chennai|delhi|S2 201|0600|0610|0845|0850|0|1 2 3 4 5 6 7|-|-",
			"chennai|mumbai|S2 203|1400|1410|1555|1600|1|1 3 5|Hyderabad|Via HYD", "chennai|colombo|S2 501|0900|0910|1030|1035|0|2 4|-|-"),
			TestData.rows(db, "select * from sahara where f_from<>' '"));
		// every destination is kept although its origin is already in temp; chennai is in trans
		assertEquals(Arrays.asList("colombo", "delhi", "madurai", "mumbai", "trichy"), TestData.rows(db, "select trim(keyword) from temp order by keyword"));
	}

	/** Puts line into the sample schedule before the line that starts with before. */
	void insert(String schedule, String before, String line) throws Exception
	{
		java.nio.file.Path file = new File(folder, "schedules/" + schedule).toPath();
		// Every line that starts with before gets the new line in front of it. A match on the
		// file's first line is missed, because it has no "\n" before it.
		java.nio.file.Files.write(file, new String(java.nio.file.Files.readAllBytes(file)).replace("\n" + before, "\n" + line + "\n" + before).getBytes());
	}

	@Test
	public void buildTamilDBCodesCitiesForHitMcom() throws Exception
	{
		TestData.sql(db, "insert into trans values('chennai','c#1','C#2')", "insert into trans values('delhi','d#1','D#2')",
			"insert into ia values('chennai','delhi','IC 440','A320','1234567','06:00','08:45','01/01/04','31/12/04')",
			"insert into jet values('chennai','new delhi','-','9W 811','1357','10:00','13:30','01/01/04','31/12/04')",
			"insert into sahara values('chennai','delhi','S2 201','0600','0610','0845','0850','0','1234567','-','daily')");
		TestData.run(folder, "BuildTamilDB");
		// new delhi has no trans row, so its coded columns carry N/A forms, while chennai gets its
		// trans values.
		assertEquals(Arrays.asList("chennai|C#2|c#1|new delhi|N/A#0D#2|N/A d#1"),
			TestData.rows(db, "select orgin,orgin_tam,orgin_code,destination,destination_tam,destination_code from jet_t where flightno<>' '"));
		Server server = TestData.jetty();
		try
		{
			// The reply gives one record's fields joined by '@', and the record ends with '|'.
			assertEquals("C#2@D#2@IC 440@A320@1234567@06:00@08:45@01/01/04@31/12/04@|",
				TestData.get(server, "/examples/servlet/HitMcom?option=flight&f_select=ia&from=cx2&to=dx2"));
			assertEquals("C#2@N/A#0D#2@-@9W 811@1357@10:00@13:30@01/01/04@31/12/04@|",
				TestData.get(server, "/examples/servlet/HitMcom?option=flight&f_select=jet&from=cx2&to=dx2"));
			assertEquals("C#2@D#2@S2 201@0600@0610@0845@0850@0@1234567@-@daily@|",
				TestData.get(server, "/examples/servlet/HitMcom?option=flight&f_select=sahara&from=cx2&to=dx2"));
		}
		finally
		{
			// The server is stopped in finally, so a failed assert does not leave the port held.
			server.stop();
		}
	}
}
