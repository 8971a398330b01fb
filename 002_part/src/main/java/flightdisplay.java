/*
 * Renders one row of the HitMIDlet's flight table as a full-screen canvas: a header image and
 * airline logo, then flight number, source, destination, departure, arrival and frequency, stacked
 * in 14-pixel rows. The static HitMIDlet.option value ("ia", "jet" or "sahara") decides which
 * table column feeds each line. The row is hitmidlet.current, so the option and the current row
 * must both be set before the canvas is shown. Place names and frequencies are drawn as sequences
 * of PNG glyph images rather than text, and move to a new row when they would pass the screen
 * width. The Up and Down keys ask the midlet for the previous or next record, and OK returns
 * through back('u').
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class flightdisplay
		extends Canvas
		implements CommandListener
{
	/**
	 * Supplies the table, the current row index and the record navigation and back calls used
	 * below.
	 */
	private HitMIDlet hitmidlet;
	private Command   okcommand;

	// Constructor declaration
	public flightdisplay(HitMIDlet hitmidlet)
	{
		this.hitmidlet = hitmidlet;
		okcommand = new Command("OK", Command.OK, 1);

		addCommand(okcommand);
		// Registering itself as listener is what routes the OK command into commandAction below.
		setCommandListener(this);
	}

	// paint() function declaration to display the flight information on the screen
	public void paint(Graphics g)
	{
		// i and k are reused later as the x position and the running line width for the frequency
		// glyphs.
		int     i = 0, k = 14, space = 0, f = 0, disp_width = 16,countneg=0;
		int     intbackspace = 14;
		Image   temp = null, temp1n = null, tmp = null;
		// Row of hitmidlet.table to show; every field read below is f_inf[s][n], so s must be a valid
		// row.
		int     s = hitmidlet.current;
		//vertical position of the line being drawn
		int     count = 0, l;
		// Fixed layout: the flight number sits at y = 15 + 28 = 43, and the source place starts
		// one 14-pixel row lower at 57. Each later line adds 14 to count.
		int     pos = 15, disp_width2;
		String[][] f_inf = hitmidlet.table;
		int menu_position = 16;
		int rec_position = pos + 28;
		int src_position = rec_position + 14;

		space = getHeight() - intbackspace;
		disp_width2 = getWidth();

		//Function to set the display area in the specified colour.
		g.setColor(220, 250, 250);
		// Clears the whole canvas first; paint redraws everything each time, so nothing from a
		// previous record stays on screen.
		g.fillRect(0, 0, getWidth(), getHeight());

		//finction to set the graphic colour as grey.
		g.setColor(50, 50, 50);
		try
		{
			// The resource must be present: if loading fails, temp stays null and temp.getWidth()
			// below throws a NullPointerException.
			temp = Image.createImage("/flightdetails.png");
		}
		catch (Exception e)
		{}

		// The top bar is intbackspace (14) pixels high, and the header image is centred
		// horizontally inside it.
		g.setColor(174, 174, 174);

		//drawing rectangle depending on the height and width of the screen.
		g.fillRect(0, 0, getWidth(), intbackspace);

		//drawing an image depending on the width of the screen.
		g.drawImage(temp, getWidth() / 2 - temp.getWidth() / 2, 0,
		            Graphics.TOP | Graphics.LEFT);

		//function to set the colour to grey.
		g.setColor(50, 50, 50);
		try
		{
			if (i >= getWidth())
			{
			   k += 14;
			   i = 0;
			}
		}
		catch (Exception e)
		{}
		// The logo for the selected airline is centred just below the top bar at y = 15; for any
		// other option value no logo is drawn.
		if (HitMIDlet.option.equals("ia"))
		{
		   try
		   {
			 temp = Image.createImage("/airlinename1.png");
		   }
		   catch (Exception e)
		   {}
		   g.drawImage(temp, getWidth() / 2 - temp.getWidth() / 2, 14 + 1,
		               Graphics.TOP | Graphics.LEFT);
		   g.setColor(50, 50, 50);
		}
		else
			if (HitMIDlet.option.equals("jet"))
			{
			   try
			   {
				 temp = Image.createImage("/airlinename2.png");
			   }
			   catch (Exception e)
			   {}
			   g.drawImage(temp, getWidth() / 2 - temp.getWidth() / 2, 14 + 1,
			               Graphics.TOP | Graphics.LEFT);
			   g.setColor(50, 50, 50);
			}
			else
				if (HitMIDlet.option.equals("sahara"))
				{
				   try
				   {
					 temp = Image.createImage("/airlinename3.png");
				   }
				   catch (Exception e)
				   {}
				   g.drawImage(temp, getWidth() / 2 - temp.getWidth() / 2, 14 +
				               1, Graphics.TOP | Graphics.LEFT);
				   g.setColor(50, 50, 50);
				}

		//Flight name field
		try
		{
			temp1n = Image.createImage("/flightnumber.png");
		}
		catch (Exception e)
		{}

		count = k + 14 + 14;

		//drawing the flight number according to the airline
		g.setColor(71, 70, 70);
		// The flight number comes from column 3 for "jet" and column 2 for "ia" and "sahara";
		// nothing is drawn for other options.
		if (!HitMIDlet.option.equals("ia"))
		{
		   if (!HitMIDlet.option.equals("sahara"))
		   {
			 if (HitMIDlet.option.equals("jet"))
			 {
				g.drawString(f_inf[s][3], 0, rec_position,
							 Graphics.TOP | Graphics.LEFT);
			 }
		   }
		   else
		   {
			 g.drawString(f_inf[s][2], 0, rec_position,
						  Graphics.TOP | Graphics.LEFT);
		   }
		}
		else
		{
		   g.drawString(f_inf[s][2], 0, rec_position,
						Graphics.TOP | Graphics.LEFT);
		}

		//to draw source information
		l = 0;
		count += 14;
		try
		{
			temp = Image.createImage("/flightsource.png");
		}
		catch (Exception e)
		{}

		count += 14;
		g.setColor(71, 70, 70);
		int h;
		int ct = 0, s1 = 0;
		String path;
		// Discards the running count from above, so the source line always starts at src_position.
		count = src_position;

		//each part of the place ending in "0" is drawn as its own image, wrapping at the screen width
		while (ct < f_inf[s][0].length() - 1 && s1 < f_inf[s][0].length() - 1)
		{
			 if (f_inf[s][0].length() != 0)
			 {
				if (f_inf[s][0].length() >= s1)
				{
				   ct = f_inf[s][0].indexOf("0", s1);
				   if (ct == -1) break;
				   // This matches only when the "0" found is at s1 itself and the next character
				   // is also "0". That pair is drawn as /00.png and two characters are consumed.
				   if ( (ct + 1) == f_inf[s][0].indexOf("0", s1 + 1))
				   {
					  path = "/00.png";
					  s1 = s1 + 2;
				   }
				   else
				   {
					  String s2 = f_inf[s][0].substring(s1, ct + 1);
					  path = "/" + s2 + ".png";
					  s1 = ct + 1;
				   }

				   // A glyph image that fails to load is skipped via continue; s1 has already
				   // advanced, so the loop still makes progress.
				   try
				   {
					  tmp = Image.createImage(path);
					  // If the next glyph would pass the right edge, drawing moves down one
					  // 14-pixel row and restarts at x = 0.
					  if ( (l + tmp.getWidth()) > disp_width2)
					  {
						 count += 14;
						 l = 0;h=0;countneg=0;
					  }
				   }
				   catch (Exception e)
				   {continue;}
				   countneg = countneg + tmp.getWidth();
				   h = tmp.getWidth();
				   g.drawImage(tmp, l, count, Graphics.TOP | Graphics.LEFT);
				   l = l + h;
				}
			 }
		}

		//to draw destination information
		count += 14;
		try
		{
			temp1n = Image.createImage("/flightdest.png");
		}
		catch (Exception e)
		{}

		g.setColor(71, 70, 70);
		// Resets the horizontal state left over from the source line, so the destination starts at
		// x = 0.
		l = 0;
		ct = 0;
		s1 = 0;
		h = 0;
		countneg = 0;
		// The destination (column 1) is drawn piece by piece in the same way. Here the wrap test
		// uses countneg, which is reset and advanced together with l, so it tracks the same
		// running width.
		while (ct < f_inf[s][1].length() - 1 && s1 < f_inf[s][1].length() - 1)
		{
			 if (f_inf[s][1].length() != 0)
			 {
				if (f_inf[s][1].length() >= s1)
				{
				   ct = f_inf[s][1].indexOf("0", s1);
				   if (ct == -1) break;
				   if ( (ct + 1) == f_inf[s][1].indexOf("0", s1 + 1))
				   {
					  path = "/00.png";
					  s1 = s1 + 2;
				   }
				   else
				   {
					  String s2 = f_inf[s][1].substring(s1, ct + 1);
					  path = "/" + s2 + ".png";
					  s1 = ct + 1;
				   }

				   try
				   {
					  tmp = Image.createImage(path);
					  if ( (countneg + tmp.getWidth()) > disp_width2)
					  {
						 count += 14;
						 l = 0;h=0;countneg=0;
					  }
				   }
				   catch (Exception e)
				   {continue;}
				   countneg = countneg + tmp.getWidth();
				   h = tmp.getWidth();
				   g.drawImage(tmp, l, count, Graphics.TOP | Graphics.LEFT);
				   l = l + h;
				}
			 }
		}

		//to draw Departue time
		count += 14;
		try
		{
			temp1n = Image.createImage("/fldepart.png");
		}
		catch (Exception e)
		{}

		g.setColor(71, 70, 70);
		// The departure time comes from column 3 for "sahara" and column 5 for "ia" and "jet".
		if (!HitMIDlet.option.equals("ia"))
		{
		   if (!HitMIDlet.option.equals("jet"))
		   {
			 if (HitMIDlet.option.equals("sahara"))
			 {
				g.drawString(f_inf[s][3], 0, count,
							 Graphics.TOP | Graphics.LEFT);
			 }
		   }
		   else
		   {
			 g.drawString(f_inf[s][5], 0, count,
						  Graphics.TOP | Graphics.LEFT);
		   }
		}
		else
		{
		   g.drawString(f_inf[s][5], 0, count,
						Graphics.TOP | Graphics.LEFT);
		}
		//to draw Arrivale time
		count += 14;
		try
		{
			temp1n = Image.createImage("/flarrival.png");
		}
		catch (Exception e)
		{}

		g.setColor(71, 70, 70);
		// The arrival time comes from column 5 for "sahara" and column 6 for "ia" and "jet".
		if (!HitMIDlet.option.equals("ia"))
		{
		   if (!HitMIDlet.option.equals("jet"))
		   {
			 if (HitMIDlet.option.equals("sahara"))
			 {
				g.drawString(f_inf[s][5], 0, count,
							 Graphics.TOP | Graphics.LEFT);
			 }
		   }
		   else
		   {
			 g.drawString(f_inf[s][6], 0, count,
						  Graphics.TOP | Graphics.LEFT);
		   }
		}
		else
		{
		   g.drawString(f_inf[s][6], 0, count,
						Graphics.TOP | Graphics.LEFT);
		}

		//to draw frequence with drawn according to the days
		count += 14;
		try
		{
			temp = Image.createImage("/flightfrequency.png");
		}
		catch (Exception e)
		{}

		// Frequency is read from column 8 for "sahara" and column 4 for "ia" and "jet". The
		// literal "Daily" draws a single image; anything else is drawn glyph by glyph.
		if (!HitMIDlet.option.equals("ia"))
		{
		   if (!HitMIDlet.option.equals("jet"))
		   {
			 if (HitMIDlet.option.equals("sahara"))
			 {
				if (f_inf[s][8].equals("Daily"))
				{
				   try
				   {
					  temp1n = Image.createImage("/daily.png");
				   }
				   catch (Exception e)
				   {}
				   g.drawImage(temp1n, 0, count, Graphics.TOP | Graphics.LEFT);
				}
				else
				{
				   int f1 = f_inf[s][8].length();
				   String s2 = "";
				   String c1 = "";

				   System.out.println("Length of the string-" + f1);
				   //day names and numbers are turned into the digits 1 (Monday) to 7 (Sunday)
				   for (int i5 = 0; i5 < f1; i5 = i5 + 2)
				   {
					  // Takes two characters at a time, or only one at the end of an odd-length
					  // string.
					  if ( (i5 + 1) < f1)
					  {
						 c1 = f_inf[s][8].substring(i5, i5 + 2);
					  }
					  else
					  {
						 c1 = f_inf[s][8].substring(i5, i5 + 1);
					  }
					  System.out.println("c1=" + c1);
					  if (c1.equals("Mo") || c1.equals("1,") || c1.equals("1"))
					  {
						 s2 = s2 + "1";
					  }
					  else if (c1.equals("Tu") || c1.equals("2,") ||
							   c1.equals("2"))
					  {
						 s2 = s2 + "2";
					  }
					  else if (c1.equals("We") || c1.equals("3,") ||
							   c1.equals("3"))
					  {
						 s2 = s2 + "3";
					  }
					  else if (c1.equals("Th") || c1.equals("4,") ||
							   c1.equals("4"))
					  {
						 s2 = s2 + "4";
					  }
					  else if (c1.equals("Fr") || c1.equals("5,") ||
							   c1.equals("5"))
					  {
						 s2 = s2 + "5";
					  }
					  else if (c1.equals("Sa") || c1.equals("6,") ||
							   c1.equals("6"))
					  {
						 s2 = s2 + "6";
					  }
					  else if (c1.equals("Su") || c1.equals("7,") ||
							   c1.equals("7"))
					  {
						 s2 = s2 + "7";
					  }
					  else if (c1.equals("Ex"))
					  {
						 // An "Ex" chunk is consumed without adding a digit.
						 s2 = s2 + "";
					  }
					  else if (c1.startsWith(" ") || c1.startsWith(","))
					  {
						 // A chunk that starts with a space or comma is out of step, and i5--
						 // makes the next step advance by one instead of two. Example "Mo, We":
						 // "Mo" gives 1, then ", " and " W" each shift by one, and "We" gives 3,
						 // so s2 is "13".
						 i5--;
					  }
				   }

				   g.setColor(71, 70, 70);
				   System.out.println("s1=" + s2);
				   // Each digit of s2 is drawn as "/<digit>.png". k tracks the line width for
				   // wrapping and i the x position. The image at "/###0.png" is drawn between
				   // consecutive digits and adds to both i and k.
				   for (f = 0, i = 0, k = 0, disp_width = 0, disp_width = 0,
						f1 = s2.length();
						f < f1; )
				   {
					  String s3 = String.valueOf(s2.charAt(f));

					  path = "/" + s3 + ".png";
					  try
					  {
						 temp = Image.createImage(path);
						 // Wraps to a new 14-pixel row when this glyph would pass the screen
						 // width, resetting both the x position and the line width.
						 if ( (k + temp.getWidth()) > disp_width2)
						 {
							count += 14;
							i = 0;
							k = 0;
						 }
					  }
					  catch (Exception e)
					  {}
					  k = k + temp.getWidth();
					  pos = temp.getWidth();
					  g.drawImage(temp, i, count, Graphics.TOP | Graphics.LEFT);
					  i = i + pos;
					  f++;
					  if (f1 != 1 && f < f1)
					  {
						 try
						 {
							temp1n = Image.createImage("/###0.png");
						 }
						 catch (Exception e)
						 {}
						 g.drawImage(temp1n, i, count,
									 Graphics.TOP | Graphics.LEFT);
						 i = i + temp1n.getWidth();
						 k = k + temp1n.getWidth();
					  }
				   }
				}
			 }
		   }
		   else
		   {
			 if (f_inf[s][4].equals("Daily"))
			 {
				try
				{
				   temp1n = Image.createImage("/daily.png");
				}
				catch (Exception e)
				{}
				g.drawImage(temp1n, 0, count, Graphics.TOP | Graphics.LEFT);
			 }
			 else
			 {

				g.setColor(71, 70, 70);
				int f1;
				// Here the field's characters are used directly as glyph names, with no day-name
				// conversion.
				for (f = 0, i = 0, k = 0, disp_width = 0, disp_width = 0,
					 f1 = f_inf[s][4].length();
					 f < f1; )
				{
				   String s2 = String.valueOf(f_inf[s][4].charAt(f));

				   path = "/" + s2 + ".png";
				   try
				   {
					  temp = Image.createImage(path);
					  if ( (k + temp.getWidth()) > disp_width2)
					  {
						 count += 14;
						 i = 0;
						 k = 0;
					  }
				   }
				   catch (Exception e)
				   {}
				   k = k + temp.getWidth();
				   pos = temp.getWidth();
				   g.drawImage(temp, i, count, Graphics.TOP | Graphics.LEFT);
				   i = i + pos;
				   f++;
				   if (f1 != 1 && f < f1)
				   {
					  try
					  {
						 temp1n = Image.createImage("/###0.png");
					  }
					  catch (Exception e)
					  {}
					  g.drawImage(temp1n, i, count,
								  Graphics.TOP | Graphics.LEFT);
					  i = i + temp1n.getWidth();
					  k = k + temp1n.getWidth();
				   }
				}

			 }
		   }
		}
		else
		{
		   if (f_inf[s][4].equals("Daily"))
		   {
			 try
			 {
				temp1n = Image.createImage("/daily.png");
			 }
			 catch (Exception e)
			 {}
			 g.drawImage(temp1n, 0, count, Graphics.TOP | Graphics.LEFT);

		   }
		   else
		   {
			 g.setColor(71, 70, 70);

			 int f1;
			 for (f = 0, i = 0, k = 0, disp_width = 0, disp_width = 0,
				  f1 = f_inf[s][4].length();
				  f < f1; )
			 {
				String s2 = String.valueOf(f_inf[s][4].charAt(f));

				path = "/" + s2 + ".png";
				try
				{
				   temp = Image.createImage(path);
				   if ( (k + temp.getWidth()) > disp_width2)
				   {
					  count += 14;
					  i = 0;
					  k = 0;
				   }
				}
				catch (Exception e)
				{}
				k = k + temp.getWidth();
				pos = temp.getWidth();
				g.drawImage(temp, i, count, Graphics.TOP | Graphics.LEFT);
				i = i + pos;
				f++;
				if (f1 != 1 && f < f1)
				{
				   try
				   {
					  temp1n = Image.createImage("/###0.png");
				   }
				   catch (Exception e)
				   {}
				   g.drawImage(temp1n, i, count,
							   Graphics.TOP | Graphics.LEFT);
				   i = i + temp1n.getWidth();
				   k = k + temp1n.getWidth();
				}
			 }
		   }
		}



		try
		{
			temp = Image.createImage("/confirm.png");
			temp1n = Image.createImage("/vcard_disp_bot1.png");
		}
		catch (Exception e)
		{}
		g.setColor(175, 175, 175);
		// The bottom soft-key bar is 14 pixels high. The confirm image sits at the left, and the
		// second image is placed so that its right edge meets the screen centre.
		g.fillRect(0, getHeight() - intbackspace, getWidth(), getHeight());
		g.drawImage(temp, 0, getHeight() - intbackspace,
					Graphics.TOP | Graphics.LEFT);
		g.drawImage(temp1n, getWidth() / 2 - temp1n.getWidth(),
					getHeight() - intbackspace, Graphics.TOP | Graphics.LEFT);
	}

	public void keyPressed(int keycode)
	{
		// Key names are compared instead of game actions, so each spelling a device may report for
		// the up or down key is listed; other keys are ignored.
		if (getKeyName(keycode).equals("UP") ||
			getKeyName(keycode).equals("Navigation key up") ||
			getKeyName(keycode).equals("Up"))
		{
		   hitmidlet.prev_rec();
		}
		else
		{
		   if (getKeyName(keycode).equals("DOWN") ||
			 getKeyName(keycode).equals("Navigation key down") ||
			 getKeyName(keycode).equals("Down"))
		   {
			 hitmidlet.next_rec();
		   }
		}
	}

	public void commandAction(Command c, Displayable d)
	{
		// Only the OK command is handled, and 'u' is passed through to the midlet's back method.
		if (c == okcommand)
		{
		   hitmidlet.back('u');
		}
	}
}
