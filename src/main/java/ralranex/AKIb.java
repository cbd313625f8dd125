/*
 * Shows one questionnaire as a Swing internal frame and carries its answers through checking,
 * saving, printing and sending. The constructor unmarshals the form definition at nazwaFormularza
 * with JAXB. It turns header sections into number inputs through generujSekcje and body sections
 * into checkbox and radio groups through generujSekcje2, and it registers every live widget in
 * ralraNexFrame.daneUzytkownikow under nazwaFormularza and the field id. validateForm_AKI,
 * saveToFile, rysujSekcje and serializacja all read the answers back through those registered
 * widgets rather than from the panels, so a field that was never registered is skipped or treated
 * as unanswered. ralraNexFrame.czyMarzec selects the month code, which questions accept input,
 * which checks run and which temp file is written. Saving a valid form disposes the first AKIb on
 * the desktop and opens a fresh one with akt_send false, rebuilt from the same map with Wyślij
 * enabled and the answer inputs locked.
 */
package ralranex;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import formularz.Element;
import formularz.Formularz;
import formularz.PoleLiczba;
import formularz.PoleWybor;
import formularz.PoleWyborWartosc;
import formularz.Sekcja;
import formularz.Walidator;
import formularz.WalidatorFormula;
import formularz.WalidatorLiczba;
import formularz.WalidatorWymagany;
import sprawozdanie.Elementy;
import sprawozdanie.Pole;
import sprawozdanie.Sprawozdanie;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Internal frame that turns a form section into Swing panels. Per-field answer state lives in
 * ralraNexFrame.daneUzytkownikow, keyed first by nazwaFormularza and then by field id. Each build
 * replaces the stored PoleInfoZapis for the fields it registers.
 *
 *  W tym komponencie wprowadza się do systemu formularz AKIb
 *
 * Internal frame holding a report form. The layout is built with the org.jdesktop GroupLayout,
 * whose add(component, min, pref, max) sizes override the components' own size hints wherever
 * explicit numbers are given.
 *
 * Internal frame for the AKIb form. It checks, saves, prints and sends the form file named by
 * nazwaFormularza, and it switches the main window's menu items on and off.
 */
public class AKIb extends JInternalFrame {

    /**
     * Constructor flag that sets the start state of Wyślij and Zapisz XML.
     * buttonXML1zapiszFormularz sets it to false just before passing it to the replacement frame.
     * Both section builders lock their inputs whenever buttonWyslij1 is enabled, so false here
     * also gives a read-only form.
     */
    Boolean akt_send;
    /**
     * First nine characters of the stored Regon, refreshed on each saveToFile and used in the name
     * of the report XML written to ./dane.
     */
    public String reg = new String();
    /**
     * Full Regon text read from DaneFirmy in saveToFile before it is cut to nine characters into
     * reg.
     */
    String reg1;
    /**
     * Path of the form definition XML. The constructor, exportToPdf, saveToFile and both check
     * buttons each open it afresh. It is also the first-level key into
     * ralraNexFrame.daneUzytkownikow, so every frame built for the same path shares one answer
     * map. exportToPdf compares it with equals against "formularz_ak_ib.xml", while
     * FormatPoleLiczba uses contains.
     */
    String nazwaFormularza;
    /**
     * Owning main window. This class reads its czyMarzec flag, its desktopPane and its menu items,
     * and writes the answer widgets into its daneUzytkownikow map.
     */
    RalraNexFrame ralraNexFrame;
    /**
     * Created on the first Wyślij press that passes the Regon check and reused on later presses,
     * so it keeps the fileOut and symbForm it was built with.
     */
    private Login login;

    /**
     * This frame's own map, set to an empty HashMap in the constructor. Building, checking, saving
     * and printing all go through ralraNexFrame.daneUzytkownikow instead; this field is only
     * tested for null by the two close handlers.
     */
    public Map<String, Map<String, PoleInfoZapis>> daneUzytkownikow;
    /**
     * Built lazily, next to login, on the first Wyślij press that passes the Regon check; this
     * class only packs and positions it.
     */
    private sslService sslS;
    /**
     * Path of the report XML handed to Login and sslService, shaped
     * ./dane/akip_b_<miesiac>_<newRegon>.xml. saveToFile recomputes it, as do the save handler
     * after a save and each Wyślij press at its start.
     */
    public String fileOut = new String();
    /**
     * Separate DaneFirmy instance used only for the unit name at the top of the PDF; the Regon and
     * e-mail come from daneFirmy.
     */
    DaneFirmy dane = new DaneFirmy();
    /**
     * Source of the Regon and e-mail. Every reader calls CzytajDane again instead of keeping an
     * earlier result.
     */
    private DaneFirmy daneFirmy;
    //komórki
    private PdfPCell cell;
    /**
     * cell to cell4 are scratch cells shared by every branch of rysujSekcje. Each branch assigns a
     * fresh PdfPCell before adding it, so after a call they only hold the last row's cells. cell3
     * carries the 2009 mark column and cell4 the 2010 column.
     */
    private PdfPCell cell1;
    private PdfPCell cell2;
    private PdfPCell cell3;
    private PdfPCell cell4;
    /**
     * First nine characters of txtRegon, taken when the form XML is loaded.
     * buttonWyslij1ActionPerformed requires it to contain the first nine characters of the
     * currently stored Regon before sending, and fileOut is built from it.
     */
    public String newRegon = new String();
    /**
     * Passed to PDF_AK_Ib as linia, where true adds the line saying the printout has errors and
     * does not match the XML. It starts true when akt_send is true. Each check sets it to true at
     * the start and back to false only after validateForm_AKI passes, so a failed check keeps the
     * warning on later printouts.
     */
    Boolean czyKompletny;
    /**
     * hide1 to hide8 are never put on a panel. generujSekcje2 adds hide1 to hide4 to the groups of
     * p7_1_2007 to p7_4_2007 and hide5 to hide8 to the _2008 groups, each with action command "7".
     * czysc_pytanie7 selects all eight. A ButtonGroup keeps only one selection, so this clears
     * every visible p7 answer, and dodajOdpowiedz writes an empty value for command "7".
     */
    JRadioButton hide1 = new JRadioButton();
    JRadioButton hide2 = new JRadioButton();
    JRadioButton hide3 = new JRadioButton();
    JRadioButton hide4 = new JRadioButton();
    JRadioButton hide5 = new JRadioButton();
    
    JRadioButton hide6 = new JRadioButton();
    JRadioButton hide7 = new JRadioButton();
    JRadioButton hide8 = new JRadioButton();
    /**
     * Two-digit month code, "03" or "10", set from czyMarzec in the constructor. It goes into the
     * names of the XML and PDF files and into fileOut.
     */
    public String miesiac;

    /**
     * Form symbol read from the definition and passed, together with fileOut, to Login and
     * sslService.
     */
    public String symbForm = new String();
     
    
    // Własne zmienne związane z formularzem
    private JLabel Komunikat;
    /**
     * Its text picks the background of panelBladUznaniowy in validateForm_AKI: empty text gives
     * the neutral colour and any other text the highlighted one.
     */
    private JLabel bladUznaniowy;
    private JButton buttonSprawdz1;
    private JButton buttonTemp1;
    private JButton buttonWyslij1;
    private JButton buttonXML1;
    private JButton buttonZamknij1;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JTabbedPane jTabbedPane2;
    /**
     * Public together with lblRegon; PDF_AK_Ib prints the texts of both labels in front of the
     * Regon and e-mail values.
     */
    public JLabel lblEmail;
    public JLabel lblRegon;
    private JPanel panelBladUznaniowy;
    private JTextPane panelBledy;
    private JPanel panelDaneFirmy;
    private JPanel panelKomunikat;
    private JPanel panelPrzyciski;
    private JScrollPane panelSprawozdania;
    /**
     * Static, so the initComponents of every AKIb replaces txtEmail and txtRegon for all
     * instances. After buttonXML1zapiszFormularz builds a replacement frame, any later read of
     * these fields made through the old frame sees the new frame's widgets.
     */
    public static JTextField txtEmail;
    public static JTextField txtRegon;
    

