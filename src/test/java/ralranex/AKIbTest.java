/*
 * Drives the AK-I/p-B October form through the real main window. Each test calls
 * wyczyscFolderRoboczy, saves company data with REGON 123456789, launches RalraNexFrame and opens
 * a new form from the new_pazdziernik menu item. Helpers reach each question's live widgets
 * through the frame's daneUzytkownikow map, keyed by form name and then question id, and click
 * them on the event thread so the form's own listeners apply its rules. The tests then check field
 * rules, Sprawdź messages, Zapisz stan with reopening, the PDF print, XML export and closing.
 */
package ralranex;

import static org.junit.jupiter.api.Assertions.*;
import static ralranex.Okna.*;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import java.awt.Color;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Collections;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextPane;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The October form from Nowy through Zapisz XML, and the check's rules. */
class AKIbTest {

    RalraNexFrame okno;
    AKIb formularz;

    @BeforeEach
    void nowyFormularz() throws Exception {
        wyczyscFolderRoboczy();
        zapiszDaneFirmy("Firma Testowa", "123456789", "biuro@firma.example");
        okno = uruchom();
        otworz("new_pazdziernik");
    }

    void otworz(String pozycjaMenu) throws Exception {
        // The previous form is remembered because Zamknij only hides it, so it stays in the
        // desktop pane. The wait accepts only a different AKIb that is showing, so it cannot
        // return the old one.
        AKIb poprzedni = formularz;
        klik(pole(okno, pozycjaMenu));
        formularz = czekaj(() -> znajdz(RalraNexFrame.desktopPane, AKIb.class, f -> f != poprzedni && f.isShowing())
                .stream().findFirst().orElse(null));
    }

    PoleInfoZapis odp(String id) {
        // Answers are kept per form name, then per question id. An unknown id yields null, and the
        // caller then fails with a NullPointerException.
        return okno.daneUzytkownikow.get(RalraNexFrame.nazwaFormularza).get(id);
    }

    JCheckBox pudelko(String id, int i) {
        return odp(id).getCheckBoxList().get(i);
    }

    void zaznacz(String id, int i) throws Exception {
        naEdt(() -> {
            // doClick toggles the box, so a second call on the same box clears it again;
            // regulyOdpowiedzi relies on that to undo a choice.
            pudelko(id, i).doClick();
            return null;
        });
    }

    void wybierz(String id, String kod) throws Exception {
        naEdt(() -> {
            for (AbstractButton b : Collections.list(odp(id).getFieldRadioGroup().getElements())) {
                // Only buttons on screen with the given action command are clicked, so hidden
                // buttons in the same group are never selected this way.
                if (b.getActionCommand().equals(kod) && b.isShowing()) {
                    b.doClick();
                }
            }
            return null;
        });
    }

    /**
     * With p2 "10" and p3 "5", this answers everything Sprawdź requires. It checks the first box
     * of p4 and of p6 and one p5 box per year. In each of the four parts of question 7, it picks
     * answer 1 for the first year and 2 for the second.
     */
    void wypelnij(String p2, String p3) throws Exception {
        wpisz(odp("p2").getTextField(), p2);
        wpisz(odp("p3").getTextField(), p3);
        zaznacz("p4", 0);
        zaznacz("p5_2007", 1);
        zaznacz("p5_2008", 2);
        zaznacz("p6", 0);
        for (int i = 1; i <= 4; i++) {
            wybierz("p7_" + i + "_2007", "1");
            wybierz("p7_" + i + "_2008", "2");
        }
    }

    /** Clicks Sprawdź and returns the dialog's text followed by the error pane's text. */
    String sprawdz() throws Exception {
        klik(pole(formularz, "buttonSprawdz1"));
        String dialog = odpowiedzOK();
        return dialog + "\n" + naEdt(() -> ((JTextPane) pole(formularz, "panelBledy")).getText());
    }

