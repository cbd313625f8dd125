/*
 * Sends the October AK-I/p-B report to an HTTPS server process that is started once for the class
 * from stubs/SerwerSprawozdan.java. That server checks basic login against the login and HASLO
 * given to it and keeps each accepted report as an XML file in a temporary folder. Before each
 * test, the working folders, the trust store and the stored reports are cleared, and the company
 * data and server address are saved through the UI. Some tests go through the form, the
 * certificate question and the Login dialog; others call Login.send directly and check Login's
 * static results. Only the first test carries @Order, and JUnit runs the others after it.
 */
package ralranex;

import static org.junit.jupiter.api.Assertions.*;
import static ralranex.Okna.*;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Sending the report to the stand-in reporting server, and sslService.main. The JVM reads
 * jsslcacerts once, at its first HTTPS call, so the send that accepts the certificate runs first.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WysylkaTest {

    /** A password with characters that a URL reserves. */
    static final String HASLO = "taj@ne#1";

    static Process serwer;
    static File katalogSerwera;
    static String adres;

    RalraNexFrame okno;
    AKIb formularz;

    @BeforeAll
    static void uruchomSerwer() throws Exception {
        katalogSerwera = Files.createTempDirectory("serwer").toFile();
        adres = "https://localhost:" + wolnyPort() + "/ps/services/WyslanieFormularzaService";
        // adres.split(":")[2] takes the part after the second colon, for example
        // "50123/ps/services/..." for port 50123, and split("/")[0] leaves "50123". The java
        // launcher runs the source file without a build; the relative path assumes the test JVM's
        // working folder is two levels below the folder holding stubs.
        serwer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "../../stubs/SerwerSprawozdan.java",
                adres.split(":")[2].split("/")[0], "jan", HASLO, katalogSerwera.getPath()).redirectErrorStream(true).start();
        BufferedReader wyjscie = new BufferedReader(new InputStreamReader(serwer.getInputStream()));
        String linia;
        // Output and errors are merged, and lines are read until the server prints its ready line.
        // If the process ends first, readLine gives null and the assertion below fails.
        while ((linia = wyjscie.readLine()) != null && !linia.startsWith("Serwer zastępczy działa")) {
        }
        assertNotNull(linia, "serwer zastępczy nie wystartował");
    }

    @AfterAll
    static void zatrzymajSerwer() {
        serwer.destroy();
    }

    static int wolnyPort() throws Exception {
        // Port 0 asks the system for any free port; the socket is closed on return, so the server
        // can bind that number.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * Saves the address through a new AdresURL frame, as a user would. The click is asynchronous
     * because the confirmation message is modal.
     */
    static void zapiszAdres(String url) throws Exception {
        AdresURL okno = naEdt(() -> {
            AdresURL a = new AdresURL();
            ((JTextField) pole(a, "txtAdres")).setText(url);
            return a;
        });
        klik(pole(okno, "buttonZapisz"));
        odpowiedzOK();
    }

    /** Trusts the stand-in's certificate, as accepting it in the program does. */
    static void zaufaj() throws Exception {
        InstallCert ic = new InstallCert();
        // findCertificates must run before addCertificate(0), which stores the first certificate
        // it found in the trust store; certyfikatySerwera shows that this server gives one.
        ic.findCertificates();
        ic.addCertificate(0);
    }

    @BeforeEach
    void przygotuj() throws Exception {
        // Clearing deletes the trust store, so each test starts with the server's certificate
        // untrusted unless it calls zaufaj.
        wyczyscFolderRoboczy();
        // Reports kept during earlier tests are removed, so przechowane and the replace question
        // depend only on the current test.
        for (File f : katalogSerwera.listFiles((d, n) -> n.endsWith(".xml"))) {
            f.delete();
        }
        zapiszDaneFirmy("Firma Testowa", "123456789", "biuro@firma.example");
        zapiszAdres(adres);
    }

    /** Opens a new October form, fills it in, checks it and saves the XML report. */
    void zapiszSprawozdanie() throws Exception {
        okno = uruchom();
        klik(pole(okno, "new_pazdziernik"));
        AKIb nowy = czekaj(() -> znajdz(RalraNexFrame.desktopPane, AKIb.class, f -> f.isShowing()).stream().findFirst().orElse(null));
        AKIbTest wypelniacz = new AKIbTest();
        wypelniacz.okno = okno;
        wypelniacz.formularz = nowy;
        wypelniacz.wypelnij("10", "5");
        klik(pole(nowy, "buttonSprawdz1"));
        odpowiedzOK();
        klik(pole(nowy, "buttonXML1"));
        odpowiedzOK();
        // Saving the XML leaves a second showing AKIb besides nowy; that one is kept for the
        // Wyślij clicks.
        formularz = czekaj(() -> znajdz(RalraNexFrame.desktopPane, AKIb.class, f -> f != nowy && f.isShowing()).stream().findFirst().orElse(null));
    }

    /**
     * Waits for the showing Login dialog, fills in login and password, and clicks asynchronously
     * because the messages that follow are modal.
     */
    Login zaloguj(String login, String haslo) throws Exception {
        Login dialog = czekaj(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof Login && w.isShowing()) {
                    return (Login) w;
                }
            }
            return null;
        });
        naEdt(() -> {
            ((JTextField) pole(dialog, "textLogin")).setText(login);
            ((JPasswordField) pole(dialog, "textPassword")).setText(haslo);
            return null;
        });
        klik((JButton) pole(dialog, "butonZaloguj"));
        return dialog;
    }

    File przechowane() {
        // The server builds the name from the trimmed REGON and the form symbol, turning each
        // character other than a letter, digit, _ or - into _, so AK-I/p-B gives AK-I_p-B.
        return new File(katalogSerwera, "123456789_AK-I_p-B.xml");
    }

    @Test
    @Order(1)
    void wyslijPokazujeCertyfikatLogujeIWysyla() throws Exception {
        zapiszSprawozdanie();
        klik(pole(formularz, "buttonWyslij1"));
        JDialog pytanie = czekaj(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && "Certyfikaty".equals(((JDialog) w).getTitle())) {
                    return (JDialog) w;
                }
            }
            return null;
        });
        // With an empty trust store, the program asks about the server's certificate, and the
        // question must offer exactly Yes and No.
        assertEquals(List.of("Yes", "No"), naEdt(() -> znajdz(pytanie, JButton.class, b -> true).stream().map(JButton::getText).collect(Collectors.toList())));
        String certyfikat = odpowiedz("Yes");
        assertTrue(certyfikat.startsWith("Certyfikaty: Czy akceptujesz certyfikat?"), certyfikat);
        assertTrue(certyfikat.contains("CN=localhost"), certyfikat);
        assertEquals("Informacja: Certyfikat został zaakceptowany", odpowiedzOK());
        assertEquals("Informacja: Nawiązano bezpieczne połaczenie", odpowiedzOK());
        assertTrue(new File("jsslcacerts").exists());

        zaloguj("jan", HASLO);
        // The form leaves p1 unanswered; that is a discretionary error, which the server reports
        // without refusing the report.
        assertTrue(odpowiedzOK().contains("Błąd uznaniowy - pole nr p1 - pole bez odpowiedzi"));
        assertEquals("Informacja: Sprawozdanie przeslano \n", odpowiedzOK());
        assertTrue(new String(Files.readAllBytes(przechowane().toPath()), "UTF-8").contains("wartosc=\"123456789\""));

        // The second send finds the report already stored, so the program asks whether to replace
        // it, and TAK sends it again with overwriting.
        klik(pole(formularz, "buttonWyslij1"));
        zaloguj("jan", HASLO);
        assertEquals("UWAGA: Czy zastąpić istniejące sprawozdanie \n", odpowiedz("TAK"));
        odpowiedzOK();
        assertEquals("Informacja: Sprawozdanie przeslano - zostało nadpisane \n", odpowiedzOK());
    }

    @Test
    void zaufanySerwerBezPytaniaOCertyfikatIZleHaslo() throws Exception {
        // The certificate is trusted before the program starts, so the send goes straight to the
        // connection message.
        zaufaj();
        zapiszSprawozdanie();
        klik(pole(formularz, "buttonWyslij1"));
        assertEquals("Informacja: Nawiązano bezpieczne połaczenie", odpowiedzOK());
        zaloguj("jan", "zle");
        assertEquals("Błąd: Błąd 401 \n Zły login lub hasło", odpowiedzOK());
        assertFalse(przechowane().exists());
    }

    @Test
    void wylaczonySerwer() throws Exception {
        // A port that was free a moment ago has no listener, so the connection is refused; the
        // program still opens Login and reports the failure after login.
        zapiszAdres("https://localhost:" + wolnyPort() + "/ps/services/WyslanieFormularzaService");
        zapiszSprawozdanie();
        klik(pole(formularz, "buttonWyslij1"));
        assertTrue(odpowiedzOK().startsWith("Błąd: Connection refused"));
        assertEquals("Uwaga: Nie nawiązano połączenia", odpowiedzOK());
        zaloguj("jan", HASLO);
        assertEquals("Błąd: Połączenie z serwerem nie powiodło się. \n Sprawdź ustawienia serwera.", odpowiedzOK());
    }

    @Test
    void sslServiceMainSprawdzaZapisanySerwer() throws Exception {
        zaufaj();
        przechwytujWyjscie();
        sslService.main(new String[0]);
        assertEquals("Informacja: Nawiązano bezpieczne połaczenie", odpowiedzOK());
        czekaj(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof Login && !w.isShowing()) {
                    return true;
                }
            }
            return false;
        });
        sslService dialog = czekaj(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof sslService && w.isShowing()) {
                    return (sslService) w;
                }
            }
            return null;
        });
        kodWyjscia = null;
        // The close is queued with invokeLater; the SecurityException from the intercepted exit is
        // caught on the event thread, and kodWyjscia is polled below.
        SwingUtilities.invokeLater(() -> {
            try {
                dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            } catch (SecurityException e) {
            }
        });
        assertEquals(0, czekaj(() -> kodWyjscia));
        naEdt(() -> {
            // The exit was blocked, so the dialog is disposed here and does not stay open for
            // later searches.
            dialog.dispose();
            return null;
        });
    }

    @Test
    void certyfikatySerwera() throws Exception {
        InstallCert ic = new InstallCert();
        assertEquals(1, ic.findCertificates());
        // przygotuj deleted the trust store, so the server's one certificate is found but not yet
        // trusted.
        assertFalse(ic.isCertificate());
        String[][] wiersze = ic.writeCertificates();
        assertEquals(4, wiersze[0].length);
        assertTrue(wiersze[0][0].contains("CN=localhost"));
        // Column 2 is "sha1    " plus the fingerprint: a SHA-1 digest is 20 bytes, written as 20
        // two-character pairs with 19 single separators, so 40 + 19 = 59.
        assertEquals(59, wiersze[0][2].length() - "sha1    ".length());
        ic.addCertificate(0);
        InstallCert ponownie = new InstallCert();
        assertEquals(1, ponownie.findCertificates());
        // A new InstallCert reads the updated trust store and now reports the certificate as
        // trusted.
        assertTrue(ponownie.isCertificate());
    }

    /**
     * Builds a minimal report with only the form symbol, a regon field and a p2 field, parsed with
     * JDOM for Login.send.
     */
    static Document raport(String regon, String p2) throws Exception {
        String xml = "<sprawozdanie xmlns=\"http://ps.stat.gov.pl/ps/schema/sprawozdanie\" formularzSymbol=\"AK-I/p-B\">"
                + "<elementy><pole id=\"regon\" wartosc=\"" + regon + "\"/><pole id=\"p2\" wartosc=\"" + p2 + "\"/></elementy></sprawozdanie>";
        return new SAXBuilder().build(new java.io.StringReader(xml));
    }

    @Test
    void bladBezwzglednyIUznaniowy() throws Exception {
        zaufaj();
        // Login.send is called without the UI, so the trust store file is named here directly.
        System.setProperty("javax.net.ssl.trustStore", "jsslcacerts");
        Login.status = false;
        // The report's REGON differs from the sender's, which is an absolute error, so the server
        // stores nothing and the field id goes into bezwzgledny. The sender's REGON is padded to
        // 14 characters, and the server trims it before comparing.
        assertFalse(Login.send(raport("987654321", "10"), "jan", HASLO, "123456789     ", "AK-I/p-B"));
        assertEquals(1, Login.bezwzgledny.size());
        assertEquals("regon", Login.bezwzgledny.get(0));
        assertTrue(Login.message.get(0).startsWith("Błąd  - pole nr regon - REGON w sprawozdaniu (987654321)"));
        assertTrue(Login.message1.contains("W celu zatwierdzenia sprawodzania należy poprawić błędy"));
        assertFalse(Login.status);
        assertFalse(przechowane().exists());

        // An empty p2 is only a discretionary error, so this time the report is stored and status
        // becomes true.
        assertFalse(Login.send(raport("123456789", ""), "jan", HASLO, "123456789     ", "AK-I/p-B"));
        assertTrue(Login.bezwzgledny.isEmpty());
        assertEquals("Błąd uznaniowy - pole nr p2 - pole bez odpowiedzi\n", Login.message.get(0));
        assertEquals("Sprawozdanie przeslano \n", Login.message1);
        assertTrue(Login.status);
        assertTrue(przechowane().exists());
    }

    /** A message over 100 characters with no space after position 100, new and overwritten. */
    @Test
    void dlugiKomunikatBezSpacji() throws Exception {
        zaufaj();
        System.setProperty("javax.net.ssl.trustStore", "jsslcacerts");
        // A 100-digit REGON makes the error line longer than 100 characters with no space after
        // position 100; the message must come back as that single unbroken line.
        String regon = "1".repeat(100);
        String linia = "Błąd  - pole nr regon - REGON w sprawozdaniu (987654321) jest inny niż REGON nadawcy (" + regon + ")\n";
        assertFalse(Login.send(raport("987654321", "10"), "jan", HASLO, regon, "AK-I/p-B"));
        assertEquals(List.of(linia), Login.message);

        assertFalse(Login.send(raport(regon, "10"), "jan", HASLO, regon, "AK-I/p-B"));
        // Login.send runs on this thread and blocks while its replace question is open, so the TAK
        // answer must come from another thread; join waits for that answer.
        Thread tak = new Thread(() -> {
            try {
                odpowiedz("TAK");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        tak.start();
        assertFalse(Login.send(raport("987654321", "10"), "jan", HASLO, regon, "AK-I/p-B"));
        tak.join();
        assertEquals(List.of(linia), Login.message);
    }

    @Test
    void rezygnacjaZZastapienia() throws Exception {
        zaufaj();
        System.setProperty("javax.net.ssl.trustStore", "jsslcacerts");
        assertFalse(Login.send(raport("123456789", "10"), "jan", HASLO, "123456789", "AK-I/p-B"));
        assertEquals("Sprawozdanie przeslano", Login.message1);
        String przed = new String(Files.readAllBytes(przechowane().toPath()), "UTF-8");

        // Answering NIE declines the replacement, so the stored file must stay exactly as it was
        // before.
        Thread nie = new Thread(() -> {
            try {
                assertTrue(odpowiedz("NIE").contains("Czy zastąpić istniejące sprawozdanie"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        nie.start();
        assertFalse(Login.send(raport("123456789", "20"), "jan", HASLO, "123456789", "AK-I/p-B"));
        nie.join();
        assertEquals("Rezygnacja z przesłania sprawozdania", Login.message1);
        assertEquals(przed, new String(Files.readAllBytes(przechowane().toPath()), "UTF-8"));

        // Cleared so that only the message from this send is checked for 401.
        Login.messageLogin = "";
        assertTrue(Login.send(raport("123456789", "10"), "jan", "zle", "123456789", "AK-I/p-B"));
        assertTrue(Login.messageLogin.contains("401"));
    }
}