    /** Tworzy okno formularza AKIb */
    public AKIb(RalraNexFrame pRalraNexFrame, String pNazwaFormularza, Boolean pakt_send) {
         
        // The fields are set before initComponents and the section builders, because the builders
        // read ralraNexFrame and nazwaFormularza.
        ralraNexFrame = pRalraNexFrame;
        nazwaFormularza = pNazwaFormularza;
        akt_send = pakt_send;

        daneUzytkownikow = new HashMap<String, Map<String, PoleInfoZapis>>();
        daneFirmy = new DaneFirmy();

        // miesiac starts empty and gets its code below, before any file name is built from it.
        miesiac = "";
        
        reg = "";
        reg1 = "";
        // initComponents creates every widget field. It must run before the Regon and e-mail are
        // shown and before the buttons are switched below. It must also run before the section
        // builders, which lock their inputs by reading buttonWyslij1.isEnabled().
        initComponents();
        setLocation(10, 0);

        //ustawianie danych firmy
        txtRegon.setText(daneFirmy.CzytajDane().get("Regon").toString());
        // The Regon and e-mail come from separate CzytajDane calls. Both text fields are
        // read-only, so these values change only when a frame is rebuilt.
        txtEmail.setText(daneFirmy.CzytajDane().get("Email").toString());
        // A form being filled in can't be sent or saved to XML until Sprawdź passes; the form
        // reopened after Zapisz XML can be sent.
        if (akt_send) {
            buttonWyslij1.setEnabled(false);
            buttonXML1.setEnabled(false);
            czyKompletny = true;
        } else {
            buttonWyslij1.setEnabled(true);
            buttonXML1.setEnabled(true);
            czyKompletny = false;
        }
        // The discretionary-error panel starts hidden, and the check and save handlers hide it
        // again after a passing check.
        panelBladUznaniowy.setVisible(false);
        
        // The two-digit month code goes only into the PDF file name and must match the month name
        // PDF_AK_Ib prints from the same czyMarzec flag.
        if (ralraNexFrame.czyMarzec){
            // Example: with czyMarzec true and a Regon starting 123456789, the printout is written
            // to ./dane/AKIp_b_03_123456789.pdf.
            miesiac = "03";
        }else {
            miesiac = "10";
            
        }
        // Only JAXBException and FileNotFoundException are caught; both are logged and leave the
        // frame with an empty form area. Any other failure in this block, such as a Regon shorter
        // than nine characters, propagates out of the constructor.
        try {
            // PanelGlowny stacks one panel per section vertically and replaces jTabbedPane2 as the
            // scroll view that initComponents set up.
            JPanel PanelGlowny = new JPanel();
            PanelGlowny.setLayout(new BoxLayout(PanelGlowny, BoxLayout.Y_AXIS));

            panelSprawozdania.setViewportView(PanelGlowny);
            // Both scroll bars now appear only when needed, replacing the always-visible
            // horizontal bar set in initComponents.
            panelSprawozdania.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            panelSprawozdania.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            // The context is built from the package of Formularz, so every generated class in that
            // package can be unmarshalled.
            JAXBContext jc = JAXBContext.newInstance(Formularz.class.getPackage().getName());
            Unmarshaller u = jc.createUnmarshaller();

            // The cast expects the root to come back as a JAXBElement wrapping a Formularz. Any
            // other root type fails with ClassCastException, which is not caught here.
            JAXBElement<Formularz> formularzEl = (JAXBElement<Formularz>) u.unmarshal(new FileInputStream(nazwaFormularza));
            Formularz formularz = formularzEl.getValue();
            // The title shows the form symbol and name after two leading spaces; the symbol is
            // also kept in symbForm for sending.
            this.setTitle("  " + formularz.getSymbol() + " " + formularz.getNazwa());
            symbForm = formularz.getSymbol();

            // Taken from the field that was just filled from DaneFirmy. substring(0, 9) throws
            // StringIndexOutOfBoundsException when the Regon text is shorter than nine characters.
            newRegon = txtRegon.getText().substring(0, 9);
          
            // Header sections go through generujSekcje, which builds only number fields, and body
            // sections through generujSekcje2, which builds only choice fields. The header runs
            // first, so its number fields are registered before the body. Elements that are not a
            // Sekcja, and sections whose builder returns null, add nothing.
            List<Element> elementyNaglowka = formularz.getNaglowek().getElementy().getSekcjaOrMultiSekcjaOrTekst();
            for (Element element : elementyNaglowka) {
                if (element instanceof Sekcja) {
                    JPanel panel = generujSekcje((Sekcja) element);
                    if (panel != null) {
                        PanelGlowny.add(panel);
                    }
                }
            }

            List<Element> elementyTresci = formularz.getTresc().getElementy().getSekcjaOrMultiSekcjaOrTekst();
            for (Element element : elementyTresci) {
                if (element instanceof Sekcja) {
                    JPanel panel = generujSekcje2((Sekcja) element);
                    if (panel != null) {
                        PanelGlowny.add(panel);

                    }
                }
            }

        } catch (JAXBException ex) {


            Logger.getLogger(RalraNexFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (FileNotFoundException ex) {
            
            Logger.getLogger(RalraNexFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }








/**
 * Reloads the form definition and calls PDF_AK_Ib only when Nazwa equals "formularz_ak_ib.xml";
 * for any other name it does nothing. dopis becomes the PDF's warning-line flag, and kom decides
 * whether a message is shown and the file opened. Every exception, whether from parsing, fonts or
 * writing, is printed and reported with the same dialog, which names an open earlier printout as
 * the likely cause.
 */
private void exportToPdf(String Nazwa, Boolean dopis, Boolean kom) {

        try {


            JAXBContext jc = JAXBContext.newInstance(Formularz.class.getPackage().getName());
            Unmarshaller u = jc.createUnmarshaller();
            JAXBElement<Formularz> formularzEl = (JAXBElement<Formularz>) u.unmarshal(new FileInputStream(nazwaFormularza));
            Formularz form = formularzEl.getValue();
            // Both callers pass nazwaFormularza, so the PDF is produced only when the form was
            // opened under exactly this relative name.
            if (Nazwa.equals("formularz_ak_ib.xml")) {
                PDF_AK_Ib(form,dopis,kom);              
            }
        } catch (Exception e) {
            e.printStackTrace();
        JOptionPane.showMessageDialog(this, "Nie udało się zapisać sprawozdania do pliku pdf.\n"
                + "Prawdopodobnie otwarty jest poprzedni wydruk.", "Informacja", JOptionPane.INFORMATION_MESSAGE);

        }
    }



    /**
     * Writes the AKIb printout to ./dane/AKIp_b_<miesiac>_<regon>.pdf. The page gets today's date,
     * a two-column header with the unit name and the form title with its month, the Regon and
     * e-mail lines, then one five-column table that rysujSekcje draws from the header and body
     * sections. linia adds a warning line under the table, and kom shows a message and opens the
     * file. A file of the same name is overwritten, and if it cannot be opened for writing the
     * FileOutputStream constructor throws.
     */
    public void PDF_AK_Ib(Formularz formularz, Boolean linia, Boolean kom) throws BadElementException,
                                         DocumentException, HeadlessException, IOException,
                                         FileNotFoundException {


        
        Document document = new Document();
        // The Regon for the file name comes from daneFirmy, cut to nine characters. A shorter
        // value throws StringIndexOutOfBoundsException, which exportToPdf reports with its dialog.
        String reg2 = daneFirmy.CzytajDane().get("Regon").toString();
        String regon = reg2.substring(0, 9);

        //lokalizacja zapisu pliku z wygenerowanym wydrukiem
        PdfWriter.getInstance(document, new FileOutputStream(  "./dane/AKIp_b_" + miesiac + "_" +   regon + ".pdf"));
        // Margins are left, right, top and bottom in points: 25, 25, 5 and 1. They are set before
        // open so that the first page already uses them.
        document.setMargins(25f, 25f, 5f, 1f);
        document.open();
        // Times-Bold with the Cp1250 encoding, so Polish letters in names and answers can be
        // printed. font, font1 and font2 differ only in size.
        Font font = FontFactory.getFont("Times-Bold", "Cp1250", 10);
        // The symbol font is read from ./fonts/wingding.ttf, relative to the working directory,
        // and embedded. A missing file throws IOException here, before any table content is added,
        // and exportToPdf shows its dialog.
        Font font3 = new Font(BaseFont.createFont("./fonts/wingding.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED), 12);

        Font font1 = FontFactory.getFont("Times-Bold", "Cp1250", 10);
        Font font5 = new Font(BaseFont.createFont("./fonts/wingding.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED), 9);

        Font font2 = FontFactory.getFont("Times-Bold", "Cp1250", 12);
        Font font21 = new Font(BaseFont.createFont("./fonts/wingding.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED), 12);
        // Size 8; it is passed to rysujSekcje as czcionkaRok for the 2009 and 2010 labels.
        Font font4 = FontFactory.getFont("Times-Bold", "Cp1250", 8);
        //----------------------------------dodac date obecna
        GregorianCalendar gk = new GregorianCalendar();
        // java.sql.Date.toString prints only yyyy-mm-dd, so the first line shows today's date
        // without the time.
        Date teraz = new Date(gk.getTimeInMillis());
        document.add(new Paragraph("              " + teraz.toString(), font1));
        // Old-style Table with two columns at 37 and 63 percent of the full width and 10 points of
        // padding.
        Table datatable1 = new Table(2);
        int headerwidths[] = {37, 63}; // percentage
        datatable1.setWidths(headerwidths);
        datatable1.setWidth(100); // percentage
        datatable1.setPadding(10);

        // The unit name comes from dane, the second DaneFirmy instance.
        datatable1.addCell(new Paragraph("Nazwa jednostki sprawozdawczej: \n" + dane.CzytajDane().get("Nazwa").toString(), font1));
        // This local miesiac holds the month name and shadows the field, which still supplies the
        // two-digit code for the file name and the message below.
        if (ralraNexFrame.czyMarzec){
            String miesiac = "Marzec";
            datatable1.addCell(new Paragraph(formularz.getSymbol() +" "+ formularz.getNazwa() + "   za miesiąc: "+miesiac, font));

        }else if (!ralraNexFrame.czyMarzec){
            String miesiac = "Październik";
            datatable1.addCell(new Paragraph(formularz.getSymbol() +" "+ formularz.getNazwa() + "   za miesiąc: "+miesiac, font));
        }
        // endHeaders marks the rows added so far as the header, which the old Table class repeats
        // if the table breaks across pages; here that is the single row.
        datatable1.endHeaders();
        document.add(datatable1);
        // The Regon line prints the live field text, trimmed, while the file name uses the
        // nine-character cut from daneFirmy.
        document.add(new Paragraph("           " + lblRegon.getText() + " " + txtRegon.getText().trim(), font));
        document.add(new Paragraph("           " + lblEmail.getText() + " " + txtEmail.getText().trim(), font));





        document.add(Chunk.NEWLINE);
        // 5 colum in table
        PdfPTable datatable2 = new PdfPTable(5);
        // Relative widths 4, 45, 43, 4 and 4 stand for number, question, option names, the 2009
        // marks and the 2010 marks. rysujSekcje must fill exactly five columns per row, or every
        // following cell moves into the wrong column.
        int headerwidths1[] = {4, 45, 43, 4, 4}; // percentage
        datatable2.setWidths(headerwidths1);
        datatable2.setWidthPercentage(100);

        List<Element> elementyNaglowka = formularz.getNaglowek().getElementy().getSekcjaOrMultiSekcjaOrTekst();
        // Header sections go first and then body sections, into the same table and in the form's
        // own order.
        rysujSekcje(elementyNaglowka, datatable2, font1, font4);

        List<Element> elementyTresci = formularz.getTresc().getElementy().getSekcjaOrMultiSekcjaOrTekst();
        rysujSekcje(elementyTresci, datatable2, font1, font4);

        document.add(datatable2);

        // From the buttons, linia is czyKompletny, so a printout taken after a failed check, or
        // before any check on a form being filled, carries this warning line.
        if (linia == true) {
            document.add(new Paragraph("                                  Wydruk PDF zawiera błędy i niezgodny z plikiem XML !!", font2));
        }
        
        
         // close finishes and writes the file; the message and the viewer below only run after
         // that.
         document.close();
         
         // Only the PDF button passes kom true. The save path passes false and leaves the message
         // to saveToFile.
         if(kom)
        {       JOptionPane.showMessageDialog(this, "Zapisano wydruk do katalogu Dane pod nazwą AKIp_b_" + miesiac + "_" +   regon + ".pdf." , "Wydruk", JOptionPane.INFORMATION_MESSAGE);
                try {
                    // rundll32 url.dll,FileProtocolHandler is a Windows command that opens the
                    // file with its associated program; any failure to launch it is only printed
                    // to the console.
                    Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler .\\dane\\"+ "AKIp_b_" + miesiac + "_" +   regon + ".pdf");
                } catch (Exception e) {System.out.println("Error" + e);}
                
         
         
         }
        
        
    }


	/**
	 * Writes rows into datatable2 for every Sekcja in elementy and skips other element
	 * types. Every field that renders fills five columns, either in one go or split between its
	 * _2007 and _2008 twin, so changing a colspan or a cell count in one branch shifts every later
	 * row. Fields ending in _2007 fill the column labelled 2009, and _2008 fields the column
	 * labelled 2010. czcionkaRok is used only for those year labels.
	 */
	public void rysujSekcje(List<Element> elementy, PdfPTable datatable2, Font czcionka, Font czcionkaRok) throws BadElementException, DocumentException, IOException {
		
		 // All four mark chunks use the font loaded from ./fonts/wingding.ttf. Unticked is the
		 // character o and ticked the character x in that font, for radio and checkbox fields
		 // alike, so the printout draws both kinds of answer the same way.
		 Font czcionkaWingdings = new Font(BaseFont.createFont("./fonts/wingding.ttf", BaseFont.IDENTITY_H,
				 BaseFont.EMBEDDED), 10f);
		 
		 Chunk nieRadio = new Chunk("o",czcionkaWingdings);
		 Chunk takRadio = new Chunk("x",czcionkaWingdings);
		 Chunk nieCheckbox = new Chunk("o",czcionkaWingdings);
		 Chunk takCheckbox = new Chunk("x",czcionkaWingdings);

		 for (Element element : elementy) {
			 // sprawdz czy w obiekcie El jest Sekcja
		 
		     if (element instanceof Sekcja){
		    	
		         Sekcja sekcja = (Sekcja) element;
		
		         List<Element> elementySekcji = sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst();
		
		         for (Element poleElement : elementySekcji) {
		
		        	 // The lookup throws NullPointerException if the map has no entry for
		        	 // nazwaFormularza. A null result means the field was never registered, for
		        	 // example a question 5 or 7 field whose edit formula did not match, or any of
		        	 // them when czyMarzec is true. Those branches then print every option
		        	 // unticked.
		        	 PoleInfoZapis poleInfoZapis = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(poleElement.getId());
		        	 
		        	 // Each choice field goes through three independent tests. First comes the
		        	 // question 5 and p7_1 branch for anything except p4 and p6, then the
		        	 // multi-choice branch for p4 and p6 with saved data, and after both the p7_2
		        	 // to p7_4 branch. A p4 or p6 field without saved data prints nothing at all.
		        	 if (poleElement instanceof PoleWybor){
		        		 
		        		 PoleWybor poleWybor = (PoleWybor) poleElement;
		        		 
		        		 if (!poleWybor.getId().equals("p4") && !poleWybor.getId().equals("p6")){
		        		 
		            //Pytanie jedno i wielowyborowe
		            if (poleWybor.getNumer().equals("5 p")){
		            	
		            	// Question 5 is split across two fields. p5_2007 adds the number, the name
		            	// with colspan 2 and the 2009 column, four columns in all, and p5_2008
		            	// adds only the 2010 column. The row is complete only when p5_2008 follows
		            	// p5_2007; a missing or reordered twin shifts every later row by one
		            	// column.
		            	if (poleWybor.getId().equals("p5_2007")){
		            		
		            		//2009
		            		this.cell = new PdfPCell(new Paragraph(poleWybor.getNumer(),czcionka));
		            		cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		            		cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		            		
		            		// The names cell starts with the question and two line breaks, then
		            		// gets one option name per line. The 2009 cell starts with its label
		            		// and one line break, then gets one mark per line.
		            		Phrase nazwaFraza = new Phrase(poleWybor.getNazwa(),czcionka);
		            		Phrase rok2009Fraza = new Phrase("2009",czcionkaRok);
		            		
		            		nazwaFraza.add(Chunk.NEWLINE);
		            		nazwaFraza.add(Chunk.NEWLINE);
		            		rok2009Fraza.add(Chunk.NEWLINE);
		            		
		            		if (poleInfoZapis != null) {
		            			
		            			// For each option in the definition, the loop looks for the saved
		            			// checkbox whose action command equals the option code and prints
		            			// the name with an x or an o; break stops at the first match. If
		            			// no saved box matches, only the line breaks are added. Example:
		            			// options 1, 2 and 3 with only saved box 2 ticked print the three
		            			// names with marks o, x, o.
		            			for (PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()) {
		            				
		            				for ( JCheckBox checkBox : poleInfoZapis.getCheckBoxList()){
		            					
		            					if (poleWyborWartosc.getKod().equals(checkBox.getActionCommand())){
		            						
		            						if (checkBox.isSelected()){
		            							nazwaFraza.add(new Phrase("          " + poleWyborWartosc.getNazwa() + "  " ,czcionka));
		            							rok2009Fraza.add(takCheckbox);
		            						}else{
		            							nazwaFraza.add(new Phrase("          " + poleWyborWartosc.getNazwa() + "  " ,czcionka));
		            							rok2009Fraza.add(nieCheckbox);
		            						}
		            						
		            						break;
		            					}
		            				}
		            				
		            				nazwaFraza.add(Chunk.NEWLINE);
		            				rok2009Fraza.add(Chunk.NEWLINE);
		            			}
		            			
		            		} else {
		            			
		            			// brak zapisanych danych - wszystkie opcje niezaznaczone
		            			JCheckBox checkBox1 = new JCheckBox();
		            			// With no saved data the six fresh boxes only drive the inner
		            			// loop, which breaks on its first pass. Each option therefore
		            			// prints its name and one unticked mark, and the number of boxes
		            			// does not limit the number of options.
		            			JCheckBox checkBox2 = new JCheckBox();
		            			JCheckBox checkBox3 = new JCheckBox();
		            			JCheckBox checkBox4 = new JCheckBox();
		            			JCheckBox checkBox5 = new JCheckBox();
		            			JCheckBox checkBox6 = new JCheckBox();
		            			
		            			List<JCheckBox>	checkBoxy = new ArrayList<JCheckBox>();
		            			checkBoxy.add(checkBox1);
		            			checkBoxy.add(checkBox2);
		            			checkBoxy.add(checkBox3);
		            			checkBoxy.add(checkBox4);
		            			checkBoxy.add(checkBox5);
		            			checkBoxy.add(checkBox6);
		            			
		            			for (PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()) {
		            				
		            				for ( JCheckBox checkBox : checkBoxy){
		            					nazwaFraza.add(new Phrase("          " + poleWyborWartosc.getNazwa() + "  " ,czcionka));
		            					rok2009Fraza.add(nieCheckbox);
		            					break;
		            				}
		            				
		            				nazwaFraza.add(Chunk.NEWLINE);
		            				rok2009Fraza.add(Chunk.NEWLINE);
		            			}
		            		}
		            		
		            		// The names cell spans the question and option columns, because
		            		// colspan 2 is set just before it is added. It is right-aligned with 7
		            		// points of right padding.
		            		this.cell1 = new PdfPCell(nazwaFraza);
		            		cell1.setPaddingRight(7f);
		            		cell1.setPaddingTop(5f);
		            		cell1.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_RIGHT);
		            		cell1.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		            		
		            		// The 2009 cell is centred with 20 points of top padding, which moves
		            		// its label and marks down in the column.
		            		this.cell3 = new PdfPCell(rok2009Fraza);
		            		cell3.setPaddingTop(20f);
		            		cell3.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		            		cell3.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		            		
		            		datatable2.addCell(this.cell);
		            		// PdfPTable.addCell copies the cell, so the colspan has to be set
		            		// before the call to take effect.
		            		cell1.setColspan(2);
		            		datatable2.addCell(this.cell1);
		            		datatable2.addCell(this.cell3);
		            		
		            	} else if (poleWybor.getId().equals("p5_2008")){
		            		
		            		//2010
		            		Phrase rok2010Fraza = new Phrase("2010",czcionkaRok);
		            		// Only the 2010 column is built here; this cell completes the row that
		            		// p5_2007 started.
		            		rok2010Fraza.add(Chunk.NEWLINE);
		            		
		            		if (poleInfoZapis != null) {
		            			
		            			for (PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()) {
		            				
		            				for ( JCheckBox checkBox : poleInfoZapis.getCheckBoxList()){
		            					
		            					if (poleWyborWartosc.getKod().equals(checkBox.getActionCommand())){
		            						
		            						if (checkBox.isSelected()){
		            							// Each mark is wrapped in an empty phrase in
		            							// czcionka before being added, which prints the same
		            							// x or o as in the 2009 column.
		            							Phrase field2 = new Phrase("",czcionka);
		            							field2.add(takCheckbox);
		            							rok2010Fraza.add(field2);
		            						}else{
		            							Phrase field2 = new Phrase("",czcionka);
		            							field2.add(nieCheckbox);
		            							rok2010Fraza.add(field2);
		            						}
		            						
		            						break;
		            					}
		            				}
		            				
		            				rok2010Fraza.add(Chunk.NEWLINE);
		            			}
		            			
		            		} else {
		            			
		            			// brak zapisanych danych - wszystkie opcje niezaznaczone
		            			JCheckBox checkBox1 = new JCheckBox();
		            			JCheckBox checkBox2 = new JCheckBox();
		            			JCheckBox checkBox3 = new JCheckBox();
		            			JCheckBox checkBox4 = new JCheckBox();
		            			JCheckBox checkBox5 = new JCheckBox();
		            			JCheckBox checkBox6 = new JCheckBox();
		            			
		            			List<JCheckBox>	checkBoxy = new ArrayList<JCheckBox>();
		            			checkBoxy.add(checkBox1);
		            			checkBoxy.add(checkBox2);
		            			checkBoxy.add(checkBox3);
		            			checkBoxy.add(checkBox4);
		            			checkBoxy.add(checkBox5);
		            			checkBoxy.add(checkBox6);
		            			
		            			for (PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()) {
		            				
		            				// The iterator only confirms that the fresh list is not empty,
		            				// so each option gets exactly one unticked mark and one line
		            				// break.
		            				Iterator<JCheckBox> iterator = checkBoxy.iterator();
		            				if (iterator.hasNext()){
		            					Phrase field2 = new Phrase("",czcionka);
		            					field2.add(nieCheckbox);
		            					rok2010Fraza.add(field2);
		            				}
		            				
		            				rok2010Fraza.add(Chunk.NEWLINE);
		            			}
		            		}
		            		
		            		this.cell4 = new PdfPCell(rok2010Fraza);
		            		cell4.setPaddingTop(20f);
		            		cell4.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		            		cell4.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		            		datatable2.addCell(this.cell4);
		            	}
		            	
		            } else if (poleWybor.getId().equals("p7_1_2007") || poleWybor.getId().equals("p7_1_2008")){
		     	        	
		     	       	 // For question 7 part 1, p7_1_2007 prints four cells (a blank number, the
		     	       	 // item name, the option names and the 2009 marks), and p7_1_2008 adds the
		     	       	 // fifth, the 2010 marks. The pair must come in that order.
		     	       	 if (poleWybor.getId().equals("p7_1_2007")){
		     	    	
				            // In section s3 a heading row goes first. It holds the field number
				            // and a fixed text spanning the other four columns, five in all.
				            if (sekcja.getId().equals("s3")){
				            	
				            	 //Nazwa sekcji
					        		this.cell = new PdfPCell(new Paragraph(poleWybor.getNumer(),czcionka));
	
					            	// The heading is fixed text here, not read from the form
					            	// definition, and generujSekcje2 shows the same sentence on
					            	// screen.
					            	String nazwa3 = "Wpływ następujących czynników na podjęcie decyzji o rozpoczęciu inwestycji w 2009 i 2010 roku:";
			
							        this.cell1 =  new PdfPCell(new Paragraph(nazwa3,czcionka));
							        this.cell1.setColspan(4);
							           
							            cell1.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_LEFT);
							            cell1.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
							            
							            cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
							            cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
							
							            datatable2.addCell(this.cell);
							            datatable2.addCell(cell1);
				            
				            }
		     	        	
		     	        	//2009
		     	   	      	this.cell = new PdfPCell(new Paragraph("",czcionka));
		     	   	     	cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		     	   	     	cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		     	   	     	
		     	   	     	// The name cell holds the item text and one line break. opcjeFraza
		     	   	     	// holds one option name per line, and rok2009Fraza the year label and
		     	   	     	// one mark per line.
		     	   	     	Phrase nazwaFraza = new Phrase(poleWybor.getNazwa(),czcionka);
		     	   	     	Phrase rok2009Fraza = new Phrase("2009",czcionkaRok);
		  	            	Phrase opcjeFraza = new Phrase();
		     	   	     	
		     	   	 		nazwaFraza.add(Chunk.NEWLINE);
		     	   	 		rok2009Fraza.add(Chunk.NEWLINE);
		     				
		     				if (poleInfoZapis != null) {
		     					
		     					for ( PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()){ 
		     						// Only single-choice fields print option names and marks; a
		     						// multi-choice field adds just the line breaks for each
		     						// option.
		     						if (poleWybor.isPojedynczy()) {
		     							
			     					// getSelection is null when no button in the group is
			     					// selected. Otherwise the option whose code equals the
			     					// selected action command gets the x mark and every other
			     					// option an o.
			     					if (poleInfoZapis.getFieldRadioGroup().getSelection() != null && poleInfoZapis.getFieldRadioGroup().getSelection().getActionCommand().equals(poleWyborWartosc.getKod())) {
			     					
			     					//2009
			     					opcjeFraza.add(new Phrase("          "+poleWyborWartosc.getNazwa() + "  ",czcionka));
			     					rok2009Fraza.add(takRadio);
			     					
			     			           } else {
			     			        	//2009
			     			        	opcjeFraza.add(new Phrase("          "+poleWyborWartosc.getNazwa() + "  ",czcionka));
			     			        	rok2009Fraza.add(nieRadio);
			     			        	 }
		     						}
		     			               //2009
		     								opcjeFraza.add(Chunk.NEWLINE);
		     							rok2009Fraza.add(Chunk.NEWLINE);
		     				                    }
		     					
		     				} else {
		     					// With no saved data, every option of a single-choice field prints
		     					// unticked.
		     					for ( PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()){ 
	     						if (poleWybor.isPojedynczy()) {
	     							 
	     			        	//2009
	     			        	opcjeFraza.add(new Phrase("          "+poleWyborWartosc.getNazwa() + "  ",czcionka));
	     			        	rok2009Fraza.add(nieRadio);
	     			      }
		     					//2009
		     						opcjeFraza.add(Chunk.NEWLINE);
		     						rok2009Fraza.add(Chunk.NEWLINE);
		     				}
		    				}
		     				
		     				this.cell1 = new PdfPCell(nazwaFraza);
		     	            cell1.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_LEFT);
		     	            cell1.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		     	            
		     	            // Option names are right-aligned toward the 2009 column, with 7 points
		     	            // of right and top padding and none on the left.
		     	            this.cell2 = new PdfPCell(opcjeFraza);
		     	            cell2.setPaddingLeft(0f);
		     	            cell2.setPaddingRight(7f); 
		     	            cell2.setPaddingTop(7f); 
		     	            cell2.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_RIGHT);
		     	            cell2.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		     	            
		     	            this.cell3 = new PdfPCell(rok2009Fraza);
		     	            
		     	            cell3.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		     			    cell3.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		     			            
		     			    // Four cells: the fifth, the 2010 column, comes from p7_1_2008.
		     			    datatable2.addCell(this.cell);
		     				datatable2.addCell(this.cell1);
		     				datatable2.addCell(this.cell2);
		   				    datatable2.addCell(this.cell3);
		     	        }
		     	
	
		     	        else if (poleWybor.getId().equals("p7_1_2008")){
		     	        	
		     	   		 	//2010
		     	   		 	Phrase rok2010Fraza = new Phrase("2010",czcionkaRok);
		     	   		    rok2010Fraza.add(Chunk.NEWLINE);
		     	   			
		     	   			// The 2010 column repeats the same match of the selection against
		     	   			// option codes but prints no names, since p7_1_2007 already printed
		     	   			// them.
		     	   			if (poleInfoZapis != null) {
		     	   				
		     	   				for ( PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()){ 
		     	   					if (poleWybor.isPojedynczy()) {
		     	   						 
			     				       if (poleInfoZapis.getFieldRadioGroup().getSelection() != null && poleInfoZapis.getFieldRadioGroup().getSelection().getActionCommand().equals(poleWyborWartosc.getKod())) {			     
			     					   Phrase field2 = new Phrase("",czcionka);
			     					   field2.add(takRadio); 
			     					   rok2010Fraza.add(field2);
			     				           }
			     				else {
			     					Phrase field2 = new Phrase("",czcionka);
			     					field2.add(nieRadio); 
			     					rok2010Fraza.add(field2);
			     				            }
		     	   					}
		     	               		rok2010Fraza.add(Chunk.NEWLINE);	
		     	                    }
		     	}	else {
		     		for ( PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()){ 
	     					if (poleWybor.isPojedynczy()) {
			     				Phrase field2 = new Phrase("",czcionka);
			     				field2.add(nieRadio); 
			     				rok2010Fraza.add(field2);
		     	   					}
	     				rok2010Fraza.add(Chunk.NEWLINE);
		     		}
		     	}
		     			
		     	            this.cell4 = new PdfPCell(rok2010Fraza);
		  		 		    cell4.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		  		 		    cell4.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		  		 		    datatable2.addCell(this.cell4);	
		     			        }
		            }
		     	
		        		 } else if (poleInfoZapis != null) {
		        	// Wielowybor
			        	//2009
	                    this.cell = new PdfPCell(new Paragraph(poleWybor.getNumer(),czcionka));
	                    
	                    // Multi-choice rows for p4 and p6 hold the number, the question and the
	                    // option list, which spans the remaining three columns: five in all.
	                    cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
			            cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
			            
			            Phrase nazwaFraza = new Phrase(poleWybor.getNazwa(),czcionka);
		            	Phrase opcjeFraza = new Phrase();
	
			            	// Each option becomes one line with its name followed by its mark in
			            	// the same phrase. The mark is found by matching the option code
			            	// against the saved boxes' action commands. Example: p4 with codes 1
			            	// to 4 and only box 2 ticked prints four lines marked o, x, o, o.
			            	for ( PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()){
		   					
		   					for ( JCheckBox checkBox : poleInfoZapis.getCheckBoxList()){
		   						
		   						if (poleWyborWartosc.getKod().equals(checkBox.getActionCommand())){
		   							
		   							if (checkBox.isSelected()){
		   								Phrase field2 = new Phrase("          " +poleWyborWartosc.getNazwa() + "  ",czcionka);
		   								field2.add(takCheckbox);
		   								
					   					opcjeFraza.add(field2);
		   							}else{
		   								Phrase field2 = new Phrase("          " +poleWyborWartosc.getNazwa() + "  ",czcionka);
		   								field2.add(nieCheckbox);
					   					opcjeFraza.add(field2);
		   							}
		   							break;
		   						}
		   					}
		   					
		   					opcjeFraza.add(Chunk.NEWLINE);
		   				}
			            this.cell1 = new PdfPCell(nazwaFraza);
	
			            cell1.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_LEFT);
			            cell1.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
			            
			            this.cell2 = new PdfPCell(opcjeFraza);
			            cell2.setPaddingRight(7f); 
			            cell2.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_RIGHT);
			            cell2.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
			       
			            datatable2.addCell(this.cell);
		    			datatable2.addCell(this.cell1);
		    			// The option list spans three columns, so number, question and options
		    			// fill the row of five.
		    			cell2.setColspan(3);
		    			datatable2.addCell(this.cell2);
			                
		        	   }
		       
	     			 // This test runs after the chain above for every choice field, including ones
	     			 // already printed there, but only the p7_2, p7_3 and p7_4 twins match it.
	     			 // Their rows follow the p7_1 pattern without the heading row, with the _2007
	     			 // field giving four cells and the _2008 field the fifth.
	     			 if (poleWybor.getId().equals("p7_2_2007") || poleWybor.getId().equals("p7_2_2008") || poleWybor.getId().equals("p7_3_2007") || poleWybor.getId().equals("p7_3_2008") || poleWybor.getId().equals("p7_4_2007") || poleWybor.getId().equals("p7_4_2008") ){
	
					 
						if (poleWybor.getId().equals("p7_2_2007") || poleWybor.getId().equals("p7_3_2007") || poleWybor.getId().equals("p7_4_2007") ){
					    	
				     	        	//2009
				     	   	      	this.cell = new PdfPCell(new Paragraph("",czcionka));
				     	   	     	cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
				     	   	     	cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
				     	   	     	
				     	   	     	Phrase nazwaFraza = new Phrase(poleWybor.getNazwa(),czcionka);
				     	   	     	Phrase rok2009Fraza = new Phrase("2009",czcionkaRok);
				  	            	Phrase opcjeFraza = new Phrase();
				     	   	     	
				     	   	 		nazwaFraza.add(Chunk.NEWLINE);
				     	   	 		rok2009Fraza.add(Chunk.NEWLINE);
				     				
				     				if (poleInfoZapis != null) {
				     					
				     					for ( PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()){ 
				     						if (poleWybor.isPojedynczy()) {
				     							
					     					if (poleInfoZapis.getFieldRadioGroup().getSelection() != null && poleInfoZapis.getFieldRadioGroup().getSelection().getActionCommand().equals(poleWyborWartosc.getKod())) {
					     					
					     					//2009
					     					opcjeFraza.add(new Phrase("          "+poleWyborWartosc.getNazwa() + "  ",czcionka));
					     					rok2009Fraza.add(takRadio);
					     					
					     			           } else {
					     			        	//2009
					     			        	opcjeFraza.add(new Phrase("          "+poleWyborWartosc.getNazwa() + "  ",czcionka));
					     			        	rok2009Fraza.add(nieRadio);
					     			        	 }
				     						}
				     			               //2009
				     								opcjeFraza.add(Chunk.NEWLINE);
				     							rok2009Fraza.add(Chunk.NEWLINE);
				     				                    }
				     					
				     				} else {
				     					for ( PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()){ 
			     						if (poleWybor.isPojedynczy()) {
			     							 
			     			        	//2009
			     			        	opcjeFraza.add(new Phrase("          "+poleWyborWartosc.getNazwa() + "  ",czcionka));
			     			        	rok2009Fraza.add(nieRadio);
			     			      }
				     					//2009
				     						opcjeFraza.add(Chunk.NEWLINE);
				     						rok2009Fraza.add(Chunk.NEWLINE);
				     				}
				    				}
				     				
				     				this.cell1 = new PdfPCell(nazwaFraza);
				     	            cell1.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_LEFT);
				     	            cell1.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
				     	            
				     	            this.cell2 = new PdfPCell(opcjeFraza);
				     	            cell2.setPaddingLeft(0f);
				     	            cell2.setPaddingRight(7f); 
				     	            cell2.setPaddingTop(7f); 
				     	            cell2.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_RIGHT);
				     	            cell2.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
				     	            
				     	            this.cell3 = new PdfPCell(rok2009Fraza);
				     	            
				     	            cell3.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
				     			    cell3.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
				     			            
				     			    datatable2.addCell(this.cell);
				     				datatable2.addCell(this.cell1);
				     				datatable2.addCell(this.cell2);
				   				    datatable2.addCell(this.cell3);
					        }
			    	
			     	
						 else if (poleWybor.getId().equals("p7_2_2008") || poleWybor.getId().equals("p7_3_2008") || poleWybor.getId().equals("p7_4_2008")){
				     	        	
				     	   		 	//2010
				     	   		 	Phrase rok2010Fraza = new Phrase("2010",czcionkaRok);
				     	   		    // The 2010 column of parts 2 to 4, built the same way as for
				     	   		    // part 1.
				     	   		    rok2010Fraza.add(Chunk.NEWLINE);
				     	   			
				     	   			if (poleInfoZapis != null) {
				     	   				
				     	   				for ( PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()){ 
				     	   					if (poleWybor.isPojedynczy()) {
				     	   						 
					     				       if (poleInfoZapis.getFieldRadioGroup().getSelection() != null && poleInfoZapis.getFieldRadioGroup().getSelection().getActionCommand().equals(poleWyborWartosc.getKod())) {			     
					     					   Phrase field2 = new Phrase("",czcionka);
					     					   field2.add(takRadio); 
					     					   rok2010Fraza.add(field2);
					     				           }
					     				else {
					     					Phrase field2 = new Phrase("",czcionka);
					     					field2.add(nieRadio); 
					     					rok2010Fraza.add(field2);
					     				            }
				     	   					}
				     	               		rok2010Fraza.add(Chunk.NEWLINE);	
				     	                    }
				     	}	else {
				     		for ( PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()){ 
			     					if (poleWybor.isPojedynczy()) {
					     				Phrase field2 = new Phrase("",czcionka);
					     				field2.add(nieRadio); 
					     				rok2010Fraza.add(field2);
				     	   					}
			     				rok2010Fraza.add(Chunk.NEWLINE);
				     		}
				     	}
				     			
				     	            this.cell4 = new PdfPCell(rok2010Fraza);
				  		 		    cell4.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
				  		 		    cell4.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
				  		 		    datatable2.addCell(this.cell4);	
				     			        }
				            }
				     	
		        }	
		 
		        else if  (poleElement instanceof PoleLiczba){
		        	
		        	 // Number fields print the number, the name across two columns and the value
		        	 // across two, five columns in all.
		        	 PoleLiczba poleLiczba = (PoleLiczba) poleElement;
		        	 
		   	      	this.cell = new PdfPCell(new Paragraph(poleLiczba.getNumer(),czcionka));
		   	     	cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		   	     	cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		   	     	Phrase nazwaFraza = new Phrase(poleLiczba.getNazwa(),czcionka);
		   	     	
		   	     	// With saved data the value cell shows the field text followed by a percent
		   	     	// sign, so "12" prints as 12% and an empty field as a lone %. Without saved
		   	     	// data the cell shows --.
		   	     	if (poleInfoZapis != null) {
		   	     		
		   	     		//Texty Textfieldów pola
		     			Phrase procent = new Phrase(poleInfoZapis.getTextField().getText() +"%",czcionka);
		     

		     			this.cell3 = new PdfPCell(procent);			  
	
		     	   	     	} else {
		     	   	     		
		     	   	     		//brak danych w polu
		     	   	     		Phrase procent = new Phrase("--",czcionka);
		     			
			     			this.cell3 = new PdfPCell(procent);			  
	
		     	   	     	}
		     	   	     	this.cell1 = new PdfPCell(nazwaFraza);
		     	   	     	
		     	   	     	// setPadding sets all four sides to 7 points, and setPaddingLeft then
		     	   	     	// lowers only the left side to 2.
		     	   	     	cell1.setPadding(7f);
		     	   	     	cell1.setPaddingLeft(2f);
				   	        cell1.setColspan(2);
				   	        datatable2.addCell(cell);
			 			    datatable2.addCell(this.cell1);
	
			 			   // cell3 spans the 2009 and 2010 columns and is centred; the colspan is
			 			   // set before the cell is added.
			 			   cell3.setColspan(2);
			 			    cell3.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
	        				cell3.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);	
	        				 
	        				 datatable2.addCell(cell3);
			 			   
		        }
		
		        }
		     
		     }
		 }
	}
	

    /**
     * Returns the name of the first top-level header section whose id equals idSekcji, or null
     * when none matches; nested sections are not searched.
     */
    public String pobierzSekcjaNaglowekNazwa(Formularz formularz, String idSekcji) {
        List<Element> elementySekcji = formularz.getNaglowek().getElementy().getSekcjaOrMultiSekcjaOrTekst();
        for (Element elementSekcja : elementySekcji) {
            if (elementSekcja instanceof Sekcja) {
                Sekcja sekcja = (Sekcja) elementSekcja;
                if (sekcja.getId().equals(idSekcji)) {
                    return sekcja.getNazwa();
                }
            }
        }
        return null;
    }
    /**
     * Same search as pobierzSekcjaNaglowekNazwa, over the top-level body sections.
     */
    public String pobierzSekcjaTrescNazwa(Formularz formularz, String idSekcji) {
        List<Element> elementySekcji = formularz.getTresc().getElementy().getSekcjaOrMultiSekcjaOrTekst();
        for (Element elementSekcja : elementySekcji) {
            if (elementSekcja instanceof Sekcja) {
                Sekcja sekcja = (Sekcja) elementSekcja;
                if (sekcja.getId().equals(idSekcji)) {
                    return sekcja.getNazwa();
                }
            }
        }
        return null;
    }

    /**
     * Builds one panel per number field in the section, showing the question label, an optional
     * second line and an input. Each input is also registered in ralraNexFrame.daneUzytkownikow
     * under the field id.
     */
    private JPanel generujSekcje(Sekcja sekcja) {
        JPanel panelSekcji = new JPanel();
        panelSekcji.setLayout(new BoxLayout(panelSekcji, BoxLayout.Y_AXIS));
        // Titled border with no title text; only the frame and the bold 14-point Tahoma font are
        // set.
        panelSekcji.setBorder(BorderFactory.createTitledBorder(
                null,
                null,
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                javax.swing.border.TitledBorder.DEFAULT_POSITION,
                new java.awt.Font("Tahoma", 1, 14))); // NOI18N
        List<Element> elementySekcji = sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst();

        // Counts number fields. A section without any returns null, and the constructor leaves it
        // out.
        int liczbaPol = 0;

        for (Element poleElement : elementySekcji) {
            // panelPola is created for every element but only filled and added for a PoleLiczba.
            JPanel panelPola = new JPanel();
            if (poleElement instanceof PoleLiczba) {
                liczbaPol++;
                // A new PoleInfoZapis per field. It replaces any earlier entry under the same id
                // at the put below, after the earlier text has been copied across.
                PoleInfoZapis poleInfoZapis = new PoleInfoZapis(poleElement);
                PoleLiczba poleLiczba = (PoleLiczba) poleElement;
                panelPola.setLayout(new BoxLayout(panelPola, BoxLayout.Y_AXIS));
                String trescPytania = poleLiczba.getNazwa();

                // split long question text into two lines at a space after position 110
                String pozostalaCzesc ="";
                char spacja = ' ';

                // Questions over 110 characters are cut at the first space at or after index 110.
                // After a cut the loop bound shrinks to the cut point, so the loop stops. Example:
                // 130 characters with spaces at 108 and 115 give a first line of 115 characters
                // and a second line that starts with the space at 115 and holds the last 15. With
                // no space from 110 on, the text stays on one line.
                if (trescPytania.length() > 110) {
                    if(trescPytania.charAt(110)==spacja){
                        pozostalaCzesc = trescPytania.substring(110, trescPytania.length());
                        trescPytania = trescPytania.substring(0, 110);
                    } else {
                        for (int i = 110; i < trescPytania.length(); i++){
                            if(trescPytania.charAt(i) == spacja){
                                pozostalaCzesc=trescPytania.substring(i, trescPytania.length());
                                trescPytania = trescPytania.substring(0, i);

                            }
                        }
                    }
                }

                JPanel panelPytanie = new JPanel();
                // The first line is the field number, a dot and the first part of the question.
                panelPytanie.add(new JLabel(poleLiczba.getNumer() + ". " + trescPytania));
                panelPytanie.setLayout(new FlowLayout(FlowLayout.LEFT));


                // The focus listener reads nrPyt to choose its range check, and the code below
                // reads it to lock field "1 m".
                String nrPyt = poleLiczba.getNumer();

                panelPytanie.setLayout(new FlowLayout(FlowLayout.LEFT));
                JPanel panelTextField = new JPanel();
                panelTextField.setLayout(new FlowLayout(FlowLayout.LEFT));
                // The formatter uses DecimalFormat "#0", so committed values are whole numbers
                // without grouping separators. COMMIT_OR_REVERT restores the last valid value when
                // the text cannot be parsed on focus loss.
                JFormattedTextField textField = new JFormattedTextField();
                textField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0"))));
                textField.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);

                // Collects every typed character; the key listener below only prints it together
                // with the field text.
                StringBuilder znak = new StringBuilder();

                textField.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent evt) {
                    }

                    @Override
                    public void focusLost(FocusEvent evt) {
                        // Blank text is cleared and the field switches to PERSIST, so the empty
                        // value survives losing focus instead of being reverted to the last
                        // number.
                        if (textField.getText().trim().length() == 0) {
                            textField.setText("");
                            textField.setBackground(new Color(255, 255, 255));
                            textField.setFocusLostBehavior(JFormattedTextField.PERSIST);
                        }
                        else
                        {
                            // Non-blank text switches back to COMMIT_OR_REVERT, has commas turned
                            // into dots, and is parsed as a double and shown rounded. Example:
                            // "12,6" becomes 12.6 and is shown as 13. Text that does not parse is
                            // left as it is.
                            textField.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
                            String a = textField.getText();
                            a = a.replace(",", ".");
                            try {
                                Double b = Double.parseDouble(a); // for user decimal input
                                textField.setText(String.valueOf(Math.round(b))); // rounding for user displayed output
                                // Only numbers "2 m,p" and "3 p" get the 0 to 9999 range check.
                                // Out-of-range values get the highlight background and in-range
                                // values white: 10000 is highlighted, 500 is not.
                                if (nrPyt.equals("2 m,p")){
                                    if (b < 0 || b > 9999) {
                                        textField.setBackground(new Color(255, 102, 102));
                                    } else {textField.setBackground(new Color(255, 255, 255));}
                                }
                                if (nrPyt.equals("3 p")){
                                    if (b < 0 || b > 9999) {
                                        textField.setBackground(new Color(255, 102, 102));
                                    } else {textField.setBackground(new Color(255, 255, 255));}
                                }
                            }
                            catch (NumberFormatException e){}
                        }
                    }
                });

