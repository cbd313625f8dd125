/*
 * Connects to the host and port taken from the stored server address and records the certificate
 * chain the server presents during the TLS handshake. It can then copy chosen certificates into
 * the keystore file named by magazyn. Calls must follow an order: the constructor parses the
 * address, and findCertificates loads the keystore and captures the chain. Only after that may
 * writeCertificates or addCertificate run, since both use the chain and the keystore held in
 * fields.
 */
package ralranex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Sprawdza certyfikat serwera zapisanego w ./dane/UstawieniaSerwera.ser i dopisuje go do
 * magazynu jsslcacerts, którego Login używa przy wysyłce.
 */
public class InstallCert {

    /**
     * Relative to the working directory. Once addCertificate has written this file,
     * findCertificates loads it instead of the JDK's cacerts, so added certificates are trusted on
     * the next check.
     */
    static final String magazyn = "jsslcacerts";
    /**
     * The same password both loads and stores the keystore.
     */
    static final char[] haslo = "changeit".toCharArray();

    private String host;
    private int port;
    private KeyStore ks;
    private X509Certificate[] chain;
    private boolean certyfikat = false;

    public InstallCert() throws IOException, ClassNotFoundException {
        // Throws if the settings file is absent or its text is not a valid URL, so the server
        // address must have been saved first.
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(AdresURL.plikUstawien));
        URL url = new URL(in.readObject().toString());
        in.close();
        host = url.getHost();
        port = url.getPort() == -1 ? 443 : url.getPort();
    }

    /**
     * Łączy się z serwerem, ufając temu, czemu ufa jsslcacerts (albo cacerts z JDK, gdy go jeszcze
     * nie ma), i zwraca liczbę certyfikatów przysłanych przez serwer.
     */
    public int findCertificates() throws NoSuchAlgorithmException, KeyStoreException, IOException,
            CertificateException, KeyManagementException {
        File plik = new File(magazyn);
        if (!plik.exists()) {
            plik = new File(System.getProperty("java.home") + File.separator + "lib" + File.separator
                    + "security" + File.separator + "cacerts");
        }
        ks = KeyStore.getInstance("JKS");
        InputStream in = new FileInputStream(plik);
        ks.load(in, haslo);
        in.close();

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        final X509TrustManager domyslny = (X509TrustManager) tmf.getTrustManagers()[0];
        TrustManager zapamietujacy = new X509TrustManager() {
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
            public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                throw new CertificateException("nieobsługiwane");
            }
            public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                // The chain is stored before delegating, so it is kept even when the default
                // manager rejects it and the handshake fails.
                chain = certs;
                domyslny.checkServerTrusted(certs, authType);
            }
        };
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{zapamietujacy}, null);

        // The ten-second timeout bounds reads during the handshake. A timeout is not an
        // SSLException, so it propagates after finally has closed the socket.
        SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket(host, port);
        socket.setSoTimeout(10000);
        try {
            socket.startHandshake();
            certyfikat = true;
        } catch (SSLException e) {
            certyfikat = false;
        } finally {
            socket.close();
        }
        // Zero when the handshake failed before the server's chain was received.
        return chain == null ? 0 : chain.length;
    }

    public boolean isCertificate() {
        return certyfikat;
    }

    /** Wiersz na certyfikat: podmiot, wystawca, odciski SHA-1 i MD5. */
    public String[][] writeCertificates() throws NoSuchAlgorithmException, CertificateEncodingException {
        String[][] wynik = new String[chain.length][4];
        for (int i = 0; i < chain.length; i++) {
            wynik[i][0] = "Subject " + chain[i].getSubjectDN();
            wynik[i][1] = "Issuer  " + chain[i].getIssuerDN();
            wynik[i][2] = "sha1    " + odcisk("SHA1", chain[i]);
            wynik[i][3] = "md5     " + odcisk("MD5", chain[i]);
        }
        return wynik;
    }

    private static String odcisk(String algorytm, X509Certificate cert)
            throws NoSuchAlgorithmException, CertificateEncodingException {
        StringBuilder sb = new StringBuilder();
        // Hashes the DER encoding and writes each byte as two lowercase hex digits plus a space.
        // For example, bytes 0x0a and 0xff give "0a ff" once trim drops the final space.
        for (byte b : MessageDigest.getInstance(algorytm).digest(cert.getEncoded())) {
            sb.append(String.format("%02x ", b));
        }
        return sb.toString().trim();
    }

    /** Dopisuje certyfikat i do magazynu i zapisuje go jako jsslcacerts. */
    public void addCertificate(int i) throws KeyStoreException, IOException, NoSuchAlgorithmException,
            CertificateException {
        // The alias is the host plus the 1-based index, so the first certificate of host serwer
        // becomes "serwer-1". An existing entry under that alias is replaced, and the whole
        // keystore is rewritten to magazyn.
        ks.setCertificateEntry(host + "-" + (i + 1), chain[i]);
        OutputStream out = new FileOutputStream(magazyn);
        ks.store(out, haslo);
        out.close();
    }
}
