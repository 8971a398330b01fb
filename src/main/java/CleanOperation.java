/*
 * Cleans the sinfo table through the sinfo ODBC data source. Each row's name_eng is tested with
 * check. Rows that pass have their space-separated words added to temp as keywords, and rows that
 * fail are deleted by name. The constructor runs execute itself, so main only creates the object.
 * Total, legal and illegal counts are printed at the end, even if the scan stops on an exception.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;

public class CleanOperation
{
    String tValue = "";
    InputStreamReader inStream = null;
    BufferedReader buff = null;

    Connection connection;
    CleanOperation()
    {
        try
        {
            // If loading the driver or connecting fails, the exception is printed and execute
            // still runs, where its own catch reports the failure.
            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            connection = DriverManager.getConnection("jdbc:odbc:sinfo");
        }
        catch (Exception ex)
        {
            System.out.println(ex);
        }
        execute();
    }

    public void execute()
    {
        String sql = "",
               egName = "",
               csName = "",
               telNo = "";

        int total_illegal = 0,
        total_legal = 0,total_record=0;

        try
        {

            ResultSet rs=connection.createStatement().executeQuery("select * from sinfo");
            System.out.println("Clean Up Operation.....");

            while(rs.next()){

                total_record++;
                // Only the second column, name_eng, is tested and tokenized.
                egName=rs.getString(2);
                if (check(egName) == true)
                {
                    // Splits on spaces only, so "delhi (cantt)" yields the keywords delhi and
                    // (cantt).
                    StringTokenizer st = new StringTokenizer(egName," ");
                    while(st.hasMoreTokens())
                    {
                        String tk=st.nextToken();
                        String sql1="";
                        // A failed SQL insert is ignored, so the remaining tokens and rows still
                        // go through.
                        try
                        {

                            sql1=new StringBuffer().append("insert into temp (keyword) values('").append(tk).append("')").toString();
                            Statement s2 = connection.createStatement();
                            s2.executeUpdate(sql1);
                            s2.close();
                        }
                        catch (SQLException ex1){}
                        catch (Exception e1)
                        {
                            e1.printStackTrace();
                        }
                    }
                    System.out.print(".");
                    total_legal++;
                }
                else
                {
                     System.out.print(".");
                    // Deletes every row sharing this name, not only the current one.
                    sql=new StringBuffer().append("delete from sinfo where name_eng='").append(quote(egName)).append("'").toString();
                    Statement stmt=connection.createStatement();
                    stmt.executeUpdate(sql);
                    stmt.close();
                    total_illegal++;

                }
                egName = "";
                csName = "";

}
            // This value is all lowercase letters, so it passes check and would otherwise stay.
            // The delete runs only if the scan finished without an exception.
            sql="delete from sinfo where name_eng='tttaaammmiiilll'";
            Statement stmt=connection.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();
        }
        catch (Exception ex1)
        {
            System.out.println(ex1.toString());
        }

            System.out.println(new StringBuffer().append("\n\nTotal Records = ").append(total_record).append("\nTotal legal records = ").append(total_legal).append("\nTotal illegal records = ").append(total_illegal).toString());


    }

    // doubles single quotes so the value can sit inside an SQL string literal
    static String quote(String value)
    {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * True only when the trimmed string is non-empty and every character is a lowercase ASCII
     * letter (97 to 122), a space, a parenthesis, a dot or an asterisk. "Delhi" fails at 'D' (68),
     * and a blank name trims to empty and also fails.
     */
    public boolean check(String str)
    {
        boolean b = false;
        str=str.trim();
        for (int i = 0; i<str.length();i++)
        {
            char c=str.charAt(i);
            if ((c >= 97 && c<=122) || c==' ' || c=='(' || c==')' || c=='.' || c=='*') b=true;
            else
            {
                b=false;
                break;
            }
        }
        return b;
    }
     public static void main(String ar[])
    {
        new CleanOperation();
    }

}
