/*
 * Drives the main window end to end through the Okna helpers. Once per class, System.exit on the
 * event thread is turned into a SecurityException that records the code. Before each test the
 * dane/ and archiwum/ folders and the trust store are emptied, the program is started, the
 * missing-company-data message is answered and the test waits for the company data frame. Tests
 * click asynchronously, answer dialogs from the test thread, and check labels, files under dane/
 * and static components of RalraNexFrame.
 */
package ralranex;

import static org.junit.jupiter.api.Assertions.*;
import static ralranex.Okna.*;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Start, company data, server settings, about, help, contact, quit and the previews. */
class RalraNexFrameTest {

    RalraNexFrame okno;

    @BeforeAll
    static void wyjscie() {
        // This runs once, because the security manager stays installed for the rest of the JVM. It
        // throws only when Runtime.exit is on the event thread's stack, so an exit from any other
        // thread still ends the JVM.
        przechwytujWyjscie();
    }

    @BeforeEach
    void start() throws Exception {
        // This must run before uruchom: with no company data file, the program shows the "Brak
        // pliku z danymi firmy" message that the next lines expect.
        wyczyscFolderRoboczy();
        okno = uruchom();
        assertTrue(odpowiedzOK().contains("Brak pliku z danymi firmy"));
        // czekaj polls on the event thread every 100 ms and fails after 30 seconds, so a frame
        // that never appears ends the test with an AssertionError instead of hanging.
        czekaj(() -> !znajdz(RalraNexFrame.desktopPane, DaneFirmy.class, DaneFirmy::isVisible).isEmpty());
    }

    @Test
    void startPokazujeOknoGlowneIDaneFirmy() throws Exception {
        assertTrue(napisy(okno.getContentPane()).contains("AK-I/p-B"));
        assertTrue(napisy(okno.getContentPane()).contains("Ankieta koniunktury gospodarczej - inwestycje budownictwo"));
        assertNotNull(RalraNexFrame.jToggleButton1.getIcon());
        assertEquals("Formularz", okno.getJMenuBar().getMenu(0).getText());
        assertEquals("Ustawienia", okno.getJMenuBar().getMenu(1).getText());
        assertEquals("Pomoc", okno.getJMenuBar().getMenu(2).getText());
        assertEquals(1, znajdz(RalraNexFrame.desktopPane, DaneFirmy.class, DaneFirmy::isVisible).size());
        assertFalse(RalraNexFrame.openMenuItem.isEnabled());
    }

    @Test
    void daneFirmyZapisaneWracajaJednoOkno() throws Exception {
        DaneFirmy dane = znajdz(RalraNexFrame.desktopPane, DaneFirmy.class, d -> true).get(0);
        // The fields are set inside naEdt so that Swing components are only touched on the event
        // thread.
        naEdt(() -> {
            ((JTextField) pole(dane, "txtNazwa")).setText("Firma Testowa");
            ((JFormattedTextField) pole(dane, "txtRegon")).setText("123456789");
            ((JTextField) pole(dane, "txtEmail")).setText("biuro@firma.example");
            return null;
        });
        // klik queues the click with invokeLater; a synchronous click would block on the modal
        // "Zapisano" message, and odpowiedzOK could then never run.
        klik(pole(dane, "buttonZapisz"));
        assertEquals("Informacja: Zapisano dane firmy", odpowiedzOK());

        Map zapisane = new DaneFirmy().CzytajDane();
        assertEquals("Firma Testowa", zapisane.get("Nazwa"));
        // The REGON comes back as the nine digits followed by five spaces, 14 characters in all,
        // the same width as the fourteen spaces read when no file exists.
        assertEquals("123456789     ", zapisane.get("Regon"));
        assertEquals("biuro@firma.example", zapisane.get("Email"));
        assertEquals("123456789     ", ((JFormattedTextField) pole(new DaneFirmy(), "txtRegon")).getText());

        klik(pole(okno, "DaneFirmyjMenuItem"));
        klik(pole(okno, "DaneFirmyjMenuItem"));
        // Both clicks were queued with invokeLater before this call, and the event queue runs in
        // order, so once this always-true condition has run on the event thread both clicks have
        // been handled.
        czekaj(() -> true);
        // Hidden frames are counted too, so the two clicks must have reused the existing frame
        // instead of adding new ones.
        assertEquals(1, znajdz(RalraNexFrame.desktopPane, DaneFirmy.class, d -> true).size());
    }

