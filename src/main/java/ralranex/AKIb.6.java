package ralranex;

import formularz.Element;
import formularz.Formularz;
import formularz.PoleLiczba;
import formularz.PoleWybor;
import formularz.Sekcja;
import formularz.Walidator;
import formularz.WalidatorFormula;
import formularz.WalidatorLiczba;
import formularz.WalidatorWymagany;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class AKIb extends JInternalFrame {

    String nazwaFormularza;
    RalraNexFrame ralraNexFrame;
    private JLabel bladUznaniowy;
    private JPanel panelBladUznaniowy;
    private JTextPane panelBledy;
    public static JTextField txtRegon;

    /**
     * Checks the AKI answers and writes one styled line per problem into panelBledy. Red lines are
     * hard errors and make the method return false. Blue lines are discretionary warnings and
     * leave the result unchanged. A single dialog follows if any hard error was found.
     */
    private Boolean validateForm_AKI(Formularz form) {

        Boolean valid = true;
        List<String> errors = new ArrayList<>();
        List<String> errors1 = new ArrayList<>();
        String blad = new String();
        String blad1 = new String();
        Map<String, String> mapaRobocza3 = new HashMap<>();
        Map<String, String> mapaRobocza4 = new HashMap<>();
        Map<String, String> mapaRobocza5 = new HashMap<>();
        Map<String, String> OdpForm = new HashMap<>();
        Map<String, String> Mwalidatory = new HashMap<>();
        Map<String, String> MwalidatorWymagany = new HashMap<>();
        Map<String, String> Mwalidatory1 = new HashMap<>();
        Map<String, String> MwalidatorWymagany1 = new HashMap<>();
        Boolean regon = true;

        try {

            panelBledy.setEditable(false);
            StyledDocument dokBledy = (StyledDocument) panelBledy.getDocument();

            // All six styles are added under the same name. Only the returned Style objects are
            // used below, so each keeps its own font, size and colour. Red sizes 16 and 12 are for
            // hard errors, blue for discretionary warnings, and plain black for the message text.
            Style styleB = dokBledy.addStyle("StyleName", null);
            StyleConstants.setFontFamily(styleB, "Arial");
            StyleConstants.setFontSize(styleB, 16);
            StyleConstants.setBold(styleB, true);
            StyleConstants.setForeground(styleB, new Color(255, 0, 51));

            Style styleB1 = dokBledy.addStyle("StyleName", null);
            StyleConstants.setFontFamily(styleB1, "Arial");
            StyleConstants.setFontSize(styleB1, 12);
            StyleConstants.setBold(styleB1, true);
            StyleConstants.setForeground(styleB1, new Color(255, 0, 51));

            Style styleB2 = dokBledy.addStyle("StyleName", null);
            StyleConstants.setFontFamily(styleB2, "Arial");
            StyleConstants.setFontSize(styleB2, 12);
            StyleConstants.setForeground(styleB2, new Color(0, 0, 0));

            Style styleU = dokBledy.addStyle("StyleName", null);
            StyleConstants.setFontFamily(styleU, "Arial");
            StyleConstants.setFontSize(styleU, 16);
            StyleConstants.setBold(styleU, true);
            StyleConstants.setForeground(styleU, new Color(51, 0, 204));

            Style styleU1 = dokBledy.addStyle("StyleName", null);
            StyleConstants.setFontFamily(styleU1, "Arial");
            StyleConstants.setFontSize(styleU1, 12);
            StyleConstants.setBold(styleU1, true);
            StyleConstants.setForeground(styleU1, new Color(51, 0, 204));

            Style styleU2 = dokBledy.addStyle("StyleName", null);
            StyleConstants.setFontFamily(styleU2, "Arial");
            StyleConstants.setFontSize(styleU2, 12);
            StyleConstants.setForeground(styleU2, new Color(0, 0, 0));

            // The highlight colour of the discretionary-error panel follows whether bladUznaniowy
            // currently shows any text.
            if (bladUznaniowy.getText().equals("")) {
                panelBladUznaniowy.setBackground(new Color(236, 233, 216));
            } else {
                panelBladUznaniowy.setBackground(new Color(255, 255, 153));
            }

            List<Element> elementyNaglowka = form.getNaglowek().getElementy().getSekcjaOrMultiSekcjaOrTekst();
            // OdpForm is filled here and then read by field id in the checks below. Empty text
            // means the question was left blank.
            odpowiedzi(form, OdpForm);
            List<Element> elementyTresci = form.getTresc().getElementy().getSekcjaOrMultiSekcjaOrTekst();

            // The null check guards only the loop. The list itself was already fetched above
            // without a check.
            if (form.getNaglowek().getElementy().getSekcjaOrMultiSekcjaOrTekst() != null) {

                for (Element element : elementyNaglowka) {
                    if (element != null && (element instanceof Sekcja)) {
                        final Sekcja sekcja = (Sekcja) element;
                        final List<Element> elementySekcji = sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst();

                        if (sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst() != null) {
                            for (Element poleElement : elementySekcji) {

                                // Only fields that have an entry in the user data for this form
                                // get messages collected. The lookup by nazwaFormularza must
                                // succeed, or the chained get throws NullPointerException.
                                PoleInfoZapis poleInfoZapis = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(poleElement.getId());
                                if (poleInfoZapis == null) {
                                    continue;
                                }

                                if (poleElement instanceof PoleLiczba) {
                                    PoleLiczba poleLiczba = (PoleLiczba) poleElement;

                                    if (poleLiczba.getWalidatory().getWalidatorWymaganyOrWalidatorFormulaOrWalidatorMaska() != null) {
                                        final List<Walidator> walidatory = poleLiczba.getWalidatory().getWalidatorWymaganyOrWalidatorFormulaOrWalidatorMaska();

                                        for (Walidator walidator : walidatory) {
                                            if (walidator instanceof WalidatorLiczba) {
                                                // Mwalidatory1 holds the "Pytanie nr … - błąd …"
                                                // prefix and Mwalidatory holds the validator's own
                                                // message, both keyed by field id. Each error line
                                                // shows the prefix in bold and then the message.
                                                Mwalidatory1.put(poleLiczba.getId(), "Pytanie nr " + poleLiczba.getNumer() + " - błąd bezwzględny - ");

                                                Mwalidatory1.put(poleLiczba.getId(), "Pytanie nr " + poleLiczba.getNumer() + " - błąd bezwzględny - ");

                                                Mwalidatory.put(poleLiczba.getId(), walidator.getKomunikat());
                                            }

                                            // The required-answer text goes into its own pair of
                                            // maps. One field can then have both a range message
                                            // and a "no answer" message.
                                            if (walidator instanceof WalidatorWymagany) {
                                                // isUznaniowy picks the label in the prefix. The
                                                // text shown below still comes from the style chosen
                                                // at the call site, not from this flag.
                                                if (!walidator.isUznaniowy()) {
                                                    MwalidatorWymagany1.put(poleLiczba.getId(), "Pytanie nr " + poleLiczba.getNumer() + " - błąd bezwzględny - ");
                                                    MwalidatorWymagany.put(poleLiczba.getId(), "nie udzielono odpowiedzi na pytanie");
                                                } else {
                                                    MwalidatorWymagany1.put(poleLiczba.getId(), "Pytanie nr " + poleLiczba.getNumer() + " - błąd uznaniowy - ");
                                                    MwalidatorWymagany.put(poleLiczba.getId(), "nie udzielono odpowiedzi na pytanie");
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }

            if (form.getTresc().getElementy().getSekcjaOrMultiSekcjaOrTekst() != null) {

                for (Element element : elementyTresci) {
                    if (element != null && (element instanceof Sekcja)) {
                        final Sekcja sekcja = (Sekcja) element;
                        final List<Element> elementySekcji = sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst();
                        if (sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst() != null) {
                            for (Element poleElement : elementySekcji) {
                                PoleInfoZapis poleInfoZapis = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(poleElement.getId());
                                if (poleInfoZapis == null) {
                                    continue;
                                }

                                // In the content part only PoleWybor fields contribute. Number
                                // fields here get no messages, so p2 and p3 must come from the
                                // header part to have their texts filled.
                                if (poleElement instanceof PoleWybor) {
                                    PoleWybor poleWybor = (PoleWybor) poleElement;

                                    if (poleWybor.getWalidatory().getWalidatorWymaganyOrWalidatorFormulaOrWalidatorMaska() != null) {
                                        final List<Walidator> walidatory = poleWybor.getWalidatory().getWalidatorWymaganyOrWalidatorFormulaOrWalidatorMaska();

                                        for (Walidator walidator : walidatory) {
                                            if (walidator instanceof WalidatorFormula) {
                                                Mwalidatory1.put(poleWybor.getId(), "Pytanie nr " + poleWybor.getNumer() + " - błąd bezwzględny - ");
                                                Mwalidatory1.put(poleWybor.getId(), "Pytanie nr " + poleWybor.getNumer() + " - błąd bezwzględny - ");

                                                Mwalidatory.put(poleWybor.getId(), walidator.getKomunikat());
                                            }

                                            if (walidator instanceof WalidatorWymagany) {
                                                if (!walidator.isUznaniowy()) {
                                                    MwalidatorWymagany1.put(poleWybor.getId(), "Pytanie nr " + poleWybor.getNumer() + " - błąd bezwzględny - ");
                                                    MwalidatorWymagany.put(poleWybor.getId(), " nie udzielono odpowiedzi na pytanie");

                                                } else {
                                                    MwalidatorWymagany1.put(poleWybor.getId(), "Pytanie nr " + poleWybor.getNumer() + " - błąd bezwzględny - ");
                                                    MwalidatorWymagany.put(poleWybor.getId(), " nie udzielono odpowiedzi na pytanie");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The document is cleared and rebuilt only on this path, so running the check again
            // does not stack old messages on new ones.
            if (!ralraNexFrame.zmienna) {
System.out.println("październik");
                dokBledy.remove(0, dokBledy.getLength());

                // A REGON made only of spaces counts as missing because of trim. This is always a
                // hard error.
                if (txtRegon.getText().trim().length() == 0) {
                    {
                        regon = false;
                        blad1 = "brak numeru REGON\n";
                        valid = false;
                        dokBledy.insertString(dokBledy.getLength(), "● ", styleB);
                        dokBledy.insertString(dokBledy.getLength(), "Błąd bezwzględny - ", styleB1);
                        dokBledy.insertString(dokBledy.getLength(), blad1, styleB2);
                    }
                }

                // sprawdzenie zakresu pyt 2
                String Spom = new String();
                double Dpom;
                Spom = OdpForm.get("p2");
System.out.println("Spom "  +Spom);
                // An empty answer skips the range check, because the empty case is reported
                // separately below. A non-numeric answer makes parseDouble throw
                // NumberFormatException, which the BadLocationException catch does not handle, so
                // it leaves this method.
                if (Spom.length()!=0) {
                    Dpom = Double.parseDouble(Spom);
                    // Both bounds are inclusive, so 0 and 9999 pass while -1 and 10000 fail. A
                    // fractional value passes if it is in range: 12.5 passes, 9999.5 fails.
                    if (Dpom < 0 || Dpom > 9999)
                        {
                        blad = Mwalidatory1.get("p2");
                        blad1 = Mwalidatory.get("p2") + "\n";
                        valid = false;
                        dokBledy.insertString(dokBledy.getLength(), "● ", styleB);
                        dokBledy.insertString(dokBledy.getLength(), blad, styleB1);
                        dokBledy.insertString(dokBledy.getLength(),blad1, styleB2);
                    }
                }

                Spom = OdpForm.get("p2");
                // A missing p2 is reported in the blue discretionary style and does not clear
                // valid, so the form can still pass.
                if (Spom.length()==0)
                        {
                        blad = MwalidatorWymagany1.get("p2");
                        blad1 = MwalidatorWymagany.get("p2") + "\n";
                        dokBledy.insertString(dokBledy.getLength(), "● ", styleU);
                        dokBledy.insertString(dokBledy.getLength(), blad, styleU1);
                        dokBledy.insertString(dokBledy.getLength(),blad1, styleU2);
                    }

                // sprawdzenie zakresu pyt 3
                Spom = OdpForm.get("p3");
                if (Spom.length()!=0) {
                    Dpom = Double.parseDouble(Spom);
                    if (Dpom < 0 || Dpom > 9999)
                    {
                        blad = Mwalidatory1.get("p3");
                        blad1 = Mwalidatory.get("p3") + "\n";
                        valid = false;
                        dokBledy.insertString(dokBledy.getLength(), "● ", styleB);
                        dokBledy.insertString(dokBledy.getLength(), blad, styleB1);
                        dokBledy.insertString(dokBledy.getLength(),blad1, styleB2);
                    }
                }

                 Spom = OdpForm.get("p3");
                if (Spom.length()==0)
                        {
                        blad = MwalidatorWymagany1.get("p3");
                        blad1 = MwalidatorWymagany.get("p3") + "\n";
                        dokBledy.insertString(dokBledy.getLength(), "● ", styleU);
                        dokBledy.insertString(dokBledy.getLength(), blad, styleU1);
                        dokBledy.insertString(dokBledy.getLength(),blad1, styleU2);
                    }

                // p4
                if (OdpForm.get("p40").equals("F") && OdpForm.get("p41").equals("F") && OdpForm.get("p42").equals("F") && OdpForm.get("p43").equals("F") ) {
                    blad = MwalidatorWymagany1.get("p4");
                    blad1 = MwalidatorWymagany.get("p4") + "\n";
                    valid = false;
                    dokBledy.insertString(dokBledy.getLength(), "● ", styleB);
                    dokBledy.insertString(dokBledy.getLength(), blad, styleB1);
                    dokBledy.insertString(dokBledy.getLength(),blad1, styleB2);
System.out.println("validator p4 brak");
                }

                // p5_2007
                if (OdpForm.get("p43").equals("F") && OdpForm.get("p5_20070").equals("F") && OdpForm.get("p5_20071").equals("F") && OdpForm.get("p5_20072").equals("F") && OdpForm.get("p5_20073").equals("F") && OdpForm.get("p5_20074").equals("F") && OdpForm.get("p5_20075").equals("F")) {
                    blad = MwalidatorWymagany1.get("p5_2007");
                    blad1 = MwalidatorWymagany.get("p5_2007") + " dla roku 2009" + "\n";
                    valid = false;
System.out.println("Q " + OdpForm.get("p5_20070"));
                    dokBledy.insertString(dokBledy.getLength(), "● ", styleB);
                    dokBledy.insertString(dokBledy.getLength(), blad, styleB1);
                    dokBledy.insertString(dokBledy.getLength(),blad1, styleB2);
                }

                //p5_2008
                Spom = OdpForm.get("p3");
                if (Spom.length()!=0) {
                    Dpom = Double.parseDouble(Spom);
System.out.println("Dpom " +Dpom);
System.out.println("Spom " +Spom.length());                   
                    // The p5_2008 rule depends on p3. With p3 "3" and all six options "F" it is a
                    // hard error. With p3 "0" it is only a blue warning. With p3 "-2" neither
                    // branch fires, because the range check above already reported it.
                    if (Dpom > 0 && OdpForm.get("p5_20080").equals("F") && OdpForm.get("p5_20081").equals("F") && OdpForm.get("p5_20082").equals("F") && OdpForm.get("p5_20083").equals("F") && OdpForm.get("p5_20084").equals("F") && OdpForm.get("p5_20085").equals("F")) {
                    blad = MwalidatorWymagany1.get("p5_2008");
                    blad1 = MwalidatorWymagany.get("p5_2008") + " dla roku 2010" + "\n";
                    valid = false;

                    dokBledy.insertString(dokBledy.getLength(), "● ", styleB);
                    dokBledy.insertString(dokBledy.getLength(), blad, styleB1);
                    dokBledy.insertString(dokBledy.getLength(),blad1, styleB2);
                    }
                    else if (Dpom == 0 &&OdpForm.get("p5_20080").equals("F") && OdpForm.get("p5_20081").equals("F") && OdpForm.get("p5_20082").equals("F") && OdpForm.get("p5_20083").equals("F") && OdpForm.get("p5_20084").equals("F") && OdpForm.get("p5_20085").equals("F")) {
                    blad = MwalidatorWymagany1.get("p5_2008");
                    blad1 = MwalidatorWymagany.get("p5_2008") + " dla roku 2010" + "\n";

                    dokBledy.insertString(dokBledy.getLength(), "● ", styleU);
                    dokBledy.insertString(dokBledy.getLength(), "Pytanie nr "+"5p" + " - błąd uznaniowy", styleU1);
                    dokBledy.insertString(dokBledy.getLength()," - nie udzielono odpowiedzi na pytanie dla roku 2010" + " \n", styleU2);

                }
                }
            else if ((OdpForm.get("p5_20080").equals("F") && OdpForm.get("p5_20081").equals("F") && OdpForm.get("p5_20082").equals("F") && OdpForm.get("p5_20083").equals("F") && OdpForm.get("p5_20084").equals("F") && OdpForm.get("p5_20085").equals("F")))
                   {
                    blad = MwalidatorWymagany1.get("p5_2008");
                    blad1 = MwalidatorWymagany.get("p5_2008") + " dla roku 2010" + "\n";

                    dokBledy.insertString(dokBledy.getLength(), "● ", styleU);
                    dokBledy.insertString(dokBledy.getLength(), "Pytanie nr "+"5p" + " - błąd uznaniowy", styleU1);
                    dokBledy.insertString(dokBledy.getLength()," - nie udzielono odpowiedzi na pytanie dla roku 2010" + " \n", styleU2);
            }


                // p6_2007
                if (OdpForm.get("p43").equals("F") && OdpForm.get("p60").equals("F") && OdpForm.get("p61").equals("F") && OdpForm.get("p62").equals("F") && OdpForm.get("p63").equals("F") && OdpForm.get("p64").equals("F")) {
                    blad = MwalidatorWymagany1.get("p6");
                    blad1 = MwalidatorWymagany.get("p6") + "\n";
                    valid = false;

                    dokBledy.insertString(dokBledy.getLength(), "● ", styleB);
                    dokBledy.insertString(dokBledy.getLength(), blad, styleB1);
                    dokBledy.insertString(dokBledy.getLength(),blad1, styleB2);
                }

                // p7 p7_1_2007
                if (OdpForm.get("p7_1_2007").equals("F")) {
                    blad = MwalidatorWymagany1.get("p7_1_2007");
                    blad1 = MwalidatorWymagany.get("p7_1_2007") + " w części 1 dla roku 2009 \n";
                    valid = false;

                    dokBledy.insertString(dokBledy.getLength(), "● ", styleB);
                    dokBledy.insertString(dokBledy.getLength(), blad, styleB1);
                    dokBledy.insertString(dokBledy.getLength(),blad1, styleB2);
                }

                // p7 p7_2_2007
                if (OdpForm.get("p7_2_2007").equals("F")) {
                    blad = MwalidatorWymagany1.get("p7_2_2007");
                    blad1 = MwalidatorWymagany.get("p7_2_2007") + " w części 2 dla roku 2009 \n";
                    valid = false;
                    dokBledy.insertString(dokBledy.getLength(), "● ", styleB);
                    dokBledy.insertString(dokBledy.getLength(), blad, styleB1);
                    dokBledy.insertString(dokBledy.getLength(),blad1, styleB2);
                }

                // p7 p7_3_2007
                if (OdpForm.get("p7_3_2007").equals("F")) {
                    blad = MwalidatorWymagany1.get("p7_3_2007");
                    blad1 = MwalidatorWymagany.get("p7_3_2007") + " w części 3 dla roku 2009 \n";
                    valid = false;
                    dokBledy.insertString(dokBledy.getLength(), "● ", styleB);
                    dokBledy.insertString(dokBledy.getLength(), blad, styleB1);
                    dokBledy.insertString(dokBledy.getLength(),blad1, styleB2);
                }

                // p7 p7_4_2007
                if (OdpForm.get("p7_4_2007").equals("F")) {
                    blad = MwalidatorWymagany1.get("p7_4_2007");
                    blad1 = MwalidatorWymagany.get("p7_4_2007") + " w części 4 dla roku 2009 \n";
                    valid = false;
                    dokBledy.insertString(dokBledy.getLength(), "● ", styleB);
                    dokBledy.insertString(dokBledy.getLength(), blad, styleB1);
                    dokBledy.insertString(dokBledy.getLength(),blad1, styleB2);
                }
// p7 2008
                Spom = OdpForm.get("p3");
                // The 2010 p7 parts are required only when p3 is above zero. With p3 at 0 or empty
                // nothing is checked for them.
                if (Spom.length()!=0) {
                    Dpom = Double.parseDouble(Spom);
                    if (Dpom > 0) {
                        if (OdpForm.get("p7_1_2008").equals("F")) {
                        blad = MwalidatorWymagany1.get("p7_1_2008");
                        blad1 = MwalidatorWymagany.get("p7_1_2008") + " w części 1 dla roku 2010 \n";
                        valid = false;
                        dokBledy.insertString(dokBledy.getLength(), "● ", styleB);
                        dokBledy.insertString(dokBledy.getLength(), blad, styleB1);
                        dokBledy.insertString(dokBledy.getLength(),blad1, styleB2);
                            }

                        if (OdpForm.get("p7_2_2008").equals("F")) {
                        blad = MwalidatorWymagany1.get("p7_2_2008");
                        blad1 = MwalidatorWymagany.get("p7_2_2008") + " w części 2 dla roku 2010 \n";
                        valid = false;
                        dokBledy.insertString(dokBledy.getLength(), "● ", styleB);
                        dokBledy.insertString(dokBledy.getLength(), blad, styleB1);
                        dokBledy.insertString(dokBledy.getLength(),blad1, styleB2);
                            }

                        if (OdpForm.get("p7_3_2008").equals("F")) {
                        blad = MwalidatorWymagany1.get("p7_3_2008");
                        blad1 = MwalidatorWymagany.get("p7_3_2008") + " w części 3 dla roku 2010 \n";
                        valid = false;
                        dokBledy.insertString(dokBledy.getLength(), "● ", styleB);
                        dokBledy.insertString(dokBledy.getLength(), blad, styleB1);
                        dokBledy.insertString(dokBledy.getLength(),blad1, styleB2);
                        }

                        if (OdpForm.get("p7_4_2008").equals("F")) {
                        blad = MwalidatorWymagany1.get("p7_4_2008");
                        blad1 = MwalidatorWymagany.get("p7_4_2008") + " w części 4 dla roku 2010 \n";
                        valid = false;
                        dokBledy.insertString(dokBledy.getLength(), "● ", styleB);
                        dokBledy.insertString(dokBledy.getLength(), blad, styleB1);
                        dokBledy.insertString(dokBledy.getLength(),blad1, styleB2);
                        }
                     }
                    }
                    // jeśli wybrano p43 (brak inwestycji), pytania p5_2007 i p6 nie powinny mieć odpowiedzi
                    // p5_2007
                    if (!(OdpForm.get("p43").equals("F"))) {
                        if (!OdpForm.get("p5_20070").equals("F") || !OdpForm.get("p5_20071").equals("F") || !OdpForm.get("p5_20072").equals("F") || !OdpForm.get("p5_20073").equals("F") || !OdpForm.get("p5_20074").equals("F") || !OdpForm.get("p5_20075").equals("F")) {
                            blad = Mwalidatory1.get("p5_2007");
                            blad1 = Mwalidatory.get("p5_2007") + "\n";
                            valid = false;
                            dokBledy.insertString(dokBledy.getLength(), "● ", styleB);
                            dokBledy.insertString(dokBledy.getLength(), blad, styleB1);
                            dokBledy.insertString(dokBledy.getLength(), blad1, styleB2);
                        }
                        // p6_2007
                       if (!OdpForm.get("p60").equals("F") || !OdpForm.get("p61").equals("F") || !OdpForm.get("p62").equals("F") || !OdpForm.get("p63").equals("F") || !OdpForm.get("p64").equals("F")) {
                            blad = Mwalidatory1.get("p6");
                            blad1 = Mwalidatory.get("p6") + "\n";
                            valid = false;
                            dokBledy.insertString(dokBledy.getLength(), "● ", styleB);
                            dokBledy.insertString(dokBledy.getLength(), blad, styleB1);
                            dokBledy.insertString(dokBledy.getLength(), blad1, styleB2);
                        }
                    }  
  
            }
            else {
                // This branch runs only when zmienna is true. Its checks change valid but write
                // nothing into the document.
                if (ralraNexFrame.zmienna) {
                    String Spom = new String();
                    double Dpom;
                    Spom = mapaRobocza4.get(("p2"));
                    Dpom = Double.parseDouble(Spom);
                    if (Dpom < 0 || Dpom > 9999) {
                        blad1 = "Pyt 2: Dopuszczalne są wyłącznie wartości całkowite w zakresie 0 - 9999" + "\n";

                        valid = false;
                    }

                    if (!"p4".equals(mapaRobocza3.get("1")) && !"p4".equals(mapaRobocza3.get("2")) && !"p4".equals(mapaRobocza3.get("3")) && !"p4".equals(mapaRobocza3.get("4"))) {
                        blad1 = "Pyt 4: Nie udzielono odpowiedzi na pytanie 4" + "\n";
                        valid = false;
                    }

                    if (("p4".equals(mapaRobocza3.get("4")) && ("p4".equals(mapaRobocza3.get("2")) || "p4".equals(mapaRobocza3.get("3")) || "p4".equals(mapaRobocza3.get("1"))))) {
                        blad1 = "Pyt 4: Jeśli został wybrany wariant 4 (nie przewiduje się podjęcia inwestycji) nie może zostać wybrany żaden dodatkowy wariant" + "\n";
                        valid = false;
                    }

                    if (mapaRobocza5.isEmpty() && mapaRobocza3.isEmpty()) {
                        blad1 = "Pyt 6: Nie udzielono odpowiedzi na pytanie 6 " + "\n";
                        valid = false;
                    }

                    if (("p4".equals(mapaRobocza3.get("1")) || "p4".equals(mapaRobocza3.get("2")) || "p4".equals(mapaRobocza3.get("3"))) && mapaRobocza5.isEmpty()) {
                        blad1 = "Pyt 6: Nie udzielono odpowiedzi na pytanie 6" + "\n";
                        valid = false;
                    }

                    if ("p4".equals(mapaRobocza3.get("4")) && !mapaRobocza5.isEmpty()) {
                        blad1 = "Pyt4: Jeżeli w pytaniu 4 (rodzaje inwestycji w bieżącym roku) został wybrany wariant 4 (nie przewiduje się podjęcia inwestycji)to w pytaniu 6 (źródła \n          finansowania inwestycji) nie powinien być wybrany żaden wariant odpowiedzi" + "\n";
                        valid = false;
                    }

                }
            }
        } catch (BadLocationException e) {
            e.printStackTrace();
        }

        if (!errors.isEmpty() || !errors1.isEmpty()) {
            final StringBuilder sb = new StringBuilder();
            for (String error : errors) {
                sb.append(error);
            }
            for (String error : errors1) {
                sb.append(error);
            }
            JOptionPane.showMessageDialog(this, sb.toString(), "Błąd", JOptionPane.ERROR_MESSAGE);
        }
        // One summary dialog is shown however many hard errors were listed. The details stay in
        // panelBledy.
        if (valid == false) {
            JOptionPane.showMessageDialog(this, "Należy poprawić błędy i ponownie\n sprawdzić poprawność danych", "Bład", JOptionPane.ERROR_MESSAGE);
        }
        return valid;
    }
}
