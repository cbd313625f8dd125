/*
 * Lets the user enter the reporting server address and keeps it as one serialized String in the
 * file named by plikUstawien. The constructor builds the widgets and then, if the file exists,
 * shows the stored value. The Zapisz handler writes the trimmed field text back over that file.
 * InstallCert reads the same file through the package-visible constant, so both sides rely on the
 * file holding exactly one object whose toString is the address.
 */
package ralranex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import javax.swing.JOptionPane;

/**
 * Okno z adresem serwera sprawozdawczego, zapisywanym w pliku ./dane/UstawieniaSerwera.ser, z
 * którego czytają go sprawdzenie certyfikatu i wysyłka.
 */
public class AdresURL extends javax.swing.JInternalFrame {

    /**
     * The path is relative to the working directory. Saving fails with an IOException, reported by
     * the warning dialog, when the dane folder does not exist there.
     */
    static final String plikUstawien = "./dane/UstawieniaSerwera.ser";

    /** Creates new form AdresURL */
    public AdresURL() {
        initComponents();
        // Without the file, the field stays empty. A read or class error is only printed and also
        // leaves the field empty, so the window still opens.
        if (new File(plikUstawien).exists()) {
            try {
                ObjectInputStream in = new ObjectInputStream(new FileInputStream(plikUstawien));
                // Only the first object in the stream is read, and toString turns the stored
                // String back into the text shown.
                txtAdres.setText(in.readObject().toString());
                in.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        txtAdres = new javax.swing.JTextField();
        buttonZapisz = new javax.swing.JButton();

        setClosable(true);
        setTitle("Ustawienia serwera");

        jLabel1.setText("Adres serwera");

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
                .add(jLabel1)
                .add(18, 18, 18)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(txtAdres, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                    .add(buttonZapisz))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(txtAdres, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(buttonZapisz)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each click overwrites the whole file with one String object. Trimming drops leading and
     * trailing spaces, so " abc " is stored as "abc". The success message appears only after close
     * returns; a write failure is printed and shown as a warning instead of being thrown.
     */
    private void buttonZapiszActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonZapiszActionPerformed
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(plikUstawien));
            out.writeObject(txtAdres.getText().trim());
            out.close();
            JOptionPane.showMessageDialog(this, "Zapisano adres serwera", "Informacja", JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "Nie udało się zapisać adresu serwera.", "Uwaga", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_buttonZapiszActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonZapisz;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField txtAdres;
    // End of variables declaration//GEN-END:variables
}
