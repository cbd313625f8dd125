/*
 * STAND-IN for the statistics office's reporting server, which cannot be had here. It is not part
 * of the program: it lets Wyślij run end to end on this machine.
 *
 * HTTPS on a loopback port with its own self-signed certificate (made with the JDK's keytool on
 * the first start), HTTP basic login checked against the login and password given at start, and
 * the three SOAP operations of src/main/wsdl/WyslanieFormularza.wsdl. Each report it accepts is
 * kept on disk by REGON and form symbol; each report is checked from its content.
 *
 * Start (JDK 17, no build needed):
 *   java stubs/SerwerSprawozdan.java <port> <login> <hasło> [katalog, default stubs/serwer-dane]
 * Address to save in Ustawienia serwera: https://localhost:<port>/ps/services/WyslanieFormularzaService
 */

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SerwerSprawozdan {

    static final String NS_USLUGI = "http://service.blc.ps.gus.max.com.pl";
    static final String NS_DOMENY = "http://domain.sprawozdanie.form.ps.gus.max.com.pl";
    static final char[] HASLO_MAGAZYNU = "serwer123".toCharArray();

    static File katalog;

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        String login = args[1];
        String haslo = args[2];
        katalog = new File(args.length > 3 ? args[3] : "stubs/serwer-dane");
        katalog.mkdirs();

        File magazyn = new File(katalog, "serwer.p12");
        if (!magazyn.exists()) {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-alias", "serwer", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=localhost, O=Serwer zastepczy",
                    "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", magazyn.getPath(), "-storepass", new String(HASLO_MAGAZYNU))
                    .inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IllegalStateException("keytool nie utworzył certyfikatu");
            }
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(magazyn)) {
            ks.load(in, HASLO_MAGAZYNU);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, HASLO_MAGAZYNU);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer serwer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        serwer.setHttpsConfigurator(new HttpsConfigurator(ssl));
        serwer.createContext("/", SerwerSprawozdan::obsluz).setAuthenticator(new BasicAuthenticator("PS") {
            @Override
            public boolean checkCredentials(String uzytkownik, String podaneHaslo) {
                return login.equals(uzytkownik) && haslo.equals(podaneHaslo);
            }
        });
        serwer.start();
        System.out.println("Serwer zastępczy działa: https://localhost:" + port + "/ps/services/WyslanieFormularzaService");
    }

    static void obsluz(HttpExchange wymiana) {
        int kod = 200;
        String cialo;
        try {
            Document zadanie = parsuj(wymiana.getRequestBody().readAllBytes());
            Element operacja = pierwszyElement(zadanie.getElementsByTagNameNS("*", "Body").item(0));
            List<String> parametry = new ArrayList<>();
            for (Node n = operacja.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    parametry.add(n.getTextContent());
                }
            }
            String nazwa = operacja.getLocalName();
            String wynik;
            if (nazwa.equals("isSprawozdanieExists")) {
                wynik = String.valueOf(plikSprawozdania(parametry.get(0), parametry.get(1)).exists());
            } else if (nazwa.equals("walidujIZapiszSprawozdanie")) {
                wynik = bledy(walidujIZapisz(parametry.get(0), parametry.get(1), false));
            } else if (nazwa.equals("walidujIZapiszSprawozdanie1")) {
                wynik = bledy(walidujIZapisz(parametry.get(0), parametry.get(1), Boolean.parseBoolean(parametry.get(2).trim())));
            } else {
                throw new IllegalArgumentException("Nieznana operacja " + nazwa);
            }
            cialo = "<ns:" + nazwa + "Response xmlns:ns=\"" + NS_USLUGI + "\" xmlns:d=\"" + NS_DOMENY + "\"><ns:out>"
                    + wynik + "</ns:out></ns:" + nazwa + "Response>";
        } catch (Exception e) {
            kod = 500;
            cialo = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + xml(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault>";
        }
        byte[] odpowiedz = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + cialo + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        try (OutputStream out = wymiana.getResponseBody()) {
            wymiana.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            wymiana.sendResponseHeaders(kod, odpowiedz.length);
            out.write(odpowiedz);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sprawdza sprawozdanie i zapisuje je, gdy nie ma błędów bezwzględnych. Zwraca wiersze błędów:
     * {poleId, numer, komunikat, uznaniowy}.
     */
    static List<String[]> walidujIZapisz(String tresc, String regon, boolean nadpisz) throws Exception {
        List<String[]> bledy = new ArrayList<>();
        Document sprawozdanie;
        try {
            sprawozdanie = parsuj(tresc.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            bledy.add(new String[]{"", "", "Sprawozdanie nie jest poprawnym plikiem XML", "false"});
            return bledy;
        }
        String symbol = sprawozdanie.getDocumentElement().getAttribute("formularzSymbol");
        if (symbol.isEmpty()) {
            bledy.add(new String[]{"", "", "Brak symbolu formularza", "false"});
        }
        boolean maRegon = false;
        NodeList pola = sprawozdanie.getElementsByTagNameNS("*", "pole");
        for (int i = 0; i < pola.getLength(); i++) {
            Element pole = (Element) pola.item(i);
            String id = pole.getAttribute("id");
            String wartosc = pole.getAttribute("wartosc").trim();
            if (id.equals("regon")) {
                maRegon = true;
                if (!wartosc.equals(regon.trim())) {
                    bledy.add(new String[]{id, id, "REGON w sprawozdaniu (" + wartosc + ") jest inny niż REGON nadawcy (" + regon.trim() + ")", "false"});
                }
            } else if (wartosc.isEmpty()) {
                bledy.add(new String[]{id, id, "pole bez odpowiedzi", "true"});
            }
        }
        if (!maRegon) {
            bledy.add(new String[]{"regon", "regon", "Brak pola regon w sprawozdaniu", "false"});
        }
        File plik = plikSprawozdania(regon, symbol);
        if (plik.exists() && !nadpisz) {
            bledy.add(new String[]{"", "", "Sprawozdanie już istnieje na serwerze", "false"});
        }
        if (bledy.stream().noneMatch(b -> b[3].equals("false"))) {
            Files.write(plik.toPath(), tresc.getBytes(StandardCharsets.UTF_8));
            System.out.println("Przyjęto sprawozdanie " + plik.getName() + (nadpisz ? " (zastąpione)" : ""));
        }
        return bledy;
    }

    static File plikSprawozdania(String regon, String symbol) {
        return new File(katalog, (regon.trim() + "_" + symbol).replaceAll("[^A-Za-z0-9_-]", "_") + ".xml");
    }

    static String bledy(List<String[]> bledy) {
        StringBuilder sb = new StringBuilder();
        for (String[] b : bledy) {
            sb.append("<d:WalidacjaError><d:komunikat>").append(xml(b[2])).append("</d:komunikat><d:numer>")
                    .append(xml(b[1])).append("</d:numer><d:poleId>").append(xml(b[0]))
                    .append("</d:poleId><d:uznaniowy>").append(b[3]).append("</d:uznaniowy></d:WalidacjaError>");
        }
        return sb.toString();
    }

    static Document parsuj(byte[] tresc) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return dbf.newDocumentBuilder().parse(new ByteArrayInputStream(tresc));
    }

    static Element pierwszyElement(Node rodzic) {
        for (Node n = rodzic.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("Puste żądanie SOAP");
    }

    static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
