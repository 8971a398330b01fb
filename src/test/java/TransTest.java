import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Trans transliterates temp's words into Output.txt, and Screen confirms them into trans. */
public class TransTest
{
	static File folder;
	static String screen;

	/** Runs in its own JVM: Trans, then on Screen CONFIRM, the second spelling and CONFIRM, CLEAR, a correction and CONFIRM, EXIT. */
	public static void main(String[] args) throws Exception
	{
		try
		{
			screen();
		}
		finally
		{
			// exit ends this JVM even while Swing threads still run, so run's waitFor returns.
			System.exit(0);
		}
	}

	static void screen() throws Exception
	{
		new Trans();
		Screen s = null;
		// The last Screen frame found is used; with none, s stays null and the next line throws.
		for(Frame f : Frame.getFrames())
			if(f instanceof Screen)
				s = (Screen) f;
		System.out.println("shown:" + s.engname.getText() + "=" + s.combo.getItemCount());
		s.confirm.doClick();
		System.out.println("shown:" + s.engname.getText() + "=" + s.combo.getItemCount());
		// a spelling too long for trans is not saved, and the word stays on screen
		s.corrname.setText(new String(new char[300]).replace('\0', '\u00f1'));
		s.confirm.doClick();
		System.out.println("kept:" + s.engname.getText());
		// Index 1 is the second offered spelling, which is the one trans keeps for madurai.
		s.combo.setSelectedIndex(1);
		s.confirm.doClick();
		s.clear.doClick();
		System.out.println("cleared:" + s.corrname.getText().isEmpty());
		s.corrname.setText("\u00ab\u00f3\u00a3\u00b4");
		s.confirm.doClick();
		s.exit.doClick();
	}

	@BeforeClass
	public static void runTrans() throws Exception
	{
		File root = TestData.copy();
		folder = new File(root, "trainupdate");
		TestData.sql(new File(folder, "tempinfo.mdb"), "insert into temp values('chennai')", "insert into temp values('madurai')",
			"insert into temp values('road')");
		// TransTest's own main runs in the update folder, so Output.txt is written there.
		screen = TestData.run(folder, "TransTest");
	}

	@Test
	public void transliteratesEachWord() throws Exception
	{
		List<String> lines = Files.readAllLines(new File(folder, "Output.txt").toPath(), java.nio.charset.StandardCharsets.ISO_8859_1);
		assertEquals(Arrays.asList("",
			"chennai*\u00aa\u00ea\u00f9\u00a2\u00ac\u00f9*",
			"madurai*\u00f1\u00b4\u00ac\u00f3*\u00f1\u00b6\u00ac\u00f3*",
			"road*\u00ab\u00f3\u00a3\u00b4*"), lines);
		// the tables give chennai the same spelling as its fixed branch
		Syllables syllables = new Syllables();
		syllables.doTranslitrate("chennai.");
		assertEquals("\u00aa\u00ea\u00f9\u00a2\u00ac\u00f9.", syllables.output[0]);
		// This removes an Output.txt in this JVM's working folder; the file checked above is in
		// folder.
		new File("Output.txt").delete();
	}

	@Test
	public void confirmInsertsTheChosenSpelling() throws Exception
	{
		// (?s) lets .* cross newlines; the printed lines must appear in this order.
		assertTrue(screen, screen.matches("(?s).*shown:chennai=1\n.*shown:madurai=2\n.*kept:madurai\n.*cleared:true\n.*"));
		assertEquals(Arrays.asList("chennai|\u00aa\u00ea\u00f9\u00a2\u00ac\u00f9|1119066606669990", "madurai|\u00f1\u00b6\u00ac\u00f3|47038804449990",
			"road|\u00ab\u00f3\u00a3\u00b4|444~~022880"),
			TestData.rows(new File(folder, "tempinfo.mdb"), "select * from trans"));
	}
}
