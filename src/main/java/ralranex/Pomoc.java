/*
 * Shows fixed, read-only help text in a resizable internal window with a scroll pane.
 */
package ralranex;

/**
 * Okno pomocy: krótki opis menu programu i przycisków formularza.
 */
public class Pomoc extends javax.swing.JInternalFrame {

    /** Creates new form Pomoc */
    public Pomoc() {
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        txtPomoc = new javax.swing.JTextArea();

        setClosable(true);
        setResizable(true);
        setTitle("Pomoc");

        // The area is not editable and wraps at word boundaries, so long lines fit the window
        // width and the text can only be scrolled and read.
        txtPomoc.setEditable(false);
        txtPomoc.setLineWrap(true);
        txtPomoc.setWrapStyleWord(true);
        // The text is a literal and is not generated from the menus or buttons, so renaming any of
        // them needs a matching change here.
        txtPomoc.setText("Przed pierwszym sprawozdaniem należy wpisać dane firmy (Ustawienia → Dane firmy) "
                + "oraz adres serwera sprawozdawczego (Ustawienia → Ustawienia serwera).\n\n"
                + "Formularz → Nowy otwiera pusty formularz, Formularz → Otwórz formularz zapisany wcześniej "
                + "przyciskiem Zapisz stan.\n\n"
                + "Przyciski formularza:\n"
                + "Wersja do wydruku - zapisuje wydruk PDF w katalogu dane,\n"
                + "Zapisz stan - zapisuje odpowiedzi w pliku tymczasowym,\n"
                + "Sprawdź - sprawdza odpowiedzi; błędy bezwzględne (czerwone) trzeba poprawić, "
                + "błędy uznaniowe (niebieskie) są ostrzeżeniem,\n"
                + "Zapisz XML - zapisuje sprawozdanie w katalogach dane i archiwum,\n"
                + "Wyślij - wysyła zapisane sprawozdanie na serwer po zalogowaniu,\n"
                + "Zamknij - zamyka formularz.");
        jScrollPane1.setViewportView(txtPomoc);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane fills the whole window. It prefers 480 by 300 and grows without limit
        // when the window is enlarged.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 480, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );

        // pack sizes the frame to those preferred dimensions.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea txtPomoc;
    // End of variables declaration//GEN-END:variables
}
