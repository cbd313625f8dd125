package ralranex;

import formularz.Element;
import formularz.Formularz;
import formularz.PoleLiczba;
import formularz.PoleWybor;
import formularz.Sekcja;
import java.util.List;
import java.util.Map;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;

/**
 *  W tym komponencie wprowadza się do systemu formularz AKIb
 */
public class AKIb extends JInternalFrame {
    String nazwaFormularza;
    RalraNexFrame ralraNexFrame;

    // maska formatowania pól liczbowych p1, p2, p3 formularza AKIb
    public String FormatPoleLiczba(PoleLiczba element) {
        // Default is a single space, returned for any other form or field. The match uses
        // contains, so any id holding "p1", "p2" or "p3" gets "0"; for example "p12" matches
        // through "p1".
        String s=" ";
        if(nazwaFormularza.contains("formularz_ak_ib.xml")){
            if(element.getId().contains("p1")){s="0";}
            if(element.getId().contains("p2")){s="0";}
            if(element.getId().contains("p3")){s="0";}
        }
        return s;
    }

    private void odpowiedzi(Formularz form, Map<String,String> OdpForm){
        // The header list is fetched before its null check, so getNaglowek() and getElementy()
        // must not return null.
        List<Element> naglowek = form.getNaglowek().getElementy().getSekcjaOrMultiSekcjaOrTekst(); //metoda uzyskująca elementy sekcji danego formularza
        if (form.getNaglowek().getElementy().getSekcjaOrMultiSekcjaOrTekst() != null) {
            System.out.println("AAAAA");
            // Only PoleLiczba fields of header sections are recorded here. Choice fields in the
            // header are not.
            for (Element element : naglowek) {
                if (element != null && element instanceof Sekcja) {
                    Sekcja sekcja = (Sekcja) element;
                    List<Element> e = sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst();
                    if (sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst() != null) {
                        for (Element pole : e) {
                            // This expects ralraNexFrame.daneUzytkownikow to hold an entry for
                            // nazwaFormularza. Fields with no PoleInfoZapis are skipped.
                            PoleInfoZapis poleInfo = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(pole.getId());
                            if (poleInfo != null) {
                                if (pole instanceof PoleLiczba) {
                                    OdpForm.put(pole.getId(),poleInfo.getTextField().getText());
                                    System.out.println("pole liczba " + pole.getId() + " " + poleInfo.getTextField().getValue());
                                }
                            }
                        }
                    }
                }
            }
        }
        // The body is read after the header, so a body field sharing an id with a header field
        // overwrites its entry in OdpForm.
        List<Element> tresc = form.getTresc().getElementy().getSekcjaOrMultiSekcjaOrTekst(); //metoda uzyskująca elementy sekcji danego formularza
        if (form.getTresc().getElementy().getSekcjaOrMultiSekcjaOrTekst() != null) {
            for (Element element : tresc) {
                if (element != null && element instanceof Sekcja) {
                    Sekcja sekcja = (Sekcja) element;
                    List<Element> e = sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst();
                    if (sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst() != null) {
                        for (Element pole : e) {
                            PoleInfoZapis poleInfo = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(pole.getId());
                            if (poleInfo != null) {
                                if (pole instanceof PoleWybor) {
                                    PoleWybor pw = (PoleWybor) pole;
                                    if (pw.isPojedynczy()){
                                        if (poleInfo.getFieldRadioGroup().getSelection()!= null) {
                                            OdpForm.put(pw.getId(),poleInfo.getFieldRadioGroup().getSelection().getActionCommand());
                                            System.out.println("odpowiedzi T " + pw.getId());
                                        } else {
                                            // An unselected single-choice field is still stored,
                                            // as "F", so every such field has a key.
                                            OdpForm.put(pw.getId(),"F");
                                            System.out.println("odpowiedzi F " + pw.getId());
                                        }
                                    }
                                    else if (pw.isPojedynczy() == false){
                                        // Each checkbox gets its own key: the field id plus its
                                        // position. For example, field "p5" with three boxes gives
                                        // "p50", "p51" and "p52". The value is the box's action
                                        // command when ticked, otherwise "F".
                                        int i=0;
                                        for (JCheckBox check : poleInfo.getCheckBoxList()){
                                            if (check.isSelected()){
                                                OdpForm.put(pw.getId()+ i,check.getActionCommand());
                                                System.out.println("odpowiedzi T " + pw.getId()+ i);

                                            }else{
                                                OdpForm.put(pw.getId()+ i,"F");
                                                System.out.println("odpowiedzi F " + pw.getId()+ i);
                                            }
                                            i++;
                                        }
                                    }
                                }else if (pole instanceof PoleLiczba) {
                                    OdpForm.put(pole.getId(),poleInfo.getTextField().getText());
                                }
                            }
                        }
                    }
                }
            }
        }

    }
    public void PobierzOdpowiedzi(Formularz form, List<Element> tresc, Map<String,String> OdpowiedziWybor, Map<String,String> P5Dodatkowe, Map<String,String> P5Pozostale, Map<String,String> P4, Map<String,String> Odpowiedzi, Map<String,String> OdpLiczbowe, Map<String,String> P6){
        if (form.getTresc().getElementy().getSekcjaOrMultiSekcjaOrTekst() != null) {
            // The loop walks the tresc argument, while the null check above looks only at the
            // form's own body list.
            for (Element element : tresc) {
                if (element != null && element instanceof Sekcja) {
                    Sekcja sekcja = (Sekcja) element;
                    List<Element> e = sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst();
                    if (sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst() != null) {
                        for (Element pole : e) {
                            PoleInfoZapis poleInfo = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(pole.getId());
                            if (poleInfo != null) {
                                if (pole instanceof PoleWybor) {
                                    PoleWybor pw = (PoleWybor) pole;
                                    if (pw.isPojedynczy()){
                                        // A single-choice field with nothing selected leaves no
                                        // entry.
                                        if (poleInfo.getFieldRadioGroup().getSelection()!= null) {
                                            OdpowiedziWybor.put(pw.getId(),poleInfo.getFieldRadioGroup().getSelection().getActionCommand());
                                        }
                                    }
                                    else if (pw.isPojedynczy() == false){
                                        // Checkbox entries are keyed by action command, with the
                                        // field id as value. Ticked boxes go to OdpowiedziWybor
                                        // and unticked ones to Odpowiedzi, so two fields whose
                                        // boxes share a command overwrite each other.
                                        for (JCheckBox check : poleInfo.getCheckBoxList()){
                                            if (check.isSelected()){
                                                OdpowiedziWybor.put(check.getActionCommand(), pw.getId());
                                            }else{
											    Odpowiedzi.put(check.getActionCommand(),pw.getId());
											}
                                        }
                                    }
                                }else if (pole instanceof PoleLiczba) {
                                    OdpLiczbowe.put(pole.getId(),poleInfo.getTextField().getText());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void WypelnijMapeOdpowiedziUzytkownika(Formularz form, List<Element> tresc, Map<String,String> OdpWybor, Map<String,String> P5Dodatkowe, Map<String,String> P5Pozostale, Map<String,String> G4Zaznaczone, Map<String,String> Pozostale, Map<String,String> OdpLiczbowe, Map<String,String> P6Zaznaczone){
        if (form.getTresc().getElementy().getSekcjaOrMultiSekcjaOrTekst() != null) {
            for (Element element : tresc) {
                if (element != null && element instanceof Sekcja) {
                    Sekcja sekcja = (Sekcja) element;
                    List<Element> e = sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst();
                    if (sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst() != null) {
                        for (Element pole : e) {
                            PoleInfoZapis poleInfo = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(pole.getId());
                            if (poleInfo != null) {
                                if (pole instanceof PoleWybor) {
                                    PoleWybor pw = (PoleWybor) pole;
                                    if (pw.isPojedynczy()){
                                        // Only selected single-choice fields numbered "7 p" are
                                        // recorded; all others are ignored. Of these, the four ids
                                        // listed below store the chosen command, and the rest
                                        // store the question number.
                                        if ((poleInfo.getFieldRadioGroup().getSelection()!= null) && (pw.getNumer().equals("7 p"))){
                                            // tylko pytania p7_1..p7_4 trafiają z odpowiedzią, pozostałe z numerem pytania
                                            if ((pw.getId().equals("p7_1_2007"))||(pw.getId().equals("p7_2_2007"))||(pw.getId().equals("p7_3_2007"))||(pw.getId().equals("p7_4_2007"))){
                                                OdpWybor.put(pw.getId(),poleInfo.getFieldRadioGroup().getSelection().getActionCommand());
                                            }else{
                                                Pozostale.put(pw.getId(),pw.getNumer());
                                            }
                                        }
                                    }
                                    else if (pw.isPojedynczy() == false){
                                        // Every ticked box writes the same key, so each field
                                        // leaves at most one entry, whose value is its number.
                                        // Field "p5_2007" goes to P5Dodatkowe and the rest go to
                                        // P5Pozostale.
                                        if (pw.getNumer().equals("5 p")) {
                                            for (JCheckBox check : poleInfo.getCheckBoxList()){
                                                if (check.isSelected()){
                                                    if (pw.getId().equals("p5_2007")){
                                                        P5Dodatkowe.put(pw.getId(), pw.getNumer());
                                                    }else{
    												    P5Pozostale.put(pw.getId(),pw.getNumer());
    												}
                                                }
                                            }
                                        }
                                        else if (pw.getId().equals("p4")){
                                            for (JCheckBox check : poleInfo.getCheckBoxList()){
                                                if (check.isSelected()){
                                                    G4Zaznaczone.put(check.getActionCommand(), pw.getId());
                                                }
                                            }
                                        }
                                        // This is a separate if, not part of the chain above, so
                                        // "p6" is checked even after the "5 p" branch has run.
                                        if (pw.getId().equals("p6")){
                                            for (JCheckBox check : poleInfo.getCheckBoxList()){
                                                if (check.isSelected()){
                                                    P6Zaznaczone.put(check.getActionCommand(), pw.getId());
                                                }
                                            }
                                        }
                                    }
                                }else if (pole instanceof PoleLiczba) {
                                    // The text is stored as typed, without parsing, and may be
                                    // empty.
                                    OdpLiczbowe.put(pole.getId(),poleInfo.getTextField().getText());
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
