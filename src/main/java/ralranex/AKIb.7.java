package ralranex;

import formularz.Element;
import formularz.Formularz;
import formularz.PoleLiczba;
import formularz.PoleWybor;
import formularz.Sekcja;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import sprawozdanie.Elementy;
import sprawozdanie.Pole;
import sprawozdanie.Sprawozdanie;

public class AKIb extends JInternalFrame {

    public String reg = new String("");
    String reg1;
    public String miesiac;
    String nazwaFormularza;
    RalraNexFrame ralraNexFrame;
    public Map<String, Map<String, PoleInfoZapis>>
            daneUzytkownikow;
    public String fileOut = new String();
    private DaneFirmy daneFirmy;
    public String newRegon = new String();
    public static JTextField txtEmail;
    public static JTextField txtRegon;

    /**
     * Zapisuje dane wprowadzone w formularzu jako sprawozdanie XML w katalogu dane oraz w katalogu archiwum.
     * Informuje o wyniku operacji komunikatem.
     */
    private void saveToFile() {
        try {
            JAXBContext jc = JAXBContext.newInstance(Formularz.class.getPackage().getName());
            Unmarshaller u = jc.createUnmarshaller();
            // The form definition is read again from the file nazwaFormularza to get its symbol,
            // version and element tree. The root must unmarshal as a JAXBElement for this cast.
            Formularz formularz = (Formularz) ((JAXBElement)u.unmarshal(new FileInputStream(nazwaFormularza))).getValue();
            Sprawozdanie sprawozdanie = new Sprawozdanie();
            sprawozdanie.setFormularzSymbol(formularz.getSymbol());
            sprawozdanie.setFormularzWersja(formularz.getWersja());
            Elementy elementy = new Elementy();
            // The report order is: regon first, then header answers, then body answers, then
            // email_o last. The marshaller writes them in this list order.
            List<Object> polaList = elementy.getPoleOrSekcjaOrMultiSekcja();
            Pole poleRegon = new Pole();
            poleRegon.setAutomatyczne(true);
            poleRegon.setId("regon");
            poleRegon.setWartosc(txtRegon.getText().trim());
            polaList.add(poleRegon);
            pobierzOdpowiedzi(formularz, polaList);
            Pole poleEmail = new Pole();
            poleEmail.setAutomatyczne(true);
            poleEmail.setId("email_o");
            poleEmail.setWartosc(txtEmail.getText().trim());
            polaList.add(poleEmail);
            sprawozdanie.setElementy(elementy);
            reg1 = daneFirmy.CzytajDane().get("Regon").toString();
            // Only the first nine characters of the stored Regon are used in the file name. For
            // example, a 14-character value keeps its first nine. A shorter value throws
            // StringIndexOutOfBoundsException before any file is opened.
            reg = reg1.substring(0, 9);
            BufferedWriter out = new BufferedWriter(new FileWriter("./dane/akip_b_" + miesiac + "_" + reg + ".xml"));
            JAXBContext context = JAXBContext.newInstance(Sprawozdanie.class.getPackage().getName());
            Marshaller marshaller = context.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, "http://ps.stat.gov.pl/ps/schema/sprawozdanie sprawozdanie.xsd");
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "windows-1250");
            marshaller.marshal(sprawozdanie, out);
            out.close();

            GregorianCalendar gk = new GregorianCalendar();
            new Date(gk.getTimeInMillis());

