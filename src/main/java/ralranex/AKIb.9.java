package ralranex;
import formularz.Formularz;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.InternalFrameEvent;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

/**
 * Internal frame for the AKIb form. It checks, saves, prints and sends the form file named by
 * nazwaFormularza, and it switches the main window's menu items on and off.
 */
public class AKIb extends JInternalFrame {

    Boolean akt_send;
    String nazwaFormularza;
    RalraNexFrame ralraNexFrame;
    private Login login;
    public Map<String, Map<String, PoleInfoZapis>> daneUzytkownikow;
    private sslService sslS;
    public String fileOut = new String();
    private DaneFirmy daneFirmy;
    public String newRegon = new String();
    Boolean czyKompletny;
    public String miesiac;
    public String symbForm = new String();
    private javax.swing.JLabel bladUznaniowy;
    private javax.swing.JButton buttonXML1;
    private javax.swing.JPanel panelBladUznaniowy;
    private javax.swing.JTextPane panelBledy;
    public static javax.swing.JTextField txtRegon;

    private void formComponentShown(ComponentEvent evt) {//GEN-FIRST:event_formComponentShown
        // New and Open stay disabled while the frame is shown. The close handlers turn them back
        // on.
        RalraNexFrame.newMenuItem.setEnabled(false);
        RalraNexFrame.openMenuItem.setEnabled(false);
    }//GEN-LAST:event_formComponentShown

    private void formInternalFrameClosed(InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameClosed
        setVisible(false);
        ralraNexFrame.jToggleButton1.setVisible(true);
        RalraNexFrame.newMenuItem.setEnabled(true);
        File f = new File("./dane/temp_m.ser");
        File ff = new File("./dane/temp_p.ser");
        // zmienna picks which temp file and which open item count. Loaded user data also enables
        // opening even when the file is absent.
        if (ralraNexFrame.zmienna && (f.exists() || daneUzytkownikow != null)) {
            RalraNexFrame.openMenuItem.setEnabled(true);
            ralraNexFrame.open_marzec.setEnabled(true);
            ralraNexFrame.open_pazdziernik.setEnabled(false);
        } else if (!ralraNexFrame.zmienna && (ff.exists() || daneUzytkownikow != null)) {
            RalraNexFrame.openMenuItem.setEnabled(true);
            ralraNexFrame.open_pazdziernik.setEnabled(true);
            ralraNexFrame.open_marzec.setEnabled(false);
        } else {
            RalraNexFrame.openMenuItem.setEnabled(false);
            ralraNexFrame.open_marzec.setEnabled(false);
            ralraNexFrame.open_pazdziernik.setEnabled(false);
        }
        setLocation(100, 10);
    }//GEN-LAST:event_formInternalFrameClosed

    private void buttonXML1zapiszFormularz(ActionEvent evt) {//GEN-FIRST:event_buttonXML1zapiszFormularz
        try {
            JAXBContext jc = JAXBContext.newInstance(Formularz.class.getPackage().getName());
            Unmarshaller u = jc.createUnmarshaller();
            // parse without DTDs and external entities
            XMLInputFactory xif = XMLInputFactory.newInstance();
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLStreamReader xsr = xif.createXMLStreamReader(new FileInputStream(nazwaFormularza));
            // The root must unmarshal to a JAXBElement wrapping a Formularz. Otherwise the cast
            // throws, and the error is only printed.
            Formularz formularz1 = (Formularz) ((JAXBElement) u.unmarshal(xsr)).getValue();
            Boolean kom = false;
            czyKompletny = true;
            if (validateForm_AKI(formularz1)) {
                panelBledy.setBackground(new java.awt.Color(236, 233, 216));
                panelBladUznaniowy.setBackground(new java.awt.Color(236, 233, 216));
                panelBladUznaniowy.setVisible(false);

                // Reset before export, so a valid save passes false to exportToPdf. kom is false
                // here and true for the temp save and print buttons.
                czyKompletny = false;
                saveToFile();
                exportToPdf(nazwaFormularza, czyKompletny, kom);
                serializacja(kom, ralraNexFrame.daneUzytkownikow);
                akt_send = false;
                Component[] components = ralraNexFrame.desktopPane.getComponents();
                // Only the first AKIb found on the desktop is disposed, which may be this frame. A
                // fresh frame then takes its place with akt_send set to false.
                for (int i = 0; i < components.length; i++) {
                    if (components[i] instanceof AKIb) {
                        ((AKIb) components[i]).dispose();
                        break;
                    }
                }

                AKIb formFrame = new AKIb(ralraNexFrame, nazwaFormularza, akt_send);
                formFrame.show();
                // This sets fileOut on the old frame, not on the new one just created.
                fileOut = "./dane/akip_b_" + miesiac + "_" + newRegon + ".xml";
                ralraNexFrame.desktopPane.add(formFrame);
                ralraNexFrame.desktopPane.getDesktopManager().activateFrame(formFrame);

            }
        } catch (Exception e) {
            // Any failure in parsing, validating or saving is only printed. The user sees no
            // dialog.
            e.printStackTrace();
        }
    }//GEN-LAST:event_buttonXML1zapiszFormularz

