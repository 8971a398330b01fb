/*
 * Sends one text message on its own thread to an address chosen earlier. promptAndSend stores the
 * address and shows the text-entry canvas, then sendin stores the text and starts run, so
 * promptAndSend must come first or the address is null. run joins the address and port into a
 * connection string, opens it, sends a TextMessage and closes the connection, and any failure
 * shows an error alert over backScreen.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

// Send the SMS message
public class SMSSender implements Runnable {

  Display display;
  MyCanvas canvas1;
  MySMSCanvas canvas;
  String smsPort;
  String destinationAddress;

  Displayable backScreen;
  Displayable sendingScreen;

	StringBuffer sb;
	String send_this;
  public SMSSender(String smsPort, Display display, Displayable backScreen, 
                   Displayable sendingScreen) {
	  
	System.out.println("In SMSSender Method");
    this.smsPort = smsPort;
    this.display = display;
    this.destinationAddress = null;
    this.backScreen = backScreen;
    this.sendingScreen = sendingScreen;
    canvas1 = new MyCanvas(this);
    sb = new StringBuffer();
  }

  public void promptAndSend(String destinationAddress) {
	System.out.println("Prompt and Send in SMS (SMSSender)");
    this.destinationAddress = destinationAddress;
    display.setCurrent(canvas1);
  }

  public void back() // Method to get back to the previous Displayable object.
  {
	  try{
    display.setCurrent(backScreen);
  }
  catch(Exception e)
  {
	  System.out.println("Error in back (SMSSender)");
	  e.printStackTrace();
  }
  }

  public void sendin(String send_this) // method to Send the sms message.
    
    {
	  try{
		this.send_this = send_this;
		System.out.println("Send_this ="+this.send_this);
    // The sending alert is requested first, then backScreen right after the thread starts, without
    // waiting for the send to finish.
    display.setCurrent(sendingScreen);
    
    (new Thread(this)).start();
    display.setCurrent(backScreen);
	  }
	  catch(Exception e)
	  {
		  System.out.println("Error in sendin (SMSSender)");
		  e.printStackTrace();
	  }
  }

  // Start a new thread by passing this runnable object to its constructor,  this
  // runnable creates connection and send the message if the messages are sent it 
  // exit else catch the exception. 
  public void run() {
    sb.delete(0, sb.length());
    sb.append(destinationAddress);
    sb.append(":");
    sb.append(smsPort);
    String key = sb.toString();
    MessageConnection conn = null;
    try {
      conn = (MessageConnection) Connector.open(key);
      TextMessage textmsg = (TextMessage)conn.newMessage("text");
      System.out.println("Text message in run() (SMSSender):"+textmsg);
      System.out.println("Address"+key);
      System.out.println("Message"+send_this);
     
      // The message is addressed with the same string the connection was opened with.
      textmsg.setAddress(key);
      textmsg.setPayloadText(send_this);
      conn.send(textmsg);
      System.out.println("message sent");
    }
    catch (Throwable t) { 
      System.out.println("Send caught: ");
      t.printStackTrace();
      display.setCurrent(new Alert("SMS", "Not sent: " + t, null, AlertType.ERROR), backScreen);
    }
    // conn stays null when Connector.open fails, so only an opened connection is closed; errors on
    // close are only logged.
    if (conn != null) {
      try {
        conn.close();
        System.out.println("Connection closed");
      }
      catch (IOException ioe) {
        System.out.println("Closing connection caught: ");
        ioe.printStackTrace();
      }
    }
  }
}
