import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/** A MIDlet run by MicroEmulator without a display (Headless), and the user's keys and soft keys. */
class Emulator
{
	static MIDlet midlet;

	/** Starts the MIDlet named last in the emulator's arguments; its classes load as the tests' do. */
	static MIDlet start(String... args) throws Exception
	{
		String[] all = new String[args.length + 1];
		// Putting this first makes the MIDlet's classes the tests' own, so callers can cast the
		// result to HitMIDlet or SMS and read its fields.
		all[0] = "--usesystemclassloader";
		System.arraycopy(args, 0, all, 1, args.length);
		// Headless.main runs on its own thread so that this one can poll for the MIDlet.
		new Thread(() -> org.microemu.app.Headless.main(all)).start();
		// At most 100 polls of 100 ms, about 10 s. If nothing has started by then, midlet stays
		// null.
		for(int i = 0; i < 100 && org.microemu.MIDletBridge.getCurrentMIDlet() == null; i++)
			Thread.sleep(100);
		midlet = org.microemu.MIDletBridge.getCurrentMIDlet();
		return midlet;
	}

	static Displayable current()
	{
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Waits up to 10 s for the screen of that class (queries and messages run on their own threads). */
	static <T extends Displayable> T waitFor(Class<T> type) throws Exception
	{
		// 500 waits of 20 ms make the 10 s. On timeout the assertion reports the class actually
		// shown.
		for(int i = 0; i < 500 && !type.isInstance(current()); i++)
			Thread.sleep(20);
		assertEquals(type, current().getClass());
		return type.cast(current());
	}

	/** Waits for the screen of that class, then paints it. */
	static <T extends Displayable> T screen(Class<T> type) throws Exception
	{
		waitFor(type);
		Method paint = type.getDeclaredMethod("paint", Graphics.class);
		paint.setAccessible(true);
		// It is painted into an offscreen 176 by 208 image on the test thread, so an exception in
		// paint fails the test, wrapped by invoke.
		paint.invoke(current(), Image.createImage(176, 208).getGraphics());
		return type.cast(current());
	}

	/** Chooses the soft key with that label on the current screen. */
	static void command(String label) throws Exception
	{
		command(label, null);
	}

	/** The same, for a screen whose commands are fields of owner (mydatefield's Form). */
	static void command(String label, Object owner) throws Exception
	{
		Displayable d = current();
		// a canvas listens to its own commands; HitMIDlet to its stock symbol TextBox's
		Object listener = d instanceof CommandListener ? d : owner != null ? owner : midlet;
		// Only fields declared by the listener's own class are searched, not inherited ones. The
		// first Command with that label is used.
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

	/** Presses keys on the current canvas: digits, '#', '*', U(p), D(own), L(eft), and '.' for the commit that Reminder2 makes. */
	static void keys(String keys) throws Exception
	{
		Canvas canvas = (Canvas) current();
		Method press = null;
		// Canvas itself declares keyPressed, so the climb always ends at Canvas or below it.
		for(Class<?> c = canvas.getClass(); press == null; c = c.getSuperclass())
			for(Method m : c.getDeclaredMethods())
				if(m.getName().equals("keyPressed"))
					press = m;
		press.setAccessible(true);
		for(char k : keys.toCharArray())
			press.invoke(canvas, k == 'U' ? canvas.getKeyCode(Canvas.UP) : k == 'D' ? canvas.getKeyCode(Canvas.DOWN)
				: k == 'L' ? canvas.getKeyCode(Canvas.LEFT) : k == '.' ? 0 : (int) k);
	}
}
