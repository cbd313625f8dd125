/*
 * Runs the main window of a Swing desktop application: one JDesktopPane holds internal frames for
 * the survey form (AKIb), company data (DaneFirmy), help (Pomoc) and the server address
 * (AdresURL), plus modal-style dialogs for about and contact. Each menu action goes through a
 * handler that either reuses an existing internal frame or creates one. The form handlers first
 * dispose an open AKIb, then prepare the daneUzytkownikow entry under nazwaFormularza and hand the
 * frame to a new AKIb. That entry is either fresh and empty or read back from ./dane/temp_m.ser or
 * temp_p.ser. When the window opens, the Otwórz items are enabled from which of those files exist.
 */
package ralranex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

import org.jdesktop.layout.GroupLayout;

/**
 * The application's main frame.
 */
public class RalraNexFrame extends JFrame {
	
	/**
	 * Every put and get on daneUzytkownikow in the handlers uses this key, and it is also the name
	 * passed to each new AKIb, so the form and the stored field map always refer to the same
	 * entry.
	 */
	public static final String nazwaFormularza = "formularz_ak_ib.xml";
	
	public static String oldRegon = "";
	private JInternalFrame openForm = null;
	/**
	 * Internal frames are removed from this list by desktopPaneComponentRemoved when they leave
	 * the desktop pane, so the list never keeps a frame the desktop no longer holds.
	 */
	private List<JInternalFrame> openForms = new ArrayList<JInternalFrame>();
	private OProgramie oProgramie;
	private Kontakt kontakt;
	private DaneFirmy danefirmy;
	
	/**
	 * Outer key is the form name and inner map holds PoleInfoZapis values by field key; it is
	 * public and the AKIb constructor receives this frame, so the form can reach it through that
	 * reference. The deserialize methods replace the whole map, not just one entry.
	 */
	public Map<String, Map<String , PoleInfoZapis>> daneUzytkownikow= new HashMap<String, Map<String, PoleInfoZapis>>();	
    /**
     * czyMarzec and akt_send are Boolean wrappers, so they stay null until one of the new or open
     * handlers assigns them.
     */
    Boolean czyMarzec;
    Boolean akt_send;
	PoleInfoZapis poleInfoZapis;
	private JMenuItem DaneFirmyjMenuItem;
    private JMenuItem closeMenuItem;
    /**
     * desktopPane is static so other classes can reach it. Constructing a second RalraNexFrame
     * would replace it for everyone.
     */
    public static JDesktopPane desktopPane;
    private JMenu fileMenu;
	private JLabel jLabel2;
	private JLabel jLabel3;
    private JMenuBar jMenuBar1;
	private JSeparator jSeparator1;
	private JSeparator jSeparator2;
    private JSeparator jSeparator3;
/**
 * Builds the components, then places the window at (100, 10) after pack() has sized it;
 * formWindowOpened sets the same location again once the window is shown.
 */
public RalraNexFrame() {
	        initComponents();
	        setLocation(100, 10);
	        // Installs a JVM-wide default Authenticator, so every java.net connection in the
	        // process that is asked for credentials gets this fixed user name and password,
	        // whatever host or scheme asks.
	        Authenticator.setDefault(new Authenticator() {
	              protected PasswordAuthentication getPasswordAuthentication() {
	                    return new PasswordAuthentication("USERNAME_PLACEHOLDER","PASSWORD_PLACEHOLDER".toCharArray());
	                }
	            });
	    }
    
    /**
     * Going through the desktop manager removes the frame from the desktop pane, which in turn
     * fires desktopPaneComponentRemoved and drops it from openForms.
     */
    private void CloseActiveForm() {
    	if (openForm != null && !openForm.isClosed()) {
        	desktopPane.getDesktopManager().closeFrame(openForm);
        	}
    }
    
/**
 * Returns true only when temp_m.ser opens, reads as an object and that object is non-null. A
 * missing file arrives as FileNotFoundException, which is an IOException, so it lands in the
 * second catch and yields false as well.
 */
private boolean deserializujDane_marzec() {
	        try {
	            // 1. Otwieramy strumien do pliku
	            File file = new File("./dane/temp_m.ser");
	            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));

