package ralranex;

import formularz.Element;
import formularz.PoleWybor;
import formularz.PoleWyborWartosc;
import formularz.Sekcja;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Internal frame that turns a form section into Swing panels. Per-field answer state lives in
 * ralraNexFrame.daneUzytkownikow, keyed first by nazwaFormularza and then by field id. Each build
 * replaces the stored PoleInfoZapis for the fields it registers.
 */
public class AKIb extends javax.swing.JInternalFrame {

    String nazwaFormularza;
    RalraNexFrame ralraNexFrame;
    public Map<String,Map<String, PoleInfoZapis>> daneUzytkownikow;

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
     * Builds the panel for one section. Only PoleWybor elements are handled. Only those with id p4
     * or p6, or number "5 p" or "7 p", get widgets; any other PoleWybor is counted but adds
     * nothing. Returns null when the section holds no PoleWybor at all, so callers must handle
     * null. ralraNexFrame.daneUzytkownikow must already map nazwaFormularza, or the first lookup
     * throws NullPointerException. The four p4 boxes, odp4, odp6 and panelPola6 are created once
     * per call and shared by every listener, so p4 and p6 may each appear only once in a section;
     * a second p4 would reuse the same four boxes.
     */
    private JPanel generujSekcje2(Sekcja sekcja) {

        JPanel panelSekcji = new JPanel();
        panelSekcji.setLayout(new BoxLayout(panelSekcji, BoxLayout.Y_AXIS));
        panelSekcji.setBorder(javax.swing.BorderFactory.createTitledBorder(null, null, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14)));
        List<Element> elementySekcji = sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst();
        int liczbaPol = 0;
        int liczbaPol2 = 0;

        JPanel panelPytania7 = new JPanel();
        panelPytania7.setLayout(new BoxLayout(panelPytania7, BoxLayout.Y_AXIS));
        JPanel panelPola1 = new JPanel();
        // panelPola6 exists before the loop so the p4 listeners can hide question 6 whether p6
        // comes before or after p4 in the element list.
        JPanel panelPola6 = new JPanel();
        JPanel label = new JPanel();
        JPanel labelb = new JPanel();
        JPanel labelc = new JPanel();
        JPanel labeld = new JPanel();
        JPanel label2 = new JPanel();
        JPanel label2b = new JPanel();
        JPanel label2c = new JPanel();
        JPanel label2d = new JPanel();

        JPanel rok = new JPanel();

        JPanel panelRadio2 = new JPanel();
        JPanel panelRadio3 = new JPanel();
        JPanel panelRadio4 = new JPanel();
        JPanel panelRadio5 = new JPanel();
        JPanel panelPytanie2 = new JPanel();

        JPanel panelodpowiedzi = new JPanel();
        JPanel panelodpowiedzi2 = new JPanel();
        JPanel panelodpowiedzi3 = new JPanel();
        JPanel panelodpowiedzi4 = new JPanel();

        // The four p4 boxes are declared outside the loop because the p6 listeners also read them
        // and toggle fieldCheck4.
        JCheckBox fieldCheck1 = new JCheckBox();
        JCheckBox fieldCheck2 = new JCheckBox();
        JCheckBox fieldCheck3 = new JCheckBox();
        JCheckBox fieldCheck4 = new JCheckBox();
        Map MJCheckBox = new HashMap();
        Boolean fieldCheck5 = false;

        // odp4 uses Integer keys 1 to 4 and odp6 uses the p6 answer codes as String keys; both
        // hold "T" or "F". The re-enable test for answer 4 reads odp6 keys "1" to "5". So p6 must
        // have been built, with those codes, before any p4 box changes state; otherwise get
        // returns null and equals throws.
        Map odp4 = new HashMap();
        Map odp6 = new HashMap();

