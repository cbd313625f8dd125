package ralranex;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import formularz.Element;
import formularz.Formularz;
import formularz.PoleLiczba;
import formularz.Sekcja;
import java.awt.HeadlessException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.BoxLayout;
import javax.swing.JButton;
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
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class AKIb extends JInternalFrame {

    Boolean akt_send;
    public String reg = new String();
    String reg1;
    String nazwaFormularza;
    RalraNexFrame ralraNexFrame;
    private Login login;

    public Map<String, Map<String, PoleInfoZapis>> daneUzytkownikow;
    private sslService sslS;
    public String fileOut = new String();
    DaneFirmy dane = new DaneFirmy();
    private DaneFirmy daneFirmy;
    private PdfPCell cell;
    private PdfPCell cell1;
    private PdfPCell cell2;
    private PdfPCell cell3;
    private PdfPCell cell4;
    public String newRegon = new String();
    Boolean czyKompletny;
    JRadioButton hide1 = new JRadioButton();
    JRadioButton hide2 = new JRadioButton();
    JRadioButton hide3 = new JRadioButton();
    JRadioButton hide4 = new JRadioButton();
    JRadioButton hide5 = new JRadioButton();
    
    JRadioButton hide6 = new JRadioButton();
    JRadioButton hide7 = new JRadioButton();
    JRadioButton hide8 = new JRadioButton();
    public String miesiac;

    public String symbForm = new String();
     
    
    private JLabel Komunikat;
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
    public JLabel lblEmail;
    public JLabel lblRegon;
    private JPanel panelBladUznaniowy;
    private JTextPane panelBledy;
    private JPanel panelDaneFirmy;
    private JPanel panelKomunikat;
    private JPanel panelPrzyciski;
    private JScrollPane panelSprawozdania;
    public static JTextField txtEmail;
    public static JTextField txtRegon;
    

    /** Tworzy okno formularza AKIb */
    public AKIb(RalraNexFrame pRalraNexFrame, String pNazwaFormularza, Boolean pakt_send) {
         
        ralraNexFrame = pRalraNexFrame;
        nazwaFormularza = pNazwaFormularza;
        akt_send = pakt_send;

        daneUzytkownikow = new HashMap<String, Map<String, PoleInfoZapis>>();
        daneFirmy = new DaneFirmy();

        miesiac = "";
        
        reg = "";
        reg1 = "";
        initComponents();
        setLocation(10, 0);

        //ustawianie danych firmy
        txtRegon.setText(daneFirmy.CzytajDane().get("Regon").toString());
        txtEmail.setText(daneFirmy.CzytajDane().get("Email").toString());
        // A form already sent may not be sent or exported to XML again and counts as complete.
        if (akt_send) {
            buttonWyslij1.setEnabled(false);
            buttonXML1.setEnabled(false);
            czyKompletny = true;
        } else {
            buttonWyslij1.setEnabled(true);
            buttonXML1.setEnabled(true);
            czyKompletny = false;
        }
        panelBladUznaniowy.setVisible(false);
        
        // The two-digit month code goes only into the PDF file name and must match the month name
        // PDF_AK_Ib prints from the same zmienna flag.
        if (ralraNexFrame.zmienna){
            miesiac = "03";
        }else {
            miesiac = "10";
            
        }
        try {
            JPanel PanelGlowny = new JPanel();
            PanelGlowny.setLayout(new BoxLayout(PanelGlowny, BoxLayout.Y_AXIS));

            panelSprawozdania.setViewportView(PanelGlowny);
            panelSprawozdania.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            panelSprawozdania.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            JAXBContext jc = JAXBContext.newInstance(Formularz.class.getPackage().getName());
            Unmarshaller u = jc.createUnmarshaller();

            JAXBElement<Formularz> formularzEl = (JAXBElement<Formularz>) u.unmarshal(new FileInputStream(nazwaFormularza));
            Formularz formularz = formularzEl.getValue();
            this.setTitle("  " + formularz.getSymbol() + " " + formularz.getNazwa());
            symbForm = formularz.getSymbol();

            // Only the first nine characters of the REGON field are kept, so a value shorter than
            // nine throws StringIndexOutOfBoundsException, which the catches below do not handle.
            newRegon = txtRegon.getText().toString().substring(0, 9);
          
            List<Element> elementyNaglowka = formularz.getNaglowek().getElementy().getSekcjaOrMultiSekcjaOrTekst();
            for (Element element : elementyNaglowka) {
                if (element instanceof Sekcja) {
                    JPanel panel = new JPanel();
                    // A section for which no panel is built is left out of the form.
                    panel = generujSekcje((Sekcja) element);
                    if (panel != null) {
                        PanelGlowny.add(panel);
                    }
                }
            }

            List<Element> elementyTresci = formularz.getTresc().getElementy().getSekcjaOrMultiSekcjaOrTekst();
            for (Element element : elementyTresci) {
                if (element instanceof Sekcja) {
                    JPanel panel = new JPanel();
                    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
                    panel = generujSekcje2((Sekcja) element);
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








private void exportToPdf(String Nazwa, Boolean dopis, Boolean kom) {

        try {


            JAXBContext jc = JAXBContext.newInstance(Formularz.class.getPackage().getName());
            Unmarshaller u = jc.createUnmarshaller();
            JAXBElement<Formularz> formularzEl = (JAXBElement<Formularz>) u.unmarshal(new FileInputStream(nazwaFormularza));
            Formularz form = formularzEl.getValue();
            // Any other form file name produces no PDF and no message.
            if (Nazwa.equals("formularz_ak_ib.xml")) {
                PDF_AK_Ib(form,dopis,kom);              
            }
        } catch (Exception e) {
            e.printStackTrace();
        JOptionPane.showMessageDialog(this, "Nie udało się zapisać sprawozdania do pliku pdf.\n"
                + "Prawdopodobnie otwarty jest poprzedni wydruk.", "Informacja", JOptionPane.INFORMATION_MESSAGE);

        }
    }



    public void PDF_AK_Ib(Formularz formularz, Boolean linia, Boolean kom) throws BadElementException,
                                         DocumentException, HeadlessException, IOException,
                                         FileNotFoundException {


        
        Document document = new Document();
        String reg2 = daneFirmy.CzytajDane().get("Regon").toString();
        // This reads the stored REGON rather than the text field, so a short stored value throws
        // here and ends in exportToPdf's generic error dialog.
        String regon = reg2.substring(0, 9);

        //lokalizacja zapisu pliku z wygenerowanym wydrukiem
        PdfWriter.getInstance(document, new FileOutputStream(  "./dane/AKIp_b_" + miesiac + "_" +   regon + ".pdf"));
        document.setMargins(25f, 25f, 5f, 1f);
        document.open();
        // Cp1250 is used so Polish letters such as those in "Październik" print correctly in the
        // standard Times font.
        Font font = FontFactory.getFont("Times-Bold", "Cp1250", 10);
        // The Wingdings font is embedded from a path relative to the working directory; a missing
        // file throws IOException.
        Font font3 = new Font(BaseFont.createFont("./fonts/wingding.ttf", BaseFont.IDENTITY_H, true), 12);

        Font font1 = FontFactory.getFont("Times-Bold", "Cp1250", 10);
        Font font5 = new Font(BaseFont.createFont("./fonts/wingding.ttf", BaseFont.IDENTITY_H, true), 9);

        Font font2 = FontFactory.getFont("Times-Bold", "Cp1250", 12);
        Font font21 = new Font(BaseFont.createFont("./fonts/wingding.ttf", BaseFont.IDENTITY_H, true), 12);
        Font font4 = FontFactory.getFont("Times-Bold", "Cp1250", 8);
        //----------------------------------dodac date obecna
        GregorianCalendar gk = new GregorianCalendar();
        Date teraz = new Date(gk.getTimeInMillis());
        // java.sql.Date prints the current date as yyyy-mm-dd.
        document.add(new Paragraph("              " + teraz.toString(), font1));
        Table datatable1 = new Table(2);
        int headerwidths[] = {37, 63}; // percentage
        datatable1.setWidths(headerwidths);
        datatable1.setWidth(100); // percentage
        datatable1.setPadding(10);

        datatable1.addCell(new Paragraph("Nazwa jednostki sprawozdawczej: \n" + dane.CzytajDane().get("Nazwa").toString(), font1));
        PoleLiczba liczba = new PoleLiczba();
        if (ralraNexFrame.zmienna){
            // This local shadows the miesiac field for the printed heading only; the file name and
            // the dialog below still use the field's "03" or "10".
            String miesiac = "Marzec";
            datatable1.addCell(new Paragraph(formularz.getSymbol() +" "+ formularz.getNazwa() + "   za miesiąc: "+miesiac, font));

        }else if (!ralraNexFrame.zmienna){
            String miesiac = "Październik";
            datatable1.addCell(new Paragraph(formularz.getSymbol() +" "+ formularz.getNazwa() + "   za miesiąc: "+miesiac, font));
        }
        datatable1.endHeaders();
        document.add(datatable1);
        document.add(new Paragraph("           " + lblRegon.getText() + " " + txtRegon.getText().trim(), font));
        document.add(new Paragraph("           " + lblEmail.getText() + " " + txtEmail.getText().trim(), font));





        document.add(Chunk.NEWLINE);
        // 5 colum in table
        PdfPTable datatable2 = new PdfPTable(5);
        // The relative widths add up to 100 across five columns; iText drops a trailing row that
        // has fewer than five cells.
        int headerwidths1[] = {4, 45, 43, 4, 4}; // percentage
        datatable2.setWidths(headerwidths1);
        datatable2.setWidthPercentage(100);

        List<Element> elementyNaglowka = formularz.getNaglowek().getElementy().getSekcjaOrMultiSekcjaOrTekst();
        // The header and the body share one table, so the header rows always print first.
        rysujSekcje(elementyNaglowka, datatable2, font1, font4);

        List<Element> elementyTresci = formularz.getTresc().getElementy().getSekcjaOrMultiSekcjaOrTekst();
        rysujSekcje(elementyTresci, datatable2, font1, font4);

        document.add(datatable2);

        // The warning is printed under the table when the caller flags errors.
        if (linia == true) {
            document.add(new Paragraph("                                  Wydruk PDF zawiera błędy i niezgodny z plikiem XML !!", font2));
        }
        
        
         // The document has to be closed before it is opened below, or the file would be
         // incomplete.
         document.close();
         
         // When kom is false the file is saved silently and not opened.
         if(kom)
        {       JOptionPane.showMessageDialog(this, "Zapisano wydruk do katalogu Dane pod nazwą AKIp_b_" + miesiac + "_" +   regon + ".pdf." , "Wydruk", JOptionPane.INFORMATION_MESSAGE);
                try {
                    // Windows opens the PDF with its default program; if launching fails, the
                    // error is only printed to the console.
                    Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler .\\dane\\"+ "AKIp_b_" + miesiac + "_" +   regon + ".pdf");
                } catch (Exception e) {System.out.println("Error" + e);}
                
         
         
         }
        
        
    }

}