	            // 2. Czytamy dane 
	            daneUzytkownikow =  (Map<String, Map<String , PoleInfoZapis>>) in.readObject();

	            // 3. Zamykamy strumien
	            in.close();
	            // The assignment above has already replaced the field, so on this path the map is
	            // whatever the file held.
	            if (daneUzytkownikow==null){
	            	return false;
	            }
	            return true;

	        } catch (ClassNotFoundException ex) {
	            ex.printStackTrace();
	            return false;
	        } catch (IOException ex) {
	            ex.printStackTrace();
	            return false;
	        }
	    }
/**
 * Same steps as deserializujDane_marzec, reading temp_p.ser instead; both write into the same
 * daneUzytkownikow field, so whichever runs last decides the map.
 */
private boolean deserializujDane_pazdziernik() {
	        try {
	            // 1. Otwieramy strumien do pliku
	            File file = new File("./dane/temp_p.ser");
	            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));

	            // 2. Czytamy dane 
	            daneUzytkownikow =  (Map<String, Map<String , PoleInfoZapis>>) in.readObject();

	            // 3. Zamykamy strumien
	            in.close();
	            if (daneUzytkownikow==null){
	            	return false;
	            }
	            return true;

	        } catch (ClassNotFoundException ex) {
	            ex.printStackTrace();
	            return false;
	        } catch (IOException ex) {
	            ex.printStackTrace();
	            return false;
	        }
	    }


	private void exitMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
		System.exit(0);
	    }
    /**
     * Creates every component first, then wires listeners, text and accelerators, and finally lays
     * out the desktop pane and packs the frame. The order matters because the listeners and menu
     * building refer to fields assigned in the first block.
     */
    private void initComponents() {

        desktopPane = new JDesktopPane();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jMenuBar1 = new JMenuBar();
        fileMenu = new JMenu();
        newMenuItem = new JMenu();
        new_marzec = new JMenuItem();
        new_pazdziernik = new JMenuItem();
        openMenuItem = new JMenu();
        open_marzec = new JMenuItem();
        open_pazdziernik = new JMenuItem();
        jSeparator2 = new JSeparator();
        jSeparator3 = new JSeparator();
        closeMenuItem = new JMenuItem();
        jSeparator1 = new JSeparator();
        settingsMenu = new JMenu();
        DaneFirmyjMenuItem = new JMenuItem();
        settingsMenuItem = new JMenuItem();
        pomocMenu = new JMenu();
        oprogramieMenuItem = new JMenuItem();
        pomocMenuItem = new JMenuItem();
        kontaktMenuItem = new JMenuItem();

        // Closing the main window ends the whole JVM, the same outcome as the Koniec pracy menu
        // item.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("eSprawozdawca - sprawozdanie AKI/p - budownictwo");
        setForeground(Color.white);
        // formWindowOpened runs once, when the window is first shown, so the company data check
        // and the Otwórz menu states are set only at startup.
        addWindowListener(new WindowAdapter() {
                public void windowOpened(WindowEvent evt) {
                    formWindowOpened(evt);
                }
            });
        
        desktopPane.setBackground(new Color(236, 233, 216));
        desktopPane.setRequestFocusEnabled(false);
        // The added callback is empty; only removals are tracked, to keep openForms in step with
        // the desktop.
        desktopPane.addContainerListener(new ContainerAdapter() {
                public void componentAdded(ContainerEvent evt) {
                    desktopPaneComponentAdded(evt);
                }
                public void componentRemoved(ContainerEvent evt) {
                    desktopPaneComponentRemoved(evt);
                }
            });
        // Style 1 is Font.BOLD. Labels on a JDesktopPane have no layout manager, so each needs
        // explicit bounds to appear at all.
        jLabel2.setFont(new Font("Arial", 1, 44));
        jLabel2.setForeground(new Color(0, 51, 153));
        jLabel2.setText("AK-I/p-B");
        jLabel2.setBounds(330, 260, 230, 60);
        desktopPane.add(jLabel2, JLayeredPane.DEFAULT_LAYER);

        jToggleButton1.setFont(jToggleButton1.getFont());
        // The icon is loaded from the classpath, so logo.JPG must be packaged under /ralranex with
        // that exact case.
        jToggleButton1.setIcon(new ImageIcon(getClass().getResource("/ralranex/logo.JPG")));
        // jToggleButton1 is static and final, so every frame instance configures and adds the same
        // button. Adding it to a new desktop pane detaches it from the previous parent.
        jToggleButton1.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jToggleButton1.setContentAreaFilled(false);
        jToggleButton1.setFocusPainted(false);
        jToggleButton1.setFocusable(false);
        jToggleButton1.setHorizontalAlignment(SwingConstants.LEFT);
        jToggleButton1.setMargin(new Insets(0, 0, 0, 0));
        jToggleButton1.setRequestFocusEnabled(false);
        jToggleButton1.setRolloverEnabled(false);
        jToggleButton1.setVerifyInputWhenFocusTarget(false);
        jToggleButton1.setBounds(50, 30, 750, 90);
        desktopPane.add(jToggleButton1, JLayeredPane.DEFAULT_LAYER);

        jLabel3.setFont(new Font("Arial", 1, 16));
        jLabel3.setForeground(new Color(0, 51, 153));
        jLabel3.setText("Ankieta koniunktury gospodarczej - inwestycje budownictwo");
        jLabel3.setBounds(170, 350, 560, 30);
        desktopPane.add(jLabel3, JLayeredPane.DEFAULT_LAYER);

        // Fixes the menu bar's preferred height at 39 pixels, which is taller than the default for
        // the menu font.
        jMenuBar1.setPreferredSize(new Dimension(77, 39));

        fileMenu.setText("Formularz");
        newMenuItem.setText("Nowy");
        // New form shortcuts are Ctrl+M for marzec and Ctrl+P for październik; the open shortcuts
        // below add Alt to the same letters, so the two groups never collide.
        new_marzec.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
        new_marzec.setText("marzec");
        new_marzec.setToolTipText("Należy wybrać aktualny miesiąc i wypełnić sprawozdanie");
        // The marzec new item starts disabled, and no shown handler enables it.
        new_marzec.setEnabled(false);
        new_marzec.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    new_marzecActionPerformed(evt);
                }
            });
        newMenuItem.add(new_marzec);

        new_pazdziernik.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK));
        new_pazdziernik.setText("październik");
        new_pazdziernik.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    new_pazdziernikActionPerformed(evt);
                }
            });
        newMenuItem.add(new_pazdziernik);

        fileMenu.add(newMenuItem);

        openMenuItem.setText("Otwórz");
        open_marzec.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
        open_marzec.setText("marzec");
        // Starts disabled; formWindowOpened decides the Otwórz items from the temp files when the
        // window opens.
        open_marzec.setEnabled(false);
        open_marzec.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    open_marzecActionPerformed(evt);
                }
            });
        openMenuItem.add(open_marzec);

        open_pazdziernik.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
        open_pazdziernik.setText("październik");
        open_pazdziernik.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    open_pazdziernikActionPerformed(evt);
                }
            });
        openMenuItem.add(open_pazdziernik);

        fileMenu.add(openMenuItem);
        fileMenu.add(jSeparator2);
        fileMenu.add(jSeparator3);

        // Ctrl+F4 exits the whole application rather than closing only an internal frame.
        closeMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_MASK));
        closeMenuItem.setText("Koniec pracy z programem");
        closeMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    closeMenuItemActionPerformed(evt);
                }
            });
        fileMenu.add(closeMenuItem);
        fileMenu.add(jSeparator1);

        jMenuBar1.add(fileMenu);

        settingsMenu.setText("Ustawienia");
        DaneFirmyjMenuItem.setText("Dane firmy");
        DaneFirmyjMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    DaneFirmyjMenuItemActionPerformed(evt);
                }
            });
        settingsMenu.add(DaneFirmyjMenuItem);

        settingsMenuItem.setText("Ustawienia serwera");
        settingsMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    settingsMenuItemActionPerformed(evt);
                }
            });
        settingsMenu.add(settingsMenuItem);

        jMenuBar1.add(settingsMenu);

        pomocMenu.setText("Pomoc");
        oprogramieMenuItem.setText("O programie");
        oprogramieMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    oProgramieMenuItemActionPerformed(evt);
                }
            });
        pomocMenu.add(oprogramieMenuItem);

        pomocMenuItem.setText("Pomoc");
        pomocMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    pomocMenuItemActionPerformed(evt);
                }
            });
        pomocMenu.add(pomocMenuItem);

        kontaktMenuItem.setText("Kontakt");
        kontaktMenuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    kontaktMenuItemActionPerformed(evt);
                }
            });
        pomocMenu.add(kontaktMenuItem);

        jMenuBar1.add(pomocMenu);

        setJMenuBar(jMenuBar1);

        // The desktop pane is the only child of the content pane: it fills it with container gaps
        // on each side, starts at 867 by 689 and can grow without limit when the window is
        // resized.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(desktopPane, GroupLayout.DEFAULT_SIZE, 867, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(desktopPane, GroupLayout.DEFAULT_SIZE, 689, Short.MAX_VALUE)
                .addContainerGap())
        );
        pack();
    }
    
