/*
 * Loads a tab-separated flight schedule from FlightSchedule.txt into the sahara table, all inside
 * the constructor, using a database whose location is the first line of path.txt. The first three
 * lines are skipped, and reading stops at end of file or at a line ending in four spaces. Each
 * line is split into the shared row fields, cleaned, and inserted with a prepared statement, and
 * both city names are also added to the temp table. The fields are then reset to dashes for the
 * next line. Parse and insert failures go to err.txt with the line count, and the loop carries on.
 */
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.StringTokenizer;

public class ConvertSahara
{

	/**
	 * These fields hold the current row; a dash means not set, and a row whose origin is still a
	 * dash is not inserted.
	 */
	String line;
	String fromCity;
	String toCity;
	String flightCode;
	String flightNumber;
	String departure;
	String etd;
	String arrival;
	String eta;	
	String stops;
	String days;
	String via;
	String remarks;
	String errLine;
	 
	/**
	 * Text form of the last insert, kept only so it can be written to err.txt when that insert
	 * fails.
	 */
	String sql;
	/**
	 * Origin of the last line that named its own operator code, reused by following lines whose
	 * second column is S2.
	 */
	String tempFrom;
	StringTokenizer tokenizer;
	FileOutputStream errorLog;
	DataInputStream scheduleReader;
	Connection connection;
	DataInputStream pathReader;

	/**
	 * Counts data lines from 1, starting after the three skipped header lines.
	 */
	int lineCount;
	