    @Test
    void nowyPazdziernikBudujeFormularz() throws Exception {
        assertTrue(formularz.getTitle().contains("AK-I/p-B"));
        // The masked REGON keeps five trailing spaces: nine digits in fourteen positions.
        assertEquals("123456789     ", AKIb.txtRegon.getText());
        assertEquals("biuro@firma.example", AKIb.txtEmail.getText());
        String wszystko = String.join("\n", napisy(formularz.getContentPane()));
        for (String pytanie : new String[]{"1 m. ", "2 m,p. ", "3 p. ", "4 p. ", "5 p. ", "6 p. ", "7 p. Wpływ"}) {
            assertTrue(wszystko.contains(pytanie), pytanie);
        }
        String przyciski = znajdz(formularz.getContentPane(), JButton.class, b -> true).stream()
                .map(JButton::getText).reduce("", String::concat);
        for (String przycisk : new String[]{"Wersja do wydruku", "Zapisz stan", "Sprawdź", "Zapisz XML", "Wyślij", "Zamknij", "usuń odp."}) {
            assertTrue(przyciski.contains(przycisk), przycisk);
        }
        // Nowy and Otwórz stay disabled while a form is open; czekaj waits for that state instead
        // of asserting it at once.
        czekaj(() -> !RalraNexFrame.newMenuItem.isEnabled() && !RalraNexFrame.openMenuItem.isEnabled());
        assertTrue(odp("p2").getTextField().isEnabled());
    }

    @Test
    void regulyOdpowiedzi() throws Exception {
        // "12,6" is shown as "13", so a comma decimal is rounded to a whole number. Values outside
        // the accepted range, such as 10000 or a negative number, turn the field red.
        wpisz(odp("p2").getTextField(), "12,6");
        assertEquals("13", odp("p2").getTextField().getText());
        assertEquals(Color.WHITE, odp("p2").getTextField().getBackground());
        wpisz(odp("p2").getTextField(), "10000");
        assertEquals(new Color(255, 102, 102), odp("p2").getTextField().getBackground());
        wpisz(odp("p3").getTextField(), "-1");
        assertEquals(new Color(255, 102, 102), odp("p3").getTextField().getBackground());

        // Box 3 of p4 disables boxes 0 and 2 and hides p6's first box, and clicking it again
        // restores them. Box 1 of p6 in turn disables p4's box 3 until it is cleared.
        zaznacz("p4", 3);
        assertFalse(pudelko("p4", 0).isEnabled());
        assertFalse(pudelko("p4", 2).isEnabled());
        assertFalse(pudelko("p6", 0).isShowing());
        zaznacz("p4", 3);
        assertTrue(pudelko("p4", 0).isEnabled());
        assertTrue(pudelko("p6", 0).isShowing());

        zaznacz("p6", 1);
        assertFalse(pudelko("p4", 3).isEnabled());
        zaznacz("p6", 1);
        assertTrue(pudelko("p4", 3).isEnabled());

        wybierz("p7_1_2007", "2");
        wybierz("p7_4_2008", "3");
        assertEquals("2", odp("p7_1_2007").getFieldRadioGroup().getSelection().getActionCommand());
        // usuń odp. resets the question 7 groups to the button with command "7", here in part 1 of
        // the first year and part 4 of the second.
        naEdt(() -> {
            znajdz(formularz.getContentPane(), JButton.class, b -> "usuń odp.".equals(b.getText())).get(0).doClick();
            return null;
        });
        assertEquals("7", odp("p7_1_2007").getFieldRadioGroup().getSelection().getActionCommand());
        assertEquals("7", odp("p7_4_2008").getFieldRadioGroup().getSelection().getActionCommand());
    }

    @Test
    void sprawdzPustyFormularz() throws Exception {
        String wynik = sprawdz();
        // The dialog really spells "Bład". On an empty form, p4 is an absolute error and p2 only a
        // discretionary one. The missing part 4 of question 7 is reported for year 2009, and
        // Zapisz XML stays disabled.
        assertTrue(wynik.startsWith("Bład: Należy poprawić błędy"), wynik);
        assertTrue(wynik.contains("Pytanie nr 4 p - błąd bezwzględny -  nie udzielono odpowiedzi na pytanie"), wynik);
        assertTrue(wynik.contains("Pytanie nr 2 m,p - błąd uznaniowy - nie udzielono odpowiedzi na pytanie"), wynik);
        assertTrue(wynik.contains("w części 4 dla roku 2009"), wynik);
        assertFalse(((JButton) pole(formularz, "buttonXML1")).isEnabled());
    }