private void desktopPaneComponentAdded(ContainerEvent evt) {
    }
/**
 * Only JInternalFrame children are considered; other components removed from the desktop, such as
 * labels, are ignored.
 */
private void desktopPaneComponentRemoved(ContainerEvent evt) {
        Component child = evt.getChild();
        if (child instanceof JInternalFrame) {
            JInternalFrame internalFrame = (JInternalFrame) child;
            if (openForms.contains(internalFrame))
                openForms.remove(internalFrame);
        }
    }
    
/**
 * Each click creates another AdresURL frame, unlike the Dane firmy and Pomoc handlers, which reuse
 * an existing one.
 */
private void settingsMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        AdresURL adresURL = new AdresURL();
        adresURL.setVisible(true);
        desktopPane.add(adresURL);
        desktopPane.getDesktopManager().activateFrame(adresURL);
    }

/**
 * Scans the desktop for a DaneFirmy frame and reactivates the first one found, even a hidden one,
 * because setVisible(true) is applied before activation. Only when none exists is a new frame
 * created, so at most one is added through this path.
 */
private void DaneFirmyjMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        Component[] components = desktopPane.getComponents();
        boolean existFrame = false;
        
        for (int i = 0; i < components.length; ++i) {
            if (components[i] instanceof DaneFirmy) {
                components[i].setVisible(true);
                desktopPane.getDesktopManager().activateFrame((DaneFirmy)components[i]);
                existFrame = true;
                break;
            }
        }
        
        if (!existFrame) {
            DaneFirmy daneFirmy = new DaneFirmy();
            daneFirmy.setVisible(true);
            desktopPane.add(daneFirmy);
            desktopPane.getDesktopManager().activateFrame(daneFirmy);
        }
    }
