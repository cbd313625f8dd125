/*
 * Sends an XML document to a web service with a login and password the user types, and shows what
 * the server's validation returned. The constructor stores the file path and form symbol in static
 * fields, and the Zaloguj handler reads them back, loads the file into a JDOM document and passes
 * it to send. send reads the server address from a serialized settings file, asks the server
 * whether a report already exists, may ask the user to replace it, and turns the returned
 * validation errors into lines in static lists. It reports failures only through its return value
 * and the static messageLogin, which the handler maps to user-facing text.
 */
package ralranex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.utils.ByteArrayOutputStream;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import pl.com.max.gus.ps.blc.service.WyslanieFormularzaService;
import pl.com.max.gus.ps.blc.service.WyslanieFormularzaServiceLocator;
import pl.com.max.gus.ps.blc.service.WyslanieFormularzaServicePortType;
import pl.com.max.gus.ps.form.sprawozdanie.domain.WalidacjaError;

/**
 * Most state is static, so every instance and the static send method share the same file path,
 * symbol, message lists and flags.
 */
public class Login extends javax.swing.JDialog {

    /**
     * The Zaloguj handler adds a file and a console appender to this logger when it has none.
     */
    static Logger logger = Logger.getLogger(Login.class);
    /**
     * Text of the last exception caught in send; the Zaloguj handler empties it before each
     * attempt and rewrites it into a user message.
     */
    public static String messageLogin = "";
    /**
     * Display lines built from validation errors, one or two per error; send clears it at the
     * start of each call.
     */
    public static List<String> message = new ArrayList<String>();
    /**
     * Field ids of errors whose getUznaniowy() is false; a non-empty list adds the resend notice
     * to message1.
     */
    public static List<String> bezwzgledny = new ArrayList<String>();
    /**
     * Summary text for the last send, shown after the error lines.
     */
    public static String message1 = "";
    static AxisFault axisFault = new AxisFault();
    /**
     * Set to true by send when any returned error has getUznaniowy() true.
     */
    public static Boolean status = false;
    /**
     * symb and plik are written by each constructor and read by the Zaloguj handler, so the latest
     * constructed dialog decides which file and symbol every instance sends.
     */
    public static String symb = new String();
    public static String plik = new String();
    /**
     * Each constructor puts the same three keys, so the map keeps three entries however many
     * dialogs are made.
     */
    public static Map mapa = new HashMap<String, String>();
    public static int ErrorMessage = 1;

    private static URL url;

    /** Creates new form Login */
    public Login(java.awt.Frame parent, boolean modal, String plikXML, String symbForm) {
        super(parent, modal);
        symb = symbForm;
        plik = plikXML;

        initComponents();

        mapa.put("p1", "Informacja");
        mapa.put("p2", "Uwaga");
        mapa.put("p3", "Błąd");
    }

