/*
 * Draws one record of hitmidlet.table, the row at hitmidlet.current, on a full screen. Up and down
 * keys and the OK command hand navigation back to the HitMIDlet. paint works from top to bottom
 * with a running y position, top, that moves down 14 pixels for each wrapped row or new field.
 * Column 0 is drawn as text, columns 1 to 3 as images whose resource names are cut from the column
 * text, columns 5 and 4 as text, and column 6 as day images. A 14 pixel bar is filled at both the
 * top and the bottom.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Detail view of record hitmidlet.current in hitmidlet.table. Columns 1 to 3 are drawn as chains of
 * images, and column 6 as day images.
 */
class trialdisplay extends Canvas implements CommandListener
{

    /**
     * Holds the record table, the current index, the option string and the navigation calls; the
     * constructor sets it once.
     */
    private HitMIDlet hitmidlet;

    private Command okcommand;

    public trialdisplay(HitMIDlet hitmidlet)
    {
        this.hitmidlet = hitmidlet;
        okcommand=new Command("OK", Command.OK, 1);
        addCommand(okcommand);
        setCommandListener(this);

    }

    /**
     * Rebuilds the whole screen on each call and loads every image resource again instead of
     * caching it.
     */
    public void paint(Graphics g)
    {
        int x = _ZERO;
        int y = _ZERO ;

        String str = hitmidlet.reply;
        Image img = null;
        Image bot = null;
        Image piece = null;
        int column1_top;
        int index = hitmidlet.current;
		int varlen;

               String details[][] = hitmidlet.table;
               int c, i, width = 5, offset = 0;
               int len;

                // Usable height below the 14 pixel header bar.
                int height = this.getHeight()-14;
                int screen_width = this.getWidth();

                int top = 14;
                int lineheight, inttop;
                int used;
                // height - height/6*6 is height mod 6, so column 0 is drawn 15 to 20 pixels down;
                // for getHeight() 208, height is 194, 194 mod 6 is 2, and lineheight is 17.
                lineheight = height-height/6*6+15;
                inttop = lineheight+14;   // Y-coord where the train name starts
                c=0;

                x=0;

                i=1;


		g.setColor( 220, 250, 250);
		g.fillRect( 0, 0, getWidth(), getHeight());
		g.setColor( 50, 50, 50);
		
		
		try
		{
			img = Image.createImage("/traindetails.png");
		}
		catch(Exception e)
		{
		}





		g.setColor( 174, 174,174);
                g.fillRect( 0, 0, getWidth(), 14);
                g.drawImage(img, (getWidth()/2)-(img.getWidth()/2),y, g.LEFT | g.TOP);

		g.setColor( 50, 50, 50);


top+=14;
x=0;

try
{
if(x>=getWidth())
{
   top+=14;
   x=0;
}
}

catch(Exception e){}

top+=14;

try
{
bot = Image.createImage("/trainnumber.png");
}
catch(Exception e)
{
}

top+=14;

top+=14;


g.setColor(71,70,70);
g.drawString(details[index][0], 0, lineheight,Graphics.LEFT | Graphics.TOP);

x=0;

top+=14;

top-=14;
lineheight+=14;
try
{
img = Image.createImage("/trainname.png");
}
catch(Exception e)
{
}

top+=14;

g.setColor(71,70,70);
// Column 1 starts at inttop, which is 31 in the 208 pixel example, and not at the value top has
// built up above.
top = inttop;
// column1_top marks the starting y of column 1, so the offset below gives the number of extra wrapped rows.
column1_top = top;


x=0;



i=0;
len = details[index][1].length();
varlen = details[index][1].length();
c=0;


  // each part ends at a '0'; "00" is drawn as its own image
  while((len-1 > c)&&(varlen-1>i))
                            {
                              if((varlen!=0)&&(varlen>=i))
                              {
                       		// c is the first '0' at or after i. The "00" branch can only match
                       		// when c equals i, because for c > i the search from i+1 finds c
                       		// itself. Otherwise the part runs from i to c and keeps its '0':
                       		// "120340" gives "/120.png" and then "/340.png".
                       		c = details[index][1].indexOf("0",i);
                       		// Text after the last '0' has no closing '0', so it is never drawn.
                       		if(c==-1)break;
                        	if(c+1==details[index][1].indexOf("0",i+1))
                                {
                                        str = "/00.png";
                           		i=i+2;
				}
				else
				{
                                	str = details[index][1].substring(i,c+1);
					str = "/"+str;
					str = str + ".png";
					i = c+1;
				}

                                try
                                {
                           		piece = Image.createImage(str);

					        // Wraps before drawing: if the piece would pass the right edge, it
					        // moves to the start of a new row 14 pixels lower.
					        if(x+piece.getWidth()>screen_width)
                                                {
                   				 	x = 0;
							top+=14;
	   					}
                                }
                                catch(Exception e)
				 {
					// A missing resource skips only this part; i has already moved past it, so the
					// loop still advances.
					continue;
				}

				x = x+piece.getWidth();
				width = piece.getWidth();
				// x is advanced first, so the piece's left edge is at x-width.
				g.drawImage(piece, x-width, top, g.LEFT|g.TOP);
                              }
                            }
							// offset is 14 times the number of rows column 1 wrapped, e.g. 28
							// after two wraps, so column 2 starts that far below inttop plus one
							// more row.
							offset = top - column1_top;
	top = inttop;
top+=offset;
top+=14;

g.setColor(71,70,70);



try
{
img = Image.createImage("/source-dest.png");
}
catch(Exception e)
{
}

x=0;

i=0;
varlen  = details[index][2].length();

len = details[index][2].length();
c=0;

  // Column 2 is cut into parts by the same rule as column 1 and wraps on x in the same way.
  while((len-1 > c)&&(varlen-1>i))
                            {
                              if((varlen!=0)&&(varlen>=i))
                              {
                       		c = details[index][2].indexOf("0",i);
                       		if(c==-1)break;
                        	if(c+1==details[index][2].indexOf("0",i+1))
                                {
                                        str = "/00.png";
                           		i=i+2;
				}
				else
				{
                                	str = details[index][2].substring(i,c+1);
					str = "/"+str;
					str = str + ".png";
					i = c+1;
				}

                                try
                                {
                           		piece = Image.createImage(str);

					        if(x+piece.getWidth()>screen_width)
                                                {
                   				 	x = 0;
							top+=14;
	   					}
                                }
                                catch(Exception e)
				 {
					continue;
				}

				x = x+piece.getWidth();
				width = piece.getWidth();
				g.drawImage(piece, x-width, top, g.LEFT|g.TOP);
                              }
                            }

				try
				{
					bot = Image.createImage("/#~~~~0.png");
				}
				catch(Exception e)
				{
				}


				// The separator is drawn right after the last piece of column 2, on the same row,
				// and column 3 then continues after it.
				g.drawImage(bot, x, top, g.LEFT|g.TOP);
				x=x+bot.getWidth()+2; // gap after the arrow
				// Column 3 wraps on used rather than x; used starts at x, so the arrow and its gap
				// are counted.
				used=x; // line width used so far, for wrapping
				c=0;
				i=0;

				len = details[index][3].length();
				varlen  = details[index][3].length();

  while((len-1 > c)&&(varlen-1>i))
                            {
                              if((varlen!=0)&&(varlen>=i))
                              {
                       		c = details[index][3].indexOf("0",i);
                       		if(c==-1)break;
                        	if(c+1==details[index][3].indexOf("0",i+1))
                                {
                                        str = "/00.png";
                           		i=i+2;
				}
				else
				{
                                	str = details[index][3].substring(i,c+1);
					str = "/"+str;
					str = str + ".png";
					i = c+1;
				}

                                try
                                {
                           		piece = Image.createImage(str);

					        if(used+piece.getWidth()>screen_width)
                                                {
                   				 	x = 0;
							used = 0;
							top+=14;
	   					}
                                }
                                catch(Exception e)
				 {
					continue;
				}

				used = used+piece.getWidth();
				x = x+piece.getWidth();
				width = piece.getWidth();
				g.drawImage(piece, x-width, top, g.LEFT|g.TOP);
                              }
                            }


// Each text column takes its own row, column 5 first and column 4 below it.
top+=14;

x=0;



try
{
bot = Image.createImage("/flarrival.png");
}
catch(Exception e)
{
}

g.setColor(71,70,70);
g.drawString(details[index][5], 0, top,Graphics.LEFT | Graphics.TOP);


top+=14;

try
{
bot = Image.createImage("/fldepart.png");
}
catch(Exception e)
{
}
g.setColor(71,70,70);
g.drawString(details[index][4], 0, top,Graphics.LEFT | Graphics.TOP);



top+=14;

x=0;

try
{
img = Image.createImage("/flightfrequency.png");
}
catch(Exception e)
{
}

// Column 6 is either exactly "Daily", which draws one image, or a list of day names that is
// reduced to a string of digits.
len = details[index][6].length();

if(!details[index][6].equals("Daily"))
{
String c1="",ch,s1="";
ch=details[index][6];

System.out.println("Length of the string-"+len);

// map day names to day numbers (Mo=1 ... Su=7)
for(i=0;i<len;i++)
{
  System.out.println("Value of the counter="+i);
  if(i>=len)
	break;
    // Only the first letter picks the day, except for S and T, whose second letter is read and
    // then skipped through i+1. Other letters and spaces add nothing, so "Mo We Fr" gives "135".
    c1=String.valueOf(details[index][6].charAt(i));

    System.out.println("c1="+c1);

    if((!c1.equals(" "))&&(c1.equals("M")))
    {
      s1=s1+"1";
    }
    else if((!c1.equals(" "))&&(c1.equals("W")))
    {
      s1=s1+"3";
    }
    else if((!c1.equals(" "))&&(c1.equals("F")))
    {
      s1=s1+"5";
    }
    else if((!c1.equals(" "))&&(c1.equals("S")))
    {
      // A second letter other than the two checked adds no digit but is still skipped.
      c1=String.valueOf(details[index][6].charAt(i+1));
     System.out.println(s1);
      if(c1.equals("a"))
      {
        s1=s1+"6";
      }
      else if(c1.equals("u"))
      {
        s1=s1+"7";
      }
      System.out.println(s1);
      i=i+1;
    }
    else if((!c1.equals(" "))&&(c1.equals("T")))
    {
      c1=String.valueOf(details[index][6].charAt(i+1));

      if(c1.equals("h"))
      {
        s1=s1+"4";
      }
      else if(c1.equals("u"))
      {
        s1=s1+"2";
      }
      i=i+1;
    }
    else if(c1.equals(" "))
    {}
}
g.setColor(71,70,70);

System.out.println("s1="+s1);

// Each digit in s1 names one day image; wrapping uses used, which starts at 0 because x was reset
// to 0 above.
len = s1.length();
used = 0;

for(i=0;i<len;i++)
{
  c1=String.valueOf(s1.charAt(i));

    try
    {
    img = Image.createImage("/"+c1+".png");


 	if(used+img.getWidth()>screen_width)
        {
   	 x = 0;
	 used = 0;
	 top+=14;
	}
        }
        catch(Exception e)
        {
        }

      used = used+img.getWidth();
      x = x+img.getWidth();

      g.drawImage(img, x-img.getWidth(), top, g.LEFT|g.TOP);

    // The separator goes only between digits: for "135" it follows 1 and 3 but not 5, and a single
    // digit gets none.
    if((len!=1)&&(i!=len-1))
    {
    try
	{
	    bot = Image.createImage("/###0.png");
	}
	catch(Exception e)
	{
	}

     g.drawImage(bot, x, top, g.LEFT|g.TOP);
     x=x+bot.getWidth();
     used=used+bot.getWidth();
   }

}
}
else
{

try
{
bot = Image.createImage("/daily.png");
}
catch(Exception e)
{
}

	// The daily image is drawn at x 0 on the current row.
	g.drawImage( bot, x, top, g.LEFT | g.TOP);
}

	try
	{
		img = Image.createImage("/confirm.png");
	}
	catch(Exception e)
	{
	}

	g.setColor( 175, 175, 175);
        g.fillRect( 0, getHeight()-14, getWidth(), getHeight());
        g.drawImage( img, _ZERO, getHeight()-14, g.LEFT | g.TOP);

	String ch_ = hitmidlet.option;
	// The extra footer image appears only for the "from_to" and "tname" options, with its right
	// edge at the screen centre.
	if(ch_.equals("from_to")||ch_.equals("tname"))
	{
		try
		{
        		bot = Image.createImage("/vcard_disp_bot1.png");
		}
		catch(Exception e)
		{
		}
        	g.drawImage(bot, getWidth()/2-bot.getWidth(), getHeight()-14, g.LEFT | g.TOP);
	}
                        return;

               }

    /**
     * Up and down are matched by key name, with several spellings checked for each, and they move
     * to the previous or next record through the HitMIDlet.
     */
    public void keyPressed(int keyCode)
    {
        if(getKeyName(keyCode).equals("UP")||getKeyName(keyCode).equals("Navigation key up")||getKeyName(keyCode).equals("Up"))
        {
		hitmidlet.prev_rec();
        }
	else if(getKeyName(keyCode).equals("DOWN")||getKeyName(keyCode).equals("Navigation key down")||getKeyName(keyCode).equals("Down"))
        {
		hitmidlet.next_rec();
        }
    }
    public void commandAction(Command c, Displayable d)
     {
         if(c == okcommand)
     {
            // OK returns control to the HitMIDlet with the code 'u'.
            hitmidlet.back('u');
     }
    }

static final int _ZERO = 0;
}
