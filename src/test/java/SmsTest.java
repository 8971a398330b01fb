/*
 * Drives the SMS MIDlet screen by screen in MicroEmulator with in-memory record stores, and checks
 * what its contacts, calendar and SMS parts keep in their stores. start launches the MIDlet once
 * for the class. Before each test, vasMenu returns it to vas_menu, and each test's first keys pick
 * its part from that menu: OK alone for contacts, one D for the calendar, two D for SMS.
 * Emulator.screen and waitFor check or wait for the current displayable, keys and command act as
 * the user, field reads the MIDlet's private objects, and records reads a store back as strings.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The SMS MIDlet in MicroEmulator (Headless) with the SMS network stand-in. */
public class SmsTest
{
	/**
	 * The running MIDlet, shared by every test; tests call its methods and read its fields
	 * directly.
	 */
	static SMS sms;

	@BeforeClass
	public static void start() throws Exception
	{
		// --rms memory keeps record stores in memory, --impl loads standin.SmsNetwork for
		// messaging, and the jad supplies the MIDlet's properties.
		sms = (SMS) Emulator.start("--rms", "memory", "--impl", "standin.SmsNetwork", "--propertiesjad", "mcom.jad", "SMS");
	}

	/** Start: main_menu, OK shows vas_menu. */
	@Before
	public void vasMenu() throws Exception
	{
		Display.getDisplay(sms).setCurrent(new main_menu(sms));
		Emulator.screen(main_menu.class);
		Emulator.command("OK");
		Emulator.screen(vas_menu.class);
	}

