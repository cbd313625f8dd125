/*
 * Shows a dialog with fixed contact text lines and an OK button that closes it. The constructor
 * builds every component and its layout through initComponents, and the dialog appears only when a
 * caller calls setVisible(true), as main does. OK and the title-bar close both release the dialog,
 * and main adds a listener that ends the whole process when the window is closed.
 */
package ralranex;

public class Kontakt extends javax.swing.JDialog {

    /** Creates new form Kontakt */
    public Kontakt(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Must run after super so the content pane exists; it also packs the dialog, so callers
        // get a sized window without calling pack.
        initComponents();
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
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        buttonOK = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();

        // Closing from the title bar disposes the dialog, the same end state the OK handler
        // reaches.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Kontakt");

        jLabel1.setText("Urząd Statystyczny ");

        jLabel2.setText("ul. Przykładowa 1");

        jLabel3.setText("00-000 Miasto");

        jLabel4.setText("tel. 000 111 22 33");

        jLabel5.setText("fax 000 111 22 44, 111 22 55");

        jLabel6.setText("e-mail: sprawozdania@urzad.example");

        buttonOK.setText("OK");
        buttonOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonOKActionPerformed(evt);
            }
        });

        // GroupLayout here comes from the swing-layout library; each horizontal row is a fixed
        // left gap, the component and a container gap that may grow to Short.MAX_VALUE, so extra
        // width goes to the right and the text keeps its offset; jLabel2 sits 10 px right of its
        // column (106 + 10 = 116).
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 318, Short.MAX_VALUE)
            .add(layout.createSequentialGroup()
                .add(106, 106, 106)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel4)
                    .add(jLabel3)
                    .add(layout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(jLabel2))
                    .add(jLabel1))
                .addContainerGap(115, Short.MAX_VALUE))
            .add(layout.createSequentialGroup()
                .add(85, 85, 85)
                .add(jLabel5)
                .addContainerGap(90, Short.MAX_VALUE))
            .add(layout.createSequentialGroup()
                .add(62, 62, 62)
                .add(jLabel6)
                .addContainerGap(58, Short.MAX_VALUE))
            .add(layout.createSequentialGroup()
                .add(126, 126, 126)
                .add(buttonOK)
                .addContainerGap(145, Short.MAX_VALUE))
        );
        // Labels stack with UNRELATED gaps, then an 11 px gap, a 2 px separator and a 42 px
        // button; only the bottom container gap grows when the dialog is taller.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(28, 28, 28)
                .add(jLabel1)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jLabel2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jLabel3)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jLabel4)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jLabel5)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jLabel6)
                .add(11, 11, 11)
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(buttonOK, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 42, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(19, Short.MAX_VALUE))
        );
        // pack sizes the dialog from the preferred sizes above, so it has to follow both
        // setHorizontalGroup and setVerticalGroup.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void buttonOKActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonOKActionPerformed
        // Hiding and disposing lets a blocked modal setVisible(true) call in the caller return.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_buttonOKActionPerformed

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // The new JFrame is never shown; it only gives the modal dialog an owner.
                Kontakt dialog = new Kontakt(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Only title-bar closing reaches this; the OK button disposes without a
                        // windowClosing event.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonOK;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JSeparator jSeparator1;
    // End of variables declaration//GEN-END:variables
}