    @Test
    void sprawdzPoprawnyFormularzWlaczaZapisXML() throws Exception {
        wypelnij("10", "5");
        klik(pole(formularz, "buttonSprawdz1"));
        assertEquals("Informacja: Plik poprawny. Można dokonać Zapisu do XML.", odpowiedzOK());
        assertTrue(((JButton) pole(formularz, "buttonXML1")).isEnabled());
    }

    @Test
    void regulyPytan2Do7() throws Exception {
        wypelnij("10000", "5");
        assertTrue(sprawdz().contains("Pytanie nr 2 m,p - błąd bezwzględny - dopuszczalne są wyłącznie wartości całkowite w zakresie 0 - 9999"));

        wpisz(odp("p2").getTextField(), "10");
        // Clears p4's and p6's first boxes, then checks p4's box 3, so answer 4 of question 4 now
        // governs question 5.
        naEdt(() -> {
            pudelko("p4", 0).doClick();
            pudelko("p6", 0).doClick();
            pudelko("p4", 3).doClick();
            return null;
        });
        String wynik = sprawdz();
        assertTrue(wynik.contains("Pytanie nr 5 p - błąd bezwzględny - jeżeli w pytaniu 4 wybrano odpowiedź 4, w pytaniu 5 dla roku 2009"), wynik);

        zaznacz("p5_2007", 1);
        zaznacz("p5_2008", 2);
        naEdt(() -> {
            // Clearing part 3 of p7 for 2008 is reported as part 3 for year 2010.
            odp("p7_3_2008").getFieldRadioGroup().clearSelection();
            return null;
        });
        wynik = sprawdz();
        assertTrue(wynik.contains("Pytanie nr 5 p - błąd bezwzględny -  nie udzielono odpowiedzi na pytanie dla roku 2010"), wynik);
        assertTrue(wynik.contains("nie udzielono odpowiedzi na pytanie w części 3 dla roku 2010"), wynik);

        // With p3 set to 0 the form passes. The missing question 5 answer for 2010 drops to a
        // discretionary warning, and part 3 of question 7 for 2010 is no longer reported.
        wpisz(odp("p3").getTextField(), "0");
        klik(pole(formularz, "buttonSprawdz1"));
        assertEquals("Informacja: Plik poprawny. Można dokonać Zapisu do XML.", odpowiedzOK());
        String bledy = naEdt(() -> ((JTextPane) pole(formularz, "panelBledy")).getText());
        assertTrue(bledy.contains("Pytanie nr 5p - błąd uznaniowy - nie udzielono odpowiedzi na pytanie dla roku 2010"), bledy);
        assertFalse(bledy.contains("w części 3 dla roku 2010"), bledy);
    }

    @Test
    void zapiszStanIOtworzPoRestarcie() throws Exception {
        wpisz(odp("p2").getTextField(), "10");
        zaznacz("p4", 1);
        wybierz("p7_2_2007", "3");
        klik(pole(formularz, "buttonTemp1"));
        assertEquals("Informacja: Zapisano dane w pliku tymczasowym", odpowiedzOK());
        assertTrue(new File("dane/temp_p.ser").exists());

        // A fresh window must find dane/temp_p.ser: open_pazdziernik is enabled, and reopening
        // restores the text, the boxes and the radio choice.
        okno = uruchom();
        assertTrue(RalraNexFrame.open_pazdziernik.isEnabled());
        otworz("open_pazdziernik");
        assertEquals("10", odp("p2").getTextField().getText());
        assertTrue(pudelko("p4", 1).isSelected());
        assertFalse(pudelko("p4", 0).isSelected());
        assertEquals("3", odp("p7_2_2007").getFieldRadioGroup().getSelection().getActionCommand());
    }

    @Test
    void otworzCzytaZapisanyStanIPrzywracaReguly() throws Exception {
        zaznacz("p4", 0);
        zaznacz("p4", 1);
        klik(pole(formularz, "buttonTemp1"));
        odpowiedzOK();
        klik(pole(formularz, "buttonZamknij1"));
        otworz("new_pazdziernik");
        klik(pole(formularz, "buttonZamknij1"));
        otworz("open_pazdziernik");
        assertTrue(pudelko("p4", 0).isSelected());
        assertTrue(pudelko("p4", 1).isSelected());
        // Rules are reapplied on opening. With boxes 0 and 1 restored, box 3 is disabled, and it
        // stays disabled after box 0 is cleared because box 1 is still checked.
        assertFalse(pudelko("p4", 3).isEnabled());
        zaznacz("p4", 0);
        assertFalse(pudelko("p4", 3).isEnabled());
    }

