/*
 * Turns each new word into one or more candidate spellings and appends them to Output.txt.
 * doTranslitrate skips words it has already seen and answers a few whole words with fixed strings.
 * Other words are scanned letter by letter, taking a unit of one to four letters at each step and
 * passing it to one of the Integrate methods. Each Integrate method looks its key up in column 0
 * of one Mapping table and appends that row's spellings to every live candidate in output,
 * multiplying the candidates when a row holds several spellings. The fields output and counter are
 * the shared state: doTranslitrate resets them for each word and the Integrate calls extend them
 * in the order they are made.
 */
import java.io.FileOutputStream;
import java.util.Arrays;

public class Syllables {

	/**
	 * Words already handled, compared ignoring case; the constructor presets every slot to an
	 * empty string.
	 */
	String[] check = new String[2000];
	/**
	 * Candidate spellings for the current word; only indices below counter are live, and each
	 * Integrate call appends to all of them together.
	 */
	String[] output = new String[1000];
	/**
	 * Scratch copy of the live candidates, used only by Integrate1 while it spreads each candidate
	 * over several slots.
	 */
	String[] temp = new String[200];
	int check_count = 0;
	/**
	 * Number of live candidates in output; zero means nothing has been mapped yet, which the
	 * Integrate methods treat as starting candidates rather than extending them.
	 */
	int counter = 0;
	FileOutputStream fos = null;
	
	int i;
	int j;
	/**
	 * Index of the letter being examined; the scanning branches move it onto the last letter of
	 * the unit they consume.
	 */
	int pos;
	/**
	 * Current letter in lower case, the letter after it, and lookahead letters; these are read
	 * only inside the scan in doTranslitrate.
	 */
	String cur = null;
	String next = null;
	String second = null;
	String third = null;
	Mapping mapping = new Mapping();
	
