/*
 * One emulator and one Jetty server are shared by all tests. They are set up once over a copied
 * data tree, with extra rows added by SQL. Before each test the display is reset to main_menu and
 * OK is pressed, so every test starts on mcom_menu whatever the previous test left. Tests then
 * choose menu entries with U and D, type glyph codes with digits and '.', press soft keys by
 * label, and check the fields HitMIDlet parsed from the servlet's reply.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** HitMIDlet in MicroEmulator (Headless) asking the Jetty-served HitMcom. */
public class PhoneTest
{
	/**
	 * These are static because the JUnit class setup and teardown methods must reach them.
	 */
	static Server server;
	static com.sun.net.httpserver.HttpServer sites;
	static HitMIDlet midlet;

	@BeforeClass
	public static void start() throws Exception
	{
		File data = TestData.copy();
		// names and stations in glyph codes: 20 and 30 are glyphs, #0 separates words
		TestData.sql(new File(data, "trainupdate/tempinfo.mdb"),
			"insert into train values('12635','vaigai express','20#0330','20#0330','madurai','40','40','chennai','50','50','06:45','14:30','Daily')",
			"insert into train values('12637','pandian express','20#0440','20#0440','madurai','40','40','chennai','50','50','21:40','05:15','135')",
			// a glyph code with no image, and a station that BuildTrainDetails could not code
			"insert into train values('12639','rockfort express','1234560330','1234560330','trichy','40','40','howrah','N/A','N/A','22:00','06:00','Daily')");
		TestData.sql(new File(data, "flightupdate/flightinfo.mdb"),
			"insert into jet_t values('chennai','50','50','mumbai','60','60','-','9W 462','1357','07:10','09:00','01/01/04','31/12/04')");
		TestData.sql(new File(data, "stockupdate/stockinfo.mdb"),
			"insert into stock values('INFY.NS','infosys','220','220','1500','10','0.5')",
			"insert into stock values('TATASTEEL.NS','tata steel','550#0330','550#0330','120','2','1.7')",
			"insert into stock values('TATAMOTORS.NS','tata motors','550#0770','550#0770','900','-5','-0.6')",
			"insert into stock values('M&M.NS','m and m','770','770','1300','4','0.3')");
		// pnr reaches the PNR site stand-in through the JVM's proxy, as the Jetty run sets it
		sites = TestData.sites();
		// The JVM proxy is pointed at the local server from TestData.sites, so pnr requests reach
		// it.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(sites.getAddress().getPort()));
		server = TestData.jetty();
		File jad = new File(data, "mcom.jad");
		String text = new String(Files.readAllBytes(new File("mcom.jad").toPath()));
		// The jad is copied and its localhost:8080 is rewritten to Jetty's real port, so the
		// MIDlet queries this server.
		Files.write(jad.toPath(), text.replace("localhost:8080", "127.0.0.1:" + server.getURI().getPort()).getBytes());
		midlet = (HitMIDlet) Emulator.start("--propertiesjad", jad.getPath(), "HitMIDlet");
	}

