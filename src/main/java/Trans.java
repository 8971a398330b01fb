/*
 * Reads names from a database table, passes each to Syllables for processing, and then creates a
 * Screen. It can also store a name, the text given as tamil, and a code derived from that text in
 * the trans table, skipping names that are already there. The constructor does all setup and the
 * whole run: it reads a database location from the first line of ./path.txt, opens the connection
 * through PathSelect, and immediately processes table temp. The one connection in con is shared by
 * executeTrans, updateDB and isFoundInTable. tam2code builds the code by greedy longest matching
 * against a fixed lookup table.
 */
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.StringTokenizer;

public class Trans {
	/**
	 * The constructor sets each of the 1000 slots to an empty string, so no slot is null.
	 */
	String[] engarr = new String[1000];
	Syllables syllables;
	int index;
	/**
	 * Opened once in the constructor and shared by the query methods. If setup fails it stays
	 * null, so their statement calls throw NullPointerException, which their own catch blocks
	 * print.
	 */
	Connection con;
	DataInputStream dis, buff;
	StringTokenizer st;
	FileOutputStream fos;

	public Trans() {
		int i = 0;
		for (i = 0; i < 1000; i++) {
			engarr[i] = new String();
		}
		syllables = new Syllables();
		try {
			// A failure in loading this driver, reading path.txt or connecting skips the rest of
			// the block and prints the exception, but executeTrans still runs afterwards.
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			dis = new DataInputStream(new FileInputStream("./path.txt"));
			// Only the first line of path.txt is used, and it is passed to PathSelect as the
			// database location.
			con = PathSelect.getAccessDBConnection(dis.readLine());
		} catch (Exception e) {
			System.out.println(e);
		}
		// The work runs from the constructor, so main only has to create the object.
		executeTrans("temp");
	}