	/**
	 * Opens Output.txt before any word is processed; if opening fails, the error is printed and
	 * fos stays null, so each later write throws an exception that doTranslitrate catches and
	 * prints.
	 */
	public Syllables()
	{
		try {
			fos = new FileOutputStream("Output.txt");
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		
		for(int y = 0;y < 2000;y ++)
		{
			check[y] = "";
		}
		
	}
	
	/**
	 * A word equal, ignoring case, to one seen before writes nothing; a new word is recorded in
	 * check, mapped to candidates and written to the file, and the write reads output and counter
	 * only after every Integrate call for the word has run.
	 */
	public void doTranslitrate(String syl)
	{
			counter = 0;
			boolean b = false;
			// Only the first check_count entries of check are filled, and check_count is never reset; check grows when
			// it is full.
			for(int u = 0;u < check_count;u++)
			{
				if(check[u].equalsIgnoreCase(syl))
				{
					b = true;
				}
			}
			if(b == false)
			{
				// Doubling keeps appends cheap; with 2000 initial slots the first copy happens on
				// the 2001st distinct word.
				if(check_count == check.length)
					check = Arrays.copyOf(check, 2 * check_count);
				check[check_count] = syl;
				check_count ++;
			
			
				int len = syl.length();
				// These whole words, matched ignoring case, get a single fixed candidate and skip
				// the letter scan, leaving counter at 1.
				if(syl.equalsIgnoreCase("calicut"))
				{
					output[counter] = "\u00ab\u00e8\u00a3\u00f6\u00a4\u00e8\u00a2\u00ab\u00e8\u00a3\u00b4";
					counter ++;
				}
				else if(syl.equalsIgnoreCase("colombo"))
				{
					output[counter] = "\u00aa\u00e8\u00a3\u00bf\u00f1\u00a2\u00b9";
					counter ++;
				}
				else if(syl.equalsIgnoreCase("quilon"))
				{
					output[counter] = "\u00aa\u00e8\u00a3\u00f4\u00a2\u00f4\u00f1\u00a2";
					counter ++;
				}
				else if(syl.equalsIgnoreCase("passenger"))
				{
					output[counter] = "\u00ab\u00f0\u00ea\u00eb\u00a2\u00ea\u00f3\u00a2";
					counter ++;
				}
				else if(syl.equalsIgnoreCase("exp") || syl.equalsIgnoreCase("express"))
				{
					output[counter] = "\u00e2\u00e8\u00a2\u00fa\u00a2\u00f0\u00a4\u00f3\u00fa\u00a2";
					counter ++;
				}
				else if(syl.equalsIgnoreCase("jn.") || syl.equalsIgnoreCase("jn"))
				{
					output[counter] = "\u00fc\u00e9\u00a2\u00ea\u00f9\u00a2";
					counter ++;
				}
				else if(syl.equalsIgnoreCase("chennai"))
				{
					output[counter] = "\u00aa\u00ea\u00f9\u00a2\u00ac\u00f9";
					counter ++;
				}
				else if(syl.equalsIgnoreCase("daily"))
				{
					output[counter] = "\u00aa\u00ec\u00f2\u00a2\u00f4\u00a4";
					counter ++;
				}
				else if(syl.equalsIgnoreCase("dindigul"))
				{
					output[counter] = "\u00ee\u00a4\u00ed\u00a2\u00b4\u00e8\u00a2\u00e8\u00f4\u00a2";
					counter ++;
				}
				else if(syl.equalsIgnoreCase("road"))
				{
					output[counter] = "\u00ab\u00f3\u00a3\u00b4";
					counter ++;
				}
				else if(syl.startsWith("SUL") && len>=10)
				{
					output[counter] = "\u00c5\u00d9\u00f3\u00a2\u00ab\u00f0\u00ec\u00a2\u00ac\u00ec";
					counter ++;
				}
				
				else
				{ 
					// Clears the first 200 slots so that every append starts from an empty string;
					// appending with + to a slot left null would begin with the text null.
					counter = 0;
					for(int p=0;p<200;p++)
					{
						output[p]="";
					}
					
					pos = 0;
					// Each pass consumes one unit: the branch leaves pos on the unit's last letter
					// and the pos++ at the end steps past it. Example 'kala', assuming table4 has
					// neither kala nor kal: pass one maps ka through table1 (pos 0 to 2) and pass
					// two maps la (pos 2 to 4).
					while(pos < len)
					{
						try {
							cur = String.valueOf(syl.charAt(pos));
							cur = cur.toLowerCase();
						
							try {
								// A last letter with nothing after it is mapped alone through the
								// single-letter table, and the scan ends.
								if(pos < len - 1)
								{
									second = String.valueOf(syl.charAt(pos + 1));
								}
								else
								{
									Integrate(cur);
									break;
								}
							} catch (Exception e) {
								System.out.println("IndexOutofBoundException"+e.toString());
							}
							
							// Consonant plus vowel: pos moves onto the vowel, then consonant with
							// two vowels, then a two-letter tail, then a one-letter tail are tried
							// before the plain pair.
							if(second.equalsIgnoreCase("a") || second.equalsIgnoreCase("e") || second.equalsIgnoreCase("i") || second.equalsIgnoreCase("o") || second.equalsIgnoreCase("u"))
							{
								pos ++;
								if(pos < len - 1)
								{
									next = String.valueOf(syl.charAt(pos + 1));
									
									if(next.equalsIgnoreCase("a") || next.equalsIgnoreCase("e") || next.equalsIgnoreCase("i") || next.equalsIgnoreCase("o") || next.equalsIgnoreCase("u"))			//if next character immediately after second is a vowel
									{
										if(Integrate3(cur, second, next))
										{
											pos++;
										}
										else
										{
											Integrate1(cur, second);		//send concatenated characters
										}
									}
									else if(next.equalsIgnoreCase("h") && ((pos+1) == (len-1)))
									{
										Integrate1(cur, second);
										pos++;
									}
									else if((pos < (len-2)) && Integrate4(cur, second, next.concat(String.valueOf(syl.charAt(pos + 2)))))
									{
										pos = pos + 2;
									}
									else if(Integrate4(cur, second, next))
									{
										pos++;
									}
									else
									{
										// An n-plus-vowel pair is keyed as nn plus the vowel when
										// it opens the word (pos is 1 because pos already sits on
										// the vowel) or when na is directly followed by gar.
										if((cur.concat(second)).equalsIgnoreCase("na") || (cur.concat(second)).equalsIgnoreCase("ne") || (cur.concat(second)).equalsIgnoreCase("ni") || (cur.concat(second)).equalsIgnoreCase("no") || (cur.concat(second)).equalsIgnoreCase("nu"))
										{
											if(pos == 1)
											{
												cur = "nn";
											}
											else if((cur.concat(second)).equalsIgnoreCase("na") && (pos + 3 < len))
											{
												if(String.valueOf(syl.charAt(pos + 1)).equalsIgnoreCase("g") && String.valueOf(syl.charAt(pos + 2)).equalsIgnoreCase("a") && String.valueOf(syl.charAt(pos + 3)).equalsIgnoreCase("r"))
												{
													cur = "nn";
												}
											}
										}
										Integrate1(cur, second);		//send concatenated characters
									}
								}
								else
								{
									// The vowel ends the word, so only the word-initial nn rule
									// applies here.
									if(((cur.concat(second)).equalsIgnoreCase("na") || (cur.concat(second)).equalsIgnoreCase("ne") || (cur.concat(second)).equalsIgnoreCase("ni") || (cur.concat(second)).equalsIgnoreCase("no") || (cur.concat(second)).equalsIgnoreCase("nu")) && pos == 1)
									{
										cur = "nn";
									}
									Integrate1(cur, second);		//send concatenated characters
								}
							}
							
							else
							{
								// Consonant followed by a non-vowel: sh is a unit of its own, an h
								// after any other letter except a is skipped, and otherwise longer
								// clusters are tried before the pair and finally the single
								// letter.
								if((cur.concat(second)).equalsIgnoreCase("sh"))
								{
									pos++;
									if(pos < len - 1)
									{
										third = String.valueOf(syl.charAt(pos + 1));
										
										if(third.equalsIgnoreCase("a") || third.equalsIgnoreCase("e") || third.equalsIgnoreCase("i") || third.equalsIgnoreCase("o") || third.equalsIgnoreCase("u"))
										{
											// sh plus a vowel is looked up as a two-part key, so
											// table1 keys can begin with sh.
											Integrate1(cur.concat(second), third);
											pos++;
										}
										else
										{
											Integrate(cur.concat(second));
										}
									}
									else
									{
										Integrate(cur.concat(second));
										break;
									}
								}
								else if(second.equalsIgnoreCase("h") && !(cur.concat(second)).equalsIgnoreCase("ah"))
								{
									pos++;
									if(pos < len - 1)
									{
										third = String.valueOf(syl.charAt(pos + 1));
					
										if(third.equalsIgnoreCase("a") || third.equalsIgnoreCase("e") || third.equalsIgnoreCase("i") || third.equalsIgnoreCase("o") || third.equalsIgnoreCase("u"))
										{
											if((cur.concat(second)).equalsIgnoreCase("ch"))
											{
												Integrate1(cur.concat(second), third);
												pos++;
											}
											else
											{
												Integrate1(cur, third);
												pos++;
											}
										}
										else
										{
											if(Integrate2((cur), third))
											{
												pos++;
											}
											else
											{
												Integrate(cur);
											}
										}
									}
									else
									{
										Integrate(cur);
										break;
									}
								}
								else if(pos < (len-2))
								{
									String thrd = String.valueOf(syl.charAt(pos + 2));
									// Consonant, letter and a two-letter tail are tried first; on
									// a match pos moves onto the fourth letter.
									if((pos < (len-3)) && Integrate4(cur, second, thrd.concat(String.valueOf(syl.charAt(pos + 3)))))
									{
										pos = pos + 3;
									}
									else if((cur.concat(second.concat(thrd))).equalsIgnoreCase("lla"))
									{
										if(((pos-1) >= 0) && ((String.valueOf(syl.charAt(0))).equalsIgnoreCase("a")))
										{
											if(Integrate4(cur, second, thrd))
											{
												pos = pos + 2;
											}
											else if(Integrate2((cur), second))
											{
												pos++;
											}
										}
										else 
										{
											if(Integrate2((cur), second))
											{
												pos++;
											}
											else
											{
												Integrate(cur);
											}
										}
									}
									else if(Integrate4(cur, second, thrd))
									{
										pos = pos + 2;
									}
									else
									{
										if(Integrate2((cur), second))
										{
											pos++;
										}
										else
										{
											Integrate(cur);
										}
									}
								}
								else if(Integrate2((cur), second))
								{
									pos++;
								}
								else
								{
									Integrate(cur);
								}
							
							}
							pos ++;
						}
							catch (Exception e) {
								System.out.println("IndexOutofBoundException");
						}
						
					}
				}
			
			
			
			try {
				
				byte[] b1 = "\n".getBytes();
				fos.write(b1);
				byte[] b2 = syl.getBytes();
				fos.write(b2);
				byte[] b3 = "*".getBytes();
				fos.write(b3);
					
			
				for(int k = 0;k < counter;k ++)
				{
					byte[] b4 = output[k].getBytes();
					fos.write(b4);
					byte[] b5 = "*".getBytes();
					fos.write(b5);
				}
					
			} catch (Exception e) {
				System.out.println("Writing in File"+e.toString());
			}
		}
	}
	
	/**
	 * Maps one letter through table, comparing column 0 ignoring case. Columns 1 and 2 are the
	 * spellings.
	 */
	public void Integrate(String cur)
	{
		int r = 0;
		int c = 0;
		int f = 0;
		int t = 0;
		
		for(r = 0;r < mapping.table.length;r ++)
			for(c = 0;c < 1;c ++)
			{
				if(cur.equalsIgnoreCase(mapping.table[r][c]))
				{
					try
					{
						int cnt = 0;
						int tot = 0;
						int n=0;
						for(n = 1;n < 3;n ++)
						{
							if(!mapping.table[r][n].equals(""))
							{
								cnt = cnt + 1;
							}
						}
						
						// Two spellings fork every candidate. From empty, slots 0 and 1 take
						// columns 1 and 2. Otherwise the live block is copied after itself, the
						// first half gets column 1 and the second half column 2: [x, y] becomes
						// [x+c1, y+c1, x+c2, y+c2] and counter goes from 2 to 4.
						if(cnt > 1)
						{
							if(counter == 0)
							{
								for(int o = counter;o < counter + 2;o ++)
								{
									output[o] = output[o] + mapping.table[r][o + 1];
								}
								counter = counter + 2;
							}
							else
							{
								int increment = 0;
								// counter doubles on each forking unit, so the 1000 slots of
								// output hold at most nine successive forks (512 candidates).
								for(int k = 0;k < counter;k ++)
								{
									output[k + counter] = output[k];
									increment = increment + 1;
								}
								counter = counter + increment;
								// The while loop does all the work and leaves j at 2, so this for
								// body runs once; each block of increment slots takes the next
								// column.
								for(int j = 0;j < 2;)
								{
									f = 0;
									t = counter;
									while(t > 0)
									{
										for(int x = f;x < (f + increment);x ++)
										{
											if(!mapping.table[r][j + 1].equals(""))
											{
												output[x] = output[x] + mapping.table[r][j + 1];
											}
										}
										f = (f + increment) ;
										t = t - increment;
										j ++;
									}
								}	
							}
						}
						else
						{
							// With one spelling or none, column 1 is appended to every live
							// candidate, or becomes candidate 0 when there are none.
							if(counter == 0)
							{
								output[0] = output[0] + mapping.table[r][1];
								counter = counter + 1;
							}
							else
							{
								for(int x = 0;x < counter;x ++)
								{
									output[x] = output[x] + mapping.table[r][1];
								}
							}
						}
					}
					catch(Exception e)
					{
						System.out.println("integrate"+e.toString());
					}
				}
			}
		
	}
	
	/**
	 * Maps a two-letter unit through table1, which has up to four spellings in columns 1..4.
	 */
	public void Integrate1(String cur, String sec)
	{
		
		String concat = cur.concat(sec);
		int r = 0;
		int c = 0;
		int f = 0;
		int t = 0;
		
		for(r = 0;r < mapping.table1.length;r ++)
			for(c = 0;c < 1;c ++)
			{
				if(concat.equalsIgnoreCase(mapping.table1[r][c]))
				{
					try
					{
						int cnt = 0;
						int tot = 0;
						int n=0;
						for(n = 1;n < 5;n ++)
						{
							if(!mapping.table1[r][n].equals(""))
							{
								cnt = cnt + 1;
							}
						}
						
						// Several spellings: from empty, each non-empty column becomes its own
						// candidate, in column order.
						if(cnt > 1)
						{
							if(counter == 0)
							{
								for(int o = counter;o < (counter + 4);o ++)
								{
									if(!mapping.table1[r][o + 1].equals(""))
									{
										output[tot] = output[tot] + mapping.table1[r][o + 1];
										tot ++;
									}
								}
								counter =counter + tot;
							}
							else
							{
								// Otherwise each old candidate is repeated cnt times in adjacent
								// slots, copied through temp, so counter becomes the old counter
								// times cnt. Example: [x, y] with cnt 3 becomes [x, x, x, y, y,
								// y].
								int w = 0;int a;
								
								for(a = 0;a < counter;a ++)
								{
									temp[a] = output[a];
								}
								
								for(a = 0;a < counter;a ++)
								{
									output[w] = temp[a];
									for(int k = 0;k < (cnt - 1);k ++)
									{
										w ++;
										output[w] = temp[a];
									}
									w++;
								}
								
								counter = w;
								
								// Within each group of cnt slots, the slot at offset j gets column
								// j+1 if that column is non-empty, giving x+c1, x+c2, x+c3, y+c1
								// and so on; j ends at cnt, so the for body runs once.
								for(int j = 0;j < cnt;)
								{
									f = 0;
									t = counter;
									while(t > 0)
									{
										j = 0;
										for(int x = f;x < (f + cnt);x ++)
										{
											if(!mapping.table1[r][j + 1].equals(""))
											{
												output[x] = output[x] + mapping.table1[r][j + 1];
											}
											j ++;
										}
										f = (f + cnt) ;
										t = t - cnt;
									}
								}	
							}
						}
						else
						{
							if(counter == 0)
							{
								// A single-spelling re at the very start of a word uses a fixed
								// string instead of its column 1 entry; later in the word column 1
								// is used.
								if(concat.equalsIgnoreCase("re"))
								{
									String s = "\u00ab\u00f3";
									output[0] = output[0] + s;
								}
								else
								{
									output[0] = output[0] + mapping.table1[r][1];
								}
								
								counter = counter + 1;
							}
							else
							{
								for(int x = 0;x < counter;x ++)
								{
									
									output[x] = output[x] + mapping.table1[r][1];
								}
							}
						}
					}
					catch(Exception e)
					{
						System.out.println("integrate1"+e.toString());
					}
				}
			}
	}
	
	/**
	 * Returns true only when something was appended. A false result tells the caller to fall back
	 * to mapping cur alone.
	 */
	public boolean Integrate2(String cur, String sec)
	{
		
		String concat = cur.concat(sec);
		int r = 0;
		int c = 0;
		int f = 0;
		int t = 0;
		boolean one=false;
		
		for(r = 0;r < mapping.table2.length;r ++)
			for(c = 0;c < 1;c ++)
			{
				if(concat.equalsIgnoreCase(mapping.table2[r][c]))
				{
					try
					{
						int cnt = 0;
						int n=0;
						for(n = 1;n < 3;n ++)
						{
							if(!mapping.table2[r][n].equals(""))
							{
								cnt = cnt + 1;
							}
						}
						
						// Same forking layout as Integrate, but every path that appends also sets
						// one.
						if(cnt > 1)
						{
							if(counter == 0)
							{
								for(int o = counter;o < counter + 2;o ++)
								{
									output[o] = output[o] + mapping.table2[r][o + 1];
								}
								counter = counter + 2;
								one=true;
							}
							else
							{
								int increment = 0;
								for(int k = 0;k < counter;k ++)
								{
									output[k + counter] = output[k];
									increment = increment + 1;
								}
								one=true;
								counter = counter + increment;
								for(int j = 0;j < 2;)
								{
									f = 0;
									t = counter;
									while(t > 0)
									{
										for(int x = f;x < (f + increment);x ++)
										{
											if(!mapping.table2[r][j + 1].equals(""))
											{
												output[x] = output[x] + mapping.table2[r][j + 1];
												one=true;
											}
										}
										f = (f + increment) ;
										t = t - increment;
										j ++;
									}
								}	
							}
						}
						else
						{
							if(counter == 0)
							{
								// A lone spelling for a pair starting with i at the start of a
								// word is refused, so the caller maps i alone; the test is
								// case-sensitive, and doTranslitrate passes cur in lower case.
								if(cur.equals("i"))
								{
									one=false;
								}
								else
								{
									output[0] = output[0] + mapping.table2[r][1];
									counter = counter + 1;
									one=true;
								}
							}
							else
							{
								for(int x = 0;x < counter;x ++)
								{
									output[x] = output[x] + mapping.table2[r][1];
									one=true;
								}
							}
						}
					}
					catch(Exception e)
					{
						System.out.println("integrate2"+e.toString());
					}
				}
			}
		
		// Also false when no row of table2 matches concat.
		return (one);
	}
	
	/**
	 * The key is cur1 in lower case followed by cur and sec.
	 */
	public boolean Integrate3(String cur1, String cur, String sec)
	{
		
		// Example: cur1 'K', cur 'a' and sec 'i' give the key kai.
		String concat = cur.concat(sec);
		concat = (cur1.toLowerCase()).concat(concat);
		int r = 0;
		int c = 0;
		int f = 0;
		int t = 0;
		boolean one=false;
		
		for(r = 0;r < mapping.table3.length;r ++)
			for(c = 0;c < 1;c ++)
			{
				if(concat.equalsIgnoreCase(mapping.table3[r][c]))
				{
					try
					{
						int cnt = 0;
						int n=0;
						for(n = 1;n < 3;n ++)
						{
							if(!mapping.table3[r][n].equals(""))
							{
								cnt = cnt + 1;
							}
						}
						
						if(cnt > 1)
						{
							if(counter == 0)
							{
								for(int o = counter;o < counter + 2;o ++)
								{
									output[o] = output[o] + mapping.table3[r][o + 1];
								}
								counter = counter + 2;
								one=true;
							}
							else
							{
								int increment = 0;
								for(int k = 0;k < counter;k ++)
								{
									output[k + counter] = output[k];
									increment = increment + 1;
								}
								one=true;
								counter = counter + increment;
								for(int j = 0;j < 2;)
								{
									f = 0;
									t = counter;
									while(t > 0)
									{
										for(int x = f;x < (f + increment);x ++)
										{
											if(!mapping.table3[r][j + 1].equals(""))
											{
												output[x] = output[x] + mapping.table3[r][j + 1];
												one=true;
											}
										}
										f = (f + increment) ;
										t = t - increment;
										j ++;
									}
								}	
							}
						}
						else
						{
							if(counter == 0)
							{
								// A lone spelling for mai at the start of a word returns false, so
								// the caller maps ma as a pair instead.
								if(concat.equalsIgnoreCase("mai"))
								{
									one=false;
								}
								else
								{
									output[0] = output[0] + mapping.table3[r][1];
									counter = counter + 1;
									one=true;
								}
							}
							else
							{
								for(int x = 0;x < counter;x ++)
								{
									output[x] = output[x] + mapping.table3[r][1];
									one=true;
								}
							}
						}
					}
					catch(Exception e)
					{
						System.out.println("integrate3");
						e.printStackTrace();
					}
				}
			}
		
		return (one);
	}
	
	/**
	 * Three-part key: consonant, vowel or letter, and a one- or two-character tail.
	 */
	public boolean Integrate4(String str, String str1, String str2)
	{
		
		// Key order is str, str1, str2, so k, a and the tail 'la' give kala.
		String concat = str.concat(str1.concat(str2));
		int r = 0;
		int c = 0;
		int f = 0;
		int t = 0;
		boolean one = false;
		
		for(r = 0;r < mapping.table4.length;r ++)
			for(c = 0;c < 1;c ++)
			{
				if(concat.equalsIgnoreCase(mapping.table4[r][c]))
				{
					try
					{
						int cnt = 0;
						int n=0;
						for(n = 1;n < 3;n ++)
						{
							if(!mapping.table4[r][n].equals(""))
							{
								cnt = cnt + 1;
							}
						}
						
						// Forking and appending work as in Integrate; each path that appends sets
						// one, so a matched row returns true unless an exception interrupts it.
						if(cnt > 1)
						{
							if(counter == 0)
							{
								for(int o = counter;o < counter + 2;o ++)
								{
									output[o] = output[o] + mapping.table4[r][o + 1];
								}
								counter = counter + 2;
								one = true;
							}
							else
							{
								int increment = 0;
								for(int k = 0;k < counter;k ++)
								{
									output[k + counter] = output[k];
									increment = increment + 1;
								}
								one = true;
								counter = counter + increment;
								for(int j = 0;j < 2;)
								{
									f = 0;
									t = counter;
									while(t > 0)
									{
										for(int x = f;x < (f + increment);x ++)
										{
											if(!mapping.table4[r][j + 1].equals(""))
											{
												output[x] = output[x] + mapping.table4[r][j + 1];
												one = true;
											}
										}
										f = (f + increment) ;
										t = t - increment;
										j ++;
									}
								}	
							}
						}
						else
						{
							if(counter == 0)
							{
								output[0] = output[0] + mapping.table4[r][1];
								counter = counter + 1;
								one = true;
							}
							else
							{
								for(int x = 0;x < counter;x ++)
								{
									output[x] = output[x] + mapping.table4[r][1];
									one = true;
								}
							}
						}
					}
					catch(Exception e)
					{
						System.out.println("integrate4"+e.toString());
					}
				}
			}
		return(one);
	}
	public void print(FileOutputStream f)
	{
		
		for(int i = 0;i < mapping.table.length;i ++)
		{
			for(int j = 0;j < 2;j ++)
			{
				
			}
		}
		
		for(int i = 0;i < mapping.table1.length;i ++)
		{
			for(int j = 0;j < 2;j ++)
			{
				
			}
		}
		
		for(int i = 0;i < mapping.table2.length;i ++)
		{
			for(int j = 0;j < 2;j ++)
			{
				
			}
		}
		
		for(int i = 0;i < mapping.table3.length;i ++)
		{
			for(int j = 0;j < 2;j ++)
			{
				
			}
		}
		
		for(int i = 0;i < mapping.table4.length;i ++)
		{
			for(int j = 0;j < 2;j ++)
			{
				
			}
		}
		
	}

}