private void closeMenuItemActionPerformed(ActionEvent evt) {
        System.exit(0);
    }
/**
 * Only the first AKIb found on the desktop is disposed; the break stops the scan, so a second AKIb
 * would stay open next to the new one.
 */
private void open_marzecActionPerformed(ActionEvent evt) {
        Component[] components = desktopPane.getComponents();
            for (int i = 0; i < components.length; ++i) {
            if (components[i] instanceof AKIb) 
                {((AKIb)components[i]).dispose();
                break;}
            }
            // temp_m.ser is read first. An entry left by an earlier new or open form is reused
            // only when the file can't be read.
            if (!deserializujDane_marzec()){
            	if(daneUzytkownikow.get(nazwaFormularza)==null){
            		daneUzytkownikow.put(nazwaFormularza,new HashMap<String, PoleInfoZapis>()); 
            		}
            	}
            	// czyMarzec is the only setting that differs between the month handlers: true for
            	// marzec, false for październik. akt_send is true on every path shown.
            	czyMarzec=true;	
            	akt_send=true;
            	// The new form is shown before it is added to the desktop, and activation comes
            	// last, so the frame is already visible and parented when the desktop manager
            	// selects it.
            	AKIb formFrame = new AKIb(this, nazwaFormularza, akt_send);
            formFrame.show();
            desktopPane.add(formFrame);
            desktopPane.getDesktopManager().activateFrame(formFrame);
        
    }
/**
 * Same reuse pattern as the Dane firmy handler, applied to Pomoc frames.
 */
