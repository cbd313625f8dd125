/*
 * Edits the reporting unit's name, REGON and e-mail and stores them as one serialized map, with
 * the keys Nazwa, Regon and Email, in the file named by plikDanych. CzytajDane is the read path:
 * it starts from empty defaults and overlays whatever the file holds. The constructor uses it to
 * fill the three fields after initComponents has created them. The Zapisz handler rebuilds a full
 * map from the fields and overwrites the file, so the REGON is stored exactly as the masked field
 * returns it, including its trailing spaces.
 */
package ralranex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JOptionPane;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Okno danych jednostki sprawozdawczej: nazwa, REGON i e-mail, zapisywane w pliku
 * ./dane/DaneFirmy.ser, z którego czytają je formularz, wydruk i wysyłka.
 */
public class DaneFirmy extends javax.swing.JInternalFrame {

    /**
     * Package-visible and relative to the working directory, so a missing dane folder makes saving
     * fail with an IOException.
     */
    static final String plikDanych = "./dane/DaneFirmy.ser";

    /** Creates new form DaneFirmy */
    public DaneFirmy() {
        initComponents();
        // CzytajDane must run after initComponents, because the text fields are only created
        // there. A key absent from the file still yields its default, so each of the three lookups
        // finds an entry.
        Map dane = CzytajDane();
        txtNazwa.setText(dane.get("Nazwa").toString());
        // The mask takes the digits only and fills the rest with its own spaces.
        txtRegon.setText(dane.get("Regon").toString().trim());
        txtEmail.setText(dane.get("Email").toString());
    }

    /**
     * Zwraca zapisane dane firmy pod kluczami "Nazwa", "Regon" i "Email". Bez pliku daje puste
     * wartości, takie jakie zapisałoby puste okno: REGON to wtedy czternaście spacji maski.
     */
    public Map CzytajDane() {
        // Defaults are put first and putAll overlays the file's map. A file lacking a key keeps
        // that key's default, while any key the file holds replaces it.
        Map<String, String> dane = new HashMap<String, String>();
        dane.put("Nazwa", "");
        dane.put("Regon", "              ");
        dane.put("Email", "");
        // A failed read leaves the defaults in place and is only printed, so callers always get a
        // map back.
        if (new File(plikDanych).exists()) {
            try {
                ObjectInputStream in = new ObjectInputStream(new FileInputStream(plikDanych));
                dane.putAll((Map<String, String>) in.readObject());
                in.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        return dane;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtNazwa = new javax.swing.JTextField();
        txtRegon = new javax.swing.JFormattedTextField();
        txtEmail = new javax.swing.JTextField();
        buttonZapisz = new javax.swing.JButton();

        setClosable(true);
        setTitle("Dane firmy");

        jLabel1.setText("Nazwa jednostki");

        jLabel2.setText("REGON");

        jLabel3.setText("e-mail");

        try {
            // Each # accepts one digit, fourteen positions in all, so letters and other characters
            // cannot be typed into the REGON.
            txtRegon.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##############")));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // The text is kept as typed, so a nine-digit REGON stays followed by the mask's spaces.
        txtRegon.setFocusLostBehavior(javax.swing.JFormattedTextField.PERSIST);

        buttonZapisz.setText("Zapisz");
        buttonZapisz.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonZapiszActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel1)
                    .add(jLabel2)
                    .add(jLabel3))
                .add(18, 18, 18)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(txtNazwa, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .add(txtRegon, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 130, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtEmail, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .add(buttonZapisz))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(txtNazwa, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(txtRegon, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel3)
                    .add(txtEmail, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(buttonZapisz)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Saving always writes all three keys, even empty ones. The REGON goes in untrimmed: nine
     * typed digits are stored as "123456789" followed by five spaces, fourteen characters, and
     * that is what readers of the file receive. The file is overwritten whole, and a failure is
     * printed and reported with a warning dialog rather than thrown.
     */
    private void buttonZapiszActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonZapiszActionPerformed
        Map<String, String> dane = new HashMap<String, String>();
        dane.put("Nazwa", txtNazwa.getText());
        dane.put("Regon", txtRegon.getText());
        dane.put("Email", txtEmail.getText());
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(plikDanych));
            out.writeObject(dane);
            out.close();
            JOptionPane.showMessageDialog(this, "Zapisano dane firmy", "Informacja", JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "Nie udało się zapisać danych firmy.", "Uwaga", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_buttonZapiszActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonZapisz;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JTextField txtEmail;
    private javax.swing.JTextField txtNazwa;
    private javax.swing.JFormattedTextField txtRegon;
    // End of variables declaration//GEN-END:variables
}
