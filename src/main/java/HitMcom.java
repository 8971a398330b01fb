/*
 * Answers a lookup request for train, stock or flight data with a plain-text reply. Each request
 * appends its parameters to a hit log and opens three ODBC connections. The "option" parameter and
 * a sub-selector pick a parameterised query, and one of the get…Data readers runs it and joins the
 * rows into '@'-separated records, each ending in "|". The connections and the log are closed in a
 * finally block before the reply is written. POST requests are logged to a separate file and then
 * handled exactly as GET.
 */
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Has no fields, so requests share no state through the servlet instance, and every value lives in
 * locals of doGet.
 */
public class HitMcom extends HttpServlet
{
/**
 * Appends a timestamped line to the post log, then delegates to doGet, so POST and GET give the
 * same reply. A failure to write this log is only printed to standard output and does not stop the
 * request.
 */
public void doPost(HttpServletRequest request, HttpServletResponse response)throws IOException, ServletException
{
try{
	FileOutputStream file = new FileOutputStream("d:\\post.txt", true);
	String st = "\nPost Method accessed Time =" + new java.util.Date();
	file.write(st.getBytes());
	file.close();
}catch(Exception e){System.out.println("File Error");}
	doGet(request, response);
}
	
public void doGet(HttpServletRequest request, HttpServletResponse response)throws IOException, ServletException
{
	
    PrintWriter out = response.getWriter();
	FileOutputStream file = null;
	// Each request opens and closes its own connections, so concurrent requests share none.
	Connection trainConnection = null;
	Connection stockConnection = null;
	Connection flightConnection = null;
	// Returned unchanged when option or the chosen sub-selector matches no branch, so an unknown
	// selector gets this text as its reply.
	String msg = "<br>default";
    response.setContentType("text/plain");
	
	String tselect = request.getParameter("tselect");
	String no = request.getParameter("no");
	String from = request.getParameter("from");
	String to = request.getParameter("to");
	String name = request.getParameter("name");
	String pnr = request.getParameter("pnr");
	String option = request.getParameter("option");	
	String s_select = request.getParameter("s_select");
	String s_name = request.getParameter("s_name");
	String s_symbol = request.getParameter("s_symbol");
	String f_select = request.getParameter("f_select");
	// These read the same from and to parameters as the train branch, and only the flight branch
	// uses them.
	String f_from = request.getParameter("from");
	String f_to = request.getParameter("to");
	
	try{
	  // The log is kept open after this block so that the train-name branch can append to it, and
	  // the finally block below closes it. If opening fails, file stays null and that close is
	  // skipped.
	  file = new FileOutputStream("d:\\hit.txt", true);
	  String st = "\n\nIN GET Time =" + new java.util.Date();   
	  file.write(st.getBytes());
	  st = "\ttselect =" + tselect;   
	  file.write(st.getBytes());
	  st = "\toption =" + option;   
	  file.write(st.getBytes());
	  st = "\tno =" + no;   
	  file.write(st.getBytes());
	  st = "\tname =" + name;   
	  file.write(st.getBytes());
	  st = "\tfrom =" + from;   
	  file.write(st.getBytes());
	  st = "\tto =" + to;   
	  file.write(st.getBytes());
	}catch(Exception e){out.println("File Error");}

      Properties props = new Properties();
	  try {
		
      try {
          // Any failure loading the driver or opening one of the three connections aborts the
          // request with a ServletException. The enclosing finally still closes whichever
          // connections were opened.
          Class.forName("sun.jdbc.odbc.JdbcOdbcDriver").newInstance();
		  trainConnection = DriverManager.getConnection("jdbc:odbc:tinfo", props);
		  stockConnection = DriverManager.getConnection("jdbc:odbc:sinfo", props);
		  flightConnection = DriverManager.getConnection("jdbc:odbc:finfo", props);
      } catch ( Exception ex ) {
          throw new ServletException("database unavailable", ex);
      }

    // Checks if it is Train Timings
	if(option.equals("train"))
	{
		// Each letter x becomes # before matching. All three values are converted whatever tselect
		// is, so from, to and name must all be present for any train query.
		String f_new = from.replaceAll("x","#");
		String t_new = to.replaceAll("x","#");
		String n_new = name.replaceAll("x","#");
		// Search By Train Number
		if(tselect.equals("number"))
		{
			msg = getTrainData(trainConnection, "select * from train where train_no1=?", no);		
		} 
		// Search By From and To
		else if(tselect.equals("from_to"))
		{
			// Both terms are upper-cased and wrapped in %, so LIKE matches them anywhere in the
			// column; for example, "mas" becomes "%MAS%".
			msg = getTrainData(trainConnection, "select * from train where from_tam LIKE ? and to_code LIKE ?", "%"+f_new.toUpperCase()+"%", "%"+t_new.toUpperCase()+"%");
			
		}
		// Search By Train Name
		else if(tselect.equals("name"))
		{	
			String sql = "select * from train where train_name_tam LIKE ?";
			msg = getTrainData(trainConnection, sql, "%"+n_new.toUpperCase()+"%");
			// Only this branch appends the query, the reply length in characters and the reply
			// itself to the hit log.
			try{ 
				file.write(("\tsql ="+sql).getBytes());
				file.write(("\tlength ="+msg.length()).getBytes());
   				file.write(("\tmessage ="+msg).getBytes());
			}catch(Exception e){out.println("File Error");}
		}
		else if(tselect.equals("pnr"))
		{
			// Splits the pnr into its first three characters and the rest; for example,
			// "1234567890" gives "123" and "4567890". A value shorter than three characters throws
			// StringIndexOutOfBoundsException.
			String P = pnr.substring(0,3);
			String T = pnr.substring(3);
		
			pnr p = new pnr(P,T);		
			msg = p.getPNRStatus();
		}
	}
	else if(option.equals("stock"))
	{
		if(s_select.equals("name"))
		{
			// Names go through the same x-to-# conversion and upper-casing as train terms, while
			// symbols are only upper-cased.
			msg = getStockData(stockConnection, "select * from stock where name_code LIKE ?", "%"+s_name.replaceAll("x","#").toUpperCase()+"%");
		}
		else if(s_select.equals("symbol"))
		{
			msg = getStockData(stockConnection, "select * from stock where symbol_eng LIKE ?", "%"+s_symbol.toUpperCase()+"%");
		}
	}
	else if(option.equals("flight"))
	{
		String f_new = f_from.replaceAll("x","#");
		String t_new = f_to.replaceAll("x","#");
		if(f_select.equals("ia"))
		{
			// Flight terms are lower-cased, unlike train and stock terms. Each airline has its own
			// table and columns, so each has its own reader.
			msg = getIAFlightData(flightConnection, "select * from ia_t where orgin_tam LIKE ? and destination_tam LIKE ?", "%"+f_new.toLowerCase()+"%", "%"+t_new.toLowerCase()+"%");
		}
		else if(f_select.equals("jet"))
		{
			msg = getJETFlightData(flightConnection, "select * from jet_t where orgin_tam LIKE ? and destination_tam LIKE ?", "%"+f_new.toLowerCase()+"%", "%"+t_new.toLowerCase()+"%");
		}
		else if(f_select.equals("sahara"))
		{
			msg = getSAHARAFlightData(flightConnection, "select * from sahara_t where f_from_tam LIKE ? and f_to_tam LIKE ?", "%"+f_new.toLowerCase()+"%", "%"+t_new.toLowerCase()+"%");
		}
	}
	} finally {
		// Runs whether the queries succeeded or the connection step threw, so both the connections
		// and the hit log are closed on either path.
		close(trainConnection, stockConnection, flightConnection);
		if(file != null) file.close();
	}
	// The content type is set again just before writing the reply; the length is that of its bytes.
	response.setContentType("text/plain");
	// The length comes from encoding msg with the response charset. A character that takes two
	// bytes in that charset therefore counts as 2, not 1.
	response.setContentLength(msg.getBytes(response.getCharacterEncoding()).length);
	out.print(msg);
}

/**
 * Closes each non-null connection and ignores close failures, so one failing close does not stop
 * the rest.
 */
private static void close(Connection... connections)
{
	for(Connection c : connections)
		if(c != null)
			try { c.close(); } catch(SQLException e) {}
}

// Prepares the query on the given connection and binds the values to its placeholders in order
private PreparedStatement prepare(Connection connection, String sql, String[] params) throws SQLException
{
	// JDBC placeholders are 1-based, hence i + 1. The number of params must equal the number of ?
	// in sql.
	PreparedStatement ps = connection.prepareStatement(sql);
	for(int i = 0; i < params.length; i++)
		ps.setString(i + 1, params[i]);
	return ps;
}

/**
 * Builds one record per row: train_no1, train_name_tam, from_tam, to_code, arrv, dept and freq,
 * each followed by @, with | ending the record, for example "123@A@B@C@06@07@D@|". A null column
 * appears as "null". Any exception is swallowed, and whatever was built so far is returned, which
 * is empty if the query itself failed.
 */
private String getTrainData(Connection trainConnection, String sql, String... params)
{
	String msg = "";
	try
	{
		ResultSet res = prepare(trainConnection, sql, params).executeQuery();
		while(res.next()) 
		{	 
			String train_no = res.getString("train_no1");
			String name = res.getString("train_name_tam");
			String from = res.getString("from_tam");
			String to = res.getString("to_code");
			String atime = res.getString("arrv");
			String dtime = res.getString("dept");
			String freq = res.getString("freq");
			
			msg += train_no;
			msg += "@"+name+"@"+from+"@"+to+"@"+atime+"@"+dtime+"@"+freq+"@|";	
		}
		// Closing the statement also closes the result set it produced.
		res.getStatement().close();
	}catch(Exception e){}
	return msg;	
}

/**
 * Uses the same record format as getTrainData, with five fields per row in the order symbol_eng,
 * name_code, ltp, gain_loss, gain_loss_per.
 */
private String getStockData(Connection stockConnection, String sql, String... params)
{
	String msg = "";
	try
	{
		ResultSet res = prepare(stockConnection, sql, params).executeQuery();
		while(res.next()) 
		{	 
			String sym = res.getString("symbol_eng");
			String name = res.getString("name_code");
			String ltp = res.getString("ltp");
			String gl = res.getString("gain_loss");
			String glp = res.getString("gain_loss_per");
			
			msg += sym;
			msg += "@"+name+"@"+ltp+"@"+gl+"@"+glp+"@|";	
		}
		res.getStatement().close();
	}catch(Exception e){}
	return msg;	
}


/**
 * Uses the same record format, with nine fields per row, starting with origin and destination and
 * ending with begindate and enddate.
 */
private String getIAFlightData(Connection flightConnection, String sql, String... params)
{
	String msg = "";
	try
	{
		ResultSet res = prepare(flightConnection, sql, params).executeQuery();
		while(res.next()) 
		{	 
			String org = res.getString("orgin_tam");
			String dest = res.getString("destination_tam");
			String no = res.getString("flightno");
			String type = res.getString("type");
			String day = res.getString("days");
			String dep = res.getString("depature");
			String arr = res.getString("arrival");
			String begin = res.getString("begindate");
			String end = res.getString("enddate");
			
			msg += org;
			msg += "@"+dest+"@"+no+"@"+type+"@"+day+"@"+dep+"@"+arr+"@"+begin+"@"+end+"@|";	
		}
		res.getStatement().close();
	}catch(Exception e){}
	return msg;	
}

/**
 * Uses the same record format, with nine fields per row, where via comes third and efffrom and
 * efftill close the record.
 */
private String getJETFlightData(Connection flightConnection, String sql, String... params)
{
	String msg = "";
	try
	{
		ResultSet res = prepare(flightConnection, sql, params).executeQuery();
		while(res.next()) 
		{	 
			String org = res.getString("orgin_tam");
			String dest = res.getString("destination_tam");
			String via = res.getString("via");
			String no = res.getString("flightno");
			String day = res.getString("days");
			String dep = res.getString("depature");
			String arr = res.getString("arrival");
			String from = res.getString("efffrom");
			String to = res.getString("efftill");
			
			msg += org;
			msg += "@"+dest+"@"+via+"@"+no+"@"+day+"@"+dep+"@"+arr+"@"+from+"@"+to+"@|";	
		}
		res.getStatement().close();
	}catch(Exception e){}
	return msg;	
}

/**
 * Uses the same record format, with eleven fields per row, built over three appends. Only the
 * final append adds the closing "@|".
 */
private String getSAHARAFlightData(Connection flightConnection, String sql, String... params)
{
	String msg = "";
	try
	{
		ResultSet res = prepare(flightConnection, sql, params).executeQuery();
		while(res.next()) 
		{	 
			String from = res.getString("f_from_tam");
			String to = res.getString("f_to_tam");
			String no = res.getString("flightno");
			String dep = res.getString("dep");
			String etd = res.getString("etd");
			String arr = res.getString("arr");
			String eta = res.getString("eta");
			String stops = res.getString("stops");
			String day = res.getString("days");
			String via = res.getString("via");
			String remarks = res.getString("remarks");
			
			msg += from;
			msg += "@"+to+"@"+no+"@"+dep+"@"+etd+"@"+arr;
			msg += "@"+eta+"@"+stops+"@"+day+"@"+via+"@"+remarks+"@|";	
		}
		res.getStatement().close();
	}catch(Exception e){}
	return msg;	
}

}
