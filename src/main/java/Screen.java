/*
 * Shows names read from ./Output.txt one at a time in a Swing form and saves a chosen or typed
 * Tamil spelling for each into a database table. The constructor builds the panel first, then
 * parses the file into ename and tname indexed by the shared row counter i, and calls execute to
 * show the current row. combodisplay fills the combo with that row's candidates, and picking one
 * copies it into the corrected-name field. CONFIRM inserts the row through AccessDB and, only if
 * that succeeds, advances i and redisplays; CLEAR empties the field, and EXIT or closing the
 * window ends the program.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Screen extends JFrame {
  /**
   * Row counter shared by loading and display: it counts lines while the file is read, then holds
   * the row on screen. Rows start at index 1, so index 0 is never filled.
   */
  int i = 0;
  int rows = 0;
  String ename[] = new String[400];
  /**
   * tname[row][k] is the k-th candidate spelling (k from 1) of ename[row]; slots never set stay
   * null.
   */
  String tname[][] = new String[400][400];
  String tstring;
  int cnt;
  DataInputStream  buff, buf;
  FileOutputStream fos = null;
  String name, sql;
  String output[] = new String[400];
  StringTokenizer token;
  Thread t = new Thread();
  DataInputStream dis;

  Font dFont = new Font("TAB-LFS-Kamban", Font.PLAIN, 14);
  ComboBoxListener cbListener = new ComboBoxListener();

  JLabel label1, label2, label3;
  JComboBox combo;

  JTextField engname = new JTextField(40), corrname = new JTextField(40);
  String title = "Tamil Name Added";
  JPanel panel;
  Container contentPane = getContentPane();

  GridBagLayout gridbag = new GridBagLayout();
  GridBagConstraints c = new GridBagConstraints(),
  c2 = new GridBagConstraints(),
  c3 = new GridBagConstraints(),
  c4 = new GridBagConstraints(),
  c5 = new GridBagConstraints(),
  c6 = new GridBagConstraints();

  JButton confirm, clear, exit;


  
  //CONSTRUCTOR CALL
  public Screen() {
    setup();
    addWindowListener(new WindowEventHandler(this));

    try {
      buff = new DataInputStream(new FileInputStream("./Output.txt"));
      
      // each line: english name followed by its transliterations, separated by '*'
      while ((tstring = buff.readLine()) != null) {
        i = i + 1;
        // For a line "kumar*X*Y" the loop below sets name to "kumar", output[1] to "X", output[2]
        // to "Y" and leaves cnt at 3. StringTokenizer skips empty fields, so "a**b" gives only two
        // tokens.
        token = new StringTokenizer(tstring, "*");
        cnt = 0;
        
        while (token.hasMoreTokens()) {
          if (cnt == 0)
            name = token.nextToken();
          else
            output[cnt] = token.nextToken();
          cnt++;
        }

        // More than 399 lines, or more than 399 candidates on one line, runs past the 400-slot
        // arrays and throws. That jumps to the catch below, so no window is shown.
        ename[i] = name;
        
        // This loop's i shadows the field, so the row is addressed as this.i and the candidate
        // slot as i.
        for (int i = 1; i < cnt; i++) {
          if (!output[i].equals("")) {
            tname[this.i][i] = output[i];
          }
        }
      }
      rows = i;
      // Display starts at the second row read, so the first line of the file is never shown.
      i = 2;
  
      execute();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //EXECUTE-DISPLAYS THE CURRENT NAME WHILE ROWS REMAIN
  public void execute() {
	      
    // Once every row has been confirmed, i exceeds rows and the window keeps showing the last row.
    if (i <= rows) {
      combodisplay();
      pack();
      show();
    }
  }

  //SETUP  -THIS WILL DISPLAY PANEL
  void setup() {
    showpanel();
    contentPane.add(panel, BorderLayout.CENTER);
  }

  //COMBO_BiND-THIS WILL DISPLAY TAMIL NAMES
  void combodisplay() {
    int i = 1;
    // This also removes the "Select One" prompt. Adding the first candidate to the emptied combo
    // selects it, so the item listener pre-fills the corrected-name field with that candidate.
    combo.removeAllItems();
    engname.setText(ename[this.i]);

    try {
      // Filled slots are followed by null ones, and calling equalsIgnoreCase on null throws. The
      // outer catch is what ends the loop after the last candidate.
      while (!(tname[this.i][i].equalsIgnoreCase(""))) { // setting combo
        try {
          combo.addItem(tname[this.i][i]);
          i = i + 1;
        }
        catch (Exception e) {}
      }

    } catch (Exception e) {}
  }

  //ACCESSDB-THIS WILL BE USED TO save data to database
  boolean AccessDB() {
    try {
      String inputName = corrname.getText().trim();
      // The tam_code column is computed from the corrected name as typed; the tam_name column
      // stores the same text trimmed.
      String strTamilCode = new Tam2Code().tam2code(inputName);
      Connection con;

      Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      dis = new DataInputStream(new FileInputStream("./path.txt"));
      // The database location is the first line of ./path.txt, passed to PathSelect to open the
      // connection.
      con = PathSelect.getAccessDBConnection(dis.readLine());

      sql = "INSERT INTO trans(eng_name,tam_name,tam_code) " + "VALUES (?,?,?)";
      PreparedStatement stmt = con.prepareStatement(sql);
      // English names are stored lower-cased, so rows for "Kumar" and "kumar" hold the same key.
      stmt.setString(1, engname.getText().trim().toLowerCase());
      stmt.setString(2, corrname.getText().trim());
      stmt.setString(3, strTamilCode.trim());
      stmt.executeUpdate();
      con.close();
      return true;
    } catch (Exception e) {
      System.out.println(e);
      return false;
    }
  }

  //SHOWPANEL -GROUPING BUTTON ,LABEL,TEXTFIELD....
  void showpanel() {
    // JPANEL
    panel = new JPanel() {
      public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // A fixed preferred size means pack() always sizes the frame to 1000 by 600, whatever the
        // contents need.
        d.width = 1000;
        d.height = 600;

        return d;
      }
    };

    panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Selection of Transliterated Names"));
    panel.setFont(dFont);
    panel.setLayout(gridbag);

    // ENGLISH NAME
    label1 = new JLabel("English Name");
    label1.setFont(dFont);
    // The one constraints object c is reused for every component. Each block sets every field it
    // relies on, because values left from the previous block would carry over.
    c.weighty = 0.05;
    c.ipady = 2;
    c.ipadx = 2;
    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = 1;
    c.gridx = 0;
    c.gridy = 0;
    gridbag.setConstraints(label1, c);
    panel.add(label1);

    engname = new JTextField("  " + ename[i] + "     ");
    c.ipady = 2;
    c.ipadx = 2;
    c.weighty = 0.0;
    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = 2;
    c.gridx = 1;
    c.gridy = 0;
    gridbag.setConstraints(engname, c);
    panel.add(engname);

    // TRANSLITERATION COMBINATION
    label2 = new JLabel("Transliteration-Combinations");
    label2.setFont(dFont);
    c.ipady = 4;
    c.ipadx = 4;
    c.weighty = 0.05;
    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = 1;
    c.gridx = 0;
    c.gridy = 1;
    gridbag.setConstraints(label2, c);
    panel.add(label2);

    combo = new JComboBox();
    combo.addItem("Select One : ");
    combo.setFont(dFont);
    c.ipady = 4;
    c.ipadx = 4;
    c.weighty = 0.0;
    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = 2;
    c.gridx = 1;
    c.gridy = 1;
    gridbag.setConstraints(combo, c);
    panel.add(combo);
    combo.addItemListener(cbListener);

    // CORRECTED TAMIL NAME
    label3 = new JLabel("Corrected TamilName");
    label2.setFont(dFont);
    c.ipady = 4;
    c.ipadx = 4;
    c.weighty = 0.05;
    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = 1;
    c.gridx = 0;
    // GridBagLayout gives empty rows no height, so rows 2 to 7 and row 9 add no gap.
    c.gridy = 8;
    gridbag.setConstraints(label3, c);
    panel.add(label3);

    corrname = new JTextField("                                           ");
    c.ipady = 2;
    c.ipadx = 2;
    c.weighty = 0.0;
    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = 2;
    c.gridx = 1;
    c.gridy = 8;
    corrname.setFont(dFont);
    gridbag.setConstraints(corrname, c);
    panel.add(corrname);

    // CONFIRM
    confirm = new JButton("CONFIRM");
    c.ipady = 2;
    c.ipadx = 2;
    c.weightx = 0.0;
    c.weighty = 0.01;
    c.anchor = GridBagConstraints.CENTER;
    c.gridwidth = 1;
    c.gridx = 1;
    c.gridy = 10;
    gridbag.setConstraints(confirm, c);
    panel.add(confirm);

    // CLEAR
    clear = new JButton("CLEAR");
    c.ipady = 2;
    c.ipadx = 2;
    c.weightx = 0.0;
    c.weighty = 0.01;
    c.anchor = GridBagConstraints.CENTER;
    c.gridwidth = 1;
    c.gridx = 2;
    c.gridy = 10;
    gridbag.setConstraints(clear, c);
    panel.add(clear);

    // EXIT
    exit = new JButton("EXIT");
    c.ipady = 2;
    c.ipadx = 2;
    c.weightx = 0.0;
    c.weighty = 0.01;
    c.anchor = GridBagConstraints.CENTER;
    c.gridwidth = 1;
    c.gridx = 3;
    c.gridy = 10;
    gridbag.setConstraints(exit, c);
    panel.add(exit);

    // Each button's action command defaults to its label, which is what ButtonHandler compares
    // against.
    confirm.addActionListener(new ButtonHandler());
    clear.addActionListener(new ButtonHandler());
    exit.addActionListener(new ButtonHandler());
  }

  //EVENT HANDLER--FRAME CLOSE
  static class WindowEventHandler extends WindowAdapter {
    private final Screen screen;

    WindowEventHandler(Screen s) {
      screen = s;
    }

    /**
     * Exits the whole JVM rather than just disposing this frame.
     */
    public void windowClosing(WindowEvent e) {
      System.exit(0);
    }
  }

  //BUTTONHANDLER--CONFIRM-CLEAR-EXIT
  class ButtonHandler implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      String arg = e.getActionCommand();

      // These are three separate ifs, but each label matches only one of them.
      if (arg.equals("EXIT")) {
        System.exit(0);
      }
      if (arg.equals("CLEAR"))
        corrname.setText("");
      if (arg.equals("CONFIRM")) {
        // Confirming saves the current row and then moves to the next one. A failed save is
        // printed and the row stays, so it can be corrected and confirmed again.
        if (AccessDB()) {
          i = i + 1;
          execute();
        }
      }
    }
  }

  //COMBOBOXLISTENER-GET SELECTED VALUE
  class ComboBoxListener implements ItemListener {
    public void itemStateChanged(ItemEvent event) {
      try {
        // Emptying the combo fires an event with no selection; getSelectedItem then returns null
        // and the catch swallows the resulting exception.
        String selectedItem = combo.getSelectedItem().toString();
        corrname.setText("  " + selectedItem + "                  ");
      } catch (Exception e) {
      }
    }
  }
}
