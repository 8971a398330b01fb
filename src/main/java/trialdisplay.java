import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//This class contains functions used for display of train records.
class trialdisplay extends Canvas implements CommandListener
{
	private HitMIDlet hitmidlet;
	private Command okcommand;
	public trialdisplay(HitMIDlet hitmidlet)
	{
		//Storing hitmidlet pointer.
		this.hitmidlet=hitmidlet;
		
		//Adding OK command
		okcommand=new Command("OK",Command.OK,1);
		addCommand(okcommand);
		setCommandListener(this);
	}//end of trialdisplay()
	

	public void paint(Graphics g)
	{
		String s;
		int i,j,imgw=0,x=0,y=14,length,count=0,counter1,k=0;
		String s1="",s3="",s4="";
		Image img=null,img1=null;	
		s=hitmidlet.reply;
		j=hitmidlet.current;
		String table[][]=hitmidlet.table;
		int y1=getHeight()-14;
		int width=getWidth();
		// Top offset for the train number: the remainder of the usable height divided by 6, plus
		// 15. For a height of 200, y1 is 186, the remainder is 0, so m is 15. For a height of 100,
		// y1 is 86, the remainder is 2, so m is 17.
		int m=y1-(6*(y1/6))+15;
		y=m+14;
		int p=0,q=0,r=0,d=1,e=0,w_img=0;
		
		//Setting color of the background
		g.setColor(220,250,250);
		
		//Displaing the background
		g.fillRect(0,0,getWidth(),getHeight());
		g.setColor(50,50,50);
		
		//Reading header of the canvas
		try{img=Image.createImage("/traindetails.png");}catch(Exception ex){}
		g.setColor(174,174,174);
		
		//Displaying the header.
		g.fillRect(0,0,getWidth(),14);
		g.drawImage(img,getWidth()/2-img.getWidth()/2,0,Graphics.TOP|Graphics.LEFT);
		g.setColor(50,50,50);
		i=0;
			
		try{if(x>=getWidth()){y=y+14;p=0;}}catch(Exception ex){}
		try{img1=Image.createImage("/trainnumber.png");}catch(Exception ex){}
		
		//Displaying the train number
		y=y+14+14;	
		g.setColor(71,70,70);
		g.drawString(table[j][0],0,m,Graphics.TOP|Graphics.LEFT);
		p=0;y=y+14;
		try{img=Image.createImage("/trainname.png");}catch(Exception ex){}
		y=y+14;
	
		g.setColor(71,70,70);
		String s2="";
		int routeX=0,routeY=m+14;
		Image photo;w_img=0;

		photo=null;i=0;
		int w_zero=0;
		int rozero,zero_end,row_y;
		rozero=0;
		// w_zero is never changed, so this loop ends only through a break, once i reaches length-1
		// or no '0' is left. An empty or one-character field draws nothing.
		while(w_zero<table[j][1].length()-1)
		{	
			zero_end=0;
			if(i<table[j][1].length()-1)
			{			
				if(table[j][1].length()!=0)
				{
					if(table[j][1].length()>=i)
					{
							
							// The field is a run of tokens that each end in "0", and each token
							// names an image "/token.png". For example, "ab0cd0" draws "/ab0.png"
							// and then "/cd0.png". Two zeros in a row are drawn as "/00.png" and i
							// moves past both.
							zero_end=table[j][1].indexOf("0",i);
							if(zero_end==-1)break;
							if((zero_end+1)==table[j][1].indexOf("0",i+1))
							{
								s2="/00.png";
								i=i+2;
							}
							else
							{
								s2=table[j][1].substring(i,zero_end+1);
								s2="/"+s2+".png";
								i=zero_end+1;
							}
							// Images are laid out left to right. When the next one would pass the
							// canvas width, a new 14-pixel row is started and the row width is
							// reset.
							try{photo=Image.createImage(s2);if((w_img+photo.getWidth()>width)){routeY=routeY+14;routeX=0;w_img=0;}}catch(Exception e1){continue;}	
							w_img=w_img+photo.getWidth();
							int photo_width=photo.getWidth();
							g.drawImage(photo,routeX,routeY,Graphics.TOP|Graphics.LEFT);
							routeX=routeX+photo_width;
					}
				}  }
			else{break;}
		}//end of loop of loading route images
		
		y=routeY+14;
		g.setColor(71,70,70);
		
		try{img=Image.createImage("/source-dest.png");}catch(Exception ex){}
		row_y=y;
		// The source station is drawn on its own rows, starting just below the route.
		i=0;p=0;d=1;rozero=0;w_zero=0;w_img=0;
		//Loading Source-Image
		while(w_zero<table[j][2].length()-1)
		{
				
				zero_end=0;
				if(i<table[j][2].length()-1)
				{			
					if(table[j][2].length()!=0)
					{
						if(table[j][2].length()>=i)
						{
								zero_end=table[j][2].indexOf("0",i);
								if(zero_end==-1)break;
								if((zero_end+1)==table[j][2].indexOf("0",i+1))
								{
									s2="/00.png";
									i=i+2;
								}
								else
								{
									s2=table[j][2].substring(i,zero_end+1);
									s2="/"+s2+".png";
									i=zero_end+1;
								}
								try{photo=Image.createImage(s2);if((w_img+photo.getWidth()>width)){row_y=row_y+14;p=0;w_img=0;}}catch(Exception e1){continue;}	
								w_img=w_img+photo.getWidth();
								int photo_width=photo.getWidth();
								g.drawImage(photo,p,row_y,Graphics.TOP|Graphics.LEFT);
								p=p+photo_width;
						}

					}
				}
				else
				{
					break;
				}
		}//end of loading images of source station
		//Loading image to Seperate source and Destination 
		try{img1=Image.createImage("/#~~~~0.png");
		}catch(Exception en){}
		// The separator is drawn at the end of the source text, on the same row.
		g.drawImage(img1,p,row_y,Graphics.TOP|Graphics.LEFT);
		d=1;e=0;
		i=0;p=p+img1.getWidth()+2;
		// The destination continues on the same row, 2 pixels after the separator. Its row width
		// starts from that position, so wrapping takes the source part into account.
		w_img=p;
		//Loading image of the destination station
		while(w_zero<table[j][3].length()-1)
		{
				
				zero_end=0;
				if(i<table[j][3].length()-1)
				{			
					if(table[j][3].length()!=0)
					{
						if(table[j][3].length()>=i)
						{
								zero_end=table[j][3].indexOf("0",i);
								if(zero_end==-1)break;
								if((zero_end+1)==table[j][3].indexOf("0",i+1))
								{
									s2="/00.png";
									i=i+2;
								}
								else
								{
									s2=table[j][3].substring(i,zero_end+1);
									s2="/"+s2+".png";
									i=zero_end+1;
								}
						

								try{photo=Image.createImage(s2);if((w_img+photo.getWidth()>width)){row_y=row_y+14;p=0;w_img=0;}}catch(Exception e1){continue;}	
									w_img=w_img+photo.getWidth();
								int photo_width=photo.getWidth();
								g.drawImage(photo,p,row_y,Graphics.TOP|Graphics.LEFT);
								p=p+photo_width;

								
					}

				}
				}	
				else
				{
					break;
				}
		}
		y=row_y+14;
		//------------------------------------
		//Calculating y co-ordinates of the image of arrival time
		try{img1=Image.createImage("/flarrival.png");
		}catch(Exception ex){}
		g.setColor(71,70,70);
		g.drawString(table[j][5],0,y,Graphics.TOP|Graphics.LEFT);
		y=y+14;
		//Calculating y co-ordinates of the image of Depaarture time
		
		try{img1=Image.createImage("/fldepart.png");
		}catch(Exception ex){}
		g.setColor(71,70,70);
		g.drawString(table[j][4],0,y,Graphics.TOP|Graphics.LEFT);
		y=y+14;
		
		//Calculating y co-ordinates of the image of frequency of the train
		try{img=Image.createImage("/flightfrequency.png");
		}catch(Exception ep){}
		// Only the exact text "Daily" takes the single-image branch. Any other value is read as a
		// list of days.
		if(!table[j][6].equals("Daily"))
		{
			length=table[j][6].length();
			k=length;
			s1=""; s3="";s4="";
			System.out.println("Length of the string-"+length);
			int v;
			for(v=0;v<k;v++)
			{
				System.out.println("Value of the counter="+v);
				if(v>=length)break;
				String c1=String.valueOf(table[j][6].charAt(v));
								System.out.println("c1="+c1);

				// Days are turned into digits: M=1, Tu=2, W=3, Th=4, F=5, Sa=6, Su=7. For example,
				// "MWSa" gives "136". S and T are told apart by the next character, which is then
				// skipped, so each of them must be followed by another character. Spaces and other
				// characters add nothing.
				if(c1.equals("M")){s1=s1+"1";}
				else if(c1.equals("W")){s1=s1+"3";}
				else if(c1.equals("F")){s1=s1+"5";}
				else if(c1.equals("S"))
				{
					String c3=String.valueOf(table[j][6].charAt(v+1));
					System.out.println(s1);
					if(c3.equals("a")){s1=s1+"6";}
					else if(c3.equals("u")){s1=s1+"7";}
					v++;
					System.out.println(s1);
				}
				else if(c1.equals("T"))
				{
									String c3=String.valueOf(table[j][6].charAt(v+1));

					if(c3.equals("h")){s1=s1+"4";}
					else if(c3.equals("u")){s1=s1+"2";}
					v++;
				}
				
				else if(c1.equals(" "))
				{
				}
			}
			g.setColor(71,70,70);
			
			System.out.println("s1="+s1);

			p=0;row_y=y;
			String c2="";length=0;i=0;
			int l=0;
			length=s1.length();
			// Each digit is drawn as "/digit.png", and rows wrap at the canvas width in the same
			// way as the station names.
			while(i<length)
			{
				c2="";
				c2=String.valueOf(s1.charAt(i));
				String path="/"+c2+".png";
				try{img=Image.createImage(path);if((l+img.getWidth()>width)){row_y=row_y+14;p=0;l=0;}}catch(Exception e1){}	
				l=l+img.getWidth();
				int photo_width=img.getWidth();
				g.drawImage(img,p,row_y,Graphics.TOP|Graphics.LEFT);
				p=p+photo_width;				
				i++;
				// The separator image goes only between days, never after the last one. A single
				// day gets none.
				if(length!=1)
				{
					if(i<length)
					{
					try{img1=Image.createImage("/###0.png");}catch(Exception ep){}
					g.drawImage(img1,p,row_y,Graphics.TOP|Graphics.LEFT);
					p=p+img1.getWidth();
					l=l+img1.getWidth();
					}
				}
			}//end of displaying the frequency along with the daily image
		}
		else
		{
			try{img1=Image.createImage("/daily.png");}catch(Exception e1){}
			g.drawImage(img1,0,y,Graphics.TOP|Graphics.LEFT);
		}//end of displaying daily feature

		//Loading confirm button
			try{img=Image.createImage("/confirm.png");}catch(Exception ep){}
		g.setColor(175,175,175);
		// Bottom bar that holds the confirm image, 14 pixels high like the header.
		g.fillRect(0,getHeight()-14,getWidth(),getHeight());
		g.drawImage(img,0,getHeight()-14,Graphics.TOP|Graphics.LEFT);
	
		// The extra bottom image is shown only for the "from_to" and "tname" search options.
		if((hitmidlet.option.equals("from_to"))||(hitmidlet.option.equals("tname")))
		{
		try{img1=Image.createImage("/vcard_disp_bot1.png");}catch(Exception ex){}
				g.drawImage(img1,getWidth()/2-img1.getWidth(),getHeight()-14,Graphics.TOP|Graphics.LEFT);		}
	}//end of function paint
	public void keyPressed(int key)
	{
		//Checking whether any key is pressed and naving to previsous or next records
		//respectively on UP or DOWN key press respectively.
	        if(getKeyName(key).equals("UP")||getKeyName(key).equals("Navigation key up")||getKeyName(key).equals("Up"))
		{
			hitmidlet.prev_rec();
		}
		else if(getKeyName(key).equals("DOWN")||getKeyName(key).equals("Navigation key down")||getKeyName(key).equals("Down"))
		{
			hitmidlet.next_rec();
		}		
	}
	public void commandAction(Command c,Displayable d)
	{
		//If OK command is selected then go to previsous screen
		if(c==okcommand)
		{
			hitmidlet.back('u');
		}
	}//end of commandAction
	
}//end of trialdisplay class