	/**
	 * The argument is concatenated into the SQL as a table name, so it must be a valid table name.
	 * Each row's first column goes to Syllables in result order. Any exception ends the loop, is
	 * printed, and then no Screen is created.
	 */
	void executeTrans(String s) {
		System.out.println("\n\n" + s + " Processing....");
		String query = "select * from " + s;
		try {
			Statement stmt = con.createStatement();
			ResultSet rs = stmt.executeQuery(query);
			int count = 1;
			while (rs.next()) {
				String engname = rs.getString(1);
				syllables.doTranslitrate(engname);
				count++;
			}
			// Output.txt is complete and closed before Screen reads it.
			syllables.fos.close();
			Screen sc = new Screen();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The code is computed from the text as given, and only the name is lowercased before lookup
	 * and storage. A null tamil throws inside tam2code before the try, so the exception reaches
	 * the caller. A failure in the lookup or the insert is printed, and no row is added.
	 */
	void updateDB(String eng_name, String tamil) {
		String tam_code = tam2code(tamil);
		eng_name = eng_name.toLowerCase();
		try {
			// isFoundInTable returns false when its query fails, so a failed lookup still leads to
			// an insert attempt.
			if (isFoundInTable(eng_name) == false) {
				System.out.println(eng_name + "     " + tamil + "     " + tam_code);
				// Values are bound with setString instead of being joined into the SQL text.
				String query = "INSERT INTO trans (eng_name,tam_name,tam_code) values(?,?,?)";
				PreparedStatement stmt = con.prepareStatement(query);
				stmt.setString(1, eng_name);
				stmt.setString(2, tamil);
				stmt.setString(3, tam_code);
				stmt.executeUpdate();
				stmt.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads every row of trans and compares the first column with equals, an exact and
	 * case-sensitive match. It keeps scanning after a hit, so the cost grows with the table size.
	 * It returns false on an empty table or when the query fails before any match.
	 */
	boolean isFoundInTable(String eng_name) {
		String query = "select * from trans";
		boolean flag = false;
		try {
			Statement stmt = con.createStatement();
			ResultSet rs = stmt.executeQuery(query);
			while (rs.next()) {
				String trans_eng = rs.getString(1);
				
				if (eng_name.equals(trans_eng))
					flag = true;
			}
			stmt.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Builds the code left to right from the text. For example, with "12": the width-2 probe "12"
	 * matches no row, the width-1 probe "1" gives "11110", and then "2" gives "22220". The result
	 * is "1111022220#0".
	 */
	String tam2code(String tamil) {
		String code = "";
		String tamil_str = tamil;
		// each entry maps a character to its code string
		String tam_arr[][] = { { " ", "#0" }, { "\u00e7", "~~~~0" }, { "\u00e5\u00f7", "~~~0" }, { "\u00e6", "~~0" },
				{ "\u00e5", "~0" }, { "0", "00" }, { "\u00e8\u00a2", "10" }, { "\u00e9\u00a2", "110" },
				{ "\u00ea\u00a2", "1110" }, { "\u00eb\u00a2", "20" }, { "\u00ec\u00a2", "220" }, { "\u00ed\u00a2", "2220" },
				{ "\u00ee\u00a2", "30" }, { "\u00ef\u00a2", "330" }, { "\u00f0\u00a2", "3330" }, { "\u00f1\u00a2", "40" },
				{ "\u00f2\u00a2", "440" }, { "\u00f3\u00a2", "4440" }, { "\u00f4\u00a2", "50" }, { "\u00f5\u00a2", "550" },
				{ "\u00f6\u00a2", "5550" }, { "\u00f7\u00a2", "60" }, { "\u00f8\u00a2", "660" }, { "\u00f9\u00a2", "6660" },
				{ "\u00dc", "70" }, { "\u00dd", "770" }, { "\u00de", "7770" }, { "\u00df", "80" }, { "\u00e0", "880" },
				{ "\u00e1", "8880" }, { "\u00e2", "90" }, { "\u00e3", "990" }, { "\u00e4", "9990" }, { "\u00e8", "170" },
				{ "\u00e9", "1170" }, { "\u00ea", "11170" }, { "\u00eb", "270" }, { "\u00ec", "2270" }, { "\u00ed", "22270" },
				{ "\u00ee", "370" }, { "\u00ef", "3370" }, { "\u00f0", "33370" }, { "\u00f1", "470" }, { "\u00f2", "4470" },
				{ "\u00f3", "44470" }, { "\u00f4", "570" }, { "\u00f5", "5570" }, { "\u00f6", "55570" }, { "\u00f7", "670" },
				{ "\u00f8", "6670" }, { "\u00f9", "66670" }, { "\u00e8\u00a3", "1770" }, { "\u00e9\u00a3", "11770" },
				{ "\u00ea\u00a3", "111770" }, { "\u00eb\u00a3", "2770" }, { "\u00ec\u00a3", "22770" },
				{ "\u00ed\u00a3", "222770" }, { "\u00ee\u00a3", "3770" }, { "\u00ef\u00a3", "33770" },
				{ "\u00f0\u00a3", "333770" }, { "\u00f1\u00a3", "4770" }, { "\u00f2\u00a3", "44770" },
				{ "\u00f3\u00a3", "444770" }, { "\u00f4\u00a3", "5770" }, { "\u00f5\u00a3", "55770" },
				{ "\u00f6\u00a3", "555770" }, { "\u00f7\u00a3", "6770" }, { "\u00f8\u00a3", "66770" },
				{ "\u00f9\u00a3", "666770" }, { "\u00e8\u00a4", "17770" }, { "\u00e9\u00a4", "117770" },
				{ "\u00ea\u00a4", "1117770" }, { "\u00eb\u00a4", "27770" }, { "\u00ae", "227770" },
				{ "\u00ed\u00a4", "2227770" }, { "\u00ee\u00a4", "37770" }, { "\u00ef\u00a4", "337770" },
				{ "\u00f0\u00a4", "3337770" }, { "\u00f1\u00a4", "47770" }, { "\u00f2\u00a4", "447770" },
				{ "\u00f3\u00a4", "4447770" }, { "\u00f4\u00a4", "57770" }, { "\u00f5\u00a4", "557770" },
				{ "\u00f6\u00a4", "5557770" }, { "\u00f7\u00a4", "67770" }, { "\u00f8\u00a4", "667770" },
				{ "\u00f9\u00a4", "6667770" }, { "\u00e8\u00a6", "180" }, { "\u00e9\u00a6", "1180" },
				{ "\u00ea\u00a6", "11180" }, { "\u00eb\u00a6", "280" }, { "\u00af", "2280" }, { "\u00ed\u00a6", "22280" },
				{ "\u00ee\u00a6", "380" }, { "\u00ef\u00a6", "3380" }, { "\u00f0\u00a6", "33380" }, { "\u00f1\u00a6", "480" },
				{ "\u00f2\u00a6", "4480" }, { "\u00f3\u00a6", "44480" }, { "\u00f4\u00a6", "580" }, { "\u00f5\u00a6", "5580" },
				{ "\u00f6\u00a6", "55580" }, { "\u00f7\u00a6", "680" }, { "\u00f8\u00a6", "6680" }, { "\u00f9\u00a6", "66680" },
				{ "\u00b0", "1880" }, { "\u00b1", "11880" }, { "\u00b2", "111880" }, { "\u00b3", "2880" }, { "\u00b4", "22880" },
				{ "\u00b5", "222880" }, { "\u00b6", "3880" }, { "\u00b8", "33880" }, { "\u00b9", "333880" }, { "\u00ba", "4880" },
				{ "\u00bb", "44880" }, { "\u00bc", "444880" }, { "\u00bd", "5880" }, { "\u00be", "55880" },
				{ "\u00bf", "555880" }, { "\u00c0", "6880" }, { "\u00c1", "66880" }, { "\u00c2", "666880" },
				{ "\u00c3", "18880" }, { "\u00c4", "118880" }, { "\u00c5", "1118880" }, { "\u00c6", "28880" },
				{ "\u00c7", "228880" }, { "\u00c8", "2228880" }, { "\u00c9", "38880" }, { "\u00cb", "338880" },
				{ "\u00cc", "3338880" }, { "\u00cd", "48880" }, { "\u00ce", "448880" }, { "\u00cf", "4448880" },
				{ "\u00d6", "58880" }, { "\u00d7", "558880" }, { "\u00d8", "5558880" }, { "\u00d9", "68880" },
				{ "\u00da", "668880" }, { "\u00db", "6668880" }, { "\u00aa\u00e8", "190" }, { "\u00aa\u00e9", "1190" },
				{ "\u00aa\u00ea", "11190" }, { "\u00aa\u00eb", "290" }, { "\u00aa\u00ec", "2290" }, { "\u00aa\u00ed", "22290" },
				{ "\u00aa\u00ee", "390" }, { "\u00aa\u00ef", "3390" }, { "\u00aa\u00f0", "33390" }, { "\u00aa\u00f1", "490" },
				{ "\u00aa\u00f2", "4490" }, { "\u00aa\u00f3", "44490" }, { "\u00aa\u00f4", "590" }, { "\u00aa\u00f5", "5590" },
				{ "\u00aa\u00f6", "55590" }, { "\u00aa\u00f7", "690" }, { "\u00aa\u00f8", "6690" }, { "\u00aa\u00f9", "66690" },
				{ "\u00ab\u00e8", "1990" }, { "\u00ab\u00e9", "11990" }, { "\u00ab\u00ea", "111990" },
				{ "\u00ab\u00eb", "2990" }, { "\u00ab\u00ec", "22990" }, { "\u00ab\u00ed", "222990" },
				{ "\u00ab\u00ee", "3990" }, { "\u00ab\u00ef", "33990" }, { "\u00ab\u00f0", "333990" },
				{ "\u00ab\u00f1", "4990" }, { "\u00ab\u00f2", "44990" }, { "\u00ab\u00f3", "444990" },
				{ "\u00ab\u00f4", "5990" }, { "\u00ab\u00f5", "55990" }, { "\u00ab\u00f6", "555990" },
				{ "\u00ab\u00f7", "6990" }, { "\u00ab\u00f8", "66990" }, { "\u00ab\u00f9", "666990" },
				{ "\u00ac\u00e8", "19990" }, { "\u00ac\u00e9", "119990" }, { "\u00ac\u00ea", "1119990" },
				{ "\u00ac\u00eb", "29990" }, { "\u00ac\u00ec", "229990" }, { "\u00ac\u00ed", "2229990" },
				{ "\u00ac\u00ee", "39990" }, { "\u00ac\u00ef", "339990" }, { "\u00ac\u00f0", "3339990" },
				{ "\u00ac\u00f1", "49990" }, { "\u00ac\u00f2", "449990" }, { "\u00ac\u00f3", "4449990" },
				{ "\u00ac\u00f4", "59990" }, { "\u00ac\u00f5", "559990" }, { "\u00ac\u00f6", "5559990" },
				{ "\u00ac\u00f7", "69990" }, { "\u00ac\u00f8", "669990" }, { "\u00ac\u00f9", "6669990" },
				{ "\u00aa\u00e8\u00a3", "1~0" }, { "\u00aa\u00e9\u00a3", "11~0" }, { "\u00aa\u00ea\u00a3", "111~0" },
				{ "\u00aa\u00eb\u00a3", "2~0" }, { "\u00aa\u00ec\u00a3", "22~0" }, { "\u00aa\u00ed\u00a3", "222~0" },
				{ "\u00aa\u00ee\u00a3", "3~0" }, { "\u00aa\u00ef\u00a3", "33~0" }, { "\u00aa\u00f0\u00a3", "333~0" },
				{ "\u00aa\u00f1\u00a3", "4~0" }, { "\u00aa\u00f2\u00a3", "44~0" }, { "\u00aa\u00f3\u00a3", "444~0" },
				{ "\u00aa\u00f4\u00a3", "5~0" }, { "\u00aa\u00f5\u00a3", "55~0" }, { "\u00aa\u00f6\u00a3", "555~0" },
				{ "\u00aa\u00f7\u00a3", "6~0" }, { "\u00aa\u00f8\u00a3", "66~0" }, { "\u00aa\u00f9\u00a3", "666~0" },
				{ "\u00ab\u00e8\u00a3", "1~~0" }, { "\u00ab\u00e9\u00a3", "11~~0" }, { "\u00ab\u00ea\u00a3", "111~~0" },
				{ "\u00ab\u00eb\u00a3", "2~~0" }, { "\u00ab\u00ec\u00a3", "22~~0" }, { "\u00ab\u00ed\u00a3", "222~~0" },
				{ "\u00ab\u00ee\u00a3", "3~~0" }, { "\u00ab\u00ef\u00a3", "33~~0" }, { "\u00ab\u00f0\u00a3", "333~~0" },
				{ "\u00ab\u00f1\u00a3", "4~~0" }, { "\u00ab\u00f2\u00a3", "44~~0" }, { "\u00ab\u00f3\u00a3", "444~~0" },
				{ "\u00ab\u00f4\u00a3", "5~~0" }, { "\u00ab\u00f5\u00a3", "55~~0" }, { "\u00ab\u00f6\u00a3", "555~~0" },
				{ "\u00ab\u00f7\u00a3", "6~~0" }, { "\u00ab\u00f8\u00a3", "66~~0" }, { "\u00ab\u00f9\u00a3", "666~~0" },
				{ "\u00aa\u00e8\u00f7", "1~~~0" }, { "\u00aa\u00e9\u00f7", "11~~~0" }, { "\u00aa\u00ea\u00f7", "111~~~0" },
				{ "\u00aa\u00eb\u00f7", "2~~~0" }, { "\u00aa\u00ec\u00f7", "22~~~0" }, { "\u00aa\u00ed\u00f7", "222~~~0" },
				{ "\u00aa\u00ee\u00f7", "3~~~0" }, { "\u00aa\u00ef\u00f7", "33~~~0" }, { "\u00aa\u00f0\u00f7", "333~~~0" },
				{ "\u00aa\u00f1\u00f7", "4~~~0" }, { "\u00aa\u00f2\u00f7", "44~~~0" }, { "\u00aa\u00f3\u00f7", "444~~~0" },
				{ "\u00aa\u00f4\u00f7", "5~~~0" }, { "\u00aa\u00f5\u00f7", "55~~~0" }, { "\u00aa\u00f6\u00f7", "555~~~0" },
				{ "\u00aa\u00f7\u00f7", "6~~~0" }, { "\u00aa\u00f8\u00f7", "66~~~0" }, { "\u00aa\u00f9\u00f7", "666~~~0" },
				{ "\u00fa\u00a2", "#####0" }, { ":", "####0" }, { "-", "###0" }, { ".", "##0" }, { "\u00fb", "#10" },
				{ "1", "11110" }, { "2", "22220" }, { "3", "33330" }, { "4", "44440" }, { "5", "55550" }, { "6", "66660" },
				{ "7", "77770" }, { "8", "88880" }, { "9", "99990" } };

		boolean found;
		int len = tamil.length();
		for (int i = 0; i < len; i++) {
			found = false;
			// Probes the three, two and then one characters at i, so the longest matching key wins
			// and i moves past it; a character with no matching row adds nothing.
			for (int w = 3; w >= 1 && found == false; w--) {
				// Widths that would run past the end are skipped. With a length of 2 at i = 0,
				// only the width-2 and width-1 probes are tried.
				if (i + w > len)
					continue;
				tamil = tamil_str.substring(i, i + w);
				// Rows are tried in table order, and the first row whose key is equal is used.
				for (int j = 0; j < tam_arr.length && found == false; j++) {
					if (tamil.equals(tam_arr[j][0])) {
						found = true;
						code = code + tam_arr[j][1];
						// The minus one allows for the loop's own i++. A width-2 match at i = 0
						// leaves i at 1, and the next pass starts at 2.
						i = i + w - 1;
					}
				}
			}
			// tamil was reused as the probe and is restored here. Probes are always cut from
			// tamil_str, so this does not affect matching.
			tamil = tamil_str;
		}
		// The "#0" terminator is always appended, so an empty input returns "#0". A single space
		// also codes to "#0", giving "#0#0".
		code = code + "#0";
		return code;
	}

	/**
	 * Creating the object runs the whole process, because the constructor connects and then
	 * processes table temp.
	 */
	public static void main(String args[]) {
		new Trans();
	}
}