	@AfterClass
	public static void stop() throws Exception
	{
		// The proxy properties are cleared after the servers stop, so later tests in the same JVM
		// do not inherit them.
		server.stop();
		sites.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Before
	public void serviceMenu() throws Exception
	{
		// A new main_menu each time discards any state left on the screens of an earlier test.
		Display.getDisplay(midlet).setCurrent(new main_menu(midlet));
		Emulator.screen(main_menu.class);
		Emulator.command("OK");
		Emulator.screen(mcom_menu.class);
	}

	@Test
	public void trainByNumberAndNoTrain() throws Exception
	{
		Emulator.command("OK");
		Emulator.screen(train_menu.class);
		Emulator.command("OK");
		Emulator.screen(train_num.class);
		// Digits go to train_num as they are typed. 12635 is one of the inserted trains.
		Emulator.keys("12635");
		Emulator.command("OK");
		Emulator.screen(trialdisplay.class);
		assertEquals("12635", midlet.table[0][0]);
		assertEquals(1, midlet.rows);
		Emulator.command("OK");
		Emulator.screen(mcom_menu.class);
		Emulator.command("OK");
		Emulator.screen(train_menu.class);
		Emulator.command("OK");
		Emulator.screen(train_num.class);
		// No train 99 exists, so the flow ends on null_menu instead of a display.
		Emulator.keys("99");
		Emulator.command("OK");
		Emulator.screen(null_menu.class);
		Emulator.command("OK");
		Emulator.screen(mcom_menu.class);
		// a missing glyph image is skipped, and a field without a closing 0 ends its row
		Emulator.command("OK");
		Emulator.screen(train_menu.class);
		Emulator.command("OK");
		Emulator.screen(train_num.class);
		Emulator.keys("12639");
		Emulator.command("OK");
		Emulator.screen(trialdisplay.class);
		// Column 3 of the 12639 row holds N/A, the station that BuildTrainDetails could not code.
		assertEquals("N/A", midlet.table[0][3]);
		// a record whose last field has no closing '@'
		midlet.reply = "a@b|c@d|";
		// compute parses reply without a server. In "a@b|c@d|", '|' ends each row and '@'
		// separates fields, giving 2 rows of 2 columns, so table[1][1] is "d".
		midlet.compute();
		assertEquals(Arrays.asList(2, 2, "b", "d"), Arrays.asList(midlet.rows, midlet.columns, midlet.table[0][1], midlet.table[1][1]));
	}

	@Test
	public void trainByNameTypedWithTheCommitTimerPagesUpAndDown() throws Exception
	{
		Emulator.command("OK");
		Emulator.screen(train_menu.class);
		Emulator.keys("D");
		Emulator.command("OK");
		Emulator.screen(mcom_add.class);
		// one key and the pause commit the glyph 20, as Reminder2 ends it
		Emulator.keys("2");
		// Four seconds is longer than the 3 second commit delay, so the pending 2 becomes the
		// glyph 20 without a 0 key.
		Thread.sleep(4000);
		Emulator.command("OK");
		Emulator.screen(trialdisplay.class);
		// Both inserted names whose codes start with 20 match.
		assertEquals(2, midlet.rows);
		assertEquals("12635", midlet.table[midlet.current][0]);
		Emulator.keys("D");
		assertEquals("12637", Emulator.screen(trialdisplay.class) == null ? null : midlet.table[midlet.current][0]);
		// With two rows, DOWN from the last row wraps back to the first.
		Emulator.keys("D");
		assertEquals("12635", midlet.table[midlet.current][0]);
		Emulator.keys("U");
		assertEquals("12637", midlet.table[midlet.current][0]);
		// a glyph typed after LEFT past the first one goes before it
		Emulator.command("OK");
		Emulator.screen(mcom_menu.class);
		Emulator.command("OK");
		Emulator.screen(train_menu.class);
		Emulator.keys("D");
		Emulator.command("OK");
		Emulator.screen(mcom_add.class);
		// 330 is ended by its 0, LEFT moves before it, and 2 and # are committed by '.'. The
		// result matches only 12635, whose name code is 20#0330.
		Emulator.keys("330L2.#.");
		Emulator.command("OK");
		Emulator.screen(trialdisplay.class);
		assertEquals(Arrays.asList(1, "12635"), Arrays.asList(midlet.rows, midlet.table[0][0]));
	}

	@Test
	public void trainsFromTo() throws Exception
	{
		Emulator.command("OK");
		Emulator.screen(train_menu.class);
		Emulator.keys("DD");
		Emulator.command("OK");
		Emulator.screen(mcom_add.class);
		// The typed codes include 40 and 50, the station codes of madurai and chennai. Both
		// madurai to chennai trains match.
		Emulator.keys("4.#****.5.");
		Emulator.command("OK");
		Emulator.screen(trialdisplay.class);
		assertEquals(2, midlet.rows);
		assertEquals("40", midlet.table[0][2]);
	}

	@Test
	public void flightsOfOneAirline() throws Exception
	{
		// D on mcom_menu moves to the flight entry, and the second D picks flight_menu's second
		// entry, which sets option to "jet".
		Emulator.keys("D");
		Emulator.command("OK");
		Emulator.screen(flight_menu.class);
		Emulator.keys("D");
		Emulator.command("OK");
		Emulator.screen(mcom_add.class);
		Emulator.keys("5.#****.6.");
		Emulator.command("OK");
		Emulator.screen(flightdisplay.class);
		assertEquals("jet", HitMIDlet.option);
		// Column 3 holds the flight number of the inserted jet_t row from 50 to 60.
		assertEquals("9W 462", midlet.table[0][3]);
	}

	@Test
	public void stockBySymbolAndByName() throws Exception
	{
		Emulator.keys("DD");
		Emulator.command("OK");
		Emulator.screen(stock_menu.class);
		Emulator.command("OK");
		// waitFor is used instead of screen because the symbol TextBox has no paint of its own.
		// Its OK then goes to the MIDlet as listener.
		Emulator.waitFor(javax.microedition.lcdui.TextBox.class).setString("infy");
		Emulator.command("OK");
		Emulator.screen(stockdisplay.class);
		assertEquals("INFY.NS", midlet.table[0][0]);
		Emulator.command("OK");
		Emulator.screen(mcom_menu.class);
		// a symbol with '&' goes whole into the query
		Emulator.keys("DD");
		Emulator.command("OK");
		Emulator.screen(stock_menu.class);
		Emulator.command("OK");
		Emulator.waitFor(javax.microedition.lcdui.TextBox.class).setString("m&m");
		Emulator.command("OK");
		Emulator.screen(stockdisplay.class);
		// Only M&M.NS comes back, so the '&' did not cut the query short.
		assertEquals(Arrays.asList(1, "M&M.NS"), Arrays.asList(midlet.rows, midlet.table[0][0]));
		Emulator.command("OK");
		Emulator.screen(mcom_menu.class);
		Emulator.keys("DD");
		Emulator.command("OK");
		Emulator.screen(stock_menu.class);
		Emulator.keys("D");
		Emulator.command("OK");
		Emulator.screen(mcom_add.class);
		// the 0 key ends a code as the pause does
		Emulator.keys("550#.330");
		Emulator.command("OK");
		Emulator.screen(stockdisplay.class);
		assertEquals(1, midlet.rows);
		assertEquals("TATASTEEL.NS", midlet.table[0][0]);
		Emulator.command("OK");
		Emulator.screen(mcom_menu.class);
	}

	@Test
	public void pnrStatusAndTheServletsReply() throws Exception
	{
		// The servlet is queried directly here; its pnr request goes through the proxy set in
		// start, and the reply is colon-separated.
		assertEquals("12637:PANDIAN EXP:3A:13-12-2026:2:1:CNF/B1/12 * CNF/B1/12:2:CNF/B1/13 * CNF/B1/13:CHART PREPARED",
			TestData.get(server, "/examples/servlet/HitMcom?option=train&tselect=pnr&no=&from=&to=&name=&pnr=4198765432"));
		Emulator.command("OK");
		Emulator.screen(train_menu.class);
		Emulator.keys("DDD");
		Emulator.command("OK");
		Emulator.screen(train_num.class);
		Emulator.keys("4123456789");
		Emulator.command("OK");
		Emulator.screen(pnrdisplay.class);
		// Only the first rows entries of pnrParts are compared, because later slots may hold
		// earlier data.
		assertEquals(Arrays.asList("12635", "VAIGAI EXP", "SL", "12-12-2026", "1", "1", "W/L 12,GNWL * CNF/S5/32", "CHART NOT PREPARED"),
			Arrays.asList(midlet.pnrParts).subList(0, midlet.rows));
		// D on pnrdisplay leaves the screen in place.
		Emulator.keys("D");
		Emulator.screen(pnrdisplay.class);
		Emulator.command("OK");
		Emulator.screen(mcom_menu.class);
		// a request that fails shows no result, not the last reply
		Emulator.command("OK");
		Emulator.screen(train_menu.class);
		Emulator.keys("DDD");
		Emulator.command("OK");
		Emulator.screen(train_num.class);
		// The PNR 12 request fails, so null_menu appears and the earlier reply is not shown.
		Emulator.keys("12");
		Emulator.command("OK");
		Emulator.screen(null_menu.class);
	}
}
