import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class mydatefield implements CommandListener,Runnable
{
	   private static final Command CMD_EXIT = new Command("Exit", Command.EXIT, 1);
	   private static final Command CMD_OK=new Command("OK",Command.OK,0);

	   private boolean         firstTime;
	   private Form                mainForm;   
	   private vcalcanvas vcalmenu;
	   private vcaladdcanvas Vcaladd;
	   private vcaldisp Vcaldisp;
	   private vcallist Vcallist;
	   private Calendar cal,cal_sch,cal_fly;
	   private Date    d,d1;

	   Display display;
	   Displayable vascanvas;
	   List l;

	   private DateField   df;
	   private RecordStore vcal_store;
	   private RecordEnumeration vcal_enum = null;
	   private vcalcomparator Vcalcomparator = null;
	   /**
	    * One scan thread for the MIDlet: started by the first strt(), it goes on after exit() so a
	    * reminder still fires from any screen (vcaldisp goes back to the VAS menu).
	    */
	   static Thread thread;
	   
	   /**
	    * x holds the record id last read, and del() deletes that record.
	    */
	   int hr=5,min,last_rec,length;
	   static int x;
	   long interval=19800000,dura;
	   boolean text_added=false;
	   byte[] byteInput,byteInput1;
	   static String text="";
	   ByteArrayInputStream bais1;
	   DataInputStream dis1;
	   String sch_time="",sch_task="",sch_date="";
	   Timer timer=new Timer();
	   /**
	    * Holds the reminders scheduled by one disp pass, up to four. sch_rec keeps the record id
	    * for the task in the same slot, so del can find and cancel it.
	    */
	   static todo[] act=new todo[4];
	   
	   static int[] sch_rec=new int[4];
	   
	   public mydatefield() {
		   

		     firstTime = true;
		     mainForm   = new Form("Reminder Time");
		     df = new DateField("Date & Time",DateField.DATE_TIME);
		     mainForm.append(df);
		     mainForm.addCommand(CMD_EXIT);
		     mainForm.addCommand(CMD_OK);
		     mainForm.setCommandListener(this);
		     
		     cal_sch=Calendar.getInstance();
		     vcalmenu=new vcalcanvas(this);
		     Vcaladd=new vcaladdcanvas(this);
		     Vcaldisp=new vcaldisp(this);
		     Vcallist=new vcallist(this);
		   }
	   
	   public void strt(Display d,Displayable d1) 
	   {
		   display=d;
		   vascanvas=d1;
		   try{
			   vcal_store=RecordStore.openRecordStore("myvcalstore3",true);
			   Vcalcomparator = new vcalcomparator();
		       // keepUpdated is true, so this enumeration follows adds and deletes. save and del
		       // still call rebuild after changing the store.
		       vcal_enum = vcal_store.enumerateRecords(null,Vcalcomparator, true);
		   }
		   catch(Exception ee){
			   	   
				Alert bl=new Alert("Error Creating",ee.toString(),null,AlertType.WARNING);
				bl.setTimeout(Alert.FOREVER);
				display.setCurrent(bl);   
		   }
		   display.setCurrent(vcalmenu);
		   // The check is on a static field, so calling strt again after exit reuses the running
		   // scan thread instead of starting a second one.
		   if(thread==null){
			   thread=new Thread(this);
			   thread.start();
		   }
	   }
	   
	   public void exit() 
	   {
		   vcalmenu=null;
		   Vcaladd=null;
		   Vcallist=null;
		   byteInput=null;
		   byteInput1=null;
		   text=null;
		   sch_time=null;
		   sch_task=null;
		   sch_date=null;
		   System.gc();
		   display.setCurrent(vascanvas);
	   }
	   
	   public void run()
	   {	
		   while(true)
		   {
			   try
			   {
				   disp();
				   // The 58-second sleep is shorter than the 60-second window disp looks ahead, so
				   // successive windows leave no gap. Exceptions are swallowed so the loop keeps
				   // running.
				   Thread.sleep(58000);
			   }
			   catch(Exception e)
			   {}
		   }
	   }
	   
	   // schedules a reminder for every record that falls due within the next minute
	   public void disp()
	   {
		   int temp=0,count=0,id;
		   // The scan has its own enumeration and id, so it moves neither the browsing position nor x.
		   RecordEnumeration scan=null;
		   
		   cal_fly=Calendar.getInstance();
		   long c_date=cal_fly.getTime().getTime();
		   // A record longer than these 500 bytes makes getRecord throw, which ends the pass with
		   // the Error Reading alert.
		   byteInput=new byte[500];
		   ByteArrayInputStream bais=new ByteArrayInputStream(byteInput);
           DataInputStream dis = new DataInputStream(bais);
           try
           {
           
        	   // keepUpdated is false: this is a snapshot for this pass only and is destroyed
        	   // after the loop.
        	   scan=vcal_store.enumerateRecords(null,Vcalcomparator,false);
        	   while(scan.hasNextElement() && temp==0)
        	   {

        		   id=scan.nextRecordId();
        		   length=vcal_store.getRecord(id,byteInput,0);
                   long cur_date=dis.readLong();
                   // The first record beyond the window sets temp, which ends the loop, so records
                   // after it in the enumeration's order are not read this pass. Example: with
                   // c_date 1,000,000, a record at 1,070,000 is past 1,060,000 and stops the scan.
                   if((cur_date>(c_date+60000)))
                   {
                	   temp=1;
                	   
                   }
                   // A record qualifies only if it is due strictly after now and at most 60,000 ms
                   // ahead. With c_date 1,000,000, a record at 1,030,000 gets a delay of 30,000
                   // ms; a time equal to c_date or earlier is not scheduled.
                   if((cur_date>(c_date))&&(cur_date<=(c_date+60000)))
                   {
                	   sch_rec[count]=id;
                	   act[count]=new todo(this);
                	   act[count].sch_date=dis.readUTF();
                	   act[count].sch_time=dis.readUTF();
                	   act[count].sch_task=dis.readUTF();  
                	   dura=cur_date-c_date;
                	   timer.schedule(act[count], dura);                	 
                	   count++; 
                   }
                   // Rewinds the stream to the start of byteInput, so the next record, read into
                   // the same array, is parsed from offset 0.
                   bais.reset();
        	   }
           }
           catch(Exception r)
           {
        	   	Alert bl=new Alert("Error Reading",r.toString(),null,AlertType.WARNING);
				bl.setTimeout(Alert.FOREVER);
				display.setCurrent(bl);
           }
           try{
        	   scan.destroy();
        	   bais.close();
        	   dis.close();
           }
           catch(Exception u){}
	   }
	   
		   
	   /**
	    * A static nested task with an explicit owner reference. It holds the three strings read
	    * when it was scheduled, and those are what it later shows.
	    */
	   static class todo extends TimerTask
	   {
		   private final mydatefield owner;
		   String sch_time,sch_task,sch_date;
		   todo(mydatefield owner)
		   {
			   this.owner=owner;
			   sch_time="";
			   sch_task="";
			   sch_date="";
		   }

		   public void run()
		   {
			   // Runs on the Timer's thread and switches the display to the reminder screen,
			   // whichever screen is current.
			   owner.show(sch_date,sch_time,sch_task);
		   }
	   }
	  
	   public void show(String sch_date, String sch_time, String sch_task)
	   {		
		   Vcaldisp.setting(sch_date,sch_time,sch_task);
		   display.setCurrent(Vcaldisp);
	   }
	   
	   public void back(char c)
	   {
		   // 'y' returns to the screen passed to strt. Any other character, such as the 'n' sent
		   // by the Exit command, returns to the calendar menu.
		   if(c=='y')
			   display.setCurrent(vascanvas);
		   else
		   	display.setCurrent(vcalmenu);
	   }
	   
	   public void del()
	   {
		   Image n1=null;
		   // Cancels any timer task scheduled for the record being deleted, so it does not fire
		   // later. Slots holding a different id are left alone.
		   for(int m=0;m<4;m++)
			{
				if(x==sch_rec[m])
					act[m].cancel();
			}
		   try{
			   vcal_store.deleteRecord(x);
			   vcal_enum.rebuild();
			   try{
				    n1=Image.createImage("/deleted.png");
			   }
			   catch(Exception y){}
				Alert bl=new Alert("Deleted!!!","",n1,AlertType.INFO);
				bl.setTimeout(2000);
				// The two-second info alert then falls back to the calendar menu.
				display.setCurrent(bl,vcalmenu);
		   }
		   catch(Exception ed)
		   {
				Alert bl=new Alert("Error in deletion",ed.toString(),null,AlertType.WARNING);
				bl.setTimeout(Alert.FOREVER);
				display.setCurrent(bl);
		   }
	   }
	   
	   public void next_rec()
	   {
		   // Steps forward and wraps to the first record after the last one. Each branch reads the
		   // record into the shared byteInput1 and rewinds its stream.
		   if(vcal_enum.hasNextElement())
		   {
			   try
			   {
				   x=vcal_enum.nextRecordId();
				   length=vcal_store.getRecord(x,byteInput1,0);
				   // The stored time is skipped here; only the three strings are shown.
				   dis1.readLong();
				   sch_date=dis1.readUTF();
				   sch_time=dis1.readUTF();
				   sch_task=dis1.readUTF();
				   bais1.reset();
			   }
			   catch(Exception j){}
		   }
		   else
		   {
			   try
			   {
				   vcal_enum.reset();
				   x=vcal_enum.nextRecordId();
				   length=vcal_store.getRecord(x,byteInput1,0);
				   dis1.readLong();
				   sch_date=dis1.readUTF();
				   sch_time=dis1.readUTF();
				   sch_task=dis1.readUTF();
				   bais1.reset();
			   }
			   catch(Exception s){}
		   }   
		   // A new vcallist is built on every step instead of reusing the one created in the
		   // constructor.
		   Vcallist=new vcallist(this);
		   Vcallist.setting(sch_date,sch_time,sch_task);
		   display.setCurrent(Vcallist);
	   }
	   
	   public void prev_rec()
	   {
		   if(vcal_enum.hasPreviousElement())
		   {
			   
			   try
			   {
				   x=vcal_enum.previousRecordId();
				   length=vcal_store.getRecord(x,byteInput1,0);
				   dis1.readLong();
				   sch_date=dis1.readUTF();
				   sch_time=dis1.readUTF();
				   sch_task=dis1.readUTF();
				   bais1.reset();
			   }
			   catch(Exception j){}
		   }
		   else
		   {
			   try
			   {
				   // At the first record, wraps to the last one: the enumeration is reset and
				   // walked to its end. This leaves last_rec as the final id and the position
				   // after it.
				   vcal_enum.reset();
				   try
				   {
					   while(vcal_enum.hasNextElement())
					   {
						   last_rec=vcal_enum.nextRecordId();
					   }
				   }
				   catch(Exception e){}
				   x=last_rec;
				   length=vcal_store.getRecord(x,byteInput1,0);
				   dis1.readLong();
				   sch_date=dis1.readUTF();
				   sch_time=dis1.readUTF();
				   sch_task=dis1.readUTF();
				   bais1.reset();
			   }
			   catch(Exception s){}
		   }
		   Vcallist=new vcallist(this);
		   Vcallist.setting(sch_date,sch_time,sch_task);
		   display.setCurrent(Vcallist); 
	   }
	   
	   
	   public void save()
	   {
		   int minute;
		   long temp;
		   d=df.getDate();
		   cal_sch.setTime(d);
		   try
		   {
			   // Builds day/month/year and hour:minute strings. MONTH is zero-based, hence the +1.
			   // HOUR is the 12-hour field, and neither part is zero-padded, so 14:07 becomes
			   // "2:7".
			   String s=""+cal_sch.get(Calendar.DATE)+"/";
			   s=s+(cal_sch.get(Calendar.MONTH)+1)+"/";
			   s=s+cal_sch.get(Calendar.YEAR);
			   String r=""+cal_sch.get(Calendar.HOUR)+":";
			   r=r+cal_sch.get(Calendar.MINUTE);
			   minute=cal_sch.get(Calendar.MINUTE);
			   // disp compares these raw milliseconds, stored first, against the clock; the
			   // strings are only for display.
			   temp=d.getTime();
			   
			   ByteArrayOutputStream baos = new ByteArrayOutputStream();
			   DataOutputStream dos = new DataOutputStream(baos);
			   dos.writeLong(temp);
			   dos.writeUTF(s);
			   dos.writeUTF(r);
			   // The static text field is stored as the task, in the same order the readers
			   // expect.
			   dos.writeUTF(text);
			   dos.flush();
			   byte[] byteOutput = baos.toByteArray();
			   vcal_store.addRecord(byteOutput, 0, byteOutput.length);
			   
			   baos.reset();
			   baos.close();
			   dos.close();	   
			   vcal_enum.rebuild();
			   Image n1=null;
			   try{
				   n1=Image.createImage("/storage.png");
			   }
			   catch(Exception ru){}
				Alert bl=new Alert("Information Stored","",n1,AlertType.INFO);
				bl.setTimeout(2000);
				display.setCurrent(bl,vcalmenu);
		   }
		   catch(Exception p)
		   {
			   	Alert bl=new Alert("Error Writing",p.toString(),null,AlertType.WARNING);
				bl.setTimeout(Alert.FOREVER);
				display.setCurrent(bl);
		   }
	   }
	   
	 
	   public void called(String s)
	   {
		   if(s.equals("add"))
		   {
		   		// Each "add" call switches screens in turn. The first shows the task entry canvas;
		   		// the next shows the date form preset to the current time and clears the flag, so
		   		// the cycle starts over.
		   		if(text_added==false)
		   		{
		   			display.setCurrent(Vcaladd);
		   			text_added=true;
		   		}
		   		else
		   			if(text_added==true)
		   			{
		   				cal=Calendar.getInstance();
		   				d=cal.getTime();
		   				df.setDate(d);
		   				display.setCurrent(mainForm);
		   				text_added=false;
		   			}
		   }
		   else
			   if(s.equals("display"))
			   {
				 	try{
						// An empty store shows a two-second No Schedule alert instead of reading.
						if(vcal_store.getNumRecords()>0)
						{
							// Creates the buffer and streams that next_rec and prev_rec reuse
							// later, and starts browsing at the first record.
							byteInput1=new byte[500];
							vcal_enum.reset();
							bais1=new ByteArrayInputStream(byteInput1);
							dis1 =new DataInputStream(bais1);

							x=vcal_enum.nextRecordId();
							length=vcal_store.getRecord(x,byteInput1,0);
							dis1.readLong();
							sch_date=dis1.readUTF();
							sch_time=dis1.readUTF();
							sch_task=dis1.readUTF();
							bais1.reset();
							Vcallist.setting(sch_date,sch_time,sch_task);
							display.setCurrent(Vcallist);
						}
						else
						{
							Alert bl=new Alert("No Schedule","",null,AlertType.INFO);
							bl.setTimeout(2000);
							display.setCurrent(bl,vcalmenu);
						}
					}
					catch(Exception v)
					{
						Alert bl=new Alert("Error Reading",v.toString(),null,AlertType.WARNING);
						bl.setTimeout(Alert.FOREVER);
						display.setCurrent(bl);
					}

			   }
	   }
	   
	   public void commandAction(Command c, Displayable s) 
	   {     
		     if (c == CMD_EXIT) 
		     {
		    	 back('n');
		     }
		     if (c==CMD_OK)
		     {
		    	 save();
		     }
	   }
 }
