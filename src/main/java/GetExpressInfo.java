import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.util.Properties;
import java.util.StringTokenizer;

/**
* In addition to JDK's standard packages, we import the input/output classes,
* and net utilities.
**/

public class GetExpressInfo    
{
  String csvString;
  String workString = "";
  String sql;
	
	URL                    url = null;
  URLConnection          urlConn = null;
  InputStreamReader      inStream = null;
  BufferedReader         buff = null;
  DataInputStream  dis;
      
    String symbol="HCLI.NS";
    FileOutputStream fos=null;
    
    Connection connection; 

    
  public GetExpressInfo ()
  {
  	
try
          {
		   // The ODBC bridge driver must be loaded before the connection is opened.
		   Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
              dis= new DataInputStream(new FileInputStream("./path.txt"));
              // Only the first line of path.txt is read, taken as the database location; it is the
              // file FileApplet writes into each update folder.
              connection=PathSelect.getAccessDBConnection(dis.readLine());     // this is used for Accessing the MS-Access Data Base
          }catch(Exception e){ throw new RuntimeException(e); }



     try
        {
        
  	Properties config = new Properties();
      config.load( getClass().getResourceAsStream( "./prox.properties" ) );

         // These properties apply to the whole JVM and must be set before openConnection to take
         // effect.
         System.setProperty("proxySet", "true") ;
         System.setProperty("proxyHost", config.getProperty("proxyHost")) ;
         System.setProperty("proxyPort", config.getProperty("proxyPort")) ;

/**
* Open a connection to the web server and load specified URL data into a
* local reader.
**/
        url = new URL("http://www.srailway.com/srail/search.asp?type=6");
    urlConn = url.openConnection();
    inStream = new InputStreamReader( urlConn.getInputStream() );
    BufferedReader buff = new BufferedReader(inStream);

		try
		{
		fos=new FileOutputStream("NotFound.txt");	
		}catch(Exception e){}
/**
* process downloaded data line-by-line
* Loop until eof reached
**/
    while ((csvString = buff.readLine()) != null)
    {
      try
      {
			// The match needs the exact leading tab and spaces. If several lines match, only the
			// last one is kept.
			if (csvString.startsWith("\t  <option value=\"461\">"))
          {
           workString = csvString.trim();
		         
          }           
      }// try
      catch (Exception e)
      {
        System.out.println(e);
			
      }// catch

    }// End while ((csvString = buff.readLine()) != null)

  }// try  
  catch (MalformedURLException e)
  {
      System.out.println("Please check the spelling of the URL:"  + e.toString());
  }// catch
  catch (IOException e)
  {
      System.out.println("Can't read from the Internet: "+ e.toString());
  }// End catch (java.io.IOException e)
  finally
  {
		try
		{
	  inStream.close();
	  buff.close();
		}// try
		catch (Exception e){}
  }// finally

	// the delimiter characters split the option list so that the numeric values become tokens
	StringTokenizer stock=new StringTokenizer(workString,"<option value=\"");
	
	while(stock.hasMoreTokens())
	  { 
	  try
		{ 
		String x=stock.nextToken();
		// Only tokens that parse as an int are stored. Letter-free leftovers such as ">" do not
		// parse and are skipped.
		if(GetExpressInfo.isInt(x))
		{
  System.out.println(x);
  // Each numeric token becomes its own row in tinfo, and repeats are inserted again.
  sql="INSERT INTO tinfo (field1) values('"+x+"')";
  connection.createStatement().executeUpdate(sql);

 
		}
	}
	
	catch(Exception e){}

	  }    

  }

 /**
  * This returns true for any text that Integer.parseInt accepts, including a leading minus. Values
  * outside the int range return false, and so does null.
  */
 public static boolean isInt(String s)
{
  if(s==null)
  {
    return false;
  }
  try
  {
    int i = Integer.parseInt(s);
    return true;
  }
  catch(NumberFormatException nfe)
  {
    return false;
  }
}

}