private void pomocMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        Component[] components = desktopPane.getComponents();
        boolean existFrame = false;
        
        for (int i = 0; i < components.length; ++i) {
            if (components[i] instanceof Pomoc) {
                components[i].setVisible(true);
                desktopPane.getDesktopManager().activateFrame((Pomoc)components[i]);
                existFrame = true;
                break;
            }
        }
        
        if (!existFrame) {
            Pomoc pomoc = new Pomoc();
            pomoc.setVisible(true);
            desktopPane.add(pomoc);
            desktopPane.getDesktopManager().activateFrame(pomoc);
        }
    }
/**
 * The dialog is created, packed and centred over this frame only on the first call; later calls
 * show the cached instance again with its previous state and position.
 */
private void oProgramieMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        if (oProgramie == null) {
            oProgramie = new OProgramie(this, true);
            oProgramie.pack();
            oProgramie.setLocationRelativeTo(this);
        }

        oProgramie.setVisible(true);
    }
/**
 * A missing DaneFirmy.ser only triggers the message and opens a DaneFirmy frame; startup then
 * carries on to the menu setup below.
 */
private void formWindowOpened(java.awt.event.WindowEvent evt) {
        File dane = new File("./dane/DaneFirmy.ser");
        if(!dane.exists()){
        	JOptionPane.showMessageDialog(this, "Brak pliku z danymi firmy lub plik zostal uszkodzony. \n Należy uzupełnić dane firmy.", "UWAGA", JOptionPane.ERROR_MESSAGE);	
         	 {
        	        DaneFirmy daneFirmy = new DaneFirmy();
        	        daneFirmy.setVisible(true);
        	            desktopPane.add(daneFirmy);
        	            desktopPane.getDesktopManager().activateFrame(daneFirmy); 
         }	
      }
        // f is the marzec store and ff the październik store; which of them exist picks one of
        // four menu states.
        File f = new File("./dane/temp_m.ser");
         File ff = new File("./dane/temp_p.ser");
        
        // With neither file present, the Otwórz menu and both its items are disabled; with
        // temp_p.ser present, open_pazdziernik is enabled, and open_marzec is explicitly disabled
        // only when temp_m.ser is absent.
        if(f.exists() && !ff.exists()){ openMenuItem.setEnabled(true); open_pazdziernik.setEnabled(false);}
         else if (ff.exists() && !f.exists()){openMenuItem.setEnabled(true); open_pazdziernik.setEnabled(true); open_marzec.setEnabled(false);}
         else if(ff.exists() && f.exists()){openMenuItem.setEnabled(true);open_pazdziernik.setEnabled(true);}
         else{openMenuItem.setEnabled(false); open_pazdziernik.setEnabled(false); open_marzec.setEnabled(false);}
        setLocation(100, 10);
    }   
/**
 * Unlike the open handler, the existing entry for nazwaFormularza is replaced by an empty map, so
 * any fields held in memory for the previous form are dropped before the new AKIb is built.
 */
private void new_marzecActionPerformed(ActionEvent evt) {
        Component[] components = desktopPane.getComponents();
        for (int i = 0; i < components.length; ++i) {
            if (components[i] instanceof AKIb) 
                {((AKIb)components[i]).dispose();
                break;}
            }
        czyMarzec=true;	
        akt_send=true;
	    daneUzytkownikow.put(nazwaFormularza,new HashMap<String, PoleInfoZapis>()); 
        AKIb formFrame = new AKIb(this, nazwaFormularza, akt_send);
        formFrame.show();
        desktopPane.add(formFrame);
        desktopPane.getDesktopManager().activateFrame(formFrame); 
}
/**
 * After the missing company data message and the DaneFirmy frame, the handler still goes on and
 * opens the październik form; the message does not stop it.
 */