                textField.addKeyListener(new KeyAdapter() {
                    @Override
                    public void keyPressed(KeyEvent evt) {
                        System.out.println("znak" + znak + " " + znak.length());
                        System.out.println("texField text" +textField.getText() + " " + textField.getText().length());
                        znak.append(evt.getKeyChar());
                        System.out.println("znak " + znak);
                    }
                });
                textField.setText("");

                // The visible width in columns comes from the field's dlugosc in the form
                // definition.
                textField.setColumns(poleLiczba.getDlugosc());
                textField.setHorizontalAlignment(SwingConstants.RIGHT);

                poleInfoZapis.setTextField(textField);
                // The old entry must be read before the put below replaces it. It holds the widget
                // of the previous build of this form, or one loaded into the map from elsewhere,
                // and its text is copied into the new field.
                PoleInfoZapis poleInfoZapisOld = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(poleElement.getId());
                if (poleInfoZapisOld != null) {
                    if (poleInfoZapisOld.getTextField().getText() != null) {
                        textField.setText(poleInfoZapisOld.getTextField().getText());
                    }
                }
                panelTextField.add(textField);
                // From here on, checking, saving and printing all read this text field through the
                // map.
                ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).put(poleElement.getId(), poleInfoZapis);

                // field "1 m" is never editable
                if (nrPyt.equals("1 m")) {
                    textField.setEnabled(false);
                    textField.setBackground(new Color(204, 204, 204));
                }

                // field disable
                if(buttonWyslij1.isEnabled()){
                    // An enabled Wyślij means the frame was reopened after a save, so every number
                    // field is locked. Otherwise every field except "1 m" is editable.
                    textField.setEnabled(false);
                }
                else if(!nrPyt.equals("1 m")) {textField.setEnabled(true);}
                else {textField.setEnabled(false);}


                // Order inside panelPola: the first line of the question, the optional second
                // line, then the input.
                panelPola.add(panelPytanie);

                if(pozostalaCzesc.length()>0){
                    JPanel panelDrugiPytanie = new JPanel();
                    panelDrugiPytanie.add(new JLabel(pozostalaCzesc));
                    panelDrugiPytanie.setLayout(new FlowLayout(FlowLayout.LEFT));
                    panelPola.add(panelDrugiPytanie);
                }
                panelPola.add(panelTextField);
                panelSekcji.add(panelPola);
            }

        }
        if (liczbaPol == 0) {
            return null;
        }
        return panelSekcji;
    }

    /**
     * Selects every hidden p7 button. Each one sits in a different p7 group, so selecting it
     * deselects that group's visible radio, and the group's stored selection then has command "7".
     * The hidden buttons have no listeners, so nothing else reacts.
     */
    private void czysc_pytanie7(ActionEvent evt) {
        hide1.setSelected(true);
        hide2.setSelected(true);
        hide3.setSelected(true);
        hide4.setSelected(true);
        hide5.setSelected(true);
        hide6.setSelected(true);
        hide7.setSelected(true);
        hide8.setSelected(true);
    }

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
        // Counts every PoleWybor, whether or not it gets widgets; only a count of zero makes the
        // method return null.
        int liczbaPol = 0;

        // panelPytania7 collects the four parts of question 7 and is added to panelSekcji by each
        // part. A Swing component has only one parent and add moves it to the end, so it appears
        // once, after whatever was added before the last part.
        JPanel panelPytania7 = new JPanel();
        panelPytania7.setLayout(new BoxLayout(panelPytania7, BoxLayout.Y_AXIS));
        // panelPola1 holds question 5, with its heading in panelPytanie2 and its row in
        // panelodpowiedzi. It is added to panelSekcji once per question 5 field but ends up there
        // only once.
        JPanel panelPola1 = new JPanel();
        JPanel panelPola6 = new JPanel();
        // label collects the option names for question 5 and for question 7 part 1, and labelb to
        // labeld those of parts 2 to 4. label2 to label2d hold the item text of each part. Only
        // the twin that is not _2007 fills them, so names appear once per pair.
        JPanel label = new JPanel();
        JPanel labelb = new JPanel();
        JPanel labelc = new JPanel();
        JPanel labeld = new JPanel();
        JPanel label2 = new JPanel();
        JPanel label2b = new JPanel();
        JPanel label2c = new JPanel();
        JPanel label2d = new JPanel();

        // rok is never put on a panel. Adding a year label to it removes that label from the
        // column where it was just placed, because a component has one parent; this is how each
        // column ends up with a single year heading.
        JPanel rok = new JPanel();

        // panelRadio2 holds the columns of question 5 and of question 7 part 1; panelRadio3 to
        // panelRadio5 hold parts 2 to 4.
        JPanel panelRadio2 = new JPanel();
        JPanel panelRadio3 = new JPanel();
        JPanel panelRadio4 = new JPanel();
        JPanel panelRadio5 = new JPanel();
        // Heading panel shared by questions 5 and 7.
        JPanel panelPytanie2 = new JPanel();

        JPanel panelodpowiedzi = new JPanel();
        JPanel panelodpowiedzi2 = new JPanel();
        JPanel panelodpowiedzi3 = new JPanel();
        JPanel panelodpowiedzi4 = new JPanel();

        // The four p4 boxes are local to this call. The p6 listeners read and lock fieldCheck4,
        // and the p4 listeners read odp6. The cross-locking between questions 4 and 6 therefore
        // reaches visible boxes only when both are built in the same call, that is, in the same
        // section.
        JCheckBox fieldCheck1 = new JCheckBox();
        JCheckBox fieldCheck2 = new JCheckBox();
        JCheckBox fieldCheck3 = new JCheckBox();
        JCheckBox fieldCheck4 = new JCheckBox();
        // Raw map from the p6 id plus an option code to that code; it is filled only for console
        // output.
        Map MJCheckBox = new HashMap();

        // odp4 maps Integer 1 to 4 to "T" or "F" for the four p4 boxes, while odp6 maps each p6
        // option code, as a String, to "T" or "F". The p4 listeners call equals on odp6 codes "1"
        // to "5". p6 must therefore have been built in this call with those codes before a p4 box
        // changes, or the listeners throw NullPointerException.
        Map odp4 = new HashMap();
        Map odp6 = new HashMap();

        panelPola1.setLayout(new BoxLayout(panelPola1, BoxLayout.Y_AXIS));
        for (Element poleElement : elementySekcji) {
            if (poleElement instanceof PoleWybor) {

                // Created for every choice field, but only the p4, p6, question 5 and question 7
                // branches store it in the map.
                PoleInfoZapis poleInfoZapis = new PoleInfoZapis(poleElement);
                liczbaPol++;

                PoleWybor poleWybor = (PoleWybor)poleElement;

                //tworzymy pytanie czwarte
                if(poleWybor.getId().equals("p4")){

                    JPanel panelPola = new JPanel();
                    panelPola.setToolTipText("<html>Można wybrać kilka wariantów odpowiedzi,</br> warunek - jeżeli wybrano odpowiedź 4 nie mozna wybrać żadnej innej odpowiedzi w tym pytaniu, a w pytaniu 5 i 6 w części dotyczącej bieżącego roku nie powinien być wybrany żaden wariant odpowiedzi</html>");

                    panelPola.setLayout(new BoxLayout(panelPola, BoxLayout.Y_AXIS));
                    String trescPytania = poleWybor.getNazwa();
                    String pozostalaCzesc = "";
                    char spacja = ' ';
                    // Same cut as in generujSekcje, at the first space at or after index 100.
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
                    // Read before the put at the end of this branch replaces it, so the ticks of
                    // the previous build can be restored.
                    final PoleInfoZapis poleInfoZapisOld = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(poleElement.getId());

                    // Each box is added to lewypanel and then to prawypanel. A component has one
                    // parent, so the second add moves it, which leaves lewypanel empty and every
                    // box in prawypanel.
                    JPanel lewypanel = new JPanel();
                    JPanel prawypanel = new JPanel();

                    lewypanel.setLayout(new BoxLayout(lewypanel, BoxLayout.Y_AXIS));
                    prawypanel.setLayout(new BoxLayout(prawypanel, BoxLayout.Y_AXIS));

                    // Reset on every build. Restoring a box's tick happens before its item
                    // listener is attached, so it fires nothing; the restore step below records
                    // the tick in odp4 itself.
                    odp4.put(1,"F");
                    odp4.put(2,"F");
                    odp4.put(3,"F");
                    odp4.put(4,"F");

                    // p4 takes its first four options by index. A definition with fewer than four
                    // throws IndexOutOfBoundsException, and any further options get no box.
                    PoleWyborWartosc poleWyborWartosc1 = poleWybor.getWartosci().getPoleWyborWartosc().get(0);
                    panelRadio.setLayout(new BoxLayout(panelRadio, BoxLayout.Y_AXIS));
                    fieldCheck1.setText(poleWyborWartosc1.getNazwa());
                    fieldCheck1.setActionCommand(poleWyborWartosc1.getKod());
                    // Restoring matches boxes by action command, which is the option code, so the
                    // match does not depend on the position in the saved list.
                    if (poleInfoZapisOld != null && poleInfoZapisOld.getCheckBoxList() != null) {
                        for (JCheckBox checkBoxOld : poleInfoZapisOld.getCheckBoxList()) {
                            if (checkBoxOld.getActionCommand().equals(fieldCheck1.getActionCommand())) {
                                fieldCheck1.setSelected(checkBoxOld.isSelected());
                            }
                        }
                    }
                    // A restored tick records "T" and locks box 4 here, doing by hand what the
                    // listener would do, since the listener is attached only below.
                    if(fieldCheck1.isSelected()){
                        fieldCheck4.setEnabled(false);
                        odp4.put(1,"T");
                    }

                    // After a save, with Wyślij enabled, the box is locked whatever its tick.
                    if (buttonWyslij1.isEnabled()) {
                        fieldCheck1.setEnabled(false);
                    }
                    // The list order is the option order. odpowiedzi turns list positions into the
                    // keys p40 to p43, which the October checks read.
                    poleInfoZapis.getCheckBoxList().add(fieldCheck1);
                    lewypanel.add(fieldCheck1);
                    prawypanel.add(fieldCheck1);

                    panelRadio.setLayout(new BoxLayout(panelRadio, BoxLayout.Y_AXIS));
                    // Only the last setLayout counts, so panelRadio ends with a left-aligned
                    // FlowLayout; the repeated pairs below change nothing.
                    panelRadio.setLayout(new FlowLayout(FlowLayout.LEFT));

                    // Ticking box 1 locks box 4. Unticking re-enables box 4 only when odp4 shows
                    // boxes 1 to 3 unticked and odp6 shows codes "1" to "5" unticked. Example:
                    // with boxes 1 and 2 ticked, unticking box 1 leaves odp4 at 1 = F and 2 = T,
                    // so box 4 stays disabled.
                    fieldCheck1.addItemListener(new java.awt.event.ItemListener() {
                        public void itemStateChanged(java.awt.event.ItemEvent evt) {

                            int stan = evt.getStateChange();
                            if (stan == java.awt.event.ItemEvent.SELECTED) {
                                fieldCheck4.setEnabled(false);
                                odp4.put(1,"T");
                            } else {
                                odp4.put(1,"F");
                            }
                            System.out.println("odp6 4-1 "+odp6.get("1"));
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

                    // Box 2 repeats the box 1 pattern for option index 1 and writes key 2 of odp4.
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
                        odp4.put(2,"T");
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

                    // Box 3 repeats the pattern for option index 2 and writes key 3 of odp4.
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
                        odp4.put(3,"T");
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

                    // Box 4, option index 3, is the exclusive answer: ticking it locks boxes 1 to
                    // 3 and hides question 6.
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
                    // A restored tick on box 4 locks boxes 1 to 3 and hides every child of
                    // panelPola6. If p6 comes later in the section, the panel is still empty here,
                    // so the p6 branch repeats this step at its end.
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

                    // setVisible on the direct children of panelPola6 hides all of question 6,
                    // boxes included; setEnabled does not pass down to the boxes inside them.
                    // Unticking shows the children again and re-enables boxes 1 to 3 without
                    // checking buttonWyslij1. In that state box 4 is itself locked, so it cannot
                    // be unticked by a click.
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

                    // Registered once, after all four boxes are in its list.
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
                    // The panel name is used only in console output.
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
                    // Unlike p4, p6 builds one box for each option the definition lists, however
                    // many there are.
                    int liczbaOdpowiedziWPytaniu = poleWybor.getWartosci().getPoleWyborWartosc().size();
                    for (int i = 0; i < liczbaOdpowiedziWPytaniu; i++) {
                        PoleWyborWartosc poleWyborWartosc = poleWybor.getWartosci().getPoleWyborWartosc().get(i);
                        panelRadio.setLayout(new BoxLayout(panelRadio, BoxLayout.Y_AXIS));

                        // indeks is the field id followed by the option code; for example p6 with
                        // code 3 gives "p63", and the box gets the same string as its name.
                        String indeks = poleWybor.getId() + poleWyborWartosc.getKod();
                        final JCheckBox fieldCheck6 = new JCheckBox();

                        fieldCheck6.setText(poleWyborWartosc.getNazwa());
                        fieldCheck6.setActionCommand(poleWyborWartosc.getKod());
                        fieldCheck6.setName(poleWybor.getId()+poleWyborWartosc.getKod());
                        MJCheckBox.put(indeks, poleWyborWartosc.getKod());
                        System.out.println("indeks "+MJCheckBox.get(indeks));
                        System.out.println("AAAa "+ fieldCheck6.getName());
                        // Every code gets an entry in odp6 here, so the listeners' lookups find a
                        // value even when no saved data exists; the restore step below overwrites
                        // it with the saved tick.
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
                            // A restored tick locks p4 box 4 and is recorded in odp6 by hand,
                            // since the listener is attached later in the loop.
                            if(fieldCheck6.isSelected()){

                                fieldCheck4.setEnabled(false);
                                odp6.put(poleWyborWartosc.getKod(),"T");
                            }else{
                                odp6.put(poleWyborWartosc.getKod(),"F");
                            }
                        }
                        // Unlike the p4 boxes, each p6 box is also explicitly enabled when Wyślij
                        // is disabled.
                        if (buttonWyslij1.isEnabled()) {
                            fieldCheck6.setEnabled(false);
                        } else{
                            fieldCheck6.setEnabled(true);
                        }
                        // List order is option order, and odpowiedzi turns the positions into keys
                        // p60 to p64.
                        poleInfoZapis.getCheckBoxList().add(fieldCheck6);
                        lewypanel.add(fieldCheck6);
                        // Same move as for p4: the box ends up only in prawypanel.
                        prawypanel.add(fieldCheck6);
                        prawypanel.setName(poleWybor.getId());
                        panelRadio.setLayout(new BoxLayout(panelRadio, BoxLayout.Y_AXIS));
                        panelRadio.setLayout(new FlowLayout(FlowLayout.LEFT));
                        System.out.println("XXX "+prawypanel.getComponent(0).getName());

                        // The code is copied into a final local so the listener below can use it.
                        final String nrOdp61 = poleWyborWartosc.getKod();
                        // Ticking any p6 answer locks p4 answer 4. Unticking unlocks it only when
                        // p4 answers 1 to 3 are unticked and every odp6 code "1" to "5" is "F".
                        // Unlike the p4 listeners, this one reads the p4 boxes directly rather
                        // than odp4.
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
                    // Registered once, after every option's box is in its list.
                    ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).put(poleElement.getId(), poleInfoZapis);
                    panelRadio.add(lewypanel);
                    panelRadio.add(prawypanel);
                    // panelPola6 gets the question, the optional second line and the boxes, so
                    // hiding its children from p4 hides all of question 6.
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
                    // Covers the order in which p4 was built first in this section with box 4
                    // ticked: question 6 is hidden as soon as it is built.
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
                    // The heading text comes from the question 5 field that is not p5_2008.
                    if (!poleWybor.getId().equals("p5_2008")) {     //wyswietlamy tylko raz
                        panelPytanie2.add(new JLabel(poleWybor.getNumer() + ". " + poleWybor.getNazwa()));
                        panelPytanie2.setLayout(new FlowLayout(FlowLayout.LEFT));
                    }

                    // Read before any put for this field, so the previous ticks can be restored.
                    final PoleInfoZapis poleInfoZapisOld = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(poleElement.getId());
                    // Both year labels go into the column first. The loop then moves one of them
                    // into rok, which leaves 2009 above the p5_2007 boxes and 2010 above the
                    // p5_2008 boxes, as long as the field has at least one option.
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
                        // buttonWyslij1 check at the end of the loop body may disable them again.
                        fieldCheck.setEnabled(false);

                        // The p5_2007 column has boxes with blank text and no names. The names are
                        // added once, from p5_2008, as a bulleted list in label.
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
                            // A one-space label in 6-point Tahoma goes before each name in the
                            // names column.
                            space.setFont(new java.awt.Font("Tahoma", 0, 6));
                            label.add(space);
                            label.add(odp);
                            rok.add(rok_09);
                        }

                        // The edit formula is compared as literal text, not evaluated. Previous
                        // ticks are restored and the boxes registered in poleInfoZapis only when
                        // it matches and ralraNexFrame.czyMarzec is false. Otherwise this build
                        // stores nothing for the field id, and any entry from an earlier build
                        // stays as it was.
                        if (!ralraNexFrame.czyMarzec && "KB:badanieEdycjaNumer == \"2\"".equals(poleWybor.getFormulaEdycji())) {
                            fieldCheck.setEnabled(true);
                            if (poleInfoZapisOld != null && poleInfoZapisOld.getCheckBoxList() != null) {
                                for (JCheckBox checkBoxOld : poleInfoZapisOld.getCheckBoxList()) {
                                    if (checkBoxOld.getActionCommand().equals(fieldCheck.getActionCommand())) {
                                        fieldCheck.setSelected(checkBoxOld.isSelected());
                                    }
                                }
                            }
                            // The same poleInfoZapis is put again on every matching pass, so the
                            // entry stays one object that collects all boxes in option order.
                            poleInfoZapis.getCheckBoxList().add(fieldCheck);
                            ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).put(poleElement.getId(), poleInfoZapis);
                        }
                        // Every box is added to the column whether or not it was registered, so an
                        // unregistered box is visible but disabled and is not saved.
                        lewypanel.add(fieldCheck);
                        panelRadio2.setLayout(new FlowLayout(FlowLayout.LEFT));
                        // This overrides both earlier setEnabled calls: a box is editable only
                        // while buttonWyslij1 is disabled and the edit formula matched above.
                        if (buttonWyslij1.isEnabled()) {
                            fieldCheck.setEnabled(false);
                        }else if (!ralraNexFrame.czyMarzec && "KB:badanieEdycjaNumer == \"2\"".equals(poleWybor.getFormulaEdycji())) {
                            fieldCheck.setEnabled(true);
                        }
                    }

                    // Re-adding the shared panels for the second question 5 field moves them to
                    // the end in the same order, so panelodpowiedzi keeps one copy of each:
                    // question column, names, boxes.
                    panelRadio2.add(lewypanel);
                    panelPola1.add(panelPytanie2);

                    panelodpowiedzi.add(label2);            //panel pytania
                    panelodpowiedzi.add(label);             //panel odpowiedzi
                    // Only the final layout of each panel counts. panelRadio2 places its two
                    // columns side by side, panelodpowiedzi ends as a left FlowLayout and
                    // panelPola1 as a vertical BoxLayout.
                    panelRadio2.setLayout(new BoxLayout(panelRadio2, BoxLayout.X_AXIS));
                    label.setLayout(new BoxLayout(label, BoxLayout.Y_AXIS));
                    panelodpowiedzi.add(panelRadio2);
                    panelPola1.add(panelodpowiedzi);
                    panelodpowiedzi.setLayout(new BoxLayout(panelodpowiedzi, BoxLayout.X_AXIS));
                    panelodpowiedzi.setLayout(new FlowLayout(FlowLayout.LEFT));
                    panelPola1.setLayout(new FlowLayout(FlowLayout.RIGHT));
                    panelPola1.setLayout(new BoxLayout(panelPola1, BoxLayout.Y_AXIS));
                    panelSekcji.add(panelPola1);
                }else
                //tworzymy siódme pytanie
                if(poleWybor.getNumer().equals("7 p"))
                {
                    // Part 1 of question 7. p7_1_2007 builds the 2009 column, while p7_1_2008
                    // builds the 2010 column together with the heading, the item text and the
                    // option names.
                    if (poleWybor.getId().equals("p7_1_2007") || poleWybor.getId().equals("p7_1_2008")) {
                        if (!poleWybor.getId().equals("p7_1_2007")) {     //wyswietlamy tylko raz

                            // Fixed heading text, added to panelPytanie2, the same heading panel
                            // that question 5 uses.
                            panelPytanie2.add(new JLabel("7 p. Wpływ następujących czynników na podjęcie decyzji o rozpoczęciu inwestycji w 2009 i 2010 roku:            "));
                            panelPytanie2.setLayout(new FlowLayout(FlowLayout.LEFT));
                            JLabel pyt7 = new JLabel();
                            String trescOdp7_1 = poleWybor.getNazwa();                 //rozbijamy
                            String pozostalaCzesc = "";
                            char spacja = ' ';
                            // The item text is cut once, at the first space at or after index 65.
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
                                // With a second line, label2 switches to a vertical BoxLayout so
                                // the two lines stack.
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
                        // Each field gets its own ButtonGroup, stored in poleInfoZapis so that
                        // readers take the answer from the group's selection.
                        ButtonGroup fieldRadioGroup = new ButtonGroup();
                        poleInfoZapis.setFieldRadioGroup(fieldRadioGroup);

                        // The hidden button joins the group first, with action command "7", so
                        // that czysc_pytanie7 can clear this part.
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
                            // Each radio starts disabled; the formula check and the buttonWyslij1
                            // check below decide its final state.
                            fieldRadio.setEnabled(false);

                            // Same year-label move as in question 5: 2009 stays above the
                            // p7_1_2007 column and 2010 above the p7_1_2008 column.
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
                            // In part 1 a radio joins the group only when the edit formula matches
                            // and czyMarzec is false; otherwise the radios are not mutually
                            // exclusive, though they stay disabled.
                            if (!ralraNexFrame.czyMarzec && "KB:badanieEdycjaNumer == \"2\"".equals(poleWybor.getFormulaEdycji())) {
                                fieldRadioGroup.add(fieldRadio);
                                fieldRadio.setEnabled(true);
                                // The old selection is restored by matching its action command
                                // against the option code; a null saved selection restores
                                // nothing.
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
                            } else if (!ralraNexFrame.czyMarzec && "KB:badanieEdycjaNumer == \"2\"".equals(poleWybor.getFormulaEdycji())) {
                                fieldRadio.setEnabled(true);
                            }
                        }

                        // The button calls czysc_pytanie7 and is disabled when
                        // ralraNexFrame.czyMarzec is true.
                        final JButton guzik = new JButton();
                        if(ralraNexFrame.czyMarzec){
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
                        // The clear button sits only in the p7_1_2008 column, but czysc_pytanie7
                        // clears all eight groups.
                        if (poleWybor.getId().equals("p7_1_2008")) {
                            panelRadio2.add(guzik);
                        }

                        // panelPytanie2 and panelPytania7 are re-added by every part, and each
                        // ends up once in panelSekcji, at the position of its last add.
                        panelSekcji.add(panelPytanie2);
                        panelodpowiedzi.add(label2);            //panel pytania
                        panelodpowiedzi.add(label);             //panel odpowiedzi
                        panelRadio2.setLayout(new BoxLayout(panelRadio2, BoxLayout.X_AXIS));
                        label.setLayout(new BoxLayout(label, BoxLayout.Y_AXIS));
                        panelodpowiedzi.add(panelRadio2);
                        panelodpowiedzi.setLayout(new BoxLayout(panelodpowiedzi, BoxLayout.X_AXIS));
                        panelodpowiedzi.setLayout(new FlowLayout(FlowLayout.LEFT));
                        panelPytania7.add(panelodpowiedzi);
                        panelSekcji.add(panelPytania7);
                    }
                    // Part 2 follows part 1 with its own panels labelb, label2b and panelRadio3,
                    // and without a heading.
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
                            // The remainder of the first cut, which starts with the space, is cut
                            // again at the first space at or after index 65, giving at most three
                            // lines; a remainder of 65 characters or fewer stays on one line.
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
                            // Unlike in part 1, each part 2 radio joins the group as soon as it is
                            // created, so the options are mutually exclusive even while they are
                            // disabled.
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
                            if (!ralraNexFrame.czyMarzec && "KB:badanieEdycjaNumer == \"2\"".equals(poleWybor.getFormulaEdycji())) {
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
                            } else if (!ralraNexFrame.czyMarzec && "KB:badanieEdycjaNumer == \"2\"".equals(poleWybor.getFormulaEdycji())) {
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
                    // Part 3 mirrors part 2, except that the second cut is at index 55 instead of
                    // 65.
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
                            if (!ralraNexFrame.czyMarzec && "KB:badanieEdycjaNumer == \"2\"".equals(poleWybor.getFormulaEdycji())) {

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
                            } else if (!ralraNexFrame.czyMarzec && "KB:badanieEdycjaNumer == \"2\"".equals(poleWybor.getFormulaEdycji())) {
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

                    // Part 4 mirrors part 2 without any cut: the item text from p7_4_2008 is shown
                    // on one line, padded with spaces.
                    if (poleWybor.getId().equals("p7_4_2007") || poleWybor.getId().equals("p7_4_2008")) {
                        if (!poleWybor.getId().equals("p7_4_2007")) {
                            JLabel pyt7d = new JLabel();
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
                            if (!ralraNexFrame.czyMarzec && "KB:badanieEdycjaNumer == \"2\"".equals(poleWybor.getFormulaEdycji())) {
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
                            } else if (!ralraNexFrame.czyMarzec && "KB:badanieEdycjaNumer == \"2\"".equals(poleWybor.getFormulaEdycji())) {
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
        // A section without any PoleWybor gives null, and the constructor leaves it out.
        if (liczbaPol == 0) {
            return null;
        }
        panelSekcji.setLayout(new BoxLayout(panelSekcji, BoxLayout.Y_AXIS));
        return panelSekcji;
    }


    // maska formatowania pól liczbowych p1, p2, p3 formularza AKIb
    public String FormatPoleLiczba(PoleLiczba element) {
        // Returns "0" for ids containing p1, p2 or p3 when the form path contains
        // formularz_ak_ib.xml, and a single space otherwise. contains also matches longer ids, so
        // "p12" gives "0" while "p4" gives " ".
        String s=" ";
        if(nazwaFormularza.contains("formularz_ak_ib.xml")){
            if(element.getId().contains("p1")){s="0";}
            if(element.getId().contains("p2")){s="0";}
            if(element.getId().contains("p3")){s="0";}
        }
        return s;
    }

    private void odpowiedzi(Formularz form, Map<String,String> OdpForm){
        // Flattens the current answers into OdpForm for validateForm_AKI. Number fields store
        // their text, single-choice fields the selected action command or "F", and multi-choice
        // fields one key per box: the field id followed by the box's list position, holding the
        // box's action command when ticked and "F" otherwise. Example: p4 with boxes for codes 1
        // to 4 and the first and third ticked gives p40=1, p41=F, p42=3, p43=F. Fields without an
        // entry in the map add no keys.
        List<Element> naglowek = form.getNaglowek().getElementy().getSekcjaOrMultiSekcjaOrTekst(); //metoda uzyskująca elementy sekcji danego formularza
        if (form.getNaglowek().getElementy().getSekcjaOrMultiSekcjaOrTekst() != null) {
            System.out.println("AAAAA");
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
                                    // The text is stored as shown, after any rounding by the focus
                                    // listener, so an empty field stores an empty string.
                                    OdpForm.put(pole.getId(),poleInfo.getTextField().getText());
                                    System.out.println("pole liczba " + pole.getId() + " " + poleInfo.getTextField().getValue());
                                }
                            }
                        }
                    }
                }
            }
        }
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
                                            OdpForm.put(pw.getId(),"F");
                                            System.out.println("odpowiedzi F " + pw.getId());
                                        }
                                    }
                                    else if (pw.isPojedynczy() == false){
                                        // Positions count from 0 in list order, which the builders
                                        // make equal to option order.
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
    /**
     * Sorts the current body answers by state. Single-choice fields with a selection store id to
     * action command in OdpowiedziWybor. Multi-choice boxes are stored as code to field id, ticked
     * ones in OdpowiedziWybor and unticked ones in Odpowiedzi, and number fields store id to text
     * in OdpLiczbowe. Box keys are option codes, so equal codes from different fields overwrite
     * each other: if p4 and p6 both tick code 1, the key ends mapped to whichever field comes
     * later.
     */
    public void PobierzOdpowiedzi(Formularz form, List<Element> tresc, Map<String,String> OdpowiedziWybor, Map<String,String> P5Dodatkowe, Map<String,String> P5Pozostale, Map<String,String> P4, Map<String,String> Odpowiedzi, Map<String,String> OdpLiczbowe, Map<String,String> P6){
        // Only the form's own body list is tested for null; the loop walks the list passed in as
        // tresc.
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
                                            OdpowiedziWybor.put(pw.getId(),poleInfo.getFieldRadioGroup().getSelection().getActionCommand());
                                        }
                                    }
                                    else if (pw.isPojedynczy() == false){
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

    /**
     * Sorts the answers from the sections in tresc into category maps. Selected question 7 radios
     * go into OdpWybor as id to command for the _2007 parts, and into Pozostale as id to "7 p" for
     * the others. Ticked question 5 boxes only record the field id with its number, p5_2007 in
     * P5Dodatkowe and others in P5Pozostale. Ticked p4 and p6 boxes are stored as code to field id
     * in G4Zaznaczone and P6Zaznaczone, and number fields as id to text in OdpLiczbowe. Example:
     * p4 codes 2 and 4 ticked give {2=p4, 4=p4}.
     */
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
                                        if (pw.getId().equals("p6")){
                                            for (JCheckBox check : poleInfo.getCheckBoxList()){
                                                if (check.isSelected()){
                                                    P6Zaznaczone.put(check.getActionCommand(), pw.getId());
                                                }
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

    /**
     * Checks the current answers and returns whether the form may be saved. It first gathers the
     * message prefix and text of each field's validators, then fills OdpForm through odpowiedzi.
     * With czyMarzec false it rewrites panelBledy with one line per problem: lines in the B styles
     * set valid to false, while lines in the U styles are notices that leave it unchanged. With
     * czyMarzec true it runs a separate set of checks that only change valid. A false result also
     * shows a dialog.
     */
    private Boolean validateForm_AKI(Formularz form) {

        Boolean valid = true;
        List<String> errors = new ArrayList<>();
        List<String> errors1 = new ArrayList<>();
        String blad = new String();
        String blad1 = new String();
        // In the March branch, mapaRobocza3 receives the ticked p4 codes, mapaRobocza4 the number
        // field texts and mapaRobocza5 the ticked p6 codes.
        Map<String, String> mapaRobocza3 = new HashMap<>();
        Map<String, String> mapaRobocza4 = new HashMap<>();
        Map<String, String> mapaRobocza5 = new HashMap<>();
        Map<String, String> OdpForm = new HashMap<>();
        // Per field id, Mwalidatory1 holds the "Pytanie nr … - błąd bezwzględny - " prefix and
        // Mwalidatory the komunikat of the field's WalidatorLiczba or WalidatorFormula;
        // MwalidatorWymagany1 and MwalidatorWymagany do the same for WalidatorWymagany. A later
        // validator of the same kind on one field overwrites the earlier one. A line for a field
        // numbered 3 p then reads "● Pytanie nr 3 p - błąd bezwzględny - " followed by the
        // komunikat.
        Map<String, String> Mwalidatory = new HashMap<>();
        Map<String, String> MwalidatorWymagany = new HashMap<>();
        Map<String, String> Mwalidatory1 = new HashMap<>();
        Map<String, String> MwalidatorWymagany1 = new HashMap<>();
        Boolean regon = true;

        try {

            panelBledy.setEditable(false);
            StyledDocument dokBledy = (StyledDocument) panelBledy.getDocument();

            // All six styles are added under the same name, so the document's style table keeps
            // only the last, but each returned Style keeps its own attributes and is passed
            // directly to insertString. The B styles give the error lines a 16-point bold bullet,
            // a 12-point bold label and 12-point plain text. The U styles use the same sizes in
            // another colour for notices.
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

            if (bladUznaniowy.getText().equals("")) {
                panelBladUznaniowy.setBackground(new Color(236, 233, 216));
            } else {
                panelBladUznaniowy.setBackground(new Color(255, 255, 153));
            }

            List<Element> elementyNaglowka = form.getNaglowek().getElementy().getSekcjaOrMultiSekcjaOrTekst();
            // OdpForm must be filled before the October checks read it.
            odpowiedzi(form, OdpForm);
            List<Element> elementyTresci = form.getTresc().getElementy().getSekcjaOrMultiSekcjaOrTekst();

            // Header pass: WalidatorLiczba gives the range message, and WalidatorWymagany gives
            // the required message, with a "błąd uznaniowy" prefix when isUznaniowy is true.
            if (form.getNaglowek().getElementy().getSekcjaOrMultiSekcjaOrTekst() != null) {

                for (Element element : elementyNaglowka) {
                    if (element != null && (element instanceof Sekcja)) {
                        final Sekcja sekcja = (Sekcja) element;
                        final List<Element> elementySekcji = sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst();

                        if (sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst() != null) {
                            for (Element poleElement : elementySekcji) {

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
                                                Mwalidatory1.put(poleLiczba.getId(), "Pytanie nr " + poleLiczba.getNumer() + " - błąd bezwzględny - ");

                                                Mwalidatory1.put(poleLiczba.getId(), "Pytanie nr " + poleLiczba.getNumer() + " - błąd bezwzględny - ");

                                                Mwalidatory.put(poleLiczba.getId(), walidator.getKomunikat());
                                            }

                                            if (walidator instanceof WalidatorWymagany) {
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

                                if (poleElement instanceof PoleWybor) {
                                    PoleWybor poleWybor = (PoleWybor) poleElement;

                                    if (poleWybor.getWalidatory().getWalidatorWymaganyOrWalidatorFormulaOrWalidatorMaska() != null) {
                                        final List<Walidator> walidatory = poleWybor.getWalidatory().getWalidatorWymaganyOrWalidatorFormulaOrWalidatorMaska();

                                        for (Walidator walidator : walidatory) {
                                            // Body pass: WalidatorFormula gives the text used for
                                            // conflicting answers, and WalidatorWymagany the text
                                            // for a missing answer.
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

            // October branch: panelBledy is emptied first, and each failed check then appends one
            // line, in the order of the checks below.
            if (!ralraNexFrame.czyMarzec) {
System.out.println("październik");
                dokBledy.remove(0, dokBledy.getLength());

                // A blank Regon field is an error.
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
                String Spom = OdpForm.get("p2");
                // Range check for p2: non-empty text is parsed as a double, and anything below 0
                // or above 9999 is an error; 12000 fails and 9999 passes. Text that parseDouble
                // rejects throws NumberFormatException, which this method does not catch, so the
                // button handler only prints it.
                double Dpom;
System.out.println("Spom "  +Spom);
                if (Spom.length()!=0) {
                    Dpom = Double.parseDouble(Spom);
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

                // An empty p2 adds only a notice and leaves valid unchanged.
                Spom = OdpForm.get("p2");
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
                // The same range check and empty-value notice apply to p3.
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
                    // Question 4 needs at least one of its four boxes. p40 to p43 are list
                    // positions, so p43 stands for the fourth option.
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
                    // p5_2007 is required only when the fourth p4 option is unticked, and its six
                    // boxes are p5_20070 to p5_20075. Example: with the fourth p4 option ticked
                    // and no p5_2007 box, there is no error.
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
                // p5_2008 depends on p3. With p3 above 0 and no box ticked it is an error, while
                // with p3 equal to 0 it is only a notice. Example: p3 = 5 with no 2010 box fails.
                if (Spom.length()!=0) {
                    Dpom = Double.parseDouble(Spom);
System.out.println("Dpom " +Dpom);
System.out.println("Spom " +Spom.length());                   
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
                    // When p3 is empty, a missing 2010 answer is a notice, as it is for p3 = 0.
                    blad = MwalidatorWymagany1.get("p5_2008");
                    blad1 = MwalidatorWymagany.get("p5_2008") + " dla roku 2010" + "\n";

                    dokBledy.insertString(dokBledy.getLength(), "● ", styleU);
                    dokBledy.insertString(dokBledy.getLength(), "Pytanie nr "+"5p" + " - błąd uznaniowy", styleU1);
                    dokBledy.insertString(dokBledy.getLength()," - nie udzielono odpowiedzi na pytanie dla roku 2010" + " \n", styleU2);
            }


                // p6_2007
                if (OdpForm.get("p43").equals("F") && OdpForm.get("p60").equals("F") && OdpForm.get("p61").equals("F") && OdpForm.get("p62").equals("F") && OdpForm.get("p63").equals("F") && OdpForm.get("p64").equals("F")) {
                    // Question 6 is required unless the fourth p4 option is ticked; its boxes are
                    // p60 to p64.
                    blad = MwalidatorWymagany1.get("p6");
                    blad1 = MwalidatorWymagany.get("p6") + "\n";
                    valid = false;

                    dokBledy.insertString(dokBledy.getLength(), "● ", styleB);
                    dokBledy.insertString(dokBledy.getLength(), blad, styleB1);
                    dokBledy.insertString(dokBledy.getLength(),blad1, styleB2);
                }

                // p7 p7_1_2007
                if (OdpForm.get("p7_1_2007").equals("F")) {
                    // Each 2009 part of question 7 is required; odpowiedzi stores "F" when the
                    // part's group has no selection.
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
                // The 2010 parts of question 7 are required only when p3 is above 0, so an empty
                // or zero p3 skips them.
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
                            // The conflicting-answer text comes from the WalidatorFormula entries
                            // gathered above, not from the required ones.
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
                // This branch runs only when czyMarzec is true. Its checks change valid but write
                // nothing into the document.
                if (ralraNexFrame.czyMarzec) {
                    // The work maps take p2 from the header and the p4 and p6 ticks from the body.
                    WypelnijMapeOdpowiedziUzytkownika(form, elementyNaglowka, new HashMap<String, String>(), new HashMap<String, String>(), new HashMap<String, String>(), mapaRobocza3, new HashMap<String, String>(), mapaRobocza4, mapaRobocza5);
                    WypelnijMapeOdpowiedziUzytkownika(form, elementyTresci, new HashMap<String, String>(), new HashMap<String, String>(), new HashMap<String, String>(), mapaRobocza3, new HashMap<String, String>(), mapaRobocza4, mapaRobocza5);
                    // An empty p2 text makes parseDouble throw NumberFormatException, which leaves
                    // this method uncaught.
                    String Spom = mapaRobocza4.get("p2");
                    double Dpom;
                    Dpom = Double.parseDouble(Spom);
                    if (Dpom < 0 || Dpom > 9999) {
                        blad1 = "Pyt 2: Dopuszczalne są wyłącznie wartości całkowite w zakresie 0 - 9999" + "\n";

                        valid = false;
                    }

                    // These tests use option codes, not list positions, because mapaRobocza3 maps
                    // each ticked p4 code to "p4". At least one of codes 1 to 4 must be ticked.
                    if (!"p4".equals(mapaRobocza3.get("1")) && !"p4".equals(mapaRobocza3.get("2")) && !"p4".equals(mapaRobocza3.get("3")) && !"p4".equals(mapaRobocza3.get("4"))) {
                        blad1 = "Pyt 4: Nie udzielono odpowiedzi na pytanie 4" + "\n";
                        valid = false;
                    }

                    // Code 4 excludes codes 1 to 3, so ticking codes 2 and 4 together fails.
                    if (("p4".equals(mapaRobocza3.get("4")) && ("p4".equals(mapaRobocza3.get("2")) || "p4".equals(mapaRobocza3.get("3")) || "p4".equals(mapaRobocza3.get("1"))))) {
                        blad1 = "Pyt 4: Jeśli został wybrany wariant 4 (nie przewiduje się podjęcia inwestycji) nie może zostać wybrany żaden dodatkowy wariant" + "\n";
                        valid = false;
                    }

                    // Fails when neither p4 nor p6 has any tick.
                    if (mapaRobocza5.isEmpty() && mapaRobocza3.isEmpty()) {
                        blad1 = "Pyt 6: Nie udzielono odpowiedzi na pytanie 6 " + "\n";
                        valid = false;
                    }

                    // Any of p4 codes 1 to 3 needs at least one p6 tick.
                    if (("p4".equals(mapaRobocza3.get("1")) || "p4".equals(mapaRobocza3.get("2")) || "p4".equals(mapaRobocza3.get("3"))) && mapaRobocza5.isEmpty()) {
                        blad1 = "Pyt 6: Nie udzielono odpowiedzi na pytanie 6" + "\n";
                        valid = false;
                    }

                    // p4 code 4 forbids any p6 tick.
                    if ("p4".equals(mapaRobocza3.get("4")) && !mapaRobocza5.isEmpty()) {
                        blad1 = "Pyt4: Jeżeli w pytaniu 4 (rodzaje inwestycji w bieżącym roku) został wybrany wariant 4 (nie przewiduje się podjęcia inwestycji)to w pytaniu 6 (źródła \n          finansowania inwestycji) nie powinien być wybrany żaden wariant odpowiedzi" + "\n";
                        valid = false;
                    }

                }
            }
        } catch (BadLocationException e) {
            // Only BadLocationException from the document writes is caught here; other exceptions
            // reach the caller.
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
        if (valid == false) {
            JOptionPane.showMessageDialog(this, "Należy poprawić błędy i ponownie\n sprawdzić poprawność danych", "Bład", JOptionPane.ERROR_MESSAGE);
        }
        return valid;
    }

    /**
     * Zapisuje dane wprowadzone w formularzu jako sprawozdanie XML w katalogu dane oraz w katalogu archiwum.
     * Informuje o wyniku operacji komunikatem.
     */
    private void saveToFile() {
        // The report lists the regon field first, then the answers from the header and the body in
        // form order, and the e-mail last, with dodajOdpowiedz deciding the values. The same
        // Sprawozdanie is then written twice: to ./dane under the month code and to ./archiwum
        // under the current calendar month.
        try {
            JAXBContext jc = JAXBContext.newInstance(Formularz.class.getPackage().getName());
            Unmarshaller u = jc.createUnmarshaller();
            Formularz formularz = (Formularz) ((JAXBElement)u.unmarshal(new FileInputStream(nazwaFormularza))).getValue();
            Sprawozdanie sprawozdanie = new Sprawozdanie();
            sprawozdanie.setFormularzSymbol(formularz.getSymbol());
            sprawozdanie.setFormularzWersja(formularz.getWersja());
            Elementy elementy = new Elementy();
            List<Object> polaList = elementy.getPoleOrSekcjaOrMultiSekcja();
            Pole poleRegon = new Pole();
            // The regon and e-mail entries are flagged automatyczne; the answer entries made by
            // getPole leave that flag unset.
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
            // Example: with miesiac "10" and a Regon starting 123456789, the file is
            // ./dane/akip_b_10_123456789.xml, overwritten on each save.
            reg = reg1.substring(0, 9);
            BufferedWriter out = new BufferedWriter(new FileWriter("./dane/akip_b_" + miesiac + "_" + reg + ".xml"));
            JAXBContext context = JAXBContext.newInstance(Sprawozdanie.class.getPackage().getName());
            Marshaller marshaller = context.createMarshaller();
            // Formatted output, the schema location string and windows-1250 as the declared
            // encoding are set before marshalling.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, "http://ps.stat.gov.pl/ps/schema/sprawozdanie sprawozdanie.xsd");
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "windows-1250");
            marshaller.marshal(sprawozdanie, out);
            out.close();

            java.util.Date data = new java.util.Date();
            // Date.getMonth counts from 0, so adding 1 gives the calendar month. A save made in
            // October writes ./archiwum/akip_10_b_<regon>.xml, whatever miesiac holds.
            int i = data.getMonth();
            int j = i + 1;
            String reg2 = daneFirmy.CzytajDane().get("Regon").toString();
            String regon = reg2.substring(0, 9);
            BufferedWriter outArch = new BufferedWriter(new FileWriter("./archiwum/akip_" + j + "_b_" + regon + ".xml"));
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, "http://ps.stat.gov.pl/ps/schema/sprawozdanie sprawozdanie.xsd");
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "windows-1250");
            marshaller.marshal(sprawozdanie, outArch);
            outArch.close();
            // fileOut uses newRegon, taken from the form at load time, while the files above use
            // the Regon from DaneFirmy; Wyślij compares the two.
            fileOut = "./dane/akip_b_" + miesiac + "_" + newRegon + ".xml";
            JOptionPane.showMessageDialog(this, "Do katalogu Dane zapisano\n sprawozdanie pod nazw\u0105 akip_b_" + miesiac + "_" + regon + ".xml \noraz wydruk AKIp_b_" + miesiac + "_" + regon + ".pdf", "Informacja", JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception e1) {
            // Any failure, in parsing, building or writing, ends here with one warning, and the
            // caller carries on.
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

        // Throws NullPointerException if the map has no entry for nazwaFormularza; a field without
        // its own entry adds nothing.
        PoleInfoZapis poleInfoZapis = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(poleElement.getId());

        if (poleInfoZapis != null) {
            if (poleElement instanceof PoleWybor) {
                // The builders add boxes only for p4, p6 and question 5, while question 7 fields
                // get a radio group instead and land in the else branch with an empty list.
                // Example: p4 with codes 1 and 3 ticked adds two entries, both with id p4, holding
                // 1 and 3.
                if (poleInfoZapis.getCheckBoxList().size() > 0) {
                    Boolean pom = false;
                    for (JCheckBox checkBox : poleInfoZapis.getCheckBoxList()) {
                        if (checkBox.isSelected()) {
                            polaList.add(getPole(poleElement.getId(), checkBox.getActionCommand()));
                            pom = true;
                        }
                    }
                    if (!pom) {
                        polaList.add(getPole(poleElement.getId(), ""));
                    }
                } else {
                    // A selected hidden button, whose command is "7", is written as an empty
                    // value, the same as no selection.
                    if (poleInfoZapis.getFieldRadioGroup().getSelection() != null && !poleInfoZapis.getFieldRadioGroup().getSelection().getActionCommand().equals("7")) {
                        polaList.add(getPole(poleElement.getId(), poleInfoZapis.getFieldRadioGroup().getSelection().getActionCommand()));
                    } else {
                        polaList.add(getPole(poleElement.getId(), ""));
                    }
                }
            } else if (poleElement instanceof PoleLiczba) {
                PoleLiczba poleLiczba = (PoleLiczba) poleElement;
                // Number fields add their text as shown, including an empty string.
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
     * Serializuje dane użytkowników do pliku tymczasowego: temp_m.ser, gdy ralraNexFrame.czyMarzec ma wartość true,
     * a w przeciwnym razie temp_p.ser.
     *
     * @param kom              - czy wyświetlić komunikat o zapisie.
     * @param daneUzytkownikow - dane do zapisania.
     */
    private void serializacja(Boolean kom, Map<String, Map<String, PoleInfoZapis>> daneUzytkownikow) {
        // czyMarzec only picks the target file; both branches are otherwise the same. Each call
        // replaces the earlier temp file. Every object reachable from the map must be
        // Serializable, or writeObject fails and the warning is shown.
        if (ralraNexFrame.czyMarzec) {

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
        } else if (!ralraNexFrame.czyMarzec) {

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

    private void initComponents() {

        // Creates every widget field before any other code touches them, which is why the
        // constructor calls this first; buttonPDF1 stays local, referenced only by its listener
        // and the layout.
        jPanel1 = new JPanel();
        panelDaneFirmy = new JPanel();
        txtEmail = new JTextField();
        lblRegon = new JLabel();
        lblEmail = new JLabel();
        jLabel1 = new JLabel();
        jSeparator1 = new JSeparator();
        txtRegon = new JTextField();
        panelPrzyciski = new JPanel();
        buttonXML1 = new JButton();
        buttonSprawdz1 = new JButton();
        buttonZamknij1 = new JButton();
        buttonWyslij1 = new JButton();
        buttonTemp1 = new JButton();
        JButton buttonPDF1 = new JButton();
        panelSprawozdania = new JScrollPane();
        jTabbedPane2 = new JTabbedPane();
        panelKomunikat = new JPanel();
        Komunikat = new JLabel();
        panelBladUznaniowy = new JPanel();
        bladUznaniowy = new JLabel();
        jScrollPane1 = new JScrollPane();
        panelBledy = new JTextPane();

        setClosable(true);
        setResizable(true);
        setFocusTraversalPolicyProvider(true);
        setMinimumSize(new Dimension(0, 0));
        // pack at the end sizes the frame from this preferred size, so the frame opens at 850 by
        // 685.
        setPreferredSize(new Dimension(850, 685));
        // Showing the frame disables the main window's New and Open menu items, and both close
        // handlers switch them on again.
        addComponentListener( new ComponentAdapter(){
            public void componentShown(ComponentEvent evt) {
                formComponentShown(evt);
            }
        });
        // Only the closed event is handled, by running formInternalFrameClosed.
        addInternalFrameListener( new InternalFrameListener() {
            public void internalFrameActivated(InternalFrameEvent evt) {
            }
            public void internalFrameClosed(InternalFrameEvent evt) {
                formInternalFrameClosed(evt);
            }
            public void internalFrameClosing(InternalFrameEvent evt) {
            }
            public void internalFrameDeactivated(InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(InternalFrameEvent evt) {
            }
            public void internalFrameIconified(InternalFrameEvent evt) {
            }
            public void internalFrameOpened(InternalFrameEvent evt) {
            }
        });
        
        jPanel1.setBackground(new java.awt.Color(153, 153, 255));
        jPanel1.setPreferredSize(new Dimension(853, 893));

        panelDaneFirmy.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        txtEmail.setBackground(new java.awt.Color(236, 233, 216));
        txtEmail.setColumns(50);
        // Both company fields are read-only and filled by the constructor from DaneFirmy.
        txtEmail.setEditable(false);
        txtEmail.setFont(new java.awt.Font("Arial", 1, 12));
        txtEmail.setToolTipText("Pole wype\u0142niane jest automatycznie na podstawie wprowadzonych danych firmy");
        txtEmail.setBorder(null);

        lblRegon.setText("Regon");

        lblEmail.setText("e-mail");

        jLabel1.setFont(new java.awt.Font("Tahoma", 3, 11));
        jLabel1.setForeground(new java.awt.Color(102, 0, 0));
        jLabel1.setText("Dane jednostki sprawozdawczej");

        txtRegon.setBackground(new java.awt.Color(236, 233, 216));
        txtRegon.setColumns(14);
        txtRegon.setEditable(false);
        txtRegon.setFont(new java.awt.Font("Arial", 1, 12));
        txtRegon.setToolTipText("Pole wype\u0142niane jest automatycznie na podstawie wprowadzonych danych firmy");
        txtRegon.setBorder(null);
        txtRegon.setDisabledTextColor(new java.awt.Color(236, 233, 216));

        GroupLayout panelDaneFirmyLayout = new GroupLayout(panelDaneFirmy);
        panelDaneFirmy.setLayout(panelDaneFirmyLayout);
        // Company panel layout: the heading label and separator, then the Regon row and the e-mail
        // row, with the e-mail field fixed at 308 pixels wide.
        panelDaneFirmyLayout.setHorizontalGroup(
                panelDaneFirmyLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(panelDaneFirmyLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(panelDaneFirmyLayout.createParallelGroup(GroupLayout.LEADING)
                                        .add(panelDaneFirmyLayout.createSequentialGroup()
                                                .add(lblEmail)
                                                .addPreferredGap(LayoutStyle.UNRELATED)
                                                .add(txtEmail, GroupLayout.PREFERRED_SIZE, 308, GroupLayout.PREFERRED_SIZE))
                                        .add(jLabel1)
                                        .add(panelDaneFirmyLayout.createSequentialGroup()
                                                .add(lblRegon)
                                                .addPreferredGap(LayoutStyle.UNRELATED)
                                                .add(txtRegon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(32, Short.MAX_VALUE))
                        .add(jSeparator1, GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE)
        );
        panelDaneFirmyLayout.setVerticalGroup(
                panelDaneFirmyLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, panelDaneFirmyLayout.createSequentialGroup()
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(jLabel1)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(panelDaneFirmyLayout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(lblRegon)
                                        .add(txtRegon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(panelDaneFirmyLayout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(lblEmail)
                                        .add(txtEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap())
        );

        panelPrzyciski.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        buttonXML1.setFont(new java.awt.Font("Arial", 0, 10));
        // Icons are loaded from the classpath under /grafika. A missing image makes getResource
        // return null, and ImageIcon then throws, which fails the constructor.
        buttonXML1.setIcon(new ImageIcon(getClass().getResource("/grafika/ZapiszXML.PNG")));
        buttonXML1.setText("<html><center>Zapisz XML</center></html>");
        buttonXML1.setToolTipText("Zapis do pliku XML");
        buttonXML1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        // The caption is centred under the icon, the same way on every button.
        buttonXML1.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonXML1.setMargin(new java.awt.Insets(1, 1, 1, 1));
        buttonXML1.setVerticalTextPosition(SwingConstants.BOTTOM);
        buttonXML1.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonXML1zapiszFormularz(evt);
            }
        });

        buttonSprawdz1.setFont(new java.awt.Font("Arial", 0, 10));
        buttonSprawdz1.setIcon(new ImageIcon(getClass().getResource("/grafika/Sprawdz.PNG")));
        buttonSprawdz1.setText("<html>Sprawd\u017a</html>");
        buttonSprawdz1.setToolTipText("Sprawdza poprawno\u015b\u0107 wprowadzonych danych");
        buttonSprawdz1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        buttonSprawdz1.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonSprawdz1.setMargin(new java.awt.Insets(1, 1, 1, 1));
        buttonSprawdz1.setPreferredSize(new Dimension(87, 23));
        buttonSprawdz1.setVerticalTextPosition(SwingConstants.BOTTOM);
        buttonSprawdz1.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonSprawdz1ActionPerformed(evt);
            }
        });

        buttonZamknij1.setFont(new java.awt.Font("Arial", 0, 10));
        buttonZamknij1.setIcon(new ImageIcon(getClass().getResource("/grafika/Zamknij.PNG")));
        buttonZamknij1.setText("<html>Zamknij</html>");
        buttonZamknij1.setToolTipText("Zamknij formularz");
        buttonZamknij1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        buttonZamknij1.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonZamknij1.setMargin(new java.awt.Insets(1, 1, 1, 1));
        buttonZamknij1.setMaximumSize(new Dimension(87, 23));
        buttonZamknij1.setMinimumSize(new Dimension(87, 23));
        buttonZamknij1.setPreferredSize(new Dimension(87, 23));
        buttonZamknij1.setVerticalTextPosition(SwingConstants.BOTTOM);
        buttonZamknij1.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonZamknij1ActionPerformed(evt);
            }
        });

        buttonWyslij1.setFont(new java.awt.Font("Arial", 0, 10));
        buttonWyslij1.setIcon(new ImageIcon(getClass().getResource("/grafika/Wyslij.PNG")));
        buttonWyslij1.setText("<html>Wy\u015blij</html>");
        buttonWyslij1.setToolTipText("Wysy\u0142a plik XML na PS");
        buttonWyslij1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        buttonWyslij1.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonWyslij1.setMargin(new java.awt.Insets(1, 1, 1, 1));
        buttonWyslij1.setPreferredSize(new Dimension(87, 23));
        buttonWyslij1.setVerticalTextPosition(SwingConstants.BOTTOM);
        buttonWyslij1.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonWyslij1ActionPerformed(evt);
            }
        });

        buttonTemp1.setFont(new java.awt.Font("Arial", 0, 10));
        buttonTemp1.setIcon(new ImageIcon(getClass().getResource("/grafika/Zapisz.PNG")));
        buttonTemp1.setText("<html><center>Zapisz stan</center></html>");
        buttonTemp1.setToolTipText("Zapis do pliku tymczasowego");
        buttonTemp1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        buttonTemp1.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonTemp1.setMargin(new java.awt.Insets(1, 1, 1, 1));
        buttonTemp1.setPreferredSize(new Dimension(87, 23));
        buttonTemp1.setVerticalTextPosition(SwingConstants.BOTTOM);
        buttonTemp1.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonTemp1ZapiszTemp(evt);
            }
        });

        // The print button has no enable logic here, so it stays usable in every state.
        buttonPDF1.setFont(new java.awt.Font("Arial", 0, 10));
        buttonPDF1.setIcon(new ImageIcon(getClass().getResource("/grafika/Drukuj.PNG")));
        buttonPDF1.setText("<html> <center>Wersja do wydruku </center></html>");
        buttonPDF1.setToolTipText("Wydruk do PDF");
        buttonPDF1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        buttonPDF1.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonPDF1.setMargin(new java.awt.Insets(1, 1, 1, 1));
        buttonPDF1.setMaximumSize(new Dimension(87, 23));
        buttonPDF1.setMinimumSize(new Dimension(35, 39));
        buttonPDF1.setPreferredSize(new Dimension(35, 39));
        buttonPDF1.setVerticalTextPosition(SwingConstants.BOTTOM);
        buttonPDF1.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonPDF1DrukujPDF(evt);
            }
        });

        GroupLayout panelPrzyciskiLayout = new GroupLayout(panelPrzyciski);
        panelPrzyciski.setLayout(panelPrzyciskiLayout);
        // Buttons from left to right: PDF, Zapisz stan, Sprawdź, Zapisz XML, Wyślij and Zamknij,
        // at fixed widths of 59, 59, 57, 59, 57 and 54.
        panelPrzyciskiLayout.setHorizontalGroup(
                panelPrzyciskiLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(panelPrzyciskiLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(buttonPDF1, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(buttonTemp1, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(buttonSprawdz1, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(buttonXML1, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(buttonWyslij1, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(buttonZamknij1, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // A 25-pixel gap above the buttons; each button prefers a height of 47 and may stretch.
        panelPrzyciskiLayout.setVerticalGroup(
                panelPrzyciskiLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, panelPrzyciskiLayout.createSequentialGroup()
                                .add(25, 25, 25)
                                .add(panelPrzyciskiLayout.createParallelGroup(GroupLayout.TRAILING)
                                        .add(GroupLayout.LEADING, buttonZamknij1, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE)
                                        .add(GroupLayout.LEADING, buttonWyslij1, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE)
                                        .add(GroupLayout.LEADING, buttonXML1, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE)
                                        .add(GroupLayout.LEADING, buttonSprawdz1, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE)
                                        .add(GroupLayout.LEADING, buttonTemp1, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE)
                                        .add(buttonPDF1, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE))
                                .addContainerGap())
        );

        panelSprawozdania.setBorder(new LineBorder(new java.awt.Color(0, 0, 0), 1, true));
        // The constructor changes this to an as-needed bar when it installs the form panel.
        panelSprawozdania.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);


        jTabbedPane2.setBorder(new LineBorder(new java.awt.Color(0, 0, 0), 1, true));
        // jTabbedPane2 is only the initial view; the constructor replaces it with the panel built
        // from the form.
        panelSprawozdania.setViewportView(jTabbedPane2);

        panelKomunikat.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        Komunikat.setFont(new java.awt.Font("Arial", 1, 11));
        Komunikat.setForeground(new java.awt.Color(204, 0, 0));
        Komunikat.setHorizontalAlignment(SwingConstants.LEFT);
        // Fixed notice listing which questions apply in March and which in October.
        Komunikat.setText("W miesi\u0105cu marcu (m) nale\u017cy udzieli\u0107 odpowiedzi na pytania: 1,2,4 i 6, natomiast w miesi\u0105cu pa\u017adzierniku (p) na pytania: 2,3,4,5,6 i 7.");
        Komunikat.setHorizontalTextPosition(SwingConstants.LEFT);

        GroupLayout panelKomunikatLayout = new GroupLayout(panelKomunikat);
        panelKomunikat.setLayout(panelKomunikatLayout);
        panelKomunikatLayout.setHorizontalGroup(
                panelKomunikatLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, panelKomunikatLayout.createSequentialGroup()
                                .add(Komunikat, GroupLayout.PREFERRED_SIZE, 783, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelKomunikatLayout.setVerticalGroup(
                panelKomunikatLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(panelKomunikatLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(Komunikat, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelBladUznaniowy.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        bladUznaniowy.setBackground(new java.awt.Color(255, 255, 255));

        GroupLayout panelBladUznaniowyLayout = new GroupLayout(panelBladUznaniowy);
        panelBladUznaniowy.setLayout(panelBladUznaniowyLayout);
        panelBladUznaniowyLayout.setHorizontalGroup(
                panelBladUznaniowyLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, bladUznaniowy, GroupLayout.DEFAULT_SIZE, 793, Short.MAX_VALUE)
        );
        panelBladUznaniowyLayout.setVerticalGroup(
                panelBladUznaniowyLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(bladUznaniowy, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
        );

        panelBledy.setBackground(new java.awt.Color(236, 233, 216));
        panelBledy.setFont(new java.awt.Font("Arial", 0, 10));
        jScrollPane1.setViewportView(panelBledy);

        // Main panel from top to bottom: company data beside the buttons, the notice, the form
        // area fixed at 397 pixels, the error pane at 72, the discretionary-error panel and a
        // 24-pixel gap.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING, false)
                                        .add(GroupLayout.LEADING, jPanel1Layout.createSequentialGroup()
                                                .addContainerGap()
                                                .add(jScrollPane1))
                                        .add(GroupLayout.LEADING, jPanel1Layout.createSequentialGroup()
                                                .addContainerGap()
                                                .add(panelBladUznaniowy, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .add(GroupLayout.LEADING, jPanel1Layout.createSequentialGroup()
                                                .add(10, 10, 10)
                                                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING, false)
                                                        .add(GroupLayout.LEADING, panelSprawozdania)
                                                        .add(GroupLayout.LEADING, panelKomunikat, 0, 793, Short.MAX_VALUE)
                                                        .add(GroupLayout.LEADING, jPanel1Layout.createSequentialGroup()
                                                                .add(panelDaneFirmy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.RELATED)
                                                                .add(panelPrzyciski, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
                                .addContainerGap(35, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                                        .add(panelPrzyciski, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(panelDaneFirmy, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(panelKomunikat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(panelSprawozdania, GroupLayout.PREFERRED_SIZE, 397, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(panelBladUznaniowy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(24, 24, 24))
        );

        // The content pane holds jPanel1 at a fixed height of 700.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1, GroupLayout.DEFAULT_SIZE, 840, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1, GroupLayout.PREFERRED_SIZE, 700, GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }

	
  

    private void formComponentShown(ComponentEvent evt) {//GEN-FIRST:event_formComponentShown
        // These menu items are static fields of RalraNexFrame.
        RalraNexFrame.newMenuItem.setEnabled(false);
        RalraNexFrame.openMenuItem.setEnabled(false);
    }//GEN-LAST:event_formComponentShown

    private void formInternalFrameClosed(InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameClosed
        // Hides the frame, shows jToggleButton1 again and re-enables New before deciding about
        // Open.
        setVisible(false);
        ralraNexFrame.jToggleButton1.setVisible(true);
        RalraNexFrame.newMenuItem.setEnabled(true);
        File f = new File("./dane/temp_m.ser");
        File ff = new File("./dane/temp_p.ser");
        // czyMarzec picks which temp file and which open item count. Loaded user data also enables
        // opening even when the file is absent.
        if (ralraNexFrame.czyMarzec && (f.exists() || daneUzytkownikow != null)) {
            RalraNexFrame.openMenuItem.setEnabled(true);
            ralraNexFrame.open_marzec.setEnabled(true);
            ralraNexFrame.open_pazdziernik.setEnabled(false);
        } else if (!ralraNexFrame.czyMarzec && (ff.exists() || daneUzytkownikow != null)) {
            RalraNexFrame.openMenuItem.setEnabled(true);
            ralraNexFrame.open_pazdziernik.setEnabled(true);
            ralraNexFrame.open_marzec.setEnabled(false);
        } else {
            RalraNexFrame.openMenuItem.setEnabled(false);
            ralraNexFrame.open_marzec.setEnabled(false);
            ralraNexFrame.open_pazdziernik.setEnabled(false);
        }
        // The closed frame is moved to 100, 10.
        setLocation(100, 10);
    }//GEN-LAST:event_formInternalFrameClosed

    private void buttonXML1zapiszFormularz(ActionEvent evt) {//GEN-FIRST:event_buttonXML1zapiszFormularz
        // Save path: parse the definition and validate; on success, write the XML, the PDF and the
        // temp file, then replace this frame with a read-only one.
        try {
            JAXBContext jc = JAXBContext.newInstance(Formularz.class.getPackage().getName());
            Unmarshaller u = jc.createUnmarshaller();
            // parse without DTDs and external entities
            XMLInputFactory xif = XMLInputFactory.newInstance();
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLStreamReader xsr = xif.createXMLStreamReader(new FileInputStream(nazwaFormularza));
            Formularz formularz1 = (Formularz) ((JAXBElement) u.unmarshal(xsr)).getValue();
            // kom false keeps PDF_AK_Ib and serializacja silent, leaving saveToFile's message as
            // the one the user sees.
            Boolean kom = false;
            // czyKompletny stays true if the check fails, and it is set to false before the PDF is
            // written so the printout carries no warning line.
            czyKompletny = true;
            if (validateForm_AKI(formularz1)) {
                panelBledy.setBackground(new java.awt.Color(236, 233, 216));
                panelBladUznaniowy.setBackground(new java.awt.Color(236, 233, 216));
                panelBladUznaniowy.setVisible(false);

                czyKompletny = false;
                // The three writes run in order, and each reports its own failure without stopping
                // the next, so a failed XML save still leads to a PDF, a temp file and a new
                // frame.
                saveToFile();
                exportToPdf(nazwaFormularza, czyKompletny, kom);
                serializacja(kom, ralraNexFrame.daneUzytkownikow);
                akt_send = false;
                // The first AKIb found among the desktop's components is disposed, which is this
                // frame when it is the only one; this method keeps running afterwards.
                Component[] components = ralraNexFrame.desktopPane.getComponents();
                for (int i = 0; i < components.length; i++) {
                    if (components[i] instanceof AKIb) {
                        ((AKIb) components[i]).dispose();
                        break;
                    }
                }

                // The new frame rebuilds from ralraNexFrame.daneUzytkownikow, which still holds
                // this frame's widgets, so every answer is copied into it. With akt_send false it
                // starts with Wyślij enabled and its inputs locked.
                AKIb formFrame = new AKIb(ralraNexFrame, nazwaFormularza, akt_send);
                formFrame.show();
                // This sets fileOut on the old frame; the new frame computes its own fileOut when
                // Wyślij is pressed.
                fileOut = "./dane/akip_b_" + miesiac + "_" + newRegon + ".xml";
                ralraNexFrame.desktopPane.add(formFrame);
                ralraNexFrame.desktopPane.getDesktopManager().activateFrame(formFrame);

            }
        } catch (Exception e) {
            // Any failure here is only printed.
            e.printStackTrace();
        }
    }//GEN-LAST:event_buttonXML1zapiszFormularz

    private void buttonSprawdz1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonSprawdz1ActionPerformed
        // Check path: parse the definition and run validateForm_AKI; nothing is written to disk.
        try {
            JAXBContext jc = JAXBContext.newInstance(Formularz.class.getPackage().getName());
            Unmarshaller u = jc.createUnmarshaller();
            // parse without DTDs and external entities
            XMLInputFactory xif = XMLInputFactory.newInstance();
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLStreamReader xsr = xif.createXMLStreamReader(new FileInputStream(nazwaFormularza));
            Formularz formularz1 = (Formularz) ((JAXBElement) u.unmarshal(xsr)).getValue();
            // czyKompletny goes to true before the check and back to false only when the check
            // passes, so a printout after a failed check shows the warning line.
            czyKompletny = true;
            System.out.println("1 sprawdz ");
            if (validateForm_AKI(formularz1)) {
                // A passing check is the only step in this class that enables Zapisz XML for a
                // form being filled in; Wyślij stays as it was.
                buttonXML1.setEnabled(true);
                panelBledy.setBackground(new java.awt.Color(236, 233, 216));
                panelBladUznaniowy.setBackground(new java.awt.Color(236, 233, 216));
                bladUznaniowy.setVisible(false);
                panelBladUznaniowy.setVisible(false);

                JOptionPane.showMessageDialog(this, "Plik poprawny. Można dokonać Zapisu do XML.", "Informacja", JOptionPane.INFORMATION_MESSAGE);
                czyKompletny = false;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_buttonSprawdz1ActionPerformed

    private void buttonZamknij1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonZamknij1ActionPerformed
        // This only hides the frame, and its menu updates repeat those of formInternalFrameClosed.
        setVisible(false);
        ralraNexFrame.jToggleButton1.setVisible(true);
        RalraNexFrame.newMenuItem.setEnabled(true);
        File f = new File("./dane/temp_m.ser");
        File ff = new File("./dane/temp_p.ser");
        if (ralraNexFrame.czyMarzec && (f.exists() || daneUzytkownikow != null)) {
            RalraNexFrame.openMenuItem.setEnabled(true);
            ralraNexFrame.open_marzec.setEnabled(true);
            ralraNexFrame.open_pazdziernik.setEnabled(false);
        } else if (!ralraNexFrame.czyMarzec && (ff.exists() || daneUzytkownikow != null)) {
            RalraNexFrame.openMenuItem.setEnabled(true);
            ralraNexFrame.open_pazdziernik.setEnabled(true);
            ralraNexFrame.open_marzec.setEnabled(false);
        } else {
            RalraNexFrame.openMenuItem.setEnabled(false);
            ralraNexFrame.open_marzec.setEnabled(false);
            ralraNexFrame.open_pazdziernik.setEnabled(false);
        }
        setLocation(100, 10);

    }//GEN-LAST:event_buttonZamknij1ActionPerformed

    private void buttonWyslij1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonWyslij1ActionPerformed
        fileOut = "./dane/akip_b_" + miesiac + "_" + newRegon + ".xml";
        czyKompletny = false;
        // Sending needs newRegon, taken at load time, to contain the first nine characters of the
        // stored Regon. Example: newRegon 123456789 and a stored Regon of 12345678900000 match.
        if (newRegon.contains(daneFirmy.CzytajDane().get("Regon").toString().substring(0, 9))) {
            // sslService and Login are built only on the first press, and later presses reuse
            // them.
            if (sslS == null) {
                sslS = new sslService(ralraNexFrame, true, fileOut, symbForm);
                sslS.pack();
                sslS.setLocationRelativeTo(this);
            }
            if (login == null) {
                login = new Login(ralraNexFrame, true, fileOut, symbForm);
                login.pack();
                login.setLocationRelativeTo(this);
            }
            login.setVisible(true);
        } else {
            // On a mismatch the message shows the first nine characters of txtRegon next to
            // newRegon, and the user may rebuild the XML through the save path.
            JOptionPane.showMessageDialog(this, "Niezgodność NR REGON na formularzu i w pliku XML.\n NR REGON na formularzu " + txtRegon.getText().substring(0, 9) + "\n NR REGON w pliku XML " + newRegon, "Błąd", JOptionPane.ERROR_MESSAGE);
            // YES runs the whole save path, validation included, and afterwards refreshes newRegon
            // and fileOut on this frame.
            if (JOptionPane.showConfirmDialog(JOptionPane.getFrameForComponent(this), "Przed wysłaniem sprawozdania na serwer należy ponownie zapisać dane . \n Czy utworzyć plik XML z poprawnym NR REGON? ", "Informacja", JOptionPane.YES_NO_CANCEL_OPTION) == JOptionPane.YES_OPTION) {
                buttonXML1zapiszFormularz(evt);
                JOptionPane.showMessageDialog(this, "Plik XML jest gotowy do wysyłki na PS", "Informacja", JOptionPane.INFORMATION_MESSAGE);
                newRegon = daneFirmy.CzytajDane().get("Regon").toString().substring(0, 9);
                fileOut = "./dane/akip_b_" + miesiac + "_" + newRegon + ".xml";
            } else {
                JOptionPane.showMessageDialog(this, "Plik XML nie został poprawiony. \n Wysyłka danych na serwer będzie dopiero możliwa po ponownym zapisaniu pliku XML.", "Błąd", JOptionPane.ERROR_MESSAGE);
            }
        }
    }//GEN-LAST:event_buttonWyslij1ActionPerformed

    private void buttonTemp1ZapiszTemp(ActionEvent evt) {//GEN-FIRST:event_buttonTemp1ZapiszTemp
        Boolean kom = true;
        // kom true shows a confirmation after the temp file is written.
        serializacja(kom, ralraNexFrame.daneUzytkownikow);
    }//GEN-LAST:event_buttonTemp1ZapiszTemp

    private void buttonPDF1DrukujPDF(ActionEvent evt) {//GEN-FIRST:event_buttonPDF1DrukujPDF
        // The Regon test looks for a run of 14 spaces in the field text.
        if (txtRegon.getText().contains("              ")) {
            JOptionPane.showMessageDialog(this, "        Brak numeru Regon", "Błąd", JOptionPane.ERROR_MESSAGE);
        } else {
            Boolean kom = true;
            // czyKompletny decides the warning line. It is true for a form being filled in until
            // Sprawdź passes, and false for a frame opened after a save.
            exportToPdf(nazwaFormularza, czyKompletny, kom);
        }

    }//GEN-LAST:event_buttonPDF1DrukujPDF

}
