/*
 * Loads the tab-separated Jet.txt schedule into the jet table of the database named by the first
 * line of path.txt, and adds each origin and destination to temp as keywords. The constructor does
 * everything. It skips three header lines, then for each line splits the fields, uses isInt to
 * tell whether a via column is present, and inserts the row. A line ending in four spaces ends the
 * data. Any exception outside the keyword inserts, including a line with too few fields, stops the
 * import and dumps the line and its fields into err.txt.
 */
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.Statement;
import java.util.StringTokenizer;

public class ConvertJet
{
    String line,origin,destination,via,flightNo,days,departure,arrival,effFrom,effTill,errString;
    String sql;
    StringTokenizer tokenizer;
    FileOutputStream fos;
    DataInputStream buff,dis;
    Connection con;
    int i;
    ConvertJet()
    {
        try
        {
            buff=new DataInputStream(new FileInputStream("./Jet.txt"));
            // Opening err.txt truncates it, so it holds only output from the latest run.
            fos =new FileOutputStream("err.txt");

            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            dis = new DataInputStream(new FileInputStream("./path.txt"));
    con=PathSelect.getAccessDBConnection(dis.readLine());


            i=1;

            // Three header lines are discarded before the data rows.
            line=buff.readLine();
            line=buff.readLine();
            line=buff.readLine();
            while((line=buff.readLine())!=null)
            {

                // Every line is printed before the test, including the one ending in four spaces
                // that stops the loop.
                System.out.println(line);
                errString=line;
                if (line.endsWith("    "))

                {
                    System.out.println("(Space) ----------- starts");
                    break;
                }
                else
                {
                    // No per-line catch surrounds the tokenizing, so a missing token ends the
                    // whole run through the outer catch.
                    tokenizer=new StringTokenizer(line,"\t");

                    origin=tokenizer.nextToken();
                    origin=origin.toLowerCase();
                    destination=tokenizer.nextToken();
                     destination=destination.toLowerCase();
                    // StringTokenizer never yields an empty token, so via always has a first
                    // character for the isInt test below.
                    via=tokenizer.nextToken();

                    // a leading digit means there is no via column and this is already the flight number
                    if (isInt(via.substring(0,1)))
                    {
                        // The flight number comes from this third token, and via is stored as "-".
                        // For example "2301" starts with '2' and takes this branch, while "BOM" is
                        // kept as via and the flight number is read next.
                        flightNo=via;via="-";
                        days=tokenizer.nextToken();
                        departure=tokenizer.nextToken();
                        arrival=tokenizer.nextToken();
                        effFrom=tokenizer.nextToken();
                        effTill=tokenizer.nextToken();
                    }
                    else
                    {
                        flightNo=tokenizer.nextToken();
                        days=tokenizer.nextToken();
                        departure=tokenizer.nextToken();
                        arrival=tokenizer.nextToken();
                        effFrom=tokenizer.nextToken();
                        effTill=tokenizer.nextToken();
                    }

                    // A failed insert here is not caught locally, so it stops the import and the
                    // current fields go to err.txt.
                    sql=new StringBuffer().append("INSERT INTO jet (orgin,destination,via,flightno,days,depature,arrival,efffrom,efftill) values('").append(quote(origin)).append("','").append(quote(destination)).append("','").append(quote(via)).append("','").append(quote(flightNo)).append("','").append(quote(days)).append("','").append(quote(departure)).append("','").append(quote(arrival)).append("','").append(quote(effFrom)).append("','").append(quote(effTill)).append("')").toString();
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
                    i=i+1;
                }

            }

        }
        catch(Exception ex)		{ try{ fos.write(line.getBytes());fos.write(origin.getBytes());fos.write(destination.getBytes());fos.write(via.getBytes());fos.write(flightNo.getBytes());fos.write(days.getBytes());fos.write(departure.getBytes());fos.write(arrival.getBytes());fos.write(effFrom.getBytes()); }catch(Exception exx){ }	}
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
     * Reports whether s parses as a base-10 int, with null or a NumberFormatException giving
     * false. It is called with one character, so "9" is true and "B" or "-" is false.
     */
    public static boolean isInt(String s) {
     if (s == null) {
       return false;
     }
     try {
     int i = Integer.parseInt(s);
   }
   catch (NumberFormatException er) {
     return false;
   }
   return true;
 }

}