    private void buttonSprawdz1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonSprawdz1ActionPerformed
        try {
            JAXBContext jc = JAXBContext.newInstance(Formularz.class.getPackage().getName());
            Unmarshaller u = jc.createUnmarshaller();
            // parse without DTDs and external entities
            XMLInputFactory xif = XMLInputFactory.newInstance();
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLStreamReader xsr = xif.createXMLStreamReader(new FileInputStream(nazwaFormularza));
            Formularz formularz1 = (Formularz) ((JAXBElement) u.unmarshal(xsr)).getValue();
            // Stays true if validation fails, and the print button then passes true to
            // exportToPdf.
            czyKompletny = true;
            System.out.println("1 sprawdz ");
            if (validateForm_AKI(formularz1)) {
                buttonXML1.setEnabled(true);
                panelBledy.setBackground(new java.awt.Color(236, 233, 216));
                panelBladUznaniowy.setBackground(new java.awt.Color(236, 233, 216));
                bladUznaniowy.setVisible(false);
                panelBladUznaniowy.setVisible(false);

                JOptionPane.showMessageDialog(this, "Plik poprawny. Można dokonać Zapisu do XML.", "Informacja", JOptionPane.INFORMATION_MESSAGE);
                czyKompletny = false;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_buttonSprawdz1ActionPerformed

    /**
     * Keep this in step with formInternalFrameClosed, which applies the same menu rules.
     */
    private void buttonZamknij1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonZamknij1ActionPerformed
        setVisible(false);
        ralraNexFrame.jToggleButton1.setVisible(true);
        RalraNexFrame.newMenuItem.setEnabled(true);
        File f = new File("./dane/temp_m.ser");
        File ff = new File("./dane/temp_p.ser");
        if (ralraNexFrame.zmienna && (f.exists() || daneUzytkownikow != null)) {
            RalraNexFrame.openMenuItem.setEnabled(true);
            ralraNexFrame.open_marzec.setEnabled(true);
            ralraNexFrame.open_pazdziernik.setEnabled(false);
        } else if (!ralraNexFrame.zmienna && (ff.exists() || daneUzytkownikow != null)) {
            RalraNexFrame.openMenuItem.setEnabled(true);
            ralraNexFrame.open_pazdziernik.setEnabled(true);
            ralraNexFrame.open_marzec.setEnabled(false);
        } else {
            RalraNexFrame.openMenuItem.setEnabled(false);
            ralraNexFrame.open_marzec.setEnabled(false);
            ralraNexFrame.open_pazdziernik.setEnabled(false);
        }
        setLocation(100, 10);

    }//GEN-LAST:event_buttonZamknij1ActionPerformed

    private void buttonWyslij1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonWyslij1ActionPerformed
        fileOut = "./dane/akip_b_" + miesiac + "_" + newRegon + ".xml";
        czyKompletny = false;
        // Sending is allowed only when newRegon contains the first nine characters of the stored
        // "Regon" value. substring(0, 9) throws if that value is shorter than nine characters.
        if (newRegon.contains(daneFirmy.CzytajDane().get("Regon").toString().substring(0, 9))) {
            // Both dialogs are built once and then reused. They get fileOut and symbForm only when
            // first built, so later changes to these fields are not passed to them.
            if (sslS == null) {
                sslS = new sslService(ralraNexFrame, true, fileOut, symbForm);
                sslS.pack();
                sslS.setLocationRelativeTo(this);
            }
            if (login == null) {
                login = new Login(ralraNexFrame, true, fileOut, symbForm);
                login.pack();
                login.setLocationRelativeTo(this);
            }
            login.setVisible(true);
        } else {
            // The form's REGON is shown cut to nine characters, which throws if the field holds
            // fewer.
            JOptionPane.showMessageDialog(this, "Niezgodność NR REGON na formularzu i w pliku XML.\n NR REGON na formularzu " + txtRegon.getText().toString().substring(0, 9) + "\n NR REGON w pliku XML " + newRegon, "Błąd", JOptionPane.ERROR_MESSAGE);
            if (JOptionPane.showConfirmDialog(JOptionPane.getFrameForComponent(this), "Przed wysłaniem sprawozdania na serwer należy ponownie zapisać dane . \n Czy utworzyć plik XML z poprawnym NR REGON? ", "Informacja", JOptionPane.YES_NO_CANCEL_OPTION) == JOptionPane.YES_OPTION) {
                // Saving again disposes this frame and opens a new one. newRegon and fileOut on
                // this object are updated only after that save.
                buttonXML1zapiszFormularz(evt);
                JOptionPane.showMessageDialog(this, "Plik XML jest gotowy do wysyłki na PS", "Informacja", JOptionPane.INFORMATION_MESSAGE);
                newRegon = daneFirmy.CzytajDane().get("Regon").toString().substring(0, 9);
                fileOut = "./dane/akip_b_" + miesiac + "_" + newRegon + ".xml";
            } else {
                JOptionPane.showMessageDialog(this, "Plik XML nie został poprawiony. \n Wysyłka danych na serwer będzie dopiero możliwa po ponownym zapisaniu pliku XML.", "Błąd", JOptionPane.ERROR_MESSAGE);
            }
        }
    }//GEN-LAST:event_buttonWyslij1ActionPerformed

    private void buttonTemp1ZapiszTemp(ActionEvent evt) {//GEN-FIRST:event_buttonTemp1ZapiszTemp
        Boolean kom = true;
        serializacja(kom, ralraNexFrame.daneUzytkownikow);
    }//GEN-LAST:event_buttonTemp1ZapiszTemp

    private void buttonPDF1DrukujPDF(ActionEvent evt) {//GEN-FIRST:event_buttonPDF1DrukujPDF
        // A run of fourteen spaces in the REGON field is taken as a missing number.
        if (txtRegon.getText().contains("              ")) {
            JOptionPane.showMessageDialog(this, "        Brak numeru Regon", "Błąd", JOptionPane.ERROR_MESSAGE);
        } else {
            Boolean kom = true;
            exportToPdf(nazwaFormularza, czyKompletny, kom);
        }

    }//GEN-LAST:event_buttonPDF1DrukujPDF

}
