/*
 * Shows a fixed about box with the program name, report type and version, centred between 40-pixel
 * margins, and closes it when OK is pressed.
 */
package ralranex;

/**
 * Okno z nazwą i wersją programu oraz przyciskiem OK.
 */
public class OProgramie extends javax.swing.JDialog {

    /** Creates new form OProgramie */
    public OProgramie(java.awt.Frame parent, boolean modal) {
        // The modal flag is passed to JDialog; when it is true, setVisible blocks the caller until
        // the dialog closes.
        super(parent, modal);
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
        buttonOK = new javax.swing.JButton();

        // Closing with the window's close button disposes the dialog just as OK does, so neither
        // path keeps it for reuse.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("O programie");

        // Style 1 is Font.BOLD.
        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel1.setText("eSprawozdawca");

        jLabel2.setText("sprawozdanie AK-I/p-B - budownictwo");

        jLabel3.setText("wersja 1.0");

        buttonOK.setText("OK");
        buttonOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonOKActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Every component is centred horizontally, and the fixed 40-pixel gaps on both sides set
        // the dialog's width around the widest label.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
            .add(layout.createSequentialGroup()
                .add(40, 40, 40)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(jLabel1)
                    .add(jLabel2)
                    .add(jLabel3)
                    .add(buttonOK))
                .add(40, 40, 40))
        );
        // A fixed 28-pixel gap at the top and a bottom gap of at least 19 pixels that can grow if
        // the dialog is enlarged.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(28, 28, 28)
                .add(jLabel1)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jLabel2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jLabel3)
                .add(18, 18, 18)
                .add(buttonOK)
                .addContainerGap(19, Short.MAX_VALUE))
        );
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void buttonOKActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonOKActionPerformed
        // Hides the dialog, then releases its resources, so showing it again needs a new instance.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_buttonOKActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonOK;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    // End of variables declaration//GEN-END:variables
}
