import java.util.Timer;
import java.util.TimerTask;

/**
 * Multi-tap commit timer of mcom_add. When the delay passes with keys pending in prev_text, they
 * are ended as the '0' key ends them (keyPressed(0)), so they become one glyph code of the entered
 * text and the screen repaints. flag is set again, so the next key can start a new timer.
 */
class Reminder2
{
	Timer timer;

	public Reminder2(final mcom_add add, int seconds)
	{
		timer = new Timer();
		// The long multiply keeps seconds * 1000 from overflowing int, and the task cancels its
		// own timer so its thread ends.
		timer.schedule(new TimerTask()
		{
			public void run()
			{
				if(add.prev_text.length() > 0)
					add.keyPressed(0);
				add.flag = true;
				timer.cancel();
			}
		}, seconds * 1000L);
	}
}
