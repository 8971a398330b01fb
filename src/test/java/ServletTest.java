/*
 * Checks HitMcom and HitServlet answers against rows inserted into a copy of the Access databases,
 * served by one Jetty instance that every test shares. start copies the data folders and inserts
 * known rows into four databases before Jetty starts, so the servlets answer from those rows; stop
 * shuts Jetty down after the last test. Each test sends GET requests and compares the trimmed
 * body. HitMcom rows are '@'-joined fields ending in '@|', HitServlet gives one '@'-joined record,
 * and a miss gives an empty body.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** HitMcom and HitServlet as Jetty serves them from web.xml. */
public class ServletTest
{
	/**
	 * Root of the temporary copy, made once for the class.
	 */
	static File data;
	static Server server;

	@BeforeClass
	public static void start() throws Exception
	{
		// The copy must come first, so the inserts below go into the copy's files and not into the
		// shipped ones.
		data = TestData.copy();
		TestData.sql(new File(data, "trainupdate/tempinfo.mdb"),
			"insert into train values('12635','Vaigai Express','V#1','V#2','Madurai','M#1','M#2','Chennai','C#1','C#2','06:45','14:30','Daily')",
			"insert into train values('16127','Guruvayur Express','G#1','G#2','Chennai','C#1','C#2','Guruvayur','G#3','G#4','07:50','21:35','Daily')");
		TestData.sql(new File(data, "stockupdate/stockinfo.mdb"),
			"insert into stock values('INFY.NS','infosys','I#1','I#2','1500','10','0.5')");
		TestData.sql(new File(data, "flightupdate/flightinfo.mdb"),
			"insert into ia_t values('chennai','c#1','C#1','delhi','d#1','D#1','IC 440','A320','1234567','06:00','08:45','01/01/04','31/12/04')",
			"insert into jet_t values('chennai','c#1','C#1','mumbai','m#1','M#1','-','9W 462','1357','07:10','09:00','01/01/04','31/12/04')",
			"insert into sahara_t values('chennai','c#1','C#1','delhi','d#1','D#1','S2 201','0600','0610','0845','0850','0','1234567','-','daily')");
		TestData.sql(new File(data, "servlet/mcom.mdb"),
			"insert into train values('2621','2622','Tamil Nadu Express','22:00','22:30','Daily','TNE')",
			"insert into flight values('IC','MAA-DEL','440','','08:45','06:00','Daily')",
			"insert into stock values('INFY','1500','10','0.5')");
		server = TestData.jetty();
	}

	@AfterClass
	public static void stop() throws Exception
	{
		server.stop();
	}

	/**
	 * Callers pass the query already encoded, writing '#' as %23.
	 */
	static String mcom(String query) throws Exception
	{
		return TestData.get(server, "/examples/servlet/HitMcom?" + query);
	}

	@Test
	public void trainsByNumberFromToAndName() throws Exception
	{
		// The row gives the number, name code V#1, from code M#1 and to code C#2, then arrival
		// 14:30 before departure 06:45, then the days.
		assertEquals("12635@V#1@M#1@C#2@14:30@06:45@Daily@|", mcom("option=train&tselect=number&no=12635&from=&to=&name=&pnr="));
		// c%231 and g%234 decode to c#1 and g#4, and the lower-case codes still find the stored
		// C#1 and G#4.
		assertEquals("16127@G#1@C#1@G#4@21:35@07:50@Daily@|", mcom("option=train&tselect=from_to&no=&from=c%231&to=g%234&name=&pnr="));
		// The expected answer shows that the name 'vx1' finds the train whose name code is V#1.
		assertEquals("12635@V#1@M#1@C#2@14:30@06:45@Daily@|", mcom("option=train&tselect=name&no=&from=&to=&name=vx1&pnr="));
		assertEquals("", mcom("option=train&tselect=number&no=99999&from=&to=&name=&pnr="));
	}

	@Test
	public void stocksBySymbolAndName() throws Exception
	{
		String row = "INFY.NS@I#2@1500@10@0.5@|";
		// The lower-case symbol 'infy' finds INFY.NS, and the name 'ix2' finds the row coded I#2.
		assertEquals(row, mcom("option=stock&s_select=symbol&s_symbol=infy&from=&to="));
		assertEquals(row, mcom("option=stock&s_select=name&s_name=ix2&from=&to="));
		assertEquals("", mcom("option=stock&s_select=symbol&s_symbol=TCS&from=&to="));
	}

	@Test
	public void flightsOfEachAirline() throws Exception
	{
		// f_select picks the airline's table (ia_t, jet_t or sahara_t), and each answer keeps that
		// table's own set of columns.
		assertEquals("c#1@d#1@IC 440@A320@1234567@06:00@08:45@01/01/04@31/12/04@|", mcom("option=flight&f_select=ia&from=C%231&to=D%231"));
		assertEquals("c#1@m#1@-@9W 462@1357@07:10@09:00@01/01/04@31/12/04@|", mcom("option=flight&f_select=jet&from=cx1&to=mx1"));
		assertEquals("c#1@d#1@S2 201@0600@0610@0845@0850@0@1234567@-@daily@|", mcom("option=flight&f_select=sahara&from=c%231&to=d%231"));
		// jet_t holds only a chennai to mumbai flight, so asking it for delhi gives nothing.
		assertEquals("", mcom("option=flight&f_select=jet&from=c%231&to=d%231"));
	}

	@Test
	public void unknownSelectorSendsDefault() throws Exception
	{
		assertEquals("<br>default", mcom("option=weather&from=&to="));
	}

	@Test
	public void hitServletSingleLookups() throws Exception
	{
		// train_no matches the second stored number: 2622 finds the train answered as 2621/2622,
		// and train_name 'TN' finds it through its code TNE.
		assertEquals("2621/2622@Tamil Nadu Express@22:00@22:30@Daily", TestData.get(server, "/examples/servlet/HitServlet?opted=train_no&data=2622"));
		assertEquals("2621/2622@Tamil Nadu Express@22:00@22:30@Daily", TestData.get(server, "/examples/servlet/HitServlet?opted=train_name&data=TN"));
		// The data value is number@route: 440@MAA finds flight 440 on MAA-DEL, and the answer
		// joins carrier and number with '-'.
		assertEquals("IC-440@MAA-DEL@08:45@06:00@Daily", TestData.get(server, "/examples/servlet/HitServlet?opted=flight&data=440@MAA"));
		assertEquals("INFY@1500@10@0.5", TestData.get(server, "/examples/servlet/HitServlet?opted=stock&data=INFY"));
		assertEquals("", TestData.get(server, "/examples/servlet/HitServlet?opted=stock&data=TCS"));
	}
}