    /**
     * Returns true only when an exception was caught, with its text in messageLogin; validation
     * errors still return false and are reported through message, bezwzgledny, message1 and
     * status. It blocks on the network and, when a report exists, on a modal question dialog.
     */
    public static Boolean send(Document doc, String login, String pass, String regon, String symbForm) {
        Boolean error = false;
        String komunikat = "";
        String message2 = "";

        // Clears the two lists so lines from an earlier call do not mix with this reply.
        message.clear();
        bezwzgledny.clear();

        WyslanieFormularzaService service = new WyslanieFormularzaServiceLocator();
        logger.debug("Service " + service.getServiceName());

        try {
            // The settings file holds one serialized object whose toString() is the service URL; a
            // missing file ends in the IOException handler and an unknown class in the Exception
            // handler.
            ObjectInputStream in = new ObjectInputStream(new FileInputStream("./dane/UstawieniaSerwera.ser"));
            URL url = new URL(in.readObject().toString());
            in.close();

            // credentials are passed to the stub for HTTP basic authentication, so characters that
            // a URL reserves may stand in them
            String newURL = url.getProtocol() + "://" + url.getHost() + (url.getPort() == -1 ? "" : ":" + url.getPort()) + url.getFile();
            // newURL keeps only protocol, host, port and path with query, so user info or a
            // fragment in the stored URL is dropped; a stored URL with no explicit port has
            // getPort() -1 and yields no ':port' part, while one with port 8443 keeps ':8443'.
            WyslanieFormularzaServicePortType port = service.getWyslanieFormularzaServiceHttpPort(new URL(newURL));
            ((org.apache.axis.client.Stub) port).setUsername(login);
            ((org.apache.axis.client.Stub) port).setPassword(pass);

            logger.error("Port " + port);

            // The pretty-printed UTF-8 text is what the server validates; it is also written to
            // the debug log below.
            String xmlD = convertToString(doc);

            logger.debug("XMLWEJSCIOWY");
            logger.debug(xmlD);
            // The server is asked whether a report for this regon and form symbol exists, and the
            // answer picks between the replace path and the first-send path.
            if (port.isSprawozdanieExists(regon, symbForm)) {
                logger.debug(symbForm + " - sprawozdanie istnieje");
                Object[] options = {"TAK", "NIE"};
                // showOptionDialog returns the index of the chosen button, so TAK gives 0, which
                // equals YES_OPTION; NIE gives 1 and closing the dialog gives CLOSED_OPTION (-1),
                // both taken as refusal.
                int n = JOptionPane.showOptionDialog(null,
                        "Czy zastąpić istniejące sprawozdanie \n",
                        "UWAGA",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null, //do not use a custom Icon
                        options, //the titles of buttons
                        options[0]); //default button title
                if (n == JOptionPane.YES_OPTION) {

                    // This call passes true as its third argument and is made only after the user
                    // agreed to replace; an empty array means no errors.
                    WalidacjaError[] table = port.walidujIZapiszSprawozdanie1(xmlD, regon, true);

                    if (table.length == 0) {
                        logger.debug("Sprawozdanie przeslano - zostało nadpisane");
                        message1 = "Sprawozdanie przeslano - zostało nadpisane";
                        status = true;
                    } else {
                        for (WalidacjaError err : table) {
                            // Errors with getUznaniowy() true set status and the word uznaniowy;
                            // the others have their field id collected so the resend notice is
                            // added.
                            if (err.getUznaniowy()) {
                                status = true;
                                komunikat = "uznaniowy";
                            } else {
                                komunikat = "";
                                bezwzgledny.add(err.getPoleId());
                            }
                            logger.debug("ERROR " + err.getKomunikat() + " " + err.getNumer() + " uznaniowy - " + err.getUznaniowy());
                            // long messages are split into two lines at the first space from position dl
                            Integer dl = 100;
                            // Example with dl = 100: a 130-character message whose first space at
                            // or after index 100 is at 104 gives a first line with characters 0 to
                            // 103. It gives an indented second line with characters 104 to 129,
                            // which begins with that space. With no such space it stays on one line.
                            if (err.getKomunikat().length() > dl) {

                                if (err.getKomunikat().charAt(dl) == ' ') {
                                    System.out.println("A");
                                    message.add("Błąd " + komunikat + " - pole nr " + err.getNumer() + " - " + err.getKomunikat().substring(0, (dl)) + "\n");
                                    message.add("        " + err.getKomunikat().substring(dl, err.getKomunikat().length()) + "\n");

                                } else {
                                    // Scans from dl for the first space; setting i to the length
                                    // after a split stops the loop, so each error adds at most one
                                    // pair of lines.
                                    for (int i = dl; i < err.getKomunikat().length(); i++) {
                                        if (err.getKomunikat().charAt(i) == ' ') {
                                            System.out.println("B");
                                            message.add("Błąd " + komunikat + " - pole nr " + err.getNumer() + " - " + err.getKomunikat().substring(0, i) + "\n");
                                            message.add("        " + err.getKomunikat().substring(i, err.getKomunikat().length()) + "\n");
                                            i = err.getKomunikat().length();

                                        }
                                    }
                                    // True only when no space exists at or after dl, in which case
                                    // the loop added nothing and the whole message goes on one
                                    // line.
                                    if (err.getKomunikat().indexOf(' ', dl) == -1) {
                                        message.add("Błąd " + komunikat + " - pole nr " + err.getNumer() + " - " + err.getKomunikat() + "\n");
                                    }
                                }
                            } else {
                                // Messages of at most dl characters are never split.
                                message.add("Błąd " + komunikat + " - pole nr " + err.getNumer() + " - " + err.getKomunikat() + "\n");
                            }
                        }

                        // Any error not flagged uznaniowy adds the notice asking for correction
                        // and resending.
                        if (!bezwzgledny.isEmpty()) {
                            message2 = "W celu zatwierdzenia sprawodzania należy poprawić błędy i wysłać je ponownie ";
                        }
                        message1 = "Sprawozdanie przeslano - zostało nadpisane \n" + message2;

                    }

                } else {
                    // Refusal sends nothing and leaves message empty, so only this summary is
                    // shown.
                    logger.debug("Rezygnacja z przesłania sprawozdania");
                    message1 = "Rezygnacja z przesłania sprawozdania";
                }

            } else {
                logger.debug(symbForm + " - sprawozdanie nie istnieje");

                // First-send path: the two-argument call validates and stores without asking the
                // user, and its results become lines as in the replace path.
                WalidacjaError[] table = port.walidujIZapiszSprawozdanie(xmlD, regon);

                if (table.length == 0) {
                    logger.debug("Sprawozdanie przeslano");
                    message1 = "Sprawozdanie przeslano";
                } else {
                    for (WalidacjaError err : table) {

                        if (err.getUznaniowy()) {
                            status = true;
                            komunikat = "uznaniowy";
                        } else {
                            komunikat = "";
                            bezwzgledny.add(err.getPoleId());
                        }
                        logger.debug("ERROR " + err.getKomunikat() + " " + err.getNumer() + " uznaniowy - " + err.getUznaniowy());
                        Integer dl = 100;
                        if (err.getKomunikat().length() > dl) {
                            if (err.getKomunikat().charAt(dl) == ' ') {
                                System.out.println("A");
                                message.add("Błąd " + komunikat + " - pole nr " + err.getNumer() + " - " + err.getKomunikat().substring(0, (dl)) + "\n");
                                message.add("        " + err.getKomunikat().substring(dl, err.getKomunikat().length()) + "\n");

                            } else {
                                for (int i = dl; i < err.getKomunikat().length(); i++) {
                                    if (err.getKomunikat().charAt(i) == ' ') {
                                        System.out.println("B");
                                        message.add("Błąd " + komunikat + " - pole nr " + err.getNumer() + " - " + err.getKomunikat().substring(0, i) + "\n");
                                        message.add("        "  + err.getKomunikat().substring(i, err.getKomunikat().length()) + "\n");
                                        i = err.getKomunikat().length();

                                    }
                                }
                                if (err.getKomunikat().indexOf(' ', dl) == -1) {
                                    message.add("Błąd " + komunikat + " - pole nr " + err.getNumer() + " - " + err.getKomunikat() + "\n");
                                }
                            }
                        } else {
                            message.add("Błąd " + komunikat + " - pole nr " + err.getNumer() + " - " + err.getKomunikat() + "\n");
                        }

                    }
                    logger.debug("\n Sprawozdanie przeslano");

                    if (!bezwzgledny.isEmpty()) {
                        message2 = "W celu zatwierdzenia sprawodzania należy poprawić błędy i wysłać je ponownie ";
                    }
                    message1 = "Sprawozdanie przeslano \n" + message2;

                }
            }
        } catch (ServiceException e) {
            e.printStackTrace();
            logger.debug("SERVICE EXCEPTION");
            logger.debug("Message :" + e.getMessage());
            messageLogin = e.getMessage();
            error = true;
        } catch (RemoteException e) {
            e.printStackTrace();
            logger.debug("REMOTE EXCEPTION");
            logger.debug("Message :" + e.getMessage());
            messageLogin = e.getMessage();
            error = true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            logger.debug("MALFORMED URL EXCEPTION");
            logger.debug("Message :" + e.getMessage());
            messageLogin = e.getMessage();
            error = true;
        } catch (IOException e) {
            e.printStackTrace();
            logger.debug("IO EXCEPTION");
            logger.debug("Message :" + e.getMessage());
            messageLogin = e.getMessage();
            error = true;
        } catch (Exception e) {
            e.printStackTrace();
            logger.debug("IO EXCEPTION");
            logger.debug("Message :" + e.getMessage());
            messageLogin = e.getMessage();
            error = true;
        }
        return error;
    }

