/*
 * Checks for a secure-connection certificate when the dialog is built, and prompts the user to
 * accept and install it if it is missing. The constructor fills the title map and then calls
 * ReturnsslService, which drives InstallCert in order: construct, findCertificates, isCertificate,
 * and then writeCertificates and addCertificate when a certificate is needed. Every outcome is
 * reported through WindowMessage, using a title taken from the map. Only on success is a Login
 * dialog created, packed and centred on this dialog; it is not shown here.
 */
package ralranex;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import org.jdesktop.layout.GroupLayout;

public class sslService extends javax.swing.JDialog {
    private Login login;
    RalraNexFrame ralraNexFrame;
    /**
     * Holds dialog titles under the keys p1, p2 and p3. WindowMessage picks the icon from
     * whichever of these exact String objects it is given, so callers must pass
     * map.get(...).toString() rather than a new string.
     */
    public Map map = new HashMap();
    /**
     * main passes this and plik to the constructor as the form symbol and XML file name, so they
     * must be set before main runs.
     */
    public static String symb=new String();
    public static String plik=new String();
    
    /** Creates new form sslService */

    public sslService(java.awt.Frame parent, boolean modal, String plikXML, String symbForm) {
        super(parent, modal);
        initComponents();     
        map.put("p1", "Informacja");
        map.put("p2", "Uwaga");
        map.put("p3", "Błąd");
        // The title map has to be filled before this call, because every message shown in
        // ReturnsslService reads its title from it.
        if (ReturnsslService()){
            WindowMessage("Nawiązano bezpieczne połaczenie",map.get("p1").toString());
            // This is always true here, since login has no initializer and nothing assigns it
            // before this point, so a new Login is created on every successful construction.
            if (login==null)  {
                  login = new Login(ralraNexFrame,true,plikXML,symbForm); //tworze nowy login  
                  login.pack();
                  login.setLocationRelativeTo(sslService.this);

            }        
       
        }else{
            WindowMessage("Nie nawiązano połączenia",map.get("p2").toString());
            if (login != null)
                login.setVisible(false); 
            
        }
            
           
        
    }

    
    
    
      /**
       * Returns true if a certificate is already installed, or if the user accepts the offered
       * ones and all of them install without error. Every other path returns false. A failure to
       * build InstallCert or to find certificates ends the method at once, after an error dialog.
       */
      private boolean ReturnsslService(){
          boolean retval = false;
          InstallCert ic =null;
          int ile=0;
         try {
            ic = new InstallCert();             
         } catch (NumberFormatException ex) {
             WindowMessage(ex.getMessage(), map.get("p3").toString());
             return retval;
         } catch (Exception ex) {
                WindowMessage(ex.getMessage(), map.get("p3").toString());
                return retval;
         }              
                          
         try {
             ile = ic.findCertificates();
         } catch (NoSuchAlgorithmException ex) {
                WindowMessage(ex.getMessage(), map.get("p3").toString());
                return retval;
         } catch (KeyStoreException ex) {
                WindowMessage(ex.getMessage(), map.get("p3").toString());
                return retval;
         } catch (FileNotFoundException ex) {
                WindowMessage(ex.getMessage(), map.get("p3").toString());
                return retval;
         } catch (IOException ex) {
                WindowMessage(ex.getMessage(), map.get("p3").toString());
                return retval;
         } catch (CertificateException ex) {
                WindowMessage(ex.getMessage(), map.get("p3").toString());
                return retval;
         } catch (KeyManagementException ex) {
                WindowMessage(ex.getMessage(), map.get("p3").toString());
                return retval;
         } catch (Exception ex) {
                WindowMessage(ex.getMessage(), map.get("p3").toString());
                return retval;
         }
                      
        // When isCertificate is true, the count in ile is never looked at and the result is true
        // straight away.
        if (!ic.isCertificate()){
            if (ile > 0){                     
                   // certyfikat nie jest zainstalowany
                   String result[][] = null;
                   // Each row of result gives two entries, so two rows give four. The first entry
                   // for row 0 is " 0 " followed by column 0, a newline, indentation and column 1.
                   // The dialog shows the list's toString, so the entries appear inside brackets
                   // and separated by commas.
                   List<String> certyfikaty = new ArrayList<String>();
                    try {
                        result = ic.writeCertificates();
                        // A null result skips both the prompt and the install, and leaves retval
                        // false without showing any message.
                        if (result != null){
                            for (int i = 0;i < result.length;i++){
                                certyfikaty.add(" "+i+" "+result[i][0]+"\n"+"    "+result[i][1]+"\n" );
                                certyfikaty.add("     "+result[i][2]+"\n"+"     "+result[i][3]+"\n\n");                                    
                            }                               
                            // Any answer but yes, including closing the dialog, leaves retval
                            // false.
                            if(JOptionPane.showConfirmDialog(JOptionPane.getFrameForComponent(sslService.this),"Czy akceptujesz certyfikat? \n\n"+certyfikaty.toString(),"Certyfikaty",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
                                try {
                                    // The loop runs over the count from findCertificates, not over
                                    // result.length. With ile = 2 it adds indices 0 and 1. If
                                    // addCertificate fails at index 1, index 0 stays added, an
                                    // error is shown, and retval stays false.
                                    for (int i = 0;i < ile;i++)   
                                        ic.addCertificate(i);
                                    WindowMessage("Certyfikat został zaakceptowany", map.get("p1").toString());
                                    retval = true; 
                                } catch (FileNotFoundException ex) {
                                    WindowMessage(ex.getMessage(), map.get("p3").toString());                                         
                                } catch (KeyStoreException ex) {
                                    WindowMessage(ex.getMessage(), map.get("p3").toString());  
                                } catch (IOException ex) {
                                    WindowMessage(ex.getMessage(), map.get("p3").toString());  
                                } catch (NoSuchAlgorithmException ex) {
                                    WindowMessage(ex.getMessage(), map.get("p3").toString());  
                                } catch (CertificateException ex) {
                                    WindowMessage(ex.getMessage(), map.get("p3").toString());  
                                } catch (Exception ex) {
                                    WindowMessage(ex.getMessage(), map.get("p3").toString());
                                }                                                               
                            }
                            else //nie akceptujesz certyfikatu
                              retval = false;
                            
                        }
                    } catch (NoSuchAlgorithmException ex) {                              
                            WindowMessage(ex.getMessage(), map.get("p3").toString());
                    } catch (CertificateEncodingException ex) {
                            WindowMessage(ex.getMessage(), map.get("p3").toString());
                    } catch (Exception ex) {
                            WindowMessage(ex.getMessage(), map.get("p3").toString());
                    }                                                    
                }
                  else{
                      // certyfikaty nie znalezione w systemie
                      WindowMessage("Nie znaleziono certyfikatów", map.get("p3").toString());
                  }                                
        }else{
            retval = true;
        }
        
                
          return retval;
      }
   
    /**
     * The title must be the same object as the p1, p2 or p3 entry to get the information, warning
     * or error icon. A title that matches none of them shows no dialog at all.
     */
    private void WindowMessage(Object mes,String opcja){
        if (opcja == map.get("p1").toString())
            JOptionPane.showMessageDialog(this,mes,opcja,JOptionPane.INFORMATION_MESSAGE);
        if (opcja == map.get("p2").toString())        
            JOptionPane.showMessageDialog(this,mes,opcja,JOptionPane.WARNING_MESSAGE);    
        if (opcja == map.get("p3").toString())           
            JOptionPane.showMessageDialog(this,mes,opcja,JOptionPane.ERROR_MESSAGE);
    }
       
    /**
     * The dialog has no child components, only an empty GroupLayout with a preferred size of 340
     * by 210 that may grow without limit. Closing it disposes the window.
     */
    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Wysyłka pliku na PS");
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 340, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 210, Short.MAX_VALUE)
        );
        pack();
    }
 
    public static void main(String args[]) {
        // Builds and shows the dialog on the Swing event thread. The dialog's constructor runs the
        // whole certificate check, with its message boxes, before setVisible is reached.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                sslService Polaczenie = new sslService(new javax.swing.JFrame(),true,plik,symb);
                // The listener exits the JVM when the user closes the window, because the hidden
                // JFrame used as the owner would otherwise keep the application running.
                Polaczenie.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                Polaczenie.setVisible(true);
            }
        });
        

    }

    

}