	ConvertSahara()
	{
	try
		{		
			scheduleReader = new DataInputStream(new FileInputStream("./FlightSchedule.txt"));				
			errorLog = new FileOutputStream("err.txt");

			//load database from path read from the text file
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			// The first line of path.txt is passed to PathSelect to open the connection used by
			// every insert below.
			pathReader = new DataInputStream(new FileInputStream("./path.txt"));
			connection = PathSelect.getAccessDBConnection(pathReader.readLine());
					
			lineCount=1;
			fromCity = "-";
			toCity = "-";
			flightCode = "-";
			flightNumber = "-";
			departure = "-";
			etd = "-";
			arrival = "-";	
			eta = "-";
			stops = "-";
			days = "-";
			via = "-";
			remarks = "-";

			// The first three lines of the schedule are read and discarded before any row is
			// parsed.
			line = scheduleReader.readLine();
			line = scheduleReader.readLine();
			line = scheduleReader.readLine();					 
					
			while((line=scheduleReader.readLine())!=null)
				{
					System.out.println(line);
					errLine = line;
                    //////// Check where the text file ends   /////
					if(line.endsWith("    ")){
						System.out.println("(Space) ----------- starts");
						break;
					}//if

					// Lines starting with International are not parsed; their fields stay at
					// dashes, so the origin check before the insert skips them.
					if (!(line.startsWith("International"))){
							tokenizer = new StringTokenizer(line,"\t");
							
							try {
								fromCity = tokenizer.nextToken();
								toCity = tokenizer.nextToken();				

								// When the second column is S2 the line has no origin: its first
								// column is the destination and the origin comes from tempFrom.
								// For example, after a line starting A, B, XY, a line starting C,
								// S2 becomes a flight from A to C with code S2.
								if(toCity.equals("S2")){
										flightCode = toCity;
										toCity = fromCity;
										fromCity = tempFrom;

										flightNumber = tokenizer.nextToken();
										departure = tokenizer.nextToken();
										etd = tokenizer.nextToken();	
										arrival = tokenizer.nextToken();
										eta = tokenizer.nextToken();	
										stops = tokenizer.nextToken();
										days = tokenizer.nextToken();
										
										// Via and remarks are optional; if the line ends early,
										// the exception is ignored and they keep their dash.
										try{					
											via = tokenizer.nextToken();
											remarks = tokenizer.nextToken();
										}
										catch(Exception e){ } 							
										// Days such as "Mon,Wed" become Mon Wed, and a via such as
										// A/B becomes A B.
										days = days.replaceAll(","," ");
										days = days.replaceAll("\"","");
										via = via.replaceAll("/"," ");
										via = via.replaceAll("'","");
										
										// If via holds any digit, it is taken as a remark and via
										// goes back to a dash.
										if(foundInt(via))
										{
											remarks = via; 
											via = "-";
										}
										else
										{
											remarks = remarks.replaceAll("'","");
										}
																							
								}
								else
								{										
										// A line with its own origin sets tempFrom for any S2
										// lines that follow it.
										tempFrom = fromCity;
										flightCode = tokenizer.nextToken();
										flightNumber = tokenizer.nextToken();

										departure = tokenizer.nextToken();
										etd = tokenizer.nextToken();

										arrival = tokenizer.nextToken();
										eta = tokenizer.nextToken();

										stops = tokenizer.nextToken();
										days = tokenizer.nextToken();										
										
										try{											
											via = tokenizer.nextToken();													
											remarks = tokenizer.nextToken();										
										}
										catch(Exception e){ }

										days = days.replaceAll("\"","");																	
										days = days.replaceAll(","," ");
										
										via = via.replaceAll("'","");
										via = via.replaceAll("/"," ");										
										remarks = remarks.replaceAll("'","");																				
								}//end else 						

								// City names are lower-cased here, so both the sahara row and the
								// temp keywords use lower case.
								fromCity = fromCity.toLowerCase();
								toCity = toCity.toLowerCase();

							}
							catch(Exception e){
								// A parse failure is logged as the line count, _56:, the raw line
								// and the error; the insert step below still runs with whatever
								// fields were already set.
								String prefix = new StringBuffer()
													.append("")
												    .append(lineCount).toString();
								
								errorLog.write(new StringBuffer()
												   .append(prefix)
												   .append("_56:")
												   .toString()
												   .getBytes());
								
								errorLog.write(line.getBytes());
								errorLog.write(e.toString().getBytes());
								errorLog.write("\n\n".getBytes());
								System.out.println(e);
								e.printStackTrace();
							}
					}					
					// Counted after parsing, so a parse error on the first data line is logged as
					// 1 but an insert error on that same line as 2.
					lineCount+=1;

					try{
						try{
							// text form of the insert, written to the error log on failure
							sql = new StringBuffer()
									  .append("INSERT INTO sahara (f_from,f_to,flightno,dep,etd,arr,eta,stops,days,via,remarks) values('")
									  .append(fromCity)
									  .append("','")
									  .append(toCity)
									  .append("','")
									  .append(flightCode)
									  .append(" ")
									  .append(flightNumber)
									  .append("','")
									  .append(departure)
									  .append("','")
									  .append(etd)
									  .append("','")
									  .append(arrival)
									  .append("','")
									  .append(eta)
									  .append("','")
									  .append(stops)
									  .append("','")
									  .append(days)
									  .append("','")
									  .append(via)
									  .append("','")
									  .append(remarks)
									  .append("')")
									  .toString();							  		
							  
							// Only rows with an origin are inserted. Values are bound as
							// parameters, with code and number joined by one space, for example S2
							// 101.
							if(!fromCity.equals("-")){
								PreparedStatement statement = connection.prepareStatement(
										"INSERT INTO sahara (f_from,f_to,flightno,dep,etd,arr,eta,stops,days,via,remarks) values(?,?,?,?,?,?,?,?,?,?,?)");
								statement.setString(1, fromCity);
								statement.setString(2, toCity);
								statement.setString(3, flightCode + " " + flightNumber);
								statement.setString(4, departure);
								statement.setString(5, etd);
								statement.setString(6, arrival);
								statement.setString(7, eta);
								statement.setString(8, stops);
								statement.setString(9, days);
								statement.setString(10, via);
								statement.setString(11, remarks);
								statement.executeUpdate();																																
								statement.close(); 
								// Each city goes into temp on its own; a failure of either is
								// ignored, so the other insert and the next line still proceed.
								try{
									statement = connection.prepareStatement("INSERT INTO temp (keyword) values(?)");
									statement.setString(1, fromCity.toLowerCase());
									statement.executeUpdate();																					
									statement.close();
								}catch(Exception e){} try{

									statement = connection.prepareStatement("INSERT INTO temp (keyword) values(?)");
									statement.setString(1, toCity.toLowerCase());
									statement.executeUpdate();																					
									statement.close();
								}
								catch(Exception e){}																																														 								
							}
							
						} finally {
							// The fields are reset after every line, also when its insert fails,
							// so that values from one row never carry into the next.
							fromCity = "-";
							toCity = "-";
							flightCode = "-";
							flightNumber = "-";
							departure = "-";
							etd = "-";
							arrival = "-";	
							eta = "-";
							stops = "-";
							days = "-";
							via = "-";
							remarks = "-";
						}
					}
					catch(Exception e) {

							// An insert failure prints and logs the line count with _141, the
							// error and the text form of the insert, then the loop moves on to the
							// next line.
							System.out.println(new StringBuffer()
															.append("Exception  : ")
															.append(e)
															.append(" ")
															.append(lineCount)
															.toString());
							
							e.printStackTrace();
							
							String prefix = new StringBuffer()
												.append("")
												.append(lineCount)
												.toString();

							errorLog.write(new StringBuffer()
											  .append(prefix)
											  .append("_141")
											  .toString()
											  .getBytes());
							
							errorLog.write(e.toString().getBytes());
							errorLog.write(new StringBuffer()
											   .append("\n")
											   .append(sql)
											   .toString()
											   .getBytes());																											
							errorLog.write("\n".getBytes());
					}
				}
			}
			catch(Exception e1){
				// Any failure outside the per-line handlers ends the loop. The current line and
				// the first row fields are written to err.txt without separators, and failures
				// while writing them are ignored.
				System.out.println(new StringBuffer()
											.append(lineCount)
											.append(".")
											.append(e1.toString())
											.toString());
				
				e1.printStackTrace();
				
				try {
							errorLog.write(line.getBytes());
							errorLog.write(fromCity.getBytes());
							errorLog.write(toCity.getBytes());
							errorLog.write(flightCode.getBytes());
							errorLog.write(flightNumber.getBytes());
							errorLog.write(departure.getBytes());
							errorLog.write(etd.getBytes());
							errorLog.write(arrival.getBytes());
							errorLog.write(eta.getBytes());							
				}	
				catch(Exception e2){}
			}
			finally{
				try
				{	
					// However the loop ended, the log is closed and one more row is inserted
					// through a plain statement, with every column a single space and the flight
					// number three spaces. Any error here is ignored.
					errorLog.close();
					fromCity = " ";
					toCity = " ";
					flightCode = " ";
					flightNumber = " ";
					departure = " ";
					etd = " ";
					arrival = " ";	
					eta = " ";
					stops = " ";
					days = " ";
					via = " ";
					remarks = " ";

					sql =new StringBuffer()
									.append("INSERT INTO sahara (f_from,f_to,flightno,dep,etd,arr,eta,stops,days,via,remarks) values('")
									.append(fromCity)
									.append("','")
									.append(toCity)
									.append("','")
									.append(flightCode)
									.append(" ")
									.append(flightNumber)
									.append("','")
									.append(departure)
									.append("','")
									.append(etd)
									.append("','")
									.append(arrival)
									.append("','")
									.append(eta)
									.append("','")
									.append(stops)
									.append("','")
									.append(days)
									.append("','")
									.append(via)
									.append("','")
									.append(remarks)
									.append("')")
									.toString();
													  
					Statement statement = connection.createStatement();		
					statement.executeUpdate(sql);
					statement.close();
				}catch(Exception eFinal){}
			}
	}

	/**
	 * Returns true when any single character of str parses as an integer on its own, that is, when
	 * it is a digit; null or empty gives false. For example, AB1 gives true at its last character.
	 */
	public static boolean foundInt(String str)
	{
		 boolean r = false;
		 int i;

		 if(str == null)return false;
		 
		 for(i=0;i<str.length();i++)
		 {
			if(isInt(str.substring(i,i+1)))
				r = true;
		 }
		 return r;
	}
	   
	/**
	 * True only when the whole string parses as an int; null or a NumberFormatException gives
	 * false.
	 */
	public static boolean isInt(String str)
	{
		 if(str == null)return false;
		 
		 try
		 {
			 Integer.parseInt(str);
			 return true;
		 }
		 catch(NumberFormatException ne)
		 {
			 // Not an integer is no error
		}
		return false;
	 }
}