    /**
     *
     * @param doc JDOM Document representing a wellformed XML document
     * @return String with the XML
     * @throws IOException
     */
    private static String convertToString(Document doc)
            throws IOException {
        // Indented pretty format; the whole document is held in memory before conversion.
        XMLOutputter fmt = new XMLOutputter(Format.getPrettyFormat());
        ByteArrayOutputStream sb = new ByteArrayOutputStream();
        fmt.output(doc, sb);
        // XMLOutputter writes the bytes in the format's encoding, UTF-8.
        return sb.toString("UTF-8");
    }

    /**
     * Loads a XML file from disk into a JDOM Document.
     */
    private static Document loadDocumentFromFile(File xmlfile)
            throws org.jdom.JDOMException, java.io.IOException {
        // false turns off DTD validation; the file only has to be well formed.
        SAXBuilder builder = new SAXBuilder(false);
        // external entities are not resolved
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        return builder.build(xmlfile);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        PanelLogowania = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        textLogin = new javax.swing.JTextField();
        textPassword = new javax.swing.JPasswordField();
        jSeparator1 = new javax.swing.JSeparator();
        butonZaloguj = new javax.swing.JButton();
        butonAnuluj = new javax.swing.JButton();
        PanelWysylki = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Logowanie na PS");

        jLabel1.setText("Login");

        jLabel2.setText("Hasło");

        butonZaloguj.setText("Zaloguj");
        butonZaloguj.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                butonZalogujZalogujActionPerformed(evt);
            }
        });

        butonAnuluj.setText("Anuluj");
        butonAnuluj.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                butonAnulujAnulujActionPerformed(evt);
            }
        });

        // Labels sit in one column and the text fields in a second column that grows with the
        // width; Zaloguj and Anuluj sit under the separator.
        org.jdesktop.layout.GroupLayout PanelLogowaniaLayout = new org.jdesktop.layout.GroupLayout(PanelLogowania);
        PanelLogowania.setLayout(PanelLogowaniaLayout);
        PanelLogowaniaLayout.setHorizontalGroup(
            PanelLogowaniaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(PanelLogowaniaLayout.createSequentialGroup()
                .add(47, 47, 47)
                .add(butonZaloguj, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 83, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 66, Short.MAX_VALUE)
                .add(butonAnuluj, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(44, 44, 44))
            .add(jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
            .add(PanelLogowaniaLayout.createSequentialGroup()
                .add(21, 21, 21)
                .add(PanelLogowaniaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 43, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel2))
                .add(25, 25, 25)
                .add(PanelLogowaniaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(textPassword, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE)
                    .add(textLogin, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE))
                .add(28, 28, 28))
        );
        PanelLogowaniaLayout.setVerticalGroup(
            PanelLogowaniaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(PanelLogowaniaLayout.createSequentialGroup()
                .add(36, 36, 36)
                .add(PanelLogowaniaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(textLogin, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(PanelLogowaniaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(textPassword, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 22, Short.MAX_VALUE)
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(26, 26, 26)
                .add(PanelLogowaniaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(butonZaloguj, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 27, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(butonAnuluj, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Style 1 is Font.BOLD.
        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel3.setText("PROSZĘ CZEKAĆ");

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel4.setText("plik jest przesyłany na serwer");

        org.jdesktop.layout.GroupLayout PanelWysylkiLayout = new org.jdesktop.layout.GroupLayout(PanelWysylki);
        PanelWysylki.setLayout(PanelWysylkiLayout);
        PanelWysylkiLayout.setHorizontalGroup(
            PanelWysylkiLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(PanelWysylkiLayout.createSequentialGroup()
                .addContainerGap(78, Short.MAX_VALUE)
                .add(PanelWysylkiLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, PanelWysylkiLayout.createSequentialGroup()
                        .add(jLabel3)
                        .add(92, 92, 92))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, PanelWysylkiLayout.createSequentialGroup()
                        .add(jLabel4)
                        .add(61, 61, 61)))
                )
        );
        PanelWysylkiLayout.setVerticalGroup(
            PanelWysylkiLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(PanelWysylkiLayout.createSequentialGroup()
                .add(42, 42, 42)
                .add(jLabel3)
                .add(41, 41, 41)
                .add(jLabel4)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )
        );

        // Both panels are added to the same parallel groups of the content pane, so they overlap;
        // the Zaloguj handler shows one at a time by switching visibility.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(PanelLogowania, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                    .addContainerGap()
                    .add(PanelWysylki, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap()))
        );
        // Vertically the login panel keeps its preferred height at the top, while the wait panel
        // is aligned to the bottom after a gap of at least 205.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(PanelLogowania, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(27, Short.MAX_VALUE))
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                    .addContainerGap(205, Short.MAX_VALUE)
                    .add(PanelWysylki, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(11, 11, 11)
                    ))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Collects the inputs, sets up logging, loads the XML file and calls send on the event
     * dispatch thread, so the window is not repainted while the network calls run; then it shows
     * an error message or the validation lines and summary.
     */
    private void butonZalogujZalogujActionPerformed(java.awt.event.ActionEvent evt) {
        // Emptied first, so text from an earlier failed attempt cannot reach the error dialog.
        messageLogin = "";
        DaneFirmy dane = new DaneFirmy();

        // The wait panel stays hidden while the user is on the login form.
        PanelWysylki.setVisible(false);

        String login = textLogin.getText();
        char[] tab = textPassword.getPassword();
        String pass = "";
        // Copies the password characters into a String, which send passes to the stub.
        for (int k = 0; k < tab.length; k++) {
            pass = pass + tab[k];
        }
        // The value stored under "Regon" in what CzytajDane returns; this call is outside the try
        // below, so its exceptions are not caught here.
        String regon = dane.CzytajDane().get("Regon").toString();
        String symbForm = symb;
        String plikXML = plik;
        // Points the JSSE trust store at the file jsslcacerts in the working directory; it must be
        // set before send opens an HTTPS connection, because the default SSL context reads this
        // property when it is first created.
        System.setProperty("javax.net.ssl.trustStore", "jsslcacerts");


        PatternLayout layout;
        try {
            // The appenders are added at the first click only, so each line is logged once.
            if (!logger.getAllAppenders().hasMoreElements()) {
                layout = new PatternLayout();
                layout.setConversionPattern("=%d [%t] %-5p %15c - %m%n");
                FileAppender fileAppender = new FileAppender(layout, "app.log", true);
                ConsoleAppender consoleAppender = new ConsoleAppender(layout);
                logger.addAppender(fileAppender);
                logger.addAppender(consoleAppender);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Level ALL lets the debug lines written by send reach the appenders.
        logger.setLevel(Level.ALL);

        try {
            Document doc = loadDocumentFromFile(new File(plikXML));
            // true means send caught an exception and messageLogin holds its text.
            if (send(doc, login, pass, regon, symbForm)) {
                // Each known code replaces the text with a message that still contains that code,
                // so the last check leaves it alone; a text containing 401 becomes the Błąd 401
                // login message. Other non-empty text becomes the generic connection message, and
                // empty text stays empty.
                if (messageLogin.contains("110")) {
                    messageLogin = "Błąd 110 \n Przekroczono czas połączenia. \n Serwer zbyt długo nie odpowiada.";
                }
                if (messageLogin.contains("301")) {
                    messageLogin = "Błąd 301 \n Serwer nie odnalazł podanego zasobu URL. \n Sprawdź ustawienia serwera.";
                }                
                if (messageLogin.contains("401")) {
                    messageLogin = "Błąd 401 \n Zły login lub hasło";
                }
                if (messageLogin.contains("404")) {
                    messageLogin = "Błąd 404 \n Serwer nie odnalazł podanego zasobu URL. \n Sprawdź ustawienia serwera.";
                }
                if (messageLogin.contains("405")) {
                    messageLogin = "Błąd 405 \n Niedozwolona metoda. \n Niedozwolone żądanie dla wskazanego zasobu.";
                }
                if ((messageLogin.length() > 0) && !messageLogin.contains("110") && !messageLogin.contains("301") && !messageLogin.contains("401") && !messageLogin.contains("404") && !messageLogin.contains("405")) {
                    messageLogin = "Połączenie z serwerem nie powiodło się. \n Sprawdź ustawienia serwera.";
                }
                
                JOptionPane.showMessageDialog(this, messageLogin, "Błąd", JOptionPane.ERROR_MESSAGE);
            } else {
                // Swaps the login form for the wait panel while the result dialogs are open.
                PanelLogowania.setVisible(false);
                PanelWysylki.setVisible(true);
                StringBuilder sb = new StringBuilder();
                for (String msg : message) {
                    sb.append(msg);
                }

                // Both branches show the same two dialogs: the error lines, if any, then message1.
                if (status == false) {
                    if (message.size() > 0) {
                        JOptionPane.showMessageDialog(this, sb.toString(), "Informacja", JOptionPane.INFORMATION_MESSAGE);
                    }
                    JOptionPane.showMessageDialog(this, message1, "Informacja", JOptionPane.INFORMATION_MESSAGE);
                } else {
                    if (message.size() > 0) {
                        JOptionPane.showMessageDialog(this, sb.toString(), "Informacja", JOptionPane.INFORMATION_MESSAGE);
                    }
                    JOptionPane.showMessageDialog(this, message1, "Informacja", JOptionPane.INFORMATION_MESSAGE);
                }
                // Restores the login form before hiding, so it shows again if the dialog is made
                // visible later.
                PanelWysylki.setVisible(false);
                PanelLogowania.setVisible(true);                
                setVisible(false);

            }
        } catch (JDOMException e1) {
            // Load and parse failures of the XML file are only printed to the console; the user
            // sees no message.
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Only hides the dialog, without disposing it, so the typed login and password remain if it is
     * shown again.
     */
    private void butonAnulujAnulujActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // Passes the current static plik and symb, which are empty strings unless set
                // earlier, and adds a listener that ends the process on window closing.
                Login login = new Login(new javax.swing.JFrame(), true, plik, symb);
                login.addWindowListener(new java.awt.event.WindowAdapter() {

                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });

            }
        });

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel PanelLogowania;
    private javax.swing.JPanel PanelWysylki;
    private javax.swing.JButton butonAnuluj;
    private javax.swing.JButton butonZaloguj;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JTextField textLogin;
    private javax.swing.JPasswordField textPassword;
    // End of variables declaration//GEN-END:variables
}
