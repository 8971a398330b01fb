/*
 * Shows a window with an embedded file chooser and a Select button. When the chosen file lies
 * under a folder named flightupdate, trainupdate or stockupdate, the program writes small text
 * files, each holding the full path of one database file. setup and showpanel build the panel once
 * from the constructor. ButtonHandler does the rest when the button fires: it walks the chosen
 * path, writes path.txt into each of the three sibling folders, and writes path1.txt to path3.txt
 * into a servlet folder and onto the D: drive. The program exits after one selection or when the
 * window closes.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;


public class FileApplet extends JFrame
{
   JPanel         panel;
   JLabel         label1;
   JButton        selectbt;
   /**
    * Stays null if the chooser's construction throws in showpanel; ButtonHandler reads
    * getSelectedFile straight from this component embedded in the panel.
    */
   JFileChooser   filechooser=null;
   /**
    * fos1 to fos3 serve twice per selection: first for the path.txt files, then reassigned to the
    * servlet copies, while fs1 to fs3 hold the D: drive copies.
    */
   FileOutputStream fos1,fos2,fos3,fos,fs1,fs2,fs3;
   /**
    * Hold the three database paths; each is assigned once in the matching branch of the walk and
    * again afterwards from parent alone.
    */
   String         file1,file2,file3;
   Container      contentPane  = getContentPane();
   GridBagLayout            gridbag = new GridBagLayout();
   /**
    * Both the label and the button are configured through c; GridBagLayout.setConstraints stores a
    * copy, so changing c later does not move a component already set.
    */
   GridBagConstraints c = new GridBagConstraints();
   GridBagConstraints c2 = new GridBagConstraints();
   GridBagConstraints c3 = new GridBagConstraints();
   GridBagConstraints c4 = new GridBagConstraints();
   GridBagConstraints c5 = new GridBagConstraints();
   GridBagConstraints c6 = new GridBagConstraints();

   

	// FileApplet constructor
   FileApplet()
   {
     // setup must run before pack so the panel, with its fixed preferred size, is in the content
     // pane when the frame is sized.
     setup();
     // Closing the window ends the whole process through System.exit.
     addWindowListener(new WindowEventHandler(this));
     PathSelect dlg = new PathSelect();
     pack();
     show();
   }

    //setup
	void setup()
	{
	     showpanel();
         contentPane.add(panel , BorderLayout.CENTER);
	}

    void showpanel()
	{
		// The override discards the size computed by super and always reports 1000 by 600, so pack
		// sizes the frame around that panel whatever its children need.
		panel = new JPanel()
	    {
           public Dimension getPreferredSize()
           {
             Dimension d = super.getPreferredSize();

             d.width = 1000;
             d.height = 600;
             return d;
           }
	    };
		TitledBorder tb1;
        tb1 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Selection of Path where the Database Exists" );
		panel.setBorder(tb1);
        panel.setLayout(gridbag);
		
		label1 = new JLabel("Select the Path of anyone Access file");
		// The label sits in column 0, row 0, pinned to the top of its cell; weighty 0.05 gives its
		// row a share of spare vertical height.
		c.weighty = 0.05;
        c.ipady = 2;
        c.ipadx = 2;
        c.anchor = GridBagConstraints.NORTH;
        c.gridwidth =1;
        c.gridx = 0;
        c.gridy = 0;
	    gridbag.setConstraints(label1,c);
		panel.add(label1);
		
        try
        {
         filechooser=new JFileChooser();
        }
		catch(Exception e){}
		// No constraints are set for the chooser, so GridBagLayout places it with its default
		// constraints.
		panel.add(filechooser);
	
		selectbt = new JButton("Select");
		// c still holds the label's values, so each field the button needs is reset here before
		// setConstraints copies it.
		c.ipady = 2;
        c.ipadx = 2;
        c.weightx = 0;
        c.weighty = .01;
        c.anchor = GridBagConstraints.CENTER;
        c.gridwidth = 1;
        c.gridx = 1;
        // Empty rows take no height, so gridy 10 just puts the button in a lower row than the
        // label, in column 1.
        c.gridy = 10;
	    gridbag.setConstraints(selectbt,c);
		panel.add(selectbt);

	    // No action command is set on the button, so its events carry the label text "Select",
	    // which is what ButtonHandler matches.
	    selectbt.addActionListener(new ButtonHandler());	

	}

  // WindowEventHandler class
   static class WindowEventHandler extends WindowAdapter
   {
      private final FileApplet applet;

      WindowEventHandler(FileApplet applet)
      {
		this.applet = applet;
      }

      public void windowClosing(WindowEvent e)
      {
		System.exit(0);
      }
   }

  // ButtonHandler class
   class ButtonHandler implements ActionListener
   {
      public void actionPerformed(ActionEvent e)
      {
		String command = e.getActionCommand();
		if(command.equals("EXIT"))
		   System.exit(0);
		
		if (command.equals("Select"))
		{
			// The path is split on the platform's separator; a leading separator stays in parent.
			if(filechooser.getSelectedFile() == null) return;
			String filename=filechooser.getSelectedFile().getPath();
            // For an absolute Unix path such as "/srv/app/stockupdate/s.mdb" the tokenizer drops
            // the leading "/", so it is kept here as the start of parent, giving "/srv/app/" by
            // the time stockupdate is reached.
            String parent=filename.startsWith(File.separator)?File.separator:"";
			String folder="";

                // walk the path until one of the update folders is reached; parent collects the parent folders
                StringTokenizer st1 = new StringTokenizer(filename,File.separator); 

				// Tokens are folder names in order, and empty tokens from doubled backslashes are
				// skipped. For "C:\app\trainupdate\x.mdb" the loop sees "C:", "app",
				// "trainupdate"; at that point parent is "C:\app\".
				while(st1.hasMoreTokens())
	                {
				           folder=st1.nextToken();
                     // The first update folder met wins, and its break ends the walk, so parent
                     // stays at the directory that holds the sibling folders; a deeper folder of
                     // the same name is never reached.
                     if(folder.equals("flightupdate"))
	                   {
                   	 // Here folder is "flightupdate", so this is the same path as building it from
                   	 // the literal name.
                   	 file1=new StringBuffer().append(parent).append(folder).append(File.separator).append("flightinfo.mdb").toString();
                     try
	                    {
					   // Each path.txt holds the bare path with no newline; a reader using
					   // readLine, as GetPassengerInfo does on ./path.txt, still gets the whole
					   // text as its one line at end of file.
					   String s=new StringBuffer().append(parent).append(folder).append(File.separator).append("path.txt").toString();
                       fos1=new FileOutputStream(s);
                       }catch(Exception e9){}
                     // getBytes encodes with the platform default charset.
                     try{fos1.write(file1.getBytes());}catch(Exception e10){}
					 // The other two folders are taken to be siblings of the chosen one under
					 // parent, e.g. "C:\app\trainupdate\tempinfo.mdb" for parent "C:\app\".
					 file2=new StringBuffer().append(parent).append("trainupdate").append(File.separator).append("tempinfo.mdb").toString();
					 try
	                    {
					   String s1=new StringBuffer().append(parent).append("trainupdate").append(File.separator).append("path.txt").toString();
                       fos2=new FileOutputStream(s1);
                       }catch(Exception e11){}

                      try{fos2.write(file2.getBytes());}catch(Exception e12){}

					 file3=new StringBuffer().append(parent).append("stockupdate").append(File.separator).append("stockinfo.mdb").toString();
					try
	                    {
					   String s2=new StringBuffer().append(parent).append("stockupdate").append(File.separator).append("path.txt").toString();
                       fos3=new FileOutputStream(s2);
                       }catch(Exception e13){}
                   
                      try{fos3.write(file3.getBytes());}catch(Exception e14){}
					
					  break;

                   }
					// This branch writes the same three files as the one above; only which name
					// comes from folder differs.
					if(folder.equals("trainupdate"))
	                   {
                    file1=new StringBuffer().append(parent).append("flightupdate").append(File.separator).append("flightinfo.mdb").toString();
                     try
	                    {
					   String s=new StringBuffer().append(parent).append("flightupdate").append(File.separator).append("path.txt").toString();
                       fos1=new FileOutputStream(s);
                       }catch(Exception e15){}
                     try{fos1.write(file1.getBytes());}catch(Exception e16){}
					 file2=new StringBuffer().append(parent).append(folder).append(File.separator).append("tempinfo.mdb").toString();
					 try
	                    {
					   String s1=new StringBuffer().append(parent).append(folder).append(File.separator).append("path.txt").toString();
                       fos2=new FileOutputStream(s1);
                       }catch(Exception e17){}

                      try{fos2.write(file2.getBytes());}catch(Exception e18){}

					 file3=new StringBuffer().append(parent).append("stockupdate").append(File.separator).append("stockinfo.mdb").toString();
					try
	                    {
					   String s2=new StringBuffer().append(parent).append("stockupdate").append(File.separator).append("path.txt").toString();
                       fos3=new FileOutputStream(s2);
                       }catch(Exception e19){}
                   
                      try{fos3.write(file3.getBytes());}catch(Exception e20){}
					  break;
                   }
					// The else below pairs only with this if, but the two earlier branches end in
					// break, so parent grows only for tokens that match none of the three names.
					if(folder.equals("stockupdate"))
	                   {
                    file1=new StringBuffer().append(parent).append("flightupdate").append(File.separator).append("flightinfo.mdb").toString();
                     try
	                    {
					   String s=new StringBuffer().append(parent).append("flightupdate").append(File.separator).append("path.txt").toString();
                       fos1=new FileOutputStream(s);
                       }catch(Exception e21){}
                     try{fos1.write(file1.getBytes());}catch(Exception e22){}
					 file2=new StringBuffer().append(parent).append("trainupdate").append(File.separator).append("tempinfo.mdb").toString();
					 try
	                    {
					   String s1=new StringBuffer().append(parent).append("trainupdate").append(File.separator).append("path.txt").toString();
                       fos2=new FileOutputStream(s1);
                       }catch(Exception e23){}

                      try{fos2.write(file2.getBytes());}catch(Exception e24){}

					file3=new StringBuffer().append(parent).append(folder).append(File.separator).append("stockinfo.mdb").toString();
					try
	                    {
					   String s2=new StringBuffer().append(parent).append(folder).append(File.separator).append("path.txt").toString();
                       fos3=new FileOutputStream(s2);
                       }catch(Exception e25){}
                   
                      try{fos3.write(file3.getBytes());}catch(Exception e26){}
					 break;
                             }
                    else
   		                 {
		                   // When no update folder is found, parent ends up holding every component,
		                   // file name included, each followed by a separator.
		                   parent=new StringBuffer().append(parent).append(folder).append(File.separator).toString();
		                 }
	                }
			
        
		 // If the walk found no update folder, these print null, because nothing set the fields
		 // before this point.
		 System.out.println("Path 1 = "+file1);
                 System.out.println("Path 2 = "+file2);
                 System.out.println("Path 3 = "+file3);
			
		 System.out.println("Path Selected Successfully");
                 try
	                {
		  		  // These three paths are rebuilt from parent alone, so they match the ones above
		  		  // whenever an update folder was found.
		  		  file1=new StringBuffer().append(parent).append("flightupdate").append(File.separator).append("flightinfo.mdb").toString();
				    try
                         {
				           // The servlet folder is another sibling under parent; path1.txt to
				           // path3.txt each get one database path, and the same text also goes to
				           // a fixed-name file at the root of drive D:.
				           String s3=new StringBuffer().append(parent).append("servlet").append(File.separator).append("path1.txt").toString();
				           String s33="D:\\path1.txt";
                           fos1=new FileOutputStream(s3);
						   fs1=new FileOutputStream(s33);

                         }catch(Exception e27){}
                    try{
							
							fos1.write(file1.getBytes());
							fs1.write(file1.getBytes());

						}catch(Exception e28){}
				   
					file2=new StringBuffer().append(parent).append("trainupdate").append(File.separator).append("tempinfo.mdb").toString();
					 try
	                    {
					   String s4=new StringBuffer().append(parent).append("servlet").append(File.separator).append("path2.txt").toString();
					   String s44="D:\\path2.txt";
                       fos2=new FileOutputStream(s4);
					   fs2=new FileOutputStream(s44);
                       }catch(Exception e29){}

                     try{fos2.write(file2.getBytes());
							fs2.write(file2.getBytes());
							}catch(Exception e30){}

					file3=new StringBuffer().append(parent).append("stockupdate").append(File.separator).append("stockinfo.mdb").toString();
					try
	                    {
					   String s5=new StringBuffer().append(parent).append("servlet").append(File.separator).append("path3.txt").toString();
                       String s55="D:\\path3.txt";
					   fos3=new FileOutputStream(s5);
					   fs3=new FileOutputStream(s55);
                    }catch(Exception e31){}
                   
                      try{fos3.write(file3.getBytes());
							fs3.write(file3.getBytes());
						}catch(Exception e32){}
					
				   }catch(Exception e6){}
				  // FileOutputStream does not buffer, so the bytes written above have reached the
				  // operating system before the process exits; any Select with a file chosen ends
				  // the program here.
				  System.exit(0);
           
          }
		   
        
       }
   }

 // main method
   public static void main(String args[])
   {
	// The constructor builds, sizes and shows the frame, so nothing else is needed here.
	new FileApplet();
   }
}
