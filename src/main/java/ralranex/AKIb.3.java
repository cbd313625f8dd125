package ralranex;

import formularz.Element;
import formularz.Formularz;
import formularz.PoleLiczba;
import formularz.Sekcja;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class AKIb extends JInternalFrame{

    String nazwaFormularza;
    RalraNexFrame ralraNexFrame;

    JRadioButton hide1 = new JRadioButton();
    JRadioButton hide2 = new JRadioButton();
    JRadioButton hide3 = new JRadioButton();
    JRadioButton hide4 = new JRadioButton();
    JRadioButton hide5 = new JRadioButton();
    JRadioButton hide6 = new JRadioButton();
    JRadioButton hide7 = new JRadioButton();
    JRadioButton hide8 = new JRadioButton();

    private JButton buttonWyslij1;

    /**
     * Looks only at top-level Sekcja elements of the header and returns the name of the first
     * matching id, or null. Every section id must be non-null.
     */
    public String pobierzSekcjaNaglowekNazwa(Formularz formularz, String idSekcji) {
        List<Element> elementySekcji = formularz.getNaglowek().getElementy().getSekcjaOrMultiSekcjaOrTekst();
        for (Element elementSekcja : elementySekcji) {
            if (elementSekcja instanceof Sekcja) {
                Sekcja sekcja = (Sekcja) elementSekcja;
                if (sekcja.getId().equals(idSekcji)) {
                    return sekcja.getNazwa();
                }
            }
        }
        return null;
    }
    /**
     * Same as the header lookup but over the body elements, and it returns null when no section
     * matches.
     */
    public String pobierzSekcjaTrescNazwa(Formularz formularz, String idSekcji) {
        List<Element> elementySekcji = formularz.getTresc().getElementy().getSekcjaOrMultiSekcjaOrTekst();
        for (Element elementSekcja : elementySekcji) {
            if (elementSekcja instanceof Sekcja) {
                Sekcja sekcja = (Sekcja) elementSekcja;
                if (sekcja.getId().equals(idSekcji)) {
                    return sekcja.getNazwa();
                }
            }
        }
        return null;
    }

    /**
     * Builds one panel per number field in the section, showing the question label, an optional
     * second line and an input. Each input is also registered in ralraNexFrame.daneUzytkownikow
     * under the field id.
     */
    private JPanel generujSekcje(Sekcja sekcja) {
        JPanel panelSekcji = new JPanel();
        panelSekcji.setLayout(new BoxLayout(panelSekcji, BoxLayout.Y_AXIS));
        panelSekcji.setBorder(BorderFactory.createTitledBorder(
                null,
                null,
                0,
                0,
                new java.awt.Font("Tahoma", 1, 14))); // NOI18N
        List<Element> elementySekcji = sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst();

        int liczbaPol = 0;
        int liczbaPol2 = 0;

        for (Element poleElement : elementySekcji) {
            JPanel panelPola = new JPanel();
            if (poleElement instanceof PoleLiczba) {
                liczbaPol++;
                PoleInfoZapis poleInfoZapis = new PoleInfoZapis(poleElement);
                liczbaPol2++;
                PoleLiczba poleLiczba = (PoleLiczba) poleElement;
                panelPola.setLayout(new BoxLayout(panelPola, BoxLayout.Y_AXIS));
                String trescPytania = poleLiczba.getNazwa();

                // split long question text into two lines at a space after position 110
                String pozostalaCzesc ="";
                char spacja = (char) 32;

                if (trescPytania.length() > 110) {
                    // charAt(110) cannot go out of range here because the length is above 110.
                    if(trescPytania.charAt(110)==spacja){
                        pozostalaCzesc = trescPytania.substring(110, trescPytania.length());
                        trescPytania = trescPytania.substring(0, 110);
                    } else {
                        // The loop ends at the first space found, because cutting trescPytania to
                        // i also ends the loop. Example: 130 characters with the first later space
                        // at 115 gives a first line of 0..114, and a second line that starts with
                        // that space. With no space from 110 on, nothing is split.
                        for (int i = 110; i < trescPytania.length(); i++){
                            if(trescPytania.charAt(i) == spacja){
                                pozostalaCzesc=trescPytania.substring(i, trescPytania.length());
                                trescPytania = trescPytania.substring(0, i);

                            }
                        }
                    }
                }

                JPanel panelPytanie = new JPanel();
                panelPytanie.add(new JLabel(poleLiczba.getNumer() + ". " + trescPytania));
                panelPytanie.setLayout(new FlowLayout(FlowLayout.LEFT));


                String nrPyt = poleLiczba.getNumer();

                panelPytanie.setLayout(new FlowLayout(FlowLayout.LEFT));
                JPanel panelTextField = new JPanel();
                panelTextField.setLayout(new FlowLayout(FlowLayout.LEFT));
                JFormattedTextField textField = new JFormattedTextField();
                // The "#0" pattern commits whole numbers only.
                textField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0"))));
                textField.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);

                StringBuilder znak = new StringBuilder();

                textField.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent evt) {
                    }

                    @Override
                    public void focusLost(FocusEvent evt) {
                        // A blank field switches to PERSIST so that leaving it empty does not
                        // revert to the last valid number.
                        if (textField.getText().trim().length() == 0) {
                            textField.setText("");
                            textField.setBackground(new Color(255, 255, 255));
                            textField.setFocusLostBehavior(JFormattedTextField.PERSIST);
                        }
                        else
                        {
                            textField.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
                            String a = textField.getText();
                            // A comma is turned into a dot, so "12,6" parses as 12.6 and is shown
                            // as 13.
                            a = a.replace(",", ".");
                            try {
                                Double b = Double.parseDouble(a); // for user decimal input
                                textField.setText(String.valueOf(Math.round(b))); // rounding for user displayed output
                                if (nrPyt.equals("2 m,p")){
                                    // The range check uses the unrounded value. Example: -0.4 is
                                    // shown as 0 but still turns red.
                                    if (b < 0 || b > 9999) {
                                        textField.setBackground(new Color(255, 102, 102));
                                    } else {textField.setBackground(new Color(255, 255, 255));}
                                }
                                if (nrPyt.equals("3 p")){
                                    if (b < 0 || b > 9999) {
                                        textField.setBackground(new Color(255, 102, 102));
                                    } else {textField.setBackground(new Color(255, 255, 255));}
                                }
                            }
                            catch (NumberFormatException e){}
                        }
                    }
                });

                textField.addKeyListener(new KeyAdapter() {
                    @Override
                    public void keyPressed(KeyEvent evt) {
                        System.out.println("znak" + znak + " " + znak.length());
                        System.out.println("texField text" +textField.getText() + " " + textField.getText().length());
                        znak.append(evt.getKeyChar());
                        System.out.println("znak " + znak);
                    }
                });
                // The field starts empty and only takes the previous text when an earlier entry
                // for this id exists.
                textField.setText("");

                textField.setColumns(poleLiczba.getDlugosc());
                textField.setHorizontalAlignment(SwingConstants.RIGHT);

                poleInfoZapis.setTextField(textField);
                // This needs a map for nazwaFormularza to be present already. The previous entry
                // must be read before the put below replaces it with the new PoleInfoZapis.
                PoleInfoZapis poleInfoZapisOld = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(poleElement.getId());
                if (poleInfoZapisOld != null) {
                    if (poleInfoZapisOld.getTextField().getText() != null) {
                        textField.setText(poleInfoZapisOld.getTextField().getText());
                    }
                }
                panelTextField.add(textField);
                ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).put(poleElement.getId(), poleInfoZapis);

                // field "1 m" is never editable
                if (nrPyt.equals("1 m")) {
                    textField.setEnabled(false);
                    textField.setBackground(new Color(204, 204, 204));
                }

                // field disable
                if(buttonWyslij1.isEnabled()){
                    textField.setEnabled(false);
                }
                else if(!nrPyt.equals("1 m")) {textField.setEnabled(true);}
                else {textField.setEnabled(false);}


                panelPola.add(panelPytanie);

                if(pozostalaCzesc.length()>0){
                    JPanel panelDrugiPytanie = new JPanel();
                    panelDrugiPytanie.add(new JLabel(pozostalaCzesc));
                    panelDrugiPytanie.setLayout(new FlowLayout(FlowLayout.LEFT));
                    panelPola.add(panelDrugiPytanie);
                }
                panelPola.add(panelTextField);
                panelSekcji.add(panelPola);
            }

        }
        // A section with no PoleLiczba yields null rather than an empty panel, so callers must
        // check for it.
        if (liczbaPol == 0) {
            return null;
        }
        return panelSekcji;
    }

    /**
     * Selects all eight hide buttons. The event is not used.
     */
    private void czysc_pytanie7(ActionEvent evt) {
        hide1.setSelected(true);
        hide2.setSelected(true);
        hide3.setSelected(true);
        hide4.setSelected(true);
        hide5.setSelected(true);
        hide6.setSelected(true);
        hide7.setSelected(true);
        hide8.setSelected(true);
    }
}
