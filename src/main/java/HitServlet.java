/*
 * Answers a GET lookup for one of four kinds of record (a train by number, a train by code, a
 * flight by number and sector, or a stock by symbol), chosen by the "opted" parameter, with the
 * search key in "data". Each branch opens its own ODBC data source and runs a parameterized
 * exact-match query. The train-code, flight and stock branches retry with a LIKE prefix query when
 * the exact query finds no row. The first row read is flattened into one '@'-separated string, the
 * connection is closed in the finally block, and the string is sent as plain text.
 */
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HitServlet extends HttpServlet {
	private int mCount;
	public void doGet(HttpServletRequest request,
					HttpServletResponse response)
			throws ServletException,IOException
	{ Connection con=null;
	  // result stays empty unless a branch reaches its final assignment, so an unknown opted value
	  // or a caught SQLException sends an empty body of length zero.
	  String result="";
	 // opted is dereferenced before any branch runs, so a request must carry it.
	 String opted=request.getParameter("opted");
	 String data=request.getParameter("data");
	 try {
	 if(opted.equals("train_no"))
	 {
	    try
	    {
         // Loading the driver class registers it with DriverManager; connection failures are
         // rethrown as ServletException so the container reports them instead of replying empty.
         Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
         con=DriverManager.getConnection("jdbc:odbc:train_drvr2");
	     con.setAutoCommit(false);
    	}
    	  catch(SQLException sqlEx)
    	  {
    	    throw new ServletException(sqlEx);
    	  }
    	  catch(ClassNotFoundException cnfe)
    	  {
    	    throw new ServletException(cnfe);
    	  }
	 try
	{
          // The same data is bound to both placeholders, so a row matches when data equals either
          // of its two train numbers.
          String stm="select * from train where train_no1=?" + " OR train_no2=?";
          PreparedStatement st1=con.prepareStatement(stm);
          st1.setString(1,data);
          st1.setString(2,data);
          ResultSet rs=st1.executeQuery();
          // Only the first matching row is read; any further rows are ignored.
          rs.next();
         String tno=rs.getString("train_no1");
         String tno2=rs.getString("train_no2");
         String tname=rs.getString("train_name");
         String ad=rs.getString("arrv");
         String dd=rs.getString("dept");
         String freq=rs.getString("freq");
         // A train_no2 of "-" marks a train with a single number; otherwise both are joined, e.g.
         // "12001" and "12002" give "12001/12002".
         if(!tno2.equals("-"))
          {
            result=tno+"/"+tno2;
          }
          else
          result=tno;
          // Reply layout is numbers@name@arrival@departure@frequency, e.g.
          // "12001/12002@Express@06:00@06:10@Daily".
          result=result+"@"+tname+"@"+ad+"@"+dd+"@"+freq;
    }
    catch(SQLException sql)
    {
    }
      }
      else if(opted.equals("train_name"))
      {
	 try
	    {
         Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
         con=DriverManager.getConnection("jdbc:odbc:train_drvr2");
         con.setAutoCommit(false);
        }
    	  catch(SQLException sqlEx)
    	  {
    	    throw new ServletException(sqlEx);
    	  }
    	  catch(ClassNotFoundException cnfe)
    	  {
    	    throw new ServletException(cnfe);
    	  }
      try
      {
	String stm="select * from train where train_code=?";
	PreparedStatement st1=con.prepareStatement(stm,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
        st1.setString(1,data);
        ResultSet rs=st1.executeQuery();
       // This branch first tries an exact match on train_code and builds the same five-field reply
       // as the train_no branch.
       if(rs.next())
      {
          String tno=rs.getString("train_no1");
          String tno2=rs.getString("train_no2");
          String tname=rs.getString("train_name");
         String ad=rs.getString("arrv");
         String dd=rs.getString("dept");
         String freq=rs.getString("freq");
          if(!tno2.equals("-"))
          {
            result=tno+"/"+tno2;
          }
          else
          result=tno;
          result=result+"@"+tname+"@"+ad+"@"+dd+"@"+freq;
      }
      else if(!rs.next())
    {
    // no exact match: fall back to a prefix search on the train code
    String stm2="select * from train where train_code like ?";
    PreparedStatement st2=con.prepareStatement(stm2,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
    // Appending "%" turns data into a prefix pattern, e.g. "RAJ" becomes "RAJ%", and only the
    // first matching row is used.
    st2.setString(1,data+"%");
    ResultSet rs1=st2.executeQuery();
    rs1.next();
    String tno=rs1.getString("train_no1");
          String tno2=rs1.getString("train_no2");
         String tname=rs1.getString("train_name");
         String ad=rs1.getString("arrv");
         String dd=rs1.getString("dept");
         String freq=rs1.getString("freq");
          if(!tno2.equals("-"))
          {
            result=tno+"/"+tno2;
          }
          else
          result=tno;
          result=result+"@"+tname+"@"+ad+"@"+dd+"@"+freq;
        }
      }
    catch(SQLException sql)
    {
    }
     }
      else if(opted.equals("flight"))
      {
	 try
	    {
         Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
         con=DriverManager.getConnection("jdbc:odbc:flight_drvr2");
          con.setAutoCommit(false);
        }
    	  catch(SQLException sqlEx)
    	  {
    	    throw new ServletException(sqlEx);
    	  }
    	  catch(ClassNotFoundException cnfe)
     	  {
     	    throw new ServletException(cnfe);
     	  }
     try
    {
	// data is "<flight number>@<sector>"
	StringTokenizer stoken=new StringTokenizer(data,"@");
	String flightn=stoken.nextToken();
       String sector=stoken.nextToken();
	 // The flight number may match either number column, but the sector must also match.
	 String stm="select * from flight where (flight_no=?"+" OR flight_no2=?)"+" AND sector =?";
       PreparedStatement st1=con.prepareStatement(stm);
       st1.setString(1,flightn);
       st1.setString(2,flightn);
       st1.setString(3,sector);

	ResultSet rs1=st1.executeQuery();
    if(rs1.next())
    { 
	
	String ac=rs1.getString("airline");
	String sec=rs1.getString("sector");
	String fn=rs1.getString("flight_no");
       String fn2=rs1.getString("flight_no2"); 
       // Unlike the train branches, an empty flight_no2 (not "-") marks a flight with a single
       // number.
       if(!fn2.equals("")){fn=fn+"/"+fn2;}	
       String arrv=rs1.getString("arr");
	String deptt=rs1.getString("dep");
	String freq=rs1.getString("freq");
	// Reply layout is airline-number@sector@arrival@departure@frequency, e.g.
	// "AirX-AI101@DEL-BOM@09:00@07:00@Daily".
	result=ac+"-"+fn+"@"+sec+"@"+arrv+"@"+deptt+"@"+freq; 
     }
    else if(!rs1.next())
    {  
        // no exact sector match: fall back to a prefix search on the sector
        String sector1=sector+"%";
	// Same query as the exact match, except that the sector becomes a prefix pattern, e.g. "DEL"
	// becomes "DEL%".
	PreparedStatement st2=con.prepareStatement("select * from flight where (flight_no=?"+" OR flight_no2=?)"+" AND sector like ?");
	st2.setString(1,flightn);
	st2.setString(2,flightn);
	st2.setString(3,sector1);
	ResultSet rs2=st2.executeQuery();
	rs2.next();
	String ac=rs2.getString("airline");
	String sec=rs2.getString("sector");
	String fn=rs2.getString("flight_no");
        String fn2=rs2.getString("flight_no2");
	 if(!fn2.equals(""))
	 {fn=fn+"/"+fn2;
	System.out.println(fn2);}
        String arrv=rs2.getString("arr");
	String deptt=rs2.getString("dep");
	String freq=rs2.getString("freq");
	result=ac+"-"+fn+"@"+sec+"@"+arrv+"@"+deptt+"@"+freq;      

    }
    }
 
    catch(SQLException sql)
    {System.out.println(sql);
    }
     }
      else if(opted.equals("stock"))
      {
	 try {
          Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
          con=DriverManager.getConnection("jdbc:odbc:stock_drvr2");
          con.setAutoCommit(false);
        }
    	  catch(SQLException sqlEx)
    	  {
    	    throw new ServletException(sqlEx);
    	  }
    	  catch(ClassNotFoundException cnfe)
     	  {
     	    throw new ServletException(cnfe);
     	  }
      try
      {
	String stm="select * from stock where symbol_code=?" ;
	PreparedStatement st1=con.prepareStatement(stm);
	st1.setString(1,data);
	ResultSet rs=st1.executeQuery();
         // Stock lookups try an exact symbol_code match first.
         if(rs.next())
         {
          String sc=rs.getString("symbol_code");
          String ltp=rs.getString("ltp");
          String gl=rs.getString("gain_loss");
          String glp=rs.getString("gain_loss_per");
          // The stock reply has four fields: symbol@last price@gain or loss@gain or loss percent.
          result=sc+"@"+ltp+"@"+gl+"@"+glp;
       	}
         else if(!rs.next())
         {
           // no exact match: fall back to a prefix search on the symbol
           String stm2="select * from stock where symbol_code like ?";
           PreparedStatement st2=con.prepareStatement(stm2);
           // The prefix fallback takes the first symbol that starts with data, e.g. "INF" becomes
           // "INF%".
           st2.setString(1,data+"%");
           ResultSet rs1=st2.executeQuery();
           rs1.next();
       
  	 String sc=rs1.getString("symbol_code");
	 String  ltp=rs1.getString("ltp");
          String gl=rs1.getString("gain_loss");
          String glp=rs1.getString("gain_loss_per");
          result=sc+"@"+ltp+"@"+gl+"@"+glp;

	}
      }
    
     catch(SQLException sql)
     {
     }
    }
    

	 } finally {
	   // Closing the connection also closes its statements and result sets.
	   if(con != null) try { con.close(); } catch(SQLException e) {}
	 }

	// Plain text is sent because the reply is a bare '@'-delimited string that the client splits
	// itself.
	response.setContentType("text/plain"); 
	// Content length is the byte count of result in the reply's encoding.
	response.setContentLength(result.getBytes(response.getCharacterEncoding()).length); 
	// print writes the same string whose encoded length was declared above, so the body and the
	// Content-Length agree.
	response.getWriter().print(result);       
		
          }
}