            java.util.Date data = new java.util.Date();
            // getMonth is zero-based, so adding one gives 1–12. For example, March gives 2, then
            // 3, so the file is akip_3_b_<regon>.xml. The archive name uses the current month,
            // while the dane file uses the miesiac field.
            int i = data.getMonth();
            int j = i + 1;
            String reg2 = daneFirmy.CzytajDane().get("Regon").toString();
            String regon = reg2.substring(0, 9);
            // The archive copy is a second marshal of the same object. FileWriter replaces any
            // existing file with the same month and regon.
            BufferedWriter outArch = new BufferedWriter(new FileWriter("./archiwum/akip_" + j + "_b_" + regon + ".xml"));
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, "http://ps.stat.gov.pl/ps/schema/sprawozdanie sprawozdanie.xsd");
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "windows-1250");
            marshaller.marshal(sprawozdanie, outArch);
            outArch.close();
            fileOut = "./dane/akip_b_" + miesiac + "_" + newRegon + ".xml";
            JOptionPane.showMessageDialog(this, "Do katalogu Dane zapisano\n sprawozdanie pod nazw\u0105 akip_b_" + miesiac + "_" + regon + ".xml \noraz wydruk AKIp_b_" + miesiac + "_" + regon + ".pdf", "Informacja", JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception e1) {
            e1.printStackTrace();
            JOptionPane.showMessageDialog(this, "Nie uda\u0142o si\u0119 zapisa\u0107 sprawozdania.", "Uwaga", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Dodaje odpowiedzi z sekcji nagłówka formularza do listy pól sprawozdania.
     * @param form - obiekt klasy Formularz.
     * @param polaList - lista dodawanych obiektów typu Pole.
     */
    private void dodajOdpowiedziZNaglowka(Formularz form, List<Object> polaList) {
        List<Element> elementyNaglowka = form.getNaglowek().getElementy().getSekcjaOrMultiSekcjaOrTekst();
        for (Element element : elementyNaglowka) {
            dodajOdpowiedziZSekcji(element, polaList);
        }
    }

    /**
     * Zbiera odpowiedzi najpierw z nagłówka, a następnie z treści formularza.
     * @param form - obiekt klasy Formularz
     * @param polaList - lista dodawanych obiektów typu Pole
     */
    private void pobierzOdpowiedzi(Formularz form, List<Object> polaList) {
        // Header answers must be added before body answers to keep the report's field order.
        dodajOdpowiedziZNaglowka(form, polaList);
        dodajOdpowiedziZTresci(form, polaList);
    }

    /**
     * Jeśli element jest obiektem Sekcja, wywołuje dodajOdpowiedz dla każdego z jej elementów.
     * Pozostałe elementy są pomijane.
     * @param element - obiekt klasy Element
     * @param polaList - lista obiektów typu Pole
     */
    private void dodajOdpowiedziZSekcji(Element element, List<Object> polaList) {

        // Only Sekcja elements are walked, and only one level deep. Their children go to
        // dodajOdpowiedz, which keeps only PoleWybor and PoleLiczba.
        if (element instanceof Sekcja) {
            Sekcja sekcja = (Sekcja) element;
            List<Element> elementySekcji = sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst();
            for (Element poleElement : elementySekcji) {
                dodajOdpowiedz(poleElement, polaList);
            }
        }
    }

    /**
     * Dodaje odpowiedzi z sekcji treści formularza do listy pól sprawozdania.
     * @param form - obiekt klasy Formularz
     * @param polaList - lista obiektów typu Pole
     */
    private void dodajOdpowiedziZTresci(Formularz form, List<Object> polaList) {
        List<Element> elementyTresci = form.getTresc().getElementy().getSekcjaOrMultiSekcjaOrTekst();
        for (Element element : elementyTresci) {
            dodajOdpowiedziZSekcji(element, polaList);
        }
    }

    /**
     * Dodaje odpowiedź dla pojedynczego elementu formularza.
     * - dla PoleWybor: dodaje pole dla każdego zaznaczonego checkboxa, a gdy żaden nie jest zaznaczony, pole puste;
     * bez checkboxów używa zaznaczonego radiobuttona (komenda "7" lub brak zaznaczenia daje pole puste).
     * - dla PoleLiczba: dodaje pole z tekstem wpisanym w pole tekstowe.
     *
     * @param poleElement - obiekt klasy Element
     * @param polaList    - lista obiektów typu Pole.
     */
    private void dodajOdpowiedz(Element poleElement, List<Object> polaList) {

        // The lookup goes through the frame's map. If that map has no entry for nazwaFormularza,
        // this throws NullPointerException. An element id with no entry gives null and adds
        // nothing.
        PoleInfoZapis poleInfoZapis = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(poleElement.getId());

        if (poleInfoZapis != null) {
            if (poleElement instanceof PoleWybor) {
                // When the field has checkboxes, only they are read and the radio group is
                // ignored. The radio group is used only when the checkbox list is empty.
                if (poleInfoZapis.getCheckBoxList().size() > 0) {
                    Boolean pom = false;
                    for (JCheckBox checkBox : poleInfoZapis.getCheckBoxList()) {
                        if (checkBox.isSelected()) {
                            // Each ticked box adds its own Pole under the same id. A multi-choice
                            // answer therefore appears as several entries, in checkbox-list order.
                            polaList.add(getPole(poleElement.getId(), checkBox.getActionCommand()));
                            pom = true;
                        }
                    }
                    // With nothing ticked, one Pole with an empty value is still added, so the
                    // choice field always appears in the report.
                    if (!pom) {
                        polaList.add(getPole(poleElement.getId(), ""));
                    }
                } else {
                    // A selected radio button whose action command is "7" is written the same way
                    // as no selection, as an empty value. The null check must come first, because
                    // getSelection returns null when nothing is chosen.
                    if (poleInfoZapis.getFieldRadioGroup().getSelection() != null && !poleInfoZapis.getFieldRadioGroup().getSelection().getActionCommand().equals("7")) {
                        polaList.add(getPole(poleElement.getId(), poleInfoZapis.getFieldRadioGroup().getSelection().getActionCommand()));
                    } else {
                        polaList.add(getPole(poleElement.getId(), ""));
                    }
                }
            } else if (poleElement instanceof PoleLiczba) {
                PoleLiczba poleLiczba = (PoleLiczba) poleElement;
                // The text is stored as typed, with no parsing, so an empty field gives an empty
                // value.
                if (poleInfoZapis.getTextField().getText() != null) {
                    polaList.add(getPole(poleElement.getId(), poleInfoZapis.getTextField().getText()));
                }
            }
        }

    }

    /**
     * Tworzy obiekt typu Pole o podanym id i wartości.
     *
     * @param id      - identyfikator pola.
     * @param wartosc - wartość pola.
     * @return utworzony obiekt typu Pole.
     */
    private Pole getPole(String id, String wartosc) {
        Pole pole = new Pole();
        pole.setId(id);
        pole.setWartosc(wartosc);
        return pole;
    }

    /**
     * Serializuje dane użytkowników do pliku tymczasowego: temp_m.ser, gdy ralraNexFrame.zmienna ma wartość true,
     * a w przeciwnym razie temp_p.ser.
     *
     * @param kom              - czy wyświetlić komunikat o zapisie.
     * @param daneUzytkownikow - dane do zapisania.
     */
    private void serializacja(Boolean kom, Map<String, Map<String, PoleInfoZapis>> daneUzytkownikow) {
        // zmienna only picks the target file; both branches are otherwise the same. Each call
        // replaces the earlier temp file. Every object reachable from the map must be
        // Serializable, or writeObject fails and the warning is shown.
        if (ralraNexFrame.zmienna) {

            try {
                ObjectOutput out = new ObjectOutputStream(new FileOutputStream("./dane/temp_m.ser"));
                out.writeObject(daneUzytkownikow);
                out.close();
                if (kom) {
                    JOptionPane.showMessageDialog(this, "Zapisano dane w pliku tymczasowym", "Informacja", JOptionPane.INFORMATION_MESSAGE);
                }
            } catch (Exception ex) {
                System.out.println(ex);
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this, "Nie uda\u0142o si\u0119 zapisa\u0107 danych.", "Uwaga", JOptionPane.WARNING_MESSAGE);
            }
        } else if (!ralraNexFrame.zmienna) {

            try {
                ObjectOutput out = new ObjectOutputStream(new FileOutputStream("./dane/temp_p.ser"));
                out.writeObject(daneUzytkownikow);
                out.close();
                if (kom) {
                    JOptionPane.showMessageDialog(this, "Zapisano dane w pliku tymczasowym", "Informacja", JOptionPane.INFORMATION_MESSAGE);
                }
            } catch (Exception ex) {
                System.out.println(ex);
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this, "Nie uda\u0142o si\u0119 zapisa\u0107 danych.", "Uwaga", JOptionPane.WARNING_MESSAGE);
            }
        }
    }
}