private void new_pazdziernikActionPerformed(ActionEvent evt) {
	    File dane = new File("./dane/DaneFirmy.ser");
        if(!dane.exists()){
        	JOptionPane.showMessageDialog(this, "Brak pliku z danymi firmy lub plik zostal uszkodzony. \n Należy uzupełnić dane firmy.", "UWAGA", JOptionPane.ERROR_MESSAGE);	
         	 {
        	        DaneFirmy daneFirmy = new DaneFirmy();
        	        daneFirmy.setVisible(true);
        	            desktopPane.add(daneFirmy);
        	            desktopPane.getDesktopManager().activateFrame(daneFirmy); 
         }	
       
      }
	     Component[] components = desktopPane.getComponents();
	        for (int i = 0; i < components.length; ++i) {
	            if (components[i] instanceof AKIb) 
	                {((AKIb)components[i]).dispose();
	                break;}
	            }
	        czyMarzec=false;	
	        akt_send=true;
	        // A fresh empty map under the same key replaces whatever either month's form left
	        // there, since both months share nazwaFormularza.
	        daneUzytkownikow.put(nazwaFormularza,new HashMap<String, PoleInfoZapis>()); 
	        AKIb formFrame = new AKIb(this, nazwaFormularza, akt_send);
	        formFrame.show();
	        desktopPane.add(formFrame);
	        desktopPane.getDesktopManager().activateFrame(formFrame); 
	}
/**
 * Combines the company data check from new_pazdziernik with the load order of open_marzec, setting
 * czyMarzec to false.
 */
private void open_pazdziernikActionPerformed(ActionEvent evt) {
        
        File dane = new File("./dane/DaneFirmy.ser");
        if(!dane.exists()){
        	JOptionPane.showMessageDialog(this, "Brak pliku z danymi firmy lub plik zostal uszkodzony. \n Należy uzupełnić dane firmy.", "UWAGA", JOptionPane.ERROR_MESSAGE);	
         	 {
        	        DaneFirmy daneFirmy = new DaneFirmy();
        	        daneFirmy.setVisible(true);
        	            desktopPane.add(daneFirmy);
        	            desktopPane.getDesktopManager().activateFrame(daneFirmy); 
         }	
       
      }
	    // The old AKIb is disposed before temp_p.ser is read, so the outgoing form cannot write
	    // into the map that is about to be replaced.
	    Component[] components = desktopPane.getComponents();
        for (int i = 0; i < components.length; ++i) {
            if (components[i] instanceof AKIb) 
                {((AKIb)components[i]).dispose();
                break;}
            }
    // As in the marzec handler, temp_p.ser is read first, so an entry left by another form in
    // memory doesn't take the saved one's place.
    if (!deserializujDane_pazdziernik()){
        	// Reached when the file read failed; an entry already in memory is kept, and an empty
        	// one is added only if the key is absent.
        	if(daneUzytkownikow.get(nazwaFormularza)==null){
        		daneUzytkownikow.put(nazwaFormularza,new HashMap<String, PoleInfoZapis>());
            	}
           }
    czyMarzec=false;	
	akt_send=true;
	
	AKIb formFrame = new AKIb(this, nazwaFormularza, akt_send);
    formFrame.show();
    desktopPane.add(formFrame);
    desktopPane.getDesktopManager().activateFrame(formFrame);
    }   
/**
 * Same lazy, cached dialog pattern as oProgramieMenuItemActionPerformed: built and centred once,
 * then reshown.
 */
private void kontaktMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        if (kontakt == null) {
            kontakt = new Kontakt(this, true);
            kontakt.pack();
            kontakt.setLocationRelativeTo(this);
        }
        kontakt.setVisible(true);
}
/**
 * The frame is built and shown on the event dispatch thread, as Swing requires, so the
 * constructor, initComponents and the static desktopPane assignment all happen there.
 */
public static void main(final String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new RalraNexFrame().setVisible(true);
            }
        });
}
    /**
     * Created once when the class loads, not in initComponents, which is why its settings there
     * are applied to an object that already exists.
     */
    public static final JToggleButton jToggleButton1 = new JToggleButton();
    private JMenuItem kontaktMenuItem;
    public static JMenu newMenuItem;
    private JMenuItem new_marzec;
	private JMenuItem new_pazdziernik;
    public static JMenu openMenuItem;
    public static JMenuItem open_marzec;
    public static JMenuItem open_pazdziernik;
    private JMenuItem oprogramieMenuItem;
    private JMenu pomocMenu;
    private JMenuItem pomocMenuItem;
    private JMenu settingsMenu;
    private JMenuItem settingsMenuItem;
}