	/**
	 * getDeclaredField searches only the owner's own class, so the field must be declared there
	 * and not in a superclass.
	 */
	static Object field(Object owner, String name) throws Exception
	{
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/**
	 * With false, no store is created and a missing store throws. Because the enumeration has no
	 * comparator its order is not fixed, so checks on stores with several records use size or
	 * contains.
	 */
	static List<String> records(String store) throws Exception
	{
		List<String> texts = new ArrayList<String>();
		RecordStore rs = RecordStore.openRecordStore(store, false);
		RecordEnumeration e = rs.enumerateRecords(null, null, false);
		while(e.hasNextElement())
			texts.add(new String(e.nextRecord()));
		return texts;
	}

	/**
	 * OK on the canvas opens vcardadd for the name, then vcardphone takes the number and vcardadd
	 * takes the address; the Alert after the last OK follows the save.
	 */
	static void addContact(String name, String phone, String address) throws Exception
	{
		Emulator.screen(vcardcanvas.class);
		Emulator.command("OK");
		Emulator.screen(vcardadd.class);
		Emulator.keys(name);
		Emulator.command("OK");
		Emulator.screen(vcardphone.class);
		Emulator.keys(phone);
		Emulator.command("OK");
		Emulator.screen(vcardadd.class);
		Emulator.keys(address);
		Emulator.command("OK");
		Emulator.waitFor(Alert.class);
	}

	@Test
	public void contactsAddFindAndDelete() throws Exception
	{
		Emulator.command("OK");
		// the 0 key ends a glyph as the pause does
		addContact("20", "984", "3.");
		// Each add ends on an Alert, so the contacts canvas, read from the MIDlet's vc object, is
		// made current again before the next add.
		Display.getDisplay(sms).setCurrent((vcardcanvas) field(field(sms, "vc"), "canvas"));
		addContact("1.", "44", "4.");
		// a contact without a phone number is not stored
		Display.getDisplay(sms).setCurrent((vcardcanvas) field(field(sms, "vc"), "canvas"));
		Emulator.screen(vcardcanvas.class);
		Emulator.command("OK");
		Emulator.screen(vcardadd.class);
		Emulator.keys("5.");
		Emulator.command("OK");
		Emulator.screen(vcardphone.class);
		// OK with no number typed, which is why the count below stays at two.
		Emulator.command("OK");
		assertEquals(2, records("myvcardstore1111").size());
		// The record joins name, number and address with ':'; the name typed as 20 and the address
		// typed as 3. are stored as 20 and 30.
		assertTrue(records("myvcardstore1111").contains("20:999908888044440:30"));

		// view: found by its first glyph, DOWN moves on in name order
		vcard vc = (vcard) field(sms, "vc");
		Display.getDisplay(sms).setCurrent((vcardcanvas) field(vc, "canvas"));
		Emulator.screen(vcardcanvas.class);
		// One D and OK open the search, where typing 2. finds the contact named 20.
		Emulator.keys("D");
		Emulator.command("OK");
		Emulator.screen(vcardadd.class);
		Emulator.keys("2.");
		Emulator.command("OK");
		Emulator.screen(vcarddisplay.class);
		assertEquals("20:999908888044440:30", vc.contact);
		// DOWN on vcarddisplay shows the other contact, the one typed as 1. and stored with the
		// name 10.
		Emulator.keys("D");
		Emulator.screen(vcarddisplay.class);
		assertEquals("10:4444044440:40", vc.contact);

		// delete the first
		Display.getDisplay(sms).setCurrent((vcardcanvas) field(vc, "canvas"));
		Emulator.screen(vcardcanvas.class);
		// Two D and OK open the search again; finding 1. and pressing OK on vcarddisplay leads to
		// vcarddelete.
		Emulator.keys("DD");
		Emulator.command("OK");
		Emulator.screen(vcardadd.class);
		Emulator.keys("1.");
		Emulator.command("OK");
		Emulator.screen(vcarddisplay.class);
		Emulator.command("OK");
		Emulator.screen(vcarddelete.class);
		Emulator.command("Delete");
		Emulator.waitFor(Alert.class);
		// One of the two contacts remains.
		assertEquals(1, records("myvcardstore1111").size());
	}

	/**
	 * The task is typed on vcaladdcanvas, then the Form's first item, a DateField, is set directly
	 * to due in milliseconds; after the Alert the calendar canvas is made current again for the
	 * next entry.
	 */
	static void addEntry(mydatefield calendar, String task, long due) throws Exception
	{
		Emulator.screen(vcalcanvas.class);
		Emulator.command("OK");
		Emulator.screen(vcaladdcanvas.class);
		Emulator.keys(task);
		Emulator.command("OK");
		Emulator.waitFor(Form.class);
		((DateField) ((Form) Emulator.current()).get(0)).setDate(new Date(due));
		Emulator.command("OK", calendar);
		Emulator.waitFor(Alert.class);
		Display.getDisplay(sms).setCurrent((vcalcanvas) field(calendar, "vcalmenu"));
	}

	@Test
	public void calendarAddListDeleteAndAlarm() throws Exception
	{
		Emulator.keys("D");
		Emulator.command("OK");
		mydatefield calendar = (mydatefield) field(sms, "mc");
		// Due in one hour (3600000 ms) and in 8 seconds, so the second entry is the nearer one.
		addEntry(calendar, "2.", System.currentTimeMillis() + 3600000);
		addEntry(calendar, "3.", System.currentTimeMillis() + 8000);
		assertEquals(2, records("myvcalstore3").size());

		// listed in order of time: the nearer first
		Emulator.screen(vcalcanvas.class);
		Emulator.keys("D");
		Emulator.command("OK");
		Emulator.screen(vcallist.class);
		// The list starts on the nearer entry, typed as 3. and held as 30; D moves to the
		// hour-away 20, and Delete removes it, leaving the entry due in 8 seconds.
		assertEquals("30", calendar.sch_task);
		Emulator.keys("D");
		Emulator.screen(vcallist.class);
		assertEquals("20", calendar.sch_task);
		Emulator.command("Delete");
		Emulator.waitFor(Alert.class);
		assertEquals(1, records("myvcalstore3").size());

		// the reminder thread's check of what falls due within the minute brings up vcaldisp
		calendar.disp();
		// Polls every 100 ms for up to 150 tries, about 15 seconds, and the screen check after the
		// loop fails if vcaldisp never appears.
		for(int i = 0; i < 150 && !(Emulator.current() instanceof vcaldisp); i++)
			Thread.sleep(100);
		Emulator.screen(vcaldisp.class);
	}

	@Test
	public void smsSendReceiveReadReplyAndDelete() throws Exception
	{
		// Two D and OK open the SMS canvas; OK on SMSSend with no number typed ends on an Alert.
		Emulator.keys("DD");
		Emulator.command("OK");
		Emulator.screen(MySMSCanvas.class);
		Emulator.command("OK");
		Emulator.screen(SMSSend.class);
		Emulator.command("OK");
		Emulator.waitFor(Alert.class);

		// To this phone's own number, on port 50000
		Display.getDisplay(sms).setCurrent((SMSSend) field(sms, "smssend"));
		Emulator.screen(SMSSend.class);
		Emulator.keys("5550100");
		Emulator.command("OK");
		Emulator.screen(MyCanvas.class);
		// Typed on MyCanvas; the MIDlet stores this text as 220#0.
		Emulator.keys("22.#.");
		Emulator.command("OK");
		// Received, stored as new, and the new-message screen shows
		Emulator.screen(Newsms.class);
		assertEquals("[sms://+5550100@220#0@f]", records("mysmsstore1111").toString());

		// The inbox lists it; selecting shows it and marks it read
		Emulator.command("Inbox");
		Emulator.waitFor(javax.microedition.lcdui.List.class);
		javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) Emulator.current();
		assertEquals("+5550100", list.getString(0));
		list.setSelectedIndex(0, true);
		// The List's select command goes straight to the MIDlet's commandAction, standing for the
		// device's select key.
		sms.commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, list);
		Emulator.screen(SMSReceive.class);
		assertEquals("[+5550100@220#0@t]", records("mysmsstore1111").toString());
		// next_rec leads to Inbox, whose Reply opens MyCanvas; the sender is this phone, so the
		// reply arrives as a second record.
		sms.next_rec();
		Emulator.screen(Inbox.class);
		Emulator.command("Reply");
		Emulator.screen(MyCanvas.class);
		Emulator.keys("3.");
		Emulator.command("OK");
		Emulator.screen(Newsms.class);
		assertEquals(2, records("mysmsstore1111").size());
		// the list shows the newest first: selecting and deleting it leaves the first message
		sms.display();
		Emulator.waitFor(javax.microedition.lcdui.List.class);
		// messages[0][1] is the text of the list's first entry: the reply typed as 3. and held as
		// 30.
		assertEquals("30", sms.messages[0][1]);
		sms.commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, Emulator.current());
		Emulator.screen(SMSReceive.class);
		Emulator.command("Delete");
		Emulator.screen(MySMSCanvas.class);
		assertEquals("[+5550100@220#0@t]", records("mysmsstore1111").toString());

		// from another phone: a text with '@' and characters after its last 0, stored under a new
		// record ID; reading it keeps the text whole, and deleting it leaves the first message
		MessageConnection phone = (MessageConnection) Connector.open("sms://+5550100:50000");
		TextMessage text = (TextMessage) phone.newMessage(MessageConnection.TEXT_MESSAGE);
		// The '@' inside the text is also the record's field separator.
		text.setPayloadText("20@30xy");
		phone.send(text);
		Emulator.screen(Newsms.class);
		sms.display();
		Emulator.waitFor(javax.microedition.lcdui.List.class);
		sms.commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, Emulator.current());
		Emulator.screen(SMSReceive.class);
		// The record keeps 20@30xy whole between the address and the t flag.
		assertTrue(records("mysmsstore1111").contains("+5550100@20@30xy@t"));
		Emulator.command("Delete");
		Emulator.screen(MySMSCanvas.class);
		assertEquals("[+5550100@220#0@t]", records("mysmsstore1111").toString());
	}
}
