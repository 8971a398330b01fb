import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** P1-P7: HitMIDlet in MicroEmulator (Headless) asking the Jetty-served HitMcom. */
public class PhoneTest
{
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
			"insert into train values('12637','pandian express','20#0440','20#0440','madurai','40','40','chennai','50','50','21:40','05:15','135')");
		TestData.sql(new File(data, "flightupdate/flightinfo.mdb"),
			"insert into jet_t values('chennai','50','50','mumbai','60','60','-','9W 462','1357','07:10','09:00','01/01/04','31/12/04')");
		TestData.sql(new File(data, "stockupdate/stockinfo.mdb"),
			"insert into stock values('INFY.NS','infosys','220','220','1500','10','0.5')");
		// pnr reaches the PNR site stand-in through the JVM's proxy, as the Jetty run sets it
		sites = TestData.sites();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(sites.getAddress().getPort()));
		server = TestData.jetty();
		File jad = new File(data, "mcom.jad");
		String text = new String(Files.readAllBytes(new File("mcom.jad").toPath()));
		Files.write(jad.toPath(), text.replace("localhost:8080", "127.0.0.1:" + server.getURI().getPort()).getBytes());
		new Thread(() -> org.microemu.app.Headless.main(new String[]{"--usesystemclassloader", "--propertiesjad", jad.getPath(), "HitMIDlet"})).start();
		for(int i = 0; i < 100 && !(org.microemu.MIDletBridge.getCurrentMIDlet() instanceof HitMIDlet); i++)
			Thread.sleep(100);
		midlet = (HitMIDlet) org.microemu.MIDletBridge.getCurrentMIDlet();
	}

	@AfterClass
	public static void stop() throws Exception
	{
		server.stop();
		sites.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	static Displayable current()
	{
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Waits for the screen of that class (the query runs on its own thread), then paints it. */
	static <T extends Displayable> T screen(Class<T> type) throws Exception
	{
		for(int i = 0; i < 100 && !type.isInstance(current()); i++)
			Thread.sleep(100);
		assertEquals(type, current().getClass());
		Method paint = type.getDeclaredMethod("paint", Graphics.class);
		paint.setAccessible(true);
		paint.invoke(current(), Image.createImage(176, 208).getGraphics());
		return type.cast(current());
	}

	/** Chooses the soft key with that label on the current screen. */
	static void command(String label) throws Exception
	{
		Displayable d = current();
		// a canvas listens to its own commands; the stock symbol TextBox's are HitMIDlet's
		Object listener = d instanceof CommandListener ? d : midlet;
		for(Field f : listener.getClass().getDeclaredFields())
			if(f.getType() == Command.class)
			{
				f.setAccessible(true);
				Command command = (Command) f.get(listener);
				if(command != null && command.getLabel().equals(label))
				{
					((CommandListener) listener).commandAction(command, d);
					return;
				}
			}
		throw new AssertionError(label + " not on " + d);
	}

	/** Presses keys on the current canvas: digits, '#', '*', U(p), D(own), and '.' for the commit that Reminder2 makes. */
	static void keys(String keys) throws Exception
	{
		Canvas canvas = (Canvas) current();
		Method press = null;
		for(Class<?> c = canvas.getClass(); press == null; c = c.getSuperclass())
			for(Method m : c.getDeclaredMethods())
				if(m.getName().equals("keyPressed"))
					press = m;
		press.setAccessible(true);
		for(char k : keys.toCharArray())
			press.invoke(canvas, k == 'U' ? canvas.getKeyCode(Canvas.UP) : k == 'D' ? canvas.getKeyCode(Canvas.DOWN) : k == '.' ? 0 : (int) k);
	}

	@Before
	public void serviceMenu() throws Exception
	{
		Display.getDisplay(midlet).setCurrent(new main_menu(midlet));
		screen(main_menu.class);
		command("OK");
		screen(mcom_menu.class);
	}

	@Test
	public void trainByNumberAndNoTrain() throws Exception
	{
		command("OK");
		screen(train_menu.class);
		command("OK");
		screen(train_num.class);
		keys("12635");
		command("OK");
		screen(trialdisplay.class);
		assertEquals("12635", midlet.a[0][0]);
		assertEquals(1, midlet.rows);
		command("OK");
		screen(mcom_menu.class);
		command("OK");
		screen(train_menu.class);
		command("OK");
		screen(train_num.class);
		keys("99");
		command("OK");
		screen(null_menu.class);
		command("OK");
		screen(mcom_menu.class);
	}

	@Test
	public void trainByNameTypedWithTheCommitTimerPagesUpAndDown() throws Exception
	{
		command("OK");
		screen(train_menu.class);
		keys("D");
		command("OK");
		screen(mcom_add.class);
		// one key and the pause commit the glyph 20, as Reminder2 ends it
		keys("2");
		Thread.sleep(4000);
		command("OK");
		screen(trialdisplay.class);
		assertEquals(2, midlet.rows);
		assertEquals("12635", midlet.a[midlet.current][0]);
		keys("D");
		assertEquals("12637", screen(trialdisplay.class) == null ? null : midlet.a[midlet.current][0]);
		keys("D");
		assertEquals("12635", midlet.a[midlet.current][0]);
		keys("U");
		assertEquals("12637", midlet.a[midlet.current][0]);
	}

	@Test
	public void trainsFromTo() throws Exception
	{
		command("OK");
		screen(train_menu.class);
		keys("DD");
		command("OK");
		screen(mcom_add.class);
		keys("4.#****.5.");
		command("OK");
		screen(trialdisplay.class);
		assertEquals(2, midlet.rows);
		assertEquals("40", midlet.a[0][2]);
	}

	@Test
	public void flightsOfOneAirline() throws Exception
	{
		keys("D");
		command("OK");
		screen(flight_menu.class);
		keys("D");
		command("OK");
		screen(mcom_add.class);
		keys("5.#****.6.");
		command("OK");
		screen(flightdisplay.class);
		assertEquals("jet", HitMIDlet.option);
		assertEquals("9W 462", midlet.a[0][3]);
	}

	@Test
	public void stockBySymbolAndByName() throws Exception
	{
		keys("DD");
		command("OK");
		screen(stock_menu.class);
		command("OK");
		for(int i = 0; i < 100 && !(current() instanceof javax.microedition.lcdui.TextBox); i++)
			Thread.sleep(100);
		((javax.microedition.lcdui.TextBox) current()).setString("infy");
		command("OK");
		screen(stockdisplay.class);
		assertEquals("INFY.NS", midlet.a[0][0]);
		command("OK");
		screen(mcom_menu.class);
		keys("DD");
		command("OK");
		screen(stock_menu.class);
		keys("D");
		command("OK");
		screen(mcom_add.class);
		keys("22.");
		command("OK");
		screen(stockdisplay.class);
		assertEquals("220", midlet.a[0][1]);
		command("OK");
		screen(mcom_menu.class);
	}

	@Test
	public void pnrStatusAndTheServletsReply() throws Exception
	{
		assertEquals("12637:PANDIAN EXP:3A:13-12-2026:2:1:CNF/B1/12 * CNF/B1/12:2:CNF/B1/13 * CNF/B1/13:CHART PREPARED",
			TestData.get(server, "/examples/servlet/HitMcom?option=train&tselect=pnr&no=&from=&to=&name=&pnr=4198765432"));
		command("OK");
		screen(train_menu.class);
		keys("DDD");
		command("OK");
		screen(train_num.class);
		keys("4123456789");
		command("OK");
		screen(pnrdisplay.class);
		assertEquals(Arrays.asList("12635", "VAIGAI EXP", "SL", "12-12-2026", "1", "1", "W/L 12,GNWL * CNF/S5/32", "CHART NOT PREPARED"),
			Arrays.asList(midlet.p).subList(0, midlet.rows));
		keys("D");
		screen(pnrdisplay.class);
		command("OK");
		screen(mcom_menu.class);
	}
}