    @Test
    void czystyRegonBezPlikuToCzternascieSpacji() {
        // start deleted the files under dane/, so this reads the value given when the file is
        // missing.
        assertEquals("              ", new DaneFirmy().CzytajDane().get("Regon"));
    }

    @Test
    void ustawieniaSerweraZapisujaAdres() throws Exception {
        klik(pole(okno, "settingsMenuItem"));
        AdresURL adres = czekaj(() -> znajdz(RalraNexFrame.desktopPane, AdresURL.class, AdresURL::isVisible).stream().findFirst().orElse(null));
        naEdt(() -> {
            ((JTextField) pole(adres, "txtAdres")).setText("https://localhost:8443/ps/services/WyslanieFormularzaService");
            return null;
        });
        klik(pole(adres, "buttonZapisz"));
        assertEquals("Informacja: Zapisano adres serwera", odpowiedzOK());
        // The address is stored as a serialized Java object, and the toString of the object read
        // back is what gets compared.
        ObjectInputStream in = new ObjectInputStream(new FileInputStream("dane/UstawieniaSerwera.ser"));
        assertEquals("https://localhost:8443/ps/services/WyslanieFormularzaService", in.readObject().toString());
        in.close();
        assertEquals("https://localhost:8443/ps/services/WyslanieFormularzaService", ((JTextField) pole(new AdresURL(), "txtAdres")).getText());
    }

    @Test
    void pomocOProgramieIKontakt() throws Exception {
        klik(pole(okno, "pomocMenuItem"));
        klik(pole(okno, "pomocMenuItem"));
        czekaj(() -> !znajdz(RalraNexFrame.desktopPane, Pomoc.class, Pomoc::isVisible).isEmpty());
        assertEquals(1, znajdz(RalraNexFrame.desktopPane, Pomoc.class, p -> true).size());

        klik(pole(okno, "oprogramieMenuItem"));
        zamknijOkno("O programie");
        klik(pole(okno, "kontaktMenuItem"));
        zamknijOkno("Kontakt");
    }

    @Test
    void podgladyKontaktuILogowania() throws Exception {
        Kontakt.main(new String[0]);
        zamknijOkno("Kontakt");
        Login.main(new String[0]);
        czekaj(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof Login && !w.isShowing() && "Logowanie na PS".equals(((Login) w).getTitle())) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Waits for a showing dialog with exactly this title, clicks its OK button asynchronously,
     * then waits until the dialog is no longer showing; any step that never happens fails after 30
     * seconds.
     */
    static void zamknijOkno(String tytul) throws Exception {
        JDialog dialog = czekaj(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && tytul.equals(((JDialog) w).getTitle())) {
                    return (JDialog) w;
                }
            }
            return null;
        });
        klik(znajdz(dialog, JButton.class, b -> "OK".equals(b.getText())).get(0));
        czekaj(() -> !dialog.isShowing());
    }

    @Test
    void koniecPracyKonczyProgram() throws Exception {
        // Reset so that a code left by an earlier test cannot satisfy the wait.
        kodWyjscia = null;
        klik((JMenuItem) pole(okno, "closeMenuItem"));
        assertEquals(0, czekaj(() -> kodWyjscia));

        kodWyjscia = null;
        naEdt(() -> {
            try {
                // The event is dispatched synchronously on the event thread, so the
                // SecurityException from the intercepted exit surfaces inside this lambda and is
                // caught here.
                okno.dispatchEvent(new WindowEvent(okno, WindowEvent.WINDOW_CLOSING));
            } catch (SecurityException e) {
                // the program asked to end
            }
            return null;
        });
        // The security manager stores the status before it throws, so the code is already set when
        // naEdt returns and no wait is needed.
        assertEquals(0, kodWyjscia);
    }
}
