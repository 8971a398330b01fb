/*
 * Loads the tab-separated iaschedule.txt into the ia table of the database whose location is the
 * first line of path.txt, and adds each origin and destination to temp as keywords. The
 * constructor does all the work. It skips nine header lines, then splits, normalises and inserts
 * each line until a blank or tab-led line ends the data. A failure outside the inner try blocks
 * stops the import and writes the current line and fields to err.txt. isFound separately checks
 * the trans table for an English name.
 */
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.StringTokenizer;

public class ConvertIA
{
    String line,origin,destination,flightNo,type,days,departure,arrival,beginDate,endDate,errString;
    String sql;
    StringTokenizer tokenizer;
    FileOutputStream fos;
    DataInputStream buff,dis;
    Connection con;
    int i;
    ConvertIA()
    {
        try
        {
            buff=new DataInputStream(new FileInputStream("./iaschedule.txt"));
            // Opening err.txt truncates it, so it holds only output from the latest run.
            fos =new FileOutputStream("err.txt");

            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            dis = new DataInputStream(new FileInputStream("./path.txt"));
    // The database path is the first line of path.txt, handed to PathSelect for the connection.
    con=PathSelect.getAccessDBConnection(dis.readLine());


            i=1;

            // Nine reads discard the header lines. A shorter file leaves readLine returning null,
            // so the loop inserts nothing.
            line=buff.readLine();
            line=buff.readLine();
            line=buff.readLine();
            line=buff.readLine();
            line=buff.readLine();
            line=buff.readLine();
            line=buff.readLine();
            line=buff.readLine();
            line=buff.readLine();
            while((line=buff.readLine())!=null)
            {
                errString=line;
                // An empty or tab-led line ends the import instead of being skipped.
                if (line.startsWith("\t") || line.equals("")  )
                {
                    System.out.println(line);
                    System.out.println("End.");
                    break;
                }
                else
                {
                    System.out.println(line);
                    tokenizer=new StringTokenizer(line,"\t");
                    // A line with fewer than nine fields leaves the missing ones empty, never the
                    // previous line's.
                    origin=destination=flightNo=type=days=departure=arrival=beginDate=endDate="";

                    // Running out of tokens is swallowed, so a short line is still inserted rather
                    // than ending the import.
                    try
                    {
                        origin=tokenizer.nextToken();
                        // Everything from the first "(" on is cut before lowercasing, so
                        // "Delhi(DEL)" becomes "delhi".
                        if (origin.indexOf("(")!=-1) origin=origin.substring(0,origin.indexOf("("));
                        origin=origin.toLowerCase();
                        destination=tokenizer.nextToken();
                        if (destination.indexOf("(")!=-1) destination=destination.substring(0,destination.indexOf("("));
                        destination=destination.toLowerCase();
                        flightNo=tokenizer.nextToken();
                        type=tokenizer.nextToken();
                        days=tokenizer.nextToken();
                        departure=tokenizer.nextToken();
                        arrival=tokenizer.nextToken();
                        beginDate=tokenizer.nextToken();
                        endDate=tokenizer.nextToken();
                    }catch(Exception ex){}
                    i=i+1;

                    // A failure here has no local catch. It ends the whole import through the
                    // outer catch, which writes the line and its fields to err.txt back to back
                    // with no separator.
                    sql=new StringBuffer().append("INSERT INTO ia (orgin,destination,flightno,type,days,depature,arrival,begindate,enddate) values('").append(quote(origin)).append("','").append(quote(destination)).append("','").append(quote(flightNo)).append("','").append(quote(type)).append("','").append(quote(days)).append("','").append(quote(departure)).append("','").append(quote(arrival)).append("','").append(quote(beginDate)).append("','").append(quote(endDate)).append("')").toString();
                    Statement s=con.createStatement();
                    s.executeUpdate(sql);
                    s.close();

                    // Origin and destination keywords use separate try blocks, so a rejected
                    // origin insert still lets the destination insert run.
                    try
                    {
                        sql=new StringBuffer().append("INSERT INTO temp (keyword) values('").append(quote(origin.toLowerCase())).append("')").toString();
                        Statement s1=con.createStatement();
                        s1.executeUpdate(sql);
                        s1.close();
                    }catch(Exception ex){} try {

                        sql=new StringBuffer().append("INSERT INTO temp (keyword) values('").append(quote(destination.toLowerCase())).append("')").toString();
                        Statement s2=con.createStatement();
                        s2.executeUpdate(sql);
                        s2.close();
                    }catch(Exception ex){}



                }

            }

        }
        catch(Exception ex)		{ ex.printStackTrace(); try{ fos.write(line.getBytes());fos.write(origin.getBytes());fos.write(destination.getBytes());fos.write(flightNo.getBytes());fos.write(type.getBytes());fos.write(days.getBytes());fos.write(departure.getBytes());fos.write(arrival.getBytes());fos.write(beginDate.getBytes()); }catch(Exception exx){ }	}
        finally
        {
               // Closing err.txt in finally covers both the normal end and the error path.
               try
               {
                    fos.close();
               }catch(Exception ex1){}
        } // end of finally


    }

    // doubles single quotes so the value can sit inside an SQL string literal
    static String quote(String value)
    {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Returns true if at least one trans row has eng_name equal to s. Any query failure is
     * swallowed and reported as false.
     */
    public boolean isFound(String s)
    {
        ResultSet r;
        boolean b=false;

        try
        {
            sql=new StringBuffer().append("select * from trans where eng_name='").append(quote(s)).append("'").toString();
            r=con.createStatement().executeQuery(sql);
            while(r.next())
                b=true;
        }catch(Exception ex){}

        return b;
    }

}
