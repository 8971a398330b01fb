/*
 * Collects numeric option values from a downloaded web page into the tinfo table of the database
 * named in ./path.txt, skipping values found among the rows the table held at start. The
 * constructor runs every step in order: open the connection, load existing tinfo values into ids,
 * set the proxy from prox.properties, fetch the page and keep its option line, then split that
 * line and insert new numbers, ending with one extra row holding a space. isFound and isInt are
 * the two tests each token must pass.
 */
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
import java.sql.ResultSet;
import java.util.Properties;
import java.util.StringTokenizer;

/**
* In addition to JDK's standard packages, we import the input/output classes,
* and net utilities.
**/

public class GetPassengerInfo    
{
  String csvString;
  String workString = "";
  String sql;
	
  URL                    url = null;
  URLConnection          urlConn = null;
  InputStreamReader      inStream = null;
  BufferedReader         buff = null;
  DataInputStream  dis;


    String token;


  /**
   * Holds the first column of the tinfo rows read at start; isFound scans only the first i
   * entries, the number loaded.
   */
  String[] ids=new String[1000];
    
  FileOutputStream fos=null;
    
  Connection connection; 

    
  public GetPassengerInfo()
  {
  	
    try
          {
        Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
              // Only the first line of ./path.txt, resolved against the working directory, is used
              // as the database path.
              dis= new DataInputStream(new FileInputStream("./path.txt"));
              connection=PathSelect.getAccessDBConnection(dis.readLine());     // this is used for Accessing the MS-Access Data Base

          }catch(Exception e){ throw new RuntimeException(e); }

    for(int i=0;i<1000;i++)
    {
        ids[i]=new String();
    }
  
    int i=0;
    try
    {
        
      sql="select * from tinfo";
      ResultSet rs;
      rs=connection.createStatement().executeQuery(sql);
      while(rs.next())
      {   
            // More than 1000 rows makes ids[1000] throw before i++, so the empty catch ends the
            // load with i at 1000.
            ids[i]=rs.getString(1);
            i++;
      }
    }
    catch(Exception e){}



    try
    {
        
  	Properties config = new Properties();
      config.load( getClass().getResourceAsStream( "./prox.properties" ) );

      System.setProperty("proxySet", "true") ;
      System.setProperty("proxyHost", config.getProperty("proxyHost")) ;
      System.setProperty("proxyPort", config.getProperty("proxyPort")) ;

/**
* Open a connection to the web server and load specified URL data into a
* local reader.
**/
      url = new URL("http://www.srailway.com/srail/search.asp?type=2");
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
            // Each matching line replaces workString, so the last one wins; with no match it stays
            // "" and the token loop inserts nothing.
            if (csvString.startsWith("\t  <option value=\"159\">"))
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
  
	
	// The delimiters are single characters, so <option value="159">X</option> yields "159", ">X",
	// "/" and ">", and only "159" passes isInt.
	while(stock.hasMoreTokens())
	  { 
	  try
		{ 
		token=stock.nextToken();
		// ids is not updated in this loop, so only values loaded before the download count as
		// found.
		if(GetPassengerInfo.isInt(token) && !isFound(token,i))
		
		{	
    sql="INSERT INTO tinfo (field1) values('"+token+"')";
    connection.createStatement().executeUpdate(sql);
    System.out.println(token+"*");

 
		}
		
	}
	
	catch(Exception e){}

	  }    
    try
    {
    // This row is inserted even when the loop added nothing; token is still null then, and the
    // print shows "null*".
    sql="INSERT INTO tinfo (field1) values(' ')";
    connection.createStatement().executeUpdate(sql);
    System.out.println(token+"*");

    } catch(Exception e){}

  }// End GetPassengerInfo constructor

  public boolean isFound(String s,int n)
  {
    boolean flag=false;
    try
    {
      // Every entry below n is compared even after a match; flag only ever goes from false to
      // true.
      for(int i=0;i<n;i++)
      {
          if(ids[i].equals(s))
          {
            flag=true; 
          }               
      }

    }catch(Exception e){}
    return flag;
  }  

  public static boolean isInt(String s)
  {
    if(s==null)
    {
      return false;
    }
    try
    {
      // parseInt accepts an optional sign and any value in int range, so "+7" and "-3" pass but
      // "2147483648" fails.
      int i = Integer.parseInt(s);
      return true;
    }
    catch(NumberFormatException nfe)
    {
      return false;
    }
  }

}