    @Test
    void wersjaDoWydruku() throws Exception {
        wypelnij("10", "5");
        klik(znajdz(formularz.getContentPane(), JButton.class, b -> b.getText().contains("Wersja do wydruku")).get(0));
        // The PDF name is built from month 10 and the REGON, and p2 and p3 are printed as
        // percentages.
        assertTrue(odpowiedzOK().contains("AKIp_b_10_123456789.pdf"));
        PdfReader pdf = new PdfReader("dane/AKIp_b_10_123456789.pdf");
        String tekst = new PdfTextExtractor(pdf).getTextFromPage(1);
        for (String fragment : new String[]{"Firma Testowa", "Regon 123456789", "biuro@firma.example", "10%", "5%", "unowocze", "2010"}) {
            assertTrue(tekst.contains(fragment), fragment + " w " + tekst);
        }
    }

    @Test
    void brakRegonu() throws Exception {
        // Company data is saved after the form opened, so the form is reopened to pick up the
        // empty REGON; both the print and Sprawdź then report it.
        zapiszDaneFirmy("Firma Testowa", "", "biuro@firma.example");
        klik(pole(formularz, "buttonZamknij1"));
        otworz("new_pazdziernik");
        klik(znajdz(formularz.getContentPane(), JButton.class, b -> b.getText().contains("Wersja do wydruku")).get(0));
        assertEquals("Błąd:         Brak numeru Regon", odpowiedzOK());
        assertTrue(sprawdz().contains("brak numeru REGON"));
    }

    @Test
    void zapiszXMLOtwieraFormularzDoWyslania() throws Exception {
        wypelnij("10", "5");
        klik(pole(formularz, "buttonSprawdz1"));
        odpowiedzOK();
        AKIb przedZapisem = formularz;
        klik(pole(formularz, "buttonXML1"));
        assertTrue(odpowiedzOK().contains("akip_b_10_123456789.xml"));
        formularz = czekaj(() -> znajdz(RalraNexFrame.desktopPane, AKIb.class, f -> f != przedZapisem && f.isShowing())
                .stream().findFirst().orElse(null));

        // The export is read as windows-1250, the encoding these assertions expect.
        String xml = new String(Files.readAllBytes(new File("dane/akip_b_10_123456789.xml").toPath()), Charset.forName("windows-1250"));
        for (String pole : new String[]{"id=\"regon\" wartosc=\"123456789\"", "id=\"p2\" wartosc=\"10\"", "id=\"p4\" wartosc=\"1\"",
            "id=\"p5_2007\" wartosc=\"2\"", "id=\"p7_4_2008\" wartosc=\"2\"", "id=\"email_o\" wartosc=\"biuro@firma.example\""}) {
            assertTrue(xml.contains(pole), pole + " w " + xml);
        }
        // Calendar months start at 0, so the archive name carries the current month plus one;
        // March gives akip_3_b_123456789.xml.
        int miesiac = Calendar.getInstance().get(Calendar.MONTH) + 1;
        assertTrue(new File("archiwum/akip_" + miesiac + "_b_123456789.xml").exists());
        assertTrue(new File("dane/AKIp_b_10_123456789.pdf").exists());
        assertTrue(new File("dane/temp_p.ser").exists());
        assertTrue(((JButton) pole(formularz, "buttonWyslij1")).isEnabled());
        assertFalse(odp("p2").getTextField().isEnabled());
        assertFalse(pudelko("p4", 0).isEnabled());
    }

    @Test
    void zamknijUkrywaFormularz() throws Exception {
        klik(pole(formularz, "buttonZamknij1"));
        czekaj(() -> !formularz.isVisible());
        assertTrue(RalraNexFrame.newMenuItem.isEnabled());
        assertTrue(RalraNexFrame.openMenuItem.isEnabled());
        assertTrue(RalraNexFrame.open_pazdziernik.isEnabled());

        otworz("new_pazdziernik");
        naEdt(() -> {
            // The default close action ends like Zamknij: the form is hidden and Nowy is enabled
            // again.
            formularz.doDefaultCloseAction();
            return null;
        });
        czekaj(() -> !formularz.isVisible());
        assertTrue(RalraNexFrame.newMenuItem.isEnabled());
    }
}