        panelPola1.setLayout(new BoxLayout(panelPola1, BoxLayout.Y_AXIS));
        for (Element poleElement : elementySekcji) {
            if (poleElement instanceof PoleWybor) {

                // Created for every PoleWybor, but stored only by the branches below that render
                // the field.
                PoleInfoZapis poleInfoZapis = new PoleInfoZapis(poleElement);
                liczbaPol++;

                PoleWybor poleWybor = (PoleWybor)poleElement;

                //tworzymy pytanie czwarte
                if(poleWybor.getId().equals("p4")){

                    JPanel panelPola = new JPanel();
                    // The tooltip states the rule the listeners keep: answer 4 excludes answers 1
                    // to 3 here and every answer of question 6.
                    panelPola.setToolTipText("<html>Można wybrać kilka wariantów odpowiedzi,</br> warunek - jeżeli wybrano odpowiedź 4 nie mozna wybrać żadnej innej odpowiedzi w tym pytaniu, a w pytaniu 5 i 6 w części dotyczącej bieżącego roku nie powinien być wybrany żaden wariant odpowiedzi</html>");

                    panelPola.setLayout(new BoxLayout(panelPola, BoxLayout.Y_AXIS));
                    String trescPytania = poleWybor.getNazwa();
                    String pozostalaCzesc = "";
                    char spacja = ' ';
                    // Splits a long name at the first space at or after index 100. The rest, which
                    // keeps its leading space, goes on a second label. Example: a 130-character
                    // name whose first such space is at index 104 gives a 104-character first line
                    // and a 26-character remainder. With no space from index 100 on, the text
                    // stays on one line. The loop stops after the cut because the string then has
                    // length i.
                    if (trescPytania.length() > 100) {
                        if (trescPytania.charAt(100) == spacja) {
                            pozostalaCzesc = trescPytania.substring(100, trescPytania.length());
                            trescPytania = trescPytania.substring(0, 100);
                        } else {
                            for (int i = 100; i < trescPytania.length(); i++) {
                                if (trescPytania.charAt(i) == spacja){
                                    pozostalaCzesc = trescPytania.substring(i, trescPytania.length());
                                    trescPytania = trescPytania.substring(0, i);
                                }
                            }
                        }
                    }

                    JPanel panelPytanie = new JPanel();
                    panelPytanie.setLayout(new FlowLayout(FlowLayout.LEFT));
                    panelPytanie.add(new JLabel(poleWybor.getNumer() + ". " + trescPytania));
                    JPanel panelRadio = new JPanel();
                    panelRadio.setLayout(new FlowLayout(FlowLayout.LEFT));
                    // The previously stored state must be read before the new PoleInfoZapis
                    // replaces it under the same id further down; the restore steps below depend
                    // on that order.
                    final PoleInfoZapis poleInfoZapisOld = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(poleElement.getId());

                    JPanel lewypanel = new JPanel();
                    JPanel prawypanel = new JPanel();

                    lewypanel.setLayout(new BoxLayout(lewypanel, BoxLayout.Y_AXIS));
                    prawypanel.setLayout(new BoxLayout(prawypanel, BoxLayout.Y_AXIS));

                    // Reset on every build. Restoring a box's tick happens before its item
                    // listener is attached, so it fires nothing and odp4 keeps "F" for that box
                    // until the user changes it.
                    odp4.put(1,"F");
                    odp4.put(2,"F");
                    odp4.put(3,"F");
                    odp4.put(4,"F");

                    poleWybor.getWartosci().getPoleWyborWartosc().size();

                    // p4 needs at least four values. They map in order to fieldCheck1 to
                    // fieldCheck4, and index 3 is the exclusive answer 4.
                    PoleWyborWartosc poleWyborWartosc1 = poleWybor.getWartosci().getPoleWyborWartosc().get(0);
                    panelRadio.setLayout(new BoxLayout(panelRadio, BoxLayout.Y_AXIS));
                    fieldCheck1.setText(poleWyborWartosc1.getNazwa());
                    fieldCheck1.setActionCommand(poleWyborWartosc1.getKod());
                    // A previous tick is matched by action command, that is by answer code, not by
                    // list position.
                    if (poleInfoZapisOld != null && poleInfoZapisOld.getCheckBoxList() != null) {
                        for (JCheckBox checkBoxOld : poleInfoZapisOld.getCheckBoxList()) {
                            if (checkBoxOld.getActionCommand().equals(fieldCheck1.getActionCommand())) {
                                fieldCheck1.setSelected(checkBoxOld.isSelected());
                            }
                        }
                    }
                    // A restored tick on answer 1 locks answer 4, as the listener would.
                    if(fieldCheck1.isSelected()){
                        fieldCheck4.setEnabled(false);
                    }

                    // While buttonWyslij1 is enabled, the answers are built read-only.
                    if (buttonWyslij1.isEnabled()) {
                        fieldCheck1.setEnabled(false);
                    }
                    // poleInfoZapis collects the live boxes. A later build reads them back as the
                    // old state through their action commands.
                    poleInfoZapis.getCheckBoxList().add(fieldCheck1);
                    // A Swing component has a single parent, so the add to prawypanel moves the
                    // box out of lewypanel. The boxes end up in prawypanel.
                    lewypanel.add(fieldCheck1);
                    prawypanel.add(fieldCheck1);

                    // Only the last setLayout takes effect, so panelRadio keeps a left-aligned
                    // FlowLayout.
                    panelRadio.setLayout(new BoxLayout(panelRadio, BoxLayout.Y_AXIS));
                    panelRadio.setLayout(new FlowLayout(FlowLayout.LEFT));

                    // Ticking answer 1 locks answer 4. Unticking unlocks it only when odp4 entries
                    // 1 to 3 and odp6 codes "1" to "5" are all "F". The listeners on answers 2 and
                    // 3 follow the same rule.
                    fieldCheck1.addItemListener(new java.awt.event.ItemListener() {
                        public void itemStateChanged(java.awt.event.ItemEvent evt) {

                            int stan = evt.getStateChange();
                            if (stan == java.awt.event.ItemEvent.SELECTED) {
                                fieldCheck4.setEnabled(false);
                                odp4.put(1,"T");
                            } else {
                                odp4.put(1,"F");
                            }
                            System.out.println("odp6 4-1 "+odp6.get("1".toString()));
                            if((odp4.get(1).equals("F")) && (odp4.get(2).equals("F")) && (odp4.get(3).equals("F")) &&
                                    (odp6.get("1").equals("F")) && (odp6.get("2").equals("F")) && (odp6.get("3").equals("F")) &&
                                    (odp6.get("4").equals("F")) && (odp6.get("5").equals("F"))){
                                fieldCheck4.setEnabled(true);
                            }

                            System.out.println("1 1"+odp4.get(1));
                            System.out.println("1 2"+odp4.get(2));
                            System.out.println("1 3"+odp4.get(3));
                            System.out.println("");
                        }
                    });

                    poleWyborWartosc1 = poleWybor.getWartosci().getPoleWyborWartosc().get(1);
                    panelRadio.setLayout(new BoxLayout(panelRadio, BoxLayout.Y_AXIS));
                    fieldCheck2.setText(poleWyborWartosc1.getNazwa());
                    fieldCheck2.setActionCommand(poleWyborWartosc1.getKod());
                    if (poleInfoZapisOld != null && poleInfoZapisOld.getCheckBoxList() != null) {
                        for (JCheckBox checkBoxOld : poleInfoZapisOld.getCheckBoxList()) {
                            if (checkBoxOld.getActionCommand().equals(fieldCheck2.getActionCommand())) {
                                fieldCheck2.setSelected(checkBoxOld.isSelected());
                            }
                        }
                    }
                    if(fieldCheck2.isSelected()){
                        fieldCheck4.setEnabled(false);
                    }
                    if (buttonWyslij1.isEnabled()) {
                        fieldCheck2.setEnabled(false);
                    }
                    poleInfoZapis.getCheckBoxList().add(fieldCheck2);
                    lewypanel.add(fieldCheck2);
                    prawypanel.add(fieldCheck2);

                    panelRadio.setLayout(new BoxLayout(panelRadio, BoxLayout.Y_AXIS));
                    panelRadio.setLayout(new FlowLayout(FlowLayout.LEFT));

                    fieldCheck2.addItemListener(new java.awt.event.ItemListener() {
                        public void itemStateChanged(java.awt.event.ItemEvent evt) {

                            int stan = evt.getStateChange();
                            if (stan == java.awt.event.ItemEvent.SELECTED) {
                                fieldCheck4.setEnabled(false);
                                odp4.put(2,"T");
                            } else {
                                odp4.put(2,"F");
                            }
                            if((odp4.get(1).equals("F")) && (odp4.get(2).equals("F")) && (odp4.get(3).equals("F")) &&
                                    (odp6.get("1").equals("F")) && (odp6.get("2").equals("F")) && (odp6.get("3").equals("F")) &&
                                    (odp6.get("4").equals("F")) && (odp6.get("5").equals("F"))){
                                fieldCheck4.setEnabled(true);
                            }
                            System.out.println("2 1"+odp4.get(1));
                            System.out.println("2 2"+odp4.get(2));
                            System.out.println("2 3"+odp4.get(3));
                            System.out.println("");
                        }
                    });

                    poleWyborWartosc1 = poleWybor.getWartosci().getPoleWyborWartosc().get(2);
                    panelRadio.setLayout(new BoxLayout(panelRadio, BoxLayout.Y_AXIS));
                    fieldCheck3.setText(poleWyborWartosc1.getNazwa());
                    fieldCheck3.setActionCommand(poleWyborWartosc1.getKod());
                    if (poleInfoZapisOld != null && poleInfoZapisOld.getCheckBoxList() != null) {
                        for (JCheckBox checkBoxOld : poleInfoZapisOld.getCheckBoxList()) {
                            if (checkBoxOld.getActionCommand().equals(fieldCheck3.getActionCommand())) {
                                fieldCheck3.setSelected(checkBoxOld.isSelected());
                            }
                        }
                    }
                    if(fieldCheck3.isSelected()){
                        fieldCheck4.setEnabled(false);
                    }
                    if (buttonWyslij1.isEnabled()) {
                        fieldCheck3.setEnabled(false);
                    }
                    poleInfoZapis.getCheckBoxList().add(fieldCheck3);
                    lewypanel.add(fieldCheck3);
                    prawypanel.add(fieldCheck3);

                    panelRadio.setLayout(new BoxLayout(panelRadio, BoxLayout.Y_AXIS));
                    panelRadio.setLayout(new FlowLayout(FlowLayout.LEFT));

                    fieldCheck3.addItemListener(new java.awt.event.ItemListener() {
                        public void itemStateChanged(java.awt.event.ItemEvent evt) {

                            int stan = evt.getStateChange();
                            if (stan == java.awt.event.ItemEvent.SELECTED) {
                                fieldCheck4.setEnabled(false);
                                odp4.put(3,"T");
                            } else {
                                odp4.put(3,"F");
                            }
                            if((odp4.get(1).equals("F")) && (odp4.get(2).equals("F")) && (odp4.get(3).equals("F")) &&
                                    (odp6.get("1").equals("F")) && (odp6.get("2").equals("F")) && (odp6.get("3").equals("F")) &&
                                    (odp6.get("4").equals("F")) && (odp6.get("5").equals("F"))){
                                fieldCheck4.setEnabled(true);
                            }
                            System.out.println("3 1"+odp4.get(1));
                            System.out.println("3 2"+odp4.get(2));
                            System.out.println("3 3"+odp4.get(3));
                            System.out.println("");
                        }
                    });

                    poleWyborWartosc1 = poleWybor.getWartosci().getPoleWyborWartosc().get(3);
                    panelRadio.setLayout(new BoxLayout(panelRadio, BoxLayout.Y_AXIS));
                    fieldCheck4.setText(poleWyborWartosc1.getNazwa());
                    fieldCheck4.setActionCommand(poleWyborWartosc1.getKod());
                    if (poleInfoZapisOld != null && poleInfoZapisOld.getCheckBoxList() != null) {
                        for (JCheckBox checkBoxOld : poleInfoZapisOld.getCheckBoxList()) {
                            if (checkBoxOld.getActionCommand().equals(fieldCheck4.getActionCommand())) {
                                fieldCheck4.setSelected(checkBoxOld.isSelected());
                            }
                        }
                    }
                    // A restored tick on answer 4 locks answers 1 to 3 and hides and disables
                    // every direct child of panelPola6.
                    if(fieldCheck4.isSelected()){
                        fieldCheck1.setEnabled(false);
                        fieldCheck2.setEnabled(false);
                        fieldCheck3.setEnabled(false);
                        Component[] components = panelPola6.getComponents();
                        System.out.println("components "+components);
                        for(int i=0;i<components.length;i++)
                        {
                            components[i].setEnabled(false);
                            components[i].setVisible(false);
                        }
                    }
                    if (buttonWyslij1.isEnabled()) {
                        fieldCheck4.setEnabled(false);
                    }
                    poleInfoZapis.getCheckBoxList().add(fieldCheck4);
                    lewypanel.add(fieldCheck4);
                    prawypanel.add(fieldCheck4);

                    panelRadio.setLayout(new BoxLayout(panelRadio, BoxLayout.Y_AXIS));
                    panelRadio.setLayout(new FlowLayout(FlowLayout.LEFT));

                    // Ticking answer 4 locks answers 1 to 3 and hides every direct child of
                    // panelPola6: the question text, the wrapped second line and the answer panel.
                    // Unticking enables and shows them all again.
                    fieldCheck4.addItemListener(new java.awt.event.ItemListener() {
                        public void itemStateChanged(java.awt.event.ItemEvent evt) {

                            int stan = evt.getStateChange();
                            if (stan == java.awt.event.ItemEvent.SELECTED) {
                                fieldCheck1.setEnabled(false);
                                fieldCheck2.setEnabled(false);
                                fieldCheck3.setEnabled(false);
                                odp4.put(4,"T");

                                Component[] components = panelPola6.getComponents();
                                System.out.println("components "+components);
                                for(int i=0;i<components.length;i++)
                                {
                                    components[i].setEnabled(false);
                                    components[i].setVisible(false);
                                    System.out.println("WWWWWWWWW "+i+" "+components[i].getName());
                                }

                            } else {
                                fieldCheck1.setEnabled(true);
                                fieldCheck2.setEnabled(true);
                                fieldCheck3.setEnabled(true);
                                odp4.put(4,"F");
                                Component[] components = panelPola6.getComponents();
                                System.out.println("components "+components);
                                for(int i=0;i<components.length;i++)
                                {
                                    components[i].setEnabled(true);
                                    components[i].setVisible(true);
                                    System.out.println("WWWWWWWWW "+i+" "+components[i].getName());
                                }
                            }
                        }
                    });

                    // Replaces the stored state for p4 with the boxes built now.
                    ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).put(poleElement.getId(), poleInfoZapis);

                    panelRadio.add(lewypanel);
                    panelRadio.add(prawypanel);
                    panelPola.add(panelPytanie);
                    if (pozostalaCzesc.length() > 0) {
                        JPanel panelDrugiPytanie = new JPanel();
                        panelDrugiPytanie.add(new JLabel(pozostalaCzesc));
                        panelDrugiPytanie.setLayout(new FlowLayout(FlowLayout.LEFT));
                        panelPola.add(panelDrugiPytanie);
                    }
                    panelPola.add(panelRadio);
                    panelSekcji.add(panelPola);
                }else
                //tworzymy pytanie szóste
                if(poleWybor.getId().equals("p6"))
                {
                    panelPola6.setToolTipText("<html>Jeżeli udzielono odpowiedzi na pytanie 6 to w pytaniu 4 nie mozna wybrać odpowiedzi 4</html>");
                    System.out.println("QQQQQQQ "+poleWybor.getId());
                    panelPola6.setName(poleWybor.getId());
                    panelPola6.setLayout(new BoxLayout(panelPola6, BoxLayout.Y_AXIS));
                    System.out.println("QQQQQQQ 1 "+panelPola6.getName());
                    String trescPytania = poleWybor.getNazwa();
                    String pozostalaCzesc = "";
                    char spacja = ' ';
                    if (trescPytania.length() > 100) {
                        if (trescPytania.charAt(100) == spacja) {
                            pozostalaCzesc = trescPytania.substring(100, trescPytania.length());
                            trescPytania = trescPytania.substring(0, 100);
                        } else {
                            for (int i = 100; i < trescPytania.length(); i++) {
                                if (trescPytania.charAt(i) == spacja){
                                    pozostalaCzesc = trescPytania.substring(i, trescPytania.length());
                                    trescPytania = trescPytania.substring(0, i);
                                }
                            }
                        }
                    }
                    JPanel panelPytanie = new JPanel();
                    panelPytanie.setLayout(new FlowLayout(FlowLayout.LEFT));
                    panelPytanie.add(new JLabel(poleWybor.getNumer() + ". " + trescPytania));
                    JPanel panelRadio = new JPanel();
                    panelRadio.setLayout(new FlowLayout(FlowLayout.LEFT));
                    final PoleInfoZapis poleInfoZapisOld = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(poleElement.getId());

                    JPanel lewypanel = new JPanel();
                    JPanel prawypanel = new JPanel();
                    lewypanel.setLayout(new BoxLayout(lewypanel, BoxLayout.Y_AXIS));
                    prawypanel.setLayout(new BoxLayout(prawypanel, BoxLayout.Y_AXIS));
                    // Unlike p4, p6 takes any number of answers. Each box is a new local, and its
                    // listener captures its own code.
                    int liczbaOdpowiedziWPytaniu = poleWybor.getWartosci().getPoleWyborWartosc().size();
                    for (int i = 0; i < liczbaOdpowiedziWPytaniu; i++) {
                        PoleWyborWartosc poleWyborWartosc = poleWybor.getWartosci().getPoleWyborWartosc().get(i);
                        panelRadio.setLayout(new BoxLayout(panelRadio, BoxLayout.Y_AXIS));

                        // The key is the field id followed by the answer code; for example "p6"
                        // and code "3" give "p63". The box gets the same name.
                        String indeks = poleWybor.getId() + poleWyborWartosc.getKod();
                        final JCheckBox fieldCheck6 = new JCheckBox();

                        fieldCheck6.setText(poleWyborWartosc.getNazwa());
                        fieldCheck6.setActionCommand(poleWyborWartosc.getKod());
                        fieldCheck6.setName(poleWybor.getId()+poleWyborWartosc.getKod());
                        MJCheckBox.put(indeks, poleWyborWartosc.getKod());
                        System.out.println("indeks "+MJCheckBox.get(indeks));
                        System.out.println("AAAa "+ fieldCheck6.getName());
                        // A new box is never selected, so this first pass records "F" for every
                        // code. The block below overwrites it from the stored state. With no
                        // stored state the "F" stays, which is what the p4 listeners look up.
                        if(fieldCheck6.isSelected()){
                            fieldCheck4.setEnabled(false);
                            odp6.put(poleWyborWartosc.getKod(),"T");
                            System.out.println("odp 6 T "+poleWyborWartosc.getKod()+" "+odp6.get(poleWyborWartosc.getKod()));
                        }else{
                            odp6.put(poleWyborWartosc.getKod(),"F");
                            System.out.println("odp 6 F "+poleWyborWartosc.getKod()+" "+odp6.get(poleWyborWartosc.getKod()));
                        }
                        if (poleInfoZapisOld != null) {
                            if (poleInfoZapisOld.getCheckBoxList() != null) {
                                for (JCheckBox checkBoxOld : poleInfoZapisOld.getCheckBoxList()) {
                                    if (checkBoxOld.getActionCommand().equals(fieldCheck6.getActionCommand())) {
                                        fieldCheck6.setSelected(checkBoxOld.isSelected());
                                    }
                                }
                            }
                            // A restored tick on any p6 answer locks p4 answer 4.
                            if(fieldCheck6.isSelected()){

                                fieldCheck4.setEnabled(false);
                                odp6.put(poleWyborWartosc.getKod(),"T");
                            }else{
                                odp6.put(poleWyborWartosc.getKod(),"F");
                            }
                        }
                        // While buttonWyslij1 is enabled, the boxes are read-only; otherwise they
                        // are explicitly enabled.
                        if (buttonWyslij1.isEnabled()) {
                            fieldCheck6.setEnabled(false);
                        } else{
                            fieldCheck6.setEnabled(true);
                        }
                        poleInfoZapis.getCheckBoxList().add(fieldCheck6);
                        // The second add moves the box into prawypanel, so
                        // prawypanel.getComponent(0) is the first p6 box.
                        lewypanel.add(fieldCheck6);
                        prawypanel.add(fieldCheck6);
                        prawypanel.setName(poleWybor.getId());
                        panelRadio.setLayout(new BoxLayout(panelRadio, BoxLayout.Y_AXIS));
                        panelRadio.setLayout(new FlowLayout(FlowLayout.LEFT));
                        System.out.println("XXX "+prawypanel.getComponent(0).getName());

                        // A final copy of the code so the listener writes to this box's own key in
                        // odp6.
                        final String nrOdp61 = poleWyborWartosc.getKod();
                        // Ticking any p6 answer locks p4 answer 4. Unticking unlocks it only when
                        // p4 answers 1 to 3 are unticked and every odp6 code "1" to "5" is "F".
                        // Unlike the p4 listeners, this one reads the p4 boxes directly rather
                        // than odp4, so ticks restored from stored state count here.
                        fieldCheck6.addItemListener(new java.awt.event.ItemListener() {
                            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                                int stan = evt.getStateChange();
                                if (stan == java.awt.event.ItemEvent.SELECTED) {
                                    fieldCheck4.setEnabled(false);
                                    odp6.put(nrOdp61,"T");
                                    System.out.println("odp6 A "+odp6.get(nrOdp61));

                                } else {
                                    odp6.put(nrOdp61,"F");
                                    System.out.println("F odp6 A "+odp6.get(nrOdp61));
                                    if(!fieldCheck1.isSelected() && !fieldCheck2.isSelected() && !fieldCheck3.isSelected() &&
                                            (odp6.get("1").equals("F")) && (odp6.get("2").equals("F")) && (odp6.get("3").equals("F")) &&
                                            (odp6.get("4").equals("F")) && (odp6.get("5").equals("F"))){
                                        fieldCheck4.setEnabled(true);
                                        System.out.println("6 A ");
                                    } else{
                                        fieldCheck4.setEnabled(false);
                                        System.out.println("6 B ");
                                    }
                                }
                            }
                        });
                    }
                    ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).put(poleElement.getId(), poleInfoZapis);
                    panelRadio.add(lewypanel);
                    panelRadio.add(prawypanel);
                    panelPola6.add(panelPytanie);
                    if (pozostalaCzesc.length() > 0) {
                        JPanel panelDrugiPytanie = new JPanel();
                        panelDrugiPytanie.add(new JLabel(pozostalaCzesc));
                        panelDrugiPytanie.setLayout(new FlowLayout(FlowLayout.LEFT));
                        panelPola6.add(panelDrugiPytanie);
                    }
                    panelPola6.add(panelRadio);
                    panelSekcji.add(panelPola6);
                    System.out.println("XXX1 "+panelPola6.getComponent(0).getName());
                    // p4 may come before p6 in the element list. In that case panelPola6 was still
                    // empty when the p4 branch ran its hide loop, and that loop did nothing.
                    // Repeating the step here hides question 6 once its panel is filled, if answer
                    // 4 was restored as ticked.
                    if(fieldCheck4.isSelected()){

                        Component[] components3 = panelPola6.getComponents();
                        for(int j=0;j<components3.length;j++)
                        {
                            components3[j].setEnabled(false);
                            components3[j].setVisible(false);
                        }
                    }
                }else
                if(poleWybor.getNumer().equals("5 p"))   //tworzymy piąte pytanie
                {
                    // The header is added for every id except p5_2008, and answer names only for
                    // ids other than p5_2007. With a 2007 and 2008 pair, the header and the answer
                    // list therefore each appear once.
                    if (!poleWybor.getId().equals("p5_2008")) {     //wyswietlamy tylko raz
                        panelPytanie2.add(new JLabel(poleWybor.getNumer() + ". " + poleWybor.getNazwa()));
                        panelPytanie2.setLayout(new FlowLayout(FlowLayout.LEFT));
                    }

                    final PoleInfoZapis poleInfoZapisOld = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(poleElement.getId());
                    JLabel rok_09 = new JLabel();
                    rok_09.setText("2009");
                    JLabel rok_10 = new JLabel();
                    rok_10.setText("2010");

                    JPanel lewypanel = new JPanel();
                    JPanel prawypanel = new JPanel();
                    lewypanel.setLayout(new BoxLayout(lewypanel, BoxLayout.Y_AXIS));
                    lewypanel.add(rok_09);
                    lewypanel.add(rok_10);

                    int liczbaOdpowiedziWPytaniu = poleWybor.getWartosci().getPoleWyborWartosc().size();
                    for (int i = 0; i < liczbaOdpowiedziWPytaniu; i++) {

                        PoleWyborWartosc poleWyborWartosc = poleWybor.getWartosci().getPoleWyborWartosc().get(i);
                        final JCheckBox fieldCheck = new JCheckBox();

                        // Boxes start disabled and the formula check may enable them. The
                        // buttonWyslij1 check at the end of the loop body sets the final state in
                        // every case.
                        fieldCheck.setEnabled(false);

                        if (poleWybor.getId().equals("p5_2007")) {
                            fieldCheck.setText("     ");
                            fieldCheck.setActionCommand(poleWyborWartosc.getKod());
                            fieldCheck.setFocusPainted(false);
                            rok.add(rok_10);
                        }else{
                            JLabel odp = new JLabel();
                            JLabel space = new JLabel();
                            fieldCheck.setText("     ");
                            fieldCheck.setActionCommand(poleWyborWartosc.getKod());
                            fieldCheck.setFocusPainted(false);
                            odp.setText(("•   " + poleWyborWartosc.getNazwa()));
                            space.setText((" "));
                            space.setFont(new java.awt.Font("Tahoma", 0, 6));
                            label.add(space);
                            label.add(odp);
                            rok.add(rok_09);
                        }

                        // The edit formula is compared as literal text, not evaluated. Previous
                        // ticks are restored and the boxes registered in poleInfoZapis only when
                        // it matches and ralraNexFrame.zmienna is false. Otherwise this build
                        // stores nothing for the field id, and any entry from an earlier build
                        // stays as it was.
                        if (!ralraNexFrame.zmienna && "KB:badanieEdycjaNumer == \"2\"".equals(poleWybor.getFormulaEdycji())) {
                            fieldCheck.setEnabled(true);
                            if (poleInfoZapisOld != null && poleInfoZapisOld.getCheckBoxList() != null) {
                                for (JCheckBox checkBoxOld : poleInfoZapisOld.getCheckBoxList()) {
                                    if (checkBoxOld.getActionCommand().equals(fieldCheck.getActionCommand())) {
                                        fieldCheck.setSelected(checkBoxOld.isSelected());
                                    }
                                }
                            }
                            poleInfoZapis.getCheckBoxList().add(fieldCheck);
                            ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).put(poleElement.getId(), poleInfoZapis);
                        }
                        lewypanel.add(fieldCheck);
                        panelRadio2.setLayout(new FlowLayout(FlowLayout.LEFT));
                        // This overrides both earlier setEnabled calls, so the final enabled state
                        // of each box depends only on buttonWyslij1.
                        if (buttonWyslij1.isEnabled()) {
                            fieldCheck.setEnabled(false);
                        }else{
                            fieldCheck.setEnabled(true);
                        }
                    }

                    panelRadio2.add(lewypanel);
                    panelPola1.add(panelPytanie2);

                    // panelodpowiedzi, label, label2 and panelRadio2 are shared with the first row
                    // of question 7, so answer names from both questions go into the same label
                    // panel.
                    panelodpowiedzi.add(label2);            //panel pytania
                    panelodpowiedzi.add(label);             //panel odpowiedzi
                    panelRadio2.setLayout(new BoxLayout(panelRadio2, BoxLayout.X_AXIS));
                    label.setLayout(new BoxLayout(label, BoxLayout.Y_AXIS));
                    panelodpowiedzi.add(panelRadio2);
                    panelPola1.add(panelodpowiedzi);
                    panelodpowiedzi.setLayout(new BoxLayout(panelodpowiedzi, BoxLayout.X_AXIS));
                    panelodpowiedzi.setLayout(new FlowLayout(FlowLayout.LEFT));
                    panelPola1.setLayout(new FlowLayout(FlowLayout.RIGHT));
                    // The last setLayout wins, so panelPola1 is a vertical BoxLayout.
                    panelPola1.setLayout(new BoxLayout(panelPola1, BoxLayout.Y_AXIS));
                    panelSekcji.add(panelPola1);
                }else
                //tworzymy siódme pytanie
                if(poleWybor.getNumer().equals("7 p"))
                {
                    // Each of the four rows of question 7 comes as a 2007 field and a 2008 field.
                    // The fixed header, the row text and the answer names come from the 2008 field
                    // only, while both fields add a radio column.
                    if (poleWybor.getId().equals("p7_1_2007") || poleWybor.getId().equals("p7_1_2008")) {
                        if (!poleWybor.getId().equals("p7_1_2007")) {     //wyswietlamy tylko raz

                            panelPytanie2.add(new JLabel("7 p. Wpływ następujących czynników na podjęcie decyzji o rozpoczęciu inwestycji w 2009 i 2010 roku:            "));
                            panelPytanie2.setLayout(new FlowLayout(FlowLayout.LEFT));
                            JLabel pyt7 = new JLabel();
                            String trescOdp7_1 = poleWybor.getNazwa();                 //rozbijamy
                            String pozostalaCzesc = "";
                            char spacja = ' ';
                            // Same split as for long question names, but at the first space at or
                            // after index 65. Example: a 90-character text whose first such space
                            // is at index 70 gives 70 characters, then 20 starting with that
                            // space.
                            if (trescOdp7_1.length() > 65) {
                                if (trescOdp7_1.charAt(65) == spacja) {
                                    pozostalaCzesc = trescOdp7_1.substring(65, trescOdp7_1.length());
                                    trescOdp7_1 = trescOdp7_1.substring(0, 65);
                                } else {
                                    for (int i = 65; i < trescOdp7_1.length(); i++) {
                                        if (trescOdp7_1.charAt(i) == spacja){
                                            pozostalaCzesc = trescOdp7_1.substring(i, trescOdp7_1.length());
                                            trescOdp7_1 = trescOdp7_1.substring(0, i);
                                        }
                                    }
                                }
                            }

                            pyt7.setText(" " + trescOdp7_1 + "      ");
                            label2.add(pyt7);
                            label2.setLayout(new FlowLayout(FlowLayout.LEFT));

                            if (pozostalaCzesc.length() > 0) {
                                JLabel pyt7_1 = new JLabel();
                                pyt7_1.setText(pozostalaCzesc);
                                label2.setLayout(new BoxLayout(label2, BoxLayout.Y_AXIS));
                                label2.add(pyt7_1);
                            }
                        }
                        final PoleInfoZapis poleInfoZapisOld = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(poleElement.getId());
                        JLabel rok_09 = new JLabel();
                        rok_09.setText("2009");
                        JLabel rok_10 = new JLabel();
                        rok_10.setText("2010");
                        JPanel lewypanel = new JPanel();
                        JPanel prawypanel = new JPanel();
                        lewypanel.setLayout(new BoxLayout(lewypanel, BoxLayout.Y_AXIS));
                        lewypanel.add(rok_09);
                        lewypanel.add(rok_10);
                        // Each field gets its own group, kept on poleInfoZapis so a later build
                        // can read its selection. A hidden radio with action command "7" joins the
                        // group but is never placed in a panel. Because a group keeps one
                        // selection, selecting the hidden radio clears the visible choice. hide1
                        // to hide4 serve the 2007 fields of rows 1 to 4, and hide5 to hide8 serve
                        // the 2008 fields.
                        ButtonGroup fieldRadioGroup = new ButtonGroup();
                        poleInfoZapis.setFieldRadioGroup(fieldRadioGroup);

                        if (poleWybor.getId().equals("p7_1_2007")) {
                            fieldRadioGroup.add(hide1);
                            hide1.setActionCommand("7");
                        }else
                        if (poleWybor.getId().equals("p7_1_2008")) {
                            fieldRadioGroup.add(hide5);
                            hide5.setActionCommand("7");
                        }
                        int liczbaOdpowiedziWPytaniu = poleWybor.getWartosci().getPoleWyborWartosc().size();
                        for (int i = 0; i < liczbaOdpowiedziWPytaniu; i++) {

                            PoleWyborWartosc poleWyborWartosc = poleWybor.getWartosci().getPoleWyborWartosc().get(i);
                            final JRadioButton fieldRadio = new JRadioButton();
                            fieldRadio.setEnabled(false);

                            if (poleWybor.getId().equals("p7_1_2007")) {
                                fieldRadio.setText("     ");
                                fieldRadio.setActionCommand(poleWyborWartosc.getKod());
                                fieldRadio.setFocusPainted(false);
                                rok.add(rok_10);
                            }else{
                                JLabel odp = new JLabel();
                                JLabel space = new JLabel();
                                fieldRadio.setFocusPainted(false);
                                fieldRadio.setText("     ");
                                fieldRadio.setActionCommand(poleWyborWartosc.getKod());
                                odp.setText(("•   " + poleWyborWartosc.getNazwa()));
                                space.setText((" "));
                                space.setFont(new java.awt.Font("Tahoma", 0, 6));
                                label.add(space);
                                label.add(odp);
                                rok.add(rok_09);
                            }
                            if (!ralraNexFrame.zmienna && "KB:badanieEdycjaNumer == \"2\"".equals(poleWybor.getFormulaEdycji())) {
                                fieldRadioGroup.add(fieldRadio);
                                fieldRadio.setEnabled(true);
                                // Restores the choice by comparing the stored group's selected
                                // action command with this answer's code. A stored entry must
                                // carry a non-null radio group.
                                if (poleInfoZapisOld != null && poleInfoZapisOld.getFieldRadioGroup().getSelection() != null &&
                                        poleInfoZapisOld.getFieldRadioGroup().getSelection().getActionCommand().equals(poleWyborWartosc.getKod())) {
                                    fieldRadio.setSelected(true);
                                }
                                ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).put(poleElement.getId(), poleInfoZapis);
                            }
                            lewypanel.add(fieldRadio);
                            panelRadio2.setLayout(new FlowLayout(FlowLayout.LEFT));
                            if (buttonWyslij1.isEnabled()) {
                                fieldRadio.setEnabled(false);
                            } else{
                                fieldRadio.setEnabled(true);
                            }
                        }

                        // The button calls czysc_pytanie7 and is disabled when
                        // ralraNexFrame.zmienna is true.
                        final JButton guzik = new JButton();
                        if(ralraNexFrame.zmienna){
                            guzik.setEnabled(false);
                        }
                        guzik.setText("usuń odp.");
                        guzik.setFont(new java.awt.Font("Arial", 1, 10));

                        guzik.addActionListener(new ActionListener()
                        {
                            public void actionPerformed(ActionEvent evt)
                            {
                                czysc_pytanie7(evt);
                            }
                        });

                        panelRadio2.add(lewypanel);
                        if (poleWybor.getId().equals("p7_1_2008")) {
                        }

                        // panelPytanie2 is shared with question 5. Adding it here moves it out of
                        // panelPola1 if question 5 was built first.
                        panelSekcji.add(panelPytanie2);
                        panelodpowiedzi.add(label2);            //panel pytania
                        panelodpowiedzi.add(label);             //panel odpowiedzi
                        panelRadio2.setLayout(new BoxLayout(panelRadio2, BoxLayout.X_AXIS));
                        label.setLayout(new BoxLayout(label, BoxLayout.Y_AXIS));
                        panelodpowiedzi.add(panelRadio2);
                        panelodpowiedzi.setLayout(new BoxLayout(panelodpowiedzi, BoxLayout.X_AXIS));
                        panelodpowiedzi.setLayout(new FlowLayout(FlowLayout.LEFT));
                        panelPytania7.add(panelodpowiedzi);
                        // panelPytania7 is shared by all four rows. Adding it again moves it to
                        // the end of panelSekcji, since a Swing component keeps one parent and is
                        // removed before being re-added.
                        panelSekcji.add(panelPytania7);
                    }
                    if (poleWybor.getId().equals("p7_2_2007") || poleWybor.getId().equals("p7_2_2008")) {
                        if (!poleWybor.getId().equals("p7_2_2007")) {     //wyswietlamy tylko raz

                            JLabel pyt7b = new JLabel();
                            String trescOdp7_2 = poleWybor.getNazwa();                 //rozbijamy
                            String pozostalaCzesc = "";
                            char spacja = ' ';
                            if (trescOdp7_2.length() > 65) {
                                if (trescOdp7_2.charAt(65) == spacja) {
                                    pozostalaCzesc = trescOdp7_2.substring(65, trescOdp7_2.length());
                                    trescOdp7_2 = trescOdp7_2.substring(0, 65);
                                } else {
                                    for (int i = 65; i < trescOdp7_2.length(); i++) {
                                        if (trescOdp7_2.charAt(i) == spacja){
                                            pozostalaCzesc = trescOdp7_2.substring(i, trescOdp7_2.length());
                                            trescOdp7_2 = trescOdp7_2.substring(0, i);
                                        }
                                    }
                                }
                            }

                            pyt7b.setText(" " + trescOdp7_2 + "         ");
                            label2b.add(pyt7b);
                            label2b.setLayout(new FlowLayout(FlowLayout.LEFT));

                            JLabel pyt7b_2 = new JLabel();
                            // The remainder of the first split is split again at 65, giving up to
                            // three lines. Its first part still starts with the space left by the
                            // first cut.
                            String trescOdp7_2b = pozostalaCzesc;                 //rozbijamy
                            String pozostalaCzesc2 = "";
                            char spacja2 = ' ';
                            if (trescOdp7_2b.length() > 65) {
                                if (trescOdp7_2b.charAt(65) == spacja2) {
                                    pozostalaCzesc2 = trescOdp7_2b.substring(65, trescOdp7_2b.length());
                                    trescOdp7_2b = trescOdp7_2b.substring(0, 65);
                                } else {
                                    for (int i = 65; i < trescOdp7_2b.length(); i++) {
                                        if (trescOdp7_2b.charAt(i) == spacja2){
                                            pozostalaCzesc2 = trescOdp7_2b.substring(i, trescOdp7_2b.length());
                                            trescOdp7_2b = trescOdp7_2b.substring(0, i);
                                        }
                                    }
                                }
                            }
                            pyt7b_2.setText( trescOdp7_2b);
                            label2b.add(pyt7b_2);
                            label2b.setLayout(new FlowLayout(FlowLayout.LEFT));
                            if (pozostalaCzesc2.length() > 0) {
                                JLabel pyt7b_3 = new JLabel();
                                pyt7b_3.setText(pozostalaCzesc2);
                                label2b.setLayout(new BoxLayout(label2b, BoxLayout.Y_AXIS));
                                label2b.add(pyt7b_3);
                            }
                        }
                        final PoleInfoZapis poleInfoZapisOld = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(poleElement.getId());
                        JLabel rok_09 = new JLabel();
                        rok_09.setText("2009");
                        JLabel rok_10 = new JLabel();
                        rok_10.setText("2010");
                        JPanel lewypanel = new JPanel();
                        JPanel prawypanel = new JPanel();
                        lewypanel.setLayout(new BoxLayout(lewypanel, BoxLayout.Y_AXIS));
                        lewypanel.add(rok_09);
                        lewypanel.add(rok_10);
                        ButtonGroup fieldRadioGroup = new ButtonGroup();
                        poleInfoZapis.setFieldRadioGroup(fieldRadioGroup);
                        if (poleWybor.getId().equals("p7_2_2007")) {
                            fieldRadioGroup.add(hide2);
                            hide2.setActionCommand("7");
                        }else
                        if (poleWybor.getId().equals("p7_2_2008")) {
                            fieldRadioGroup.add(hide6);
                            hide6.setActionCommand("7");
                        }
                        int liczbaOdpowiedziWPytaniu = poleWybor.getWartosci().getPoleWyborWartosc().size();
                        for (int i = 0; i < liczbaOdpowiedziWPytaniu; i++) {

                            PoleWyborWartosc poleWyborWartosc = poleWybor.getWartosci().getPoleWyborWartosc().get(i);
                            final JRadioButton fieldRadio2 = new JRadioButton();
                            fieldRadio2.setEnabled(false);
                            // In rows 2 to 4 the radios join the group here, even when the formula
                            // check fails. In row 1 they join only when it passes.
                            fieldRadioGroup.add(fieldRadio2);

                            if (poleWybor.getId().equals("p7_2_2007")) {
                                fieldRadio2.setText("     ");
                                fieldRadio2.setActionCommand(poleWyborWartosc.getKod());
                                fieldRadio2.setFocusPainted(false);
                                rok.add(rok_10);
                            }else{
                                JLabel odp = new JLabel();
                                JLabel space = new JLabel();
                                fieldRadio2.setFocusPainted(false);
                                fieldRadio2.setText("     ");
                                fieldRadio2.setActionCommand(poleWyborWartosc.getKod());
                                odp.setText(("•   " + poleWyborWartosc.getNazwa()));
                                space.setText((" "));
                                space.setFont(new java.awt.Font("Tahoma", 0, 6));
                                labelb.add(space);
                                labelb.add(odp);
                                rok.add(rok_09);
                            }
                            if (!ralraNexFrame.zmienna && "KB:badanieEdycjaNumer == \"2\"".equals(poleWybor.getFormulaEdycji())) {
                                fieldRadioGroup.add(fieldRadio2);
                                fieldRadio2.setEnabled(true);
                                if (poleInfoZapisOld != null && poleInfoZapisOld.getFieldRadioGroup().getSelection() != null &&
                                        poleInfoZapisOld.getFieldRadioGroup().getSelection().getActionCommand().equals(poleWyborWartosc.getKod())) {
                                    fieldRadio2.setSelected(true);
                                }
                                ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).put(poleElement.getId(), poleInfoZapis);
                            }
                            lewypanel.add(fieldRadio2);
                            panelRadio3.setLayout(new FlowLayout(FlowLayout.LEFT));
                            if (buttonWyslij1.isEnabled()) {
                                fieldRadio2.setEnabled(false);
                            } else{
                                fieldRadio2.setEnabled(true);
                            }
                        }

                        panelRadio3.add(lewypanel);
                        panelodpowiedzi2.add(label2b);            //panel pytania
                        panelodpowiedzi2.add(labelb);             //panel odpowiedzi
                        panelRadio3.setLayout(new BoxLayout(panelRadio3, BoxLayout.X_AXIS));
                        labelb.setLayout(new BoxLayout(labelb, BoxLayout.Y_AXIS));
                        panelodpowiedzi2.add(panelRadio3);
                        panelodpowiedzi2.setLayout(new BoxLayout(panelodpowiedzi2, BoxLayout.X_AXIS));
                        panelodpowiedzi2.setLayout(new FlowLayout(FlowLayout.LEFT));

                        panelPytania7.add(panelodpowiedzi2);
                        panelSekcji.add(panelPytania7);
                    }
                    if (poleWybor.getId().equals("p7_3_2007") || poleWybor.getId().equals("p7_3_2008")) {
                        if (!poleWybor.getId().equals("p7_3_2007")) {     //wyswietlamy tylko raz

                            JLabel pyt7c = new JLabel();
                            String trescOdp7_3 = poleWybor.getNazwa();                 //rozbijamy
                            String pozostalaCzesc = "";
                            char spacja = ' ';
                            if (trescOdp7_3.length() > 65) {
                                if (trescOdp7_3.charAt(65) == spacja) {
                                    pozostalaCzesc = trescOdp7_3.substring(65, trescOdp7_3.length());
                                    trescOdp7_3 = trescOdp7_3.substring(0, 65);
                                } else {
                                    for (int i = 65; i < trescOdp7_3.length(); i++) {
                                        if (trescOdp7_3.charAt(i) == spacja){
                                            pozostalaCzesc = trescOdp7_3.substring(i, trescOdp7_3.length());
                                            trescOdp7_3 = trescOdp7_3.substring(0, i);
                                        }
                                    }
                                }
                            }

                            pyt7c.setText(" " + trescOdp7_3 + "             ");
                            label2c.add(pyt7c);
                            label2c.setLayout(new FlowLayout(FlowLayout.LEFT));

                            JLabel pyt7c_2 = new JLabel();
                            String trescOdp7_3b = pozostalaCzesc;                 //rozbijamy
                            String pozostalaCzesc2 = "";
                            char spacja2 = ' ';
                            // Here the second split uses 55 instead of 65.
                            if (trescOdp7_3b.length() > 55) {
                                if (trescOdp7_3b.charAt(55) == spacja2) {
                                    pozostalaCzesc2 = trescOdp7_3b.substring(55, trescOdp7_3b.length());
                                    trescOdp7_3b = trescOdp7_3b.substring(0, 55);
                                } else {
                                    for (int i = 55; i < trescOdp7_3b.length(); i++) {
                                        if (trescOdp7_3b.charAt(i) == spacja2){
                                            pozostalaCzesc2 = trescOdp7_3b.substring(i, trescOdp7_3b.length());
                                            trescOdp7_3b = trescOdp7_3b.substring(0, i);
                                        }
                                    }
                                }
                            }
                            pyt7c_2.setText( trescOdp7_3b +"      ");
                            label2c.add(pyt7c_2);
                            label2c.setLayout(new FlowLayout(FlowLayout.LEFT));
                            if (pozostalaCzesc2.length() > 0) {
                                JLabel pyt7c_3 = new JLabel();
                                pyt7c_3.setText(pozostalaCzesc2);
                                label2c.setLayout(new BoxLayout(label2c, BoxLayout.Y_AXIS));
                                label2c.add(pyt7c_3);
                            }
                        }
                        final PoleInfoZapis poleInfoZapisOld = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(poleElement.getId());
                        JLabel rok_09 = new JLabel();
                        rok_09.setText("2009");
                        JLabel rok_10 = new JLabel();
                        rok_10.setText("2010");

                        JPanel lewypanel = new JPanel();
                        JPanel prawypanel = new JPanel();
                        lewypanel.setLayout(new BoxLayout(lewypanel, BoxLayout.Y_AXIS));
                        lewypanel.add(rok_09);
                        lewypanel.add(rok_10);
                        ButtonGroup fieldRadioGroup = new ButtonGroup();
                        poleInfoZapis.setFieldRadioGroup(fieldRadioGroup);
                        if (poleWybor.getId().equals("p7_3_2007")) {
                            fieldRadioGroup.add(hide3);
                            hide3.setActionCommand("7");
                        }else
                        if (poleWybor.getId().equals("p7_3_2008")) {
                            fieldRadioGroup.add(hide7);
                            hide7.setActionCommand("7");
                        }

                        int liczbaOdpowiedziWPytaniu = poleWybor.getWartosci().getPoleWyborWartosc().size();
                        for (int i = 0; i < liczbaOdpowiedziWPytaniu; i++) {

                            PoleWyborWartosc poleWyborWartosc = poleWybor.getWartosci().getPoleWyborWartosc().get(i);
                            final JRadioButton fieldRadio = new JRadioButton();
                            fieldRadio.setEnabled(false);
                            fieldRadioGroup.add(fieldRadio);

                            if (poleWybor.getId().equals("p7_3_2007")) {
                                fieldRadio.setText("     ");
                                fieldRadio.setActionCommand(poleWyborWartosc.getKod());
                                fieldRadio.setFocusPainted(false);
                                rok.add(rok_10);

                            }else{
                                JLabel odp = new JLabel();
                                JLabel space = new JLabel();
                                fieldRadio.setFocusPainted(false);
                                fieldRadio.setText("     ");
                                fieldRadio.setActionCommand(poleWyborWartosc.getKod());
                                odp.setText(("•   " + poleWyborWartosc.getNazwa()));
                                space.setText((" "));
                                space.setFont(new java.awt.Font("Tahoma", 0, 6));
                                labelc.add(space);
                                labelc.add(odp);
                                rok.add(rok_09);
                            }
                            if (!ralraNexFrame.zmienna && "KB:badanieEdycjaNumer == \"2\"".equals(poleWybor.getFormulaEdycji())) {

                                fieldRadioGroup.add(fieldRadio);
                                fieldRadio.setEnabled(true);
                                if (poleInfoZapisOld != null && poleInfoZapisOld.getFieldRadioGroup().getSelection() != null &&
                                        poleInfoZapisOld.getFieldRadioGroup().getSelection().getActionCommand().equals(poleWyborWartosc.getKod())) {
                                    fieldRadio.setSelected(true);
                                }
                                ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).put(poleElement.getId(), poleInfoZapis);
                            }
                            lewypanel.add(fieldRadio);
                            panelRadio4.setLayout(new FlowLayout(FlowLayout.LEFT));
                            if (buttonWyslij1.isEnabled()) {
                                fieldRadio.setEnabled(false);
                            } else{
                                fieldRadio.setEnabled(true);
                            }
                        }
                        panelRadio4.add(lewypanel);
                        panelodpowiedzi3.add(label2c);            //panel pytania
                        panelodpowiedzi3.add(labelc);             //panel odpowiedzi
                        panelRadio4.setLayout(new BoxLayout(panelRadio4, BoxLayout.X_AXIS));
                        labelc.setLayout(new BoxLayout(labelc, BoxLayout.Y_AXIS));
                        panelodpowiedzi3.add(panelRadio4);
                        panelodpowiedzi3.setLayout(new BoxLayout(panelodpowiedzi3, BoxLayout.X_AXIS));
                        panelodpowiedzi3.setLayout(new FlowLayout(FlowLayout.LEFT));
                        panelPytania7.add(panelodpowiedzi3);
                        panelSekcji.add(panelPytania7);
                    }

                    if (poleWybor.getId().equals("p7_4_2007") || poleWybor.getId().equals("p7_4_2008")) {
                        if (!poleWybor.getId().equals("p7_4_2007")) {
                            JLabel pyt7d = new JLabel();
                            // Row 4 text is not split; it gets a fixed run of trailing spaces
                            // instead.
                            pyt7d.setText(poleWybor.getNazwa() + "                                    ");
                            label2d.add(pyt7d);
                        }
                        final PoleInfoZapis poleInfoZapisOld = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(poleElement.getId());
                        JLabel rok_09 = new JLabel();
                        rok_09.setText("2009");
                        JLabel rok_10 = new JLabel();
                        rok_10.setText("2010");

                        JPanel lewypanel = new JPanel();
                        JPanel prawypanel = new JPanel();
                        lewypanel.setLayout(new BoxLayout(lewypanel, BoxLayout.Y_AXIS));
                        lewypanel.add(rok_09);
                        lewypanel.add(rok_10);
                        ButtonGroup fieldRadioGroup = new ButtonGroup();
                        poleInfoZapis.setFieldRadioGroup(fieldRadioGroup);
                        if (poleWybor.getId().equals("p7_4_2007")) {
                            fieldRadioGroup.add(hide4);
                            hide4.setActionCommand("7");
                        }else
                        if (poleWybor.getId().equals("p7_4_2008")) {
                            fieldRadioGroup.add(hide8);
                            hide8.setActionCommand("7");
                        }

                        int liczbaOdpowiedziWPytaniu = poleWybor.getWartosci().getPoleWyborWartosc().size();
                        for (int i = 0; i < liczbaOdpowiedziWPytaniu; i++) {

                            PoleWyborWartosc poleWyborWartosc = poleWybor.getWartosci().getPoleWyborWartosc().get(i);
                            final JRadioButton fieldRadio = new JRadioButton();
                            fieldRadio.setEnabled(false);
                            fieldRadioGroup.add(fieldRadio);
                            if (poleWybor.getId().equals("p7_4_2007")) {
                                fieldRadio.setText("     ");
                                fieldRadio.setActionCommand(poleWyborWartosc.getKod());
                                fieldRadio.setFocusPainted(false);
                                rok.add(rok_10);

                            }else{
                                JLabel odp = new JLabel();
                                JLabel space = new JLabel();
                                fieldRadio.setFocusPainted(false);
                                fieldRadio.setText("     ");
                                fieldRadio.setActionCommand(poleWyborWartosc.getKod());
                                odp.setText(("•   " + poleWyborWartosc.getNazwa()));
                                space.setText((" "));
                                space.setFont(new java.awt.Font("Tahoma", 0, 6));
                                labeld.add(space);
                                labeld.add(odp);
                                rok.add(rok_09);
                            }
                            if (!ralraNexFrame.zmienna && "KB:badanieEdycjaNumer == \"2\"".equals(poleWybor.getFormulaEdycji())) {
                                fieldRadioGroup.add(fieldRadio);
                                fieldRadio.setEnabled(true);
                                if (poleInfoZapisOld != null && poleInfoZapisOld.getFieldRadioGroup().getSelection() != null &&
                                        poleInfoZapisOld.getFieldRadioGroup().getSelection().getActionCommand().equals(poleWyborWartosc.getKod())) {
                                    fieldRadio.setSelected(true);
                                }
                                ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).put(poleElement.getId(), poleInfoZapis);
                            }
                            lewypanel.add(fieldRadio);
                            panelRadio5.setLayout(new FlowLayout(FlowLayout.LEFT));
                            if (buttonWyslij1.isEnabled()) {
                                fieldRadio.setEnabled(false);
                            } else{
                                fieldRadio.setEnabled(true);
                            }
                        }
                        panelRadio5.add(lewypanel);
                        panelodpowiedzi4.add(label2d);            //panel pytania
                        panelodpowiedzi4.add(labeld);             //panel odpowiedzi
                        panelRadio5.setLayout(new BoxLayout(panelRadio5, BoxLayout.X_AXIS));
                        labeld.setLayout(new BoxLayout(labeld, BoxLayout.Y_AXIS));
                        panelodpowiedzi4.add(panelRadio5);
                        panelodpowiedzi4.setLayout(new BoxLayout(panelodpowiedzi4, BoxLayout.X_AXIS));
                        panelodpowiedzi4.setLayout(new FlowLayout(FlowLayout.LEFT));
                        panelPytania7.add(panelodpowiedzi4);
                        panelSekcji.add(panelPytania7);
                    }
                }
            }
        }
        // A section whose PoleWybor elements match none of the branches still returns a panel,
        // which may be empty.
        if (liczbaPol == 0) {
            return null;
        }
        panelSekcji.setLayout(new BoxLayout(panelSekcji, BoxLayout.Y_AXIS));
        return panelSekcji;
    }

}
