package ralranex;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Internal frame holding a report form. The layout is built with the org.jdesktop GroupLayout,
 * whose add(component, min, pref, max) sizes override the components' own size hints wherever
 * explicit numbers are given.
 */
public class AKIb extends javax.swing.JInternalFrame {

    // Własne zmienne związane z formularzem
    private JLabel Komunikat,bladUznaniowy;
    private JButton buttonSprawdz1,buttonTemp1,buttonWyslij1,buttonXML1,buttonZamknij1;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JTabbedPane jTabbedPane2;
    public JLabel lblEmail,lblRegon;
    private JPanel panelBladUznaniowy;
    private JTextPane panelBledy;
    private JPanel panelDaneFirmy, panelKomunikat, panelPrzyciski;
    private JScrollPane panelSprawozdania;
    /**
     * Static fields are shared by every AKIb. Each call to initComponents replaces them, so code
     * reaching them through the class always sees the fields of the most recently built frame.
     */
    public static JTextField txtEmail,txtRegon;

    /**
     * Creates, configures and lays out all child components. The static text fields are reassigned
     * here, so building a second frame takes them over from the first.
     */
    private void initComponents() {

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
        // Kept local, so after this method the button is reachable only through its layout and
        // listener.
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
        // A zero minimum lets the user shrink the frame below the layout's sizes; content is then
        // clipped, not rearranged.
        setMinimumSize(new Dimension(0, 0));
        setPreferredSize(new Dimension(850, 685));
        addComponentListener( new ComponentAdapter(){
            public void componentShown(ComponentEvent evt) {
                formComponentShown(evt);
            }
        });
        // Only the closed event is forwarded. It fires after the frame has closed, unlike closing,
        // which fires while the close is still being attempted.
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
        // The height of 893 has no effect here: the content-pane layout below pins jPanel1 to 700
        // px tall.
        jPanel1.setPreferredSize(new Dimension(853, 893));

        panelDaneFirmy.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        txtEmail.setBackground(new java.awt.Color(236, 233, 216));
        // Fifty columns only feed the preferred width, and the layout fixes this field at 308 px.
        // txtRegon, laid out at its preferred width, does take its 14 columns into account.
        txtEmail.setColumns(50);
        // Not editable by the user; the value is expected to be set by code, as the tooltip says.
        txtEmail.setEditable(false);
        txtEmail.setFont(new java.awt.Font("Arial", 1, 12));
        txtEmail.setToolTipText("Pole wype\u0142niane jest automatycznie na podstawie wprowadzonych danych firmy");
        txtEmail.setBorder(null);

        lblRegon.setText("Regon");

        lblEmail.setText("e-mail");

        // Font style 3 is BOLD (1) | ITALIC (2); elsewhere 1 is bold and 0 is plain.
        jLabel1.setFont(new java.awt.Font("Tahoma", 3, 11));
        jLabel1.setForeground(new java.awt.Color(102, 0, 0));
        jLabel1.setText("Dane jednostki sprawozdawczej");

        txtRegon.setBackground(new java.awt.Color(236, 233, 216));
        txtRegon.setColumns(14);
        txtRegon.setEditable(false);
        txtRegon.setFont(new java.awt.Font("Arial", 1, 12));
        txtRegon.setToolTipText("Pole wype\u0142niane jest automatycznie na podstawie wprowadzonych danych firmy");
        txtRegon.setBorder(null);
        // Disabled text is drawn in the same colour as the background, so a disabled field shows
        // no visible text.
        txtRegon.setDisabledTextColor(new java.awt.Color(236, 233, 216));

        GroupLayout panelDaneFirmyLayout = new GroupLayout(panelDaneFirmy);
        panelDaneFirmy.setLayout(panelDaneFirmyLayout);
        // Email and Regon rows share one left edge. The separator spans the whole panel width,
        // with a preferred width of 388 px.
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
        // The flexible gap at the top pushes the heading, the 2 px separator and both rows to the
        // bottom of the panel when it is taller than needed.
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
        // getResource returns null when the image is not on the classpath, and ImageIcon then
        // fails, so every /grafika icon must be present for the form to build. Names are
        // case-sensitive inside a jar.
        buttonXML1.setIcon(new ImageIcon(getClass().getResource("/grafika/ZapiszXML.PNG")));
        // HTML text lets the caption wrap and centre within the narrow widths fixed by the button
        // layout.
        buttonXML1.setText("<html><center>Zapisz XML</center></html>");
        buttonXML1.setToolTipText("Zapis do pliku XML");
        // Bevel type 0 is BevelBorder.RAISED.
        buttonXML1.setBorder(BorderFactory.createBevelBorder(0));
        // 0 is SwingConstants.CENTER and, below, 3 is BOTTOM, which places the caption centred
        // under the icon. The same values are used for every button.
        buttonXML1.setHorizontalTextPosition(0);
        buttonXML1.setMargin(new java.awt.Insets(1, 1, 1, 1));
        buttonXML1.setVerticalTextPosition(3);
        buttonXML1.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonXML1zapiszFormularz(evt);
            }
        });

        buttonSprawdz1.setFont(new java.awt.Font("Arial", 0, 10));
        buttonSprawdz1.setIcon(new ImageIcon(getClass().getResource("/grafika/Sprawdz.PNG")));
        buttonSprawdz1.setText("<html>Sprawd\u017a</html>");
        buttonSprawdz1.setToolTipText("Sprawdza poprawno\u015b\u0107 wprowadzonych danych");
        buttonSprawdz1.setBorder(BorderFactory.createBevelBorder(0));
        buttonSprawdz1.setHorizontalTextPosition(0);
        buttonSprawdz1.setMargin(new java.awt.Insets(1, 1, 1, 1));
        // The layout fixes this button at 57 px wide, so the width of 87 is not used. Its height
        // is preferred at 47 and can grow.
        buttonSprawdz1.setPreferredSize(new Dimension(87, 23));
        buttonSprawdz1.setVerticalTextPosition(3);
        buttonSprawdz1.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonSprawdz1ActionPerformed(evt);
            }
        });

        buttonZamknij1.setFont(new java.awt.Font("Arial", 0, 10));
        buttonZamknij1.setIcon(new ImageIcon(getClass().getResource("/grafika/Zamknij.PNG")));
        buttonZamknij1.setText("<html>Zamknij</html>");
        buttonZamknij1.setToolTipText("Zamknij formularz");
        buttonZamknij1.setBorder(BorderFactory.createBevelBorder(0));
        buttonZamknij1.setHorizontalTextPosition(0);
        buttonZamknij1.setMargin(new java.awt.Insets(1, 1, 1, 1));
        // The layout fixes this button at 54 px, narrower than the 87 px set as its minimum and
        // maximum width, so these widths are not applied.
        buttonZamknij1.setMaximumSize(new Dimension(87, 23));
        buttonZamknij1.setMinimumSize(new Dimension(87, 23));
        buttonZamknij1.setPreferredSize(new Dimension(87, 23));
        buttonZamknij1.setVerticalTextPosition(3);
        buttonZamknij1.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonZamknij1ActionPerformed(evt);
            }
        });

        buttonWyslij1.setFont(new java.awt.Font("Arial", 0, 10));
        buttonWyslij1.setIcon(new ImageIcon(getClass().getResource("/grafika/Wyslij.PNG")));
        buttonWyslij1.setText("<html>Wy\u015blij</html>");
        buttonWyslij1.setToolTipText("Wysy\u0142a plik XML na PS");
        buttonWyslij1.setBorder(BorderFactory.createBevelBorder(0));
        buttonWyslij1.setHorizontalTextPosition(0);
        buttonWyslij1.setMargin(new java.awt.Insets(1, 1, 1, 1));
        buttonWyslij1.setPreferredSize(new Dimension(87, 23));
        buttonWyslij1.setVerticalTextPosition(3);
        buttonWyslij1.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonWyslij1ActionPerformed(evt);
            }
        });

        buttonTemp1.setFont(new java.awt.Font("Arial", 0, 10));
        buttonTemp1.setIcon(new ImageIcon(getClass().getResource("/grafika/Zapisz.PNG")));
        buttonTemp1.setText("<html><center>Zapisz stan</center></html>");
        buttonTemp1.setToolTipText("Zapis do pliku tymczasowego");
        buttonTemp1.setBorder(BorderFactory.createBevelBorder(0));
        buttonTemp1.setHorizontalTextPosition(0);
        buttonTemp1.setMargin(new java.awt.Insets(1, 1, 1, 1));
        buttonTemp1.setPreferredSize(new Dimension(87, 23));
        buttonTemp1.setVerticalTextPosition(3);
        buttonTemp1.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonTemp1ZapiszTemp(evt);
            }
        });

        buttonPDF1.setFont(new java.awt.Font("Arial", 0, 10));
        buttonPDF1.setIcon(new ImageIcon(getClass().getResource("/grafika/Drukuj.PNG")));
        buttonPDF1.setText("<html> <center>Wersja do wydruku </center></html>");
        buttonPDF1.setToolTipText("Wydruk do PDF");
        buttonPDF1.setBorder(BorderFactory.createBevelBorder(0));
        buttonPDF1.setHorizontalTextPosition(0);
        buttonPDF1.setMargin(new java.awt.Insets(1, 1, 1, 1));
        buttonPDF1.setMaximumSize(new Dimension(87, 23));
        // The vertical layout gives its own maximum, so the 23 px maximum height does not apply.
        // The 39 px minimum height does, because the layout takes the minimum from the component.
        buttonPDF1.setMinimumSize(new Dimension(35, 39));
        buttonPDF1.setPreferredSize(new Dimension(35, 39));
        buttonPDF1.setVerticalTextPosition(3);
        buttonPDF1.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonPDF1DrukujPDF(evt);
            }
        });

        GroupLayout panelPrzyciskiLayout = new GroupLayout(panelPrzyciski);
        panelPrzyciski.setLayout(panelPrzyciskiLayout);
        // The left-to-right order (PDF, Temp, Sprawdz, XML, Wyslij, Zamknij) is set here, not by
        // creation order. Fixed widths 59+59+57+59+57+54 = 345 px plus five gaps.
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
        // Buttons sit 25 px below the panel top, are preferred 47 px tall and stretch together
        // when the panel is taller.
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
        // The horizontal scrollbar always takes space, even when the tabs fit.
        panelSprawozdania.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);


        jTabbedPane2.setBorder(new LineBorder(new java.awt.Color(0, 0, 0), 1, true));
        // The tab pane is the scrolled view, so tabs wider than the 397 px high viewport scroll
        // sideways rather than squeeze.
        panelSprawozdania.setViewportView(jTabbedPane2);

        panelKomunikat.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        Komunikat.setFont(new java.awt.Font("Arial", 1, 11));
        Komunikat.setForeground(new java.awt.Color(204, 0, 0));
        Komunikat.setHorizontalAlignment(SwingConstants.LEFT);
        // The label is fixed at 783×14 px, so longer text is cut off with an ellipsis rather than
        // wrapped.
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
        // The label fills the panel, with a preferred size of 793×37 px.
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
        // The error pane scrolls inside jScrollPane1, which the outer layout fixes at 72 px tall.
        jScrollPane1.setViewportView(panelBledy);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The non-resizable parallel groups give every row the same width, the widest preferred
        // one (panelKomunikat at 793 px). The report rows start at a fixed 10 px inset; the two
        // bottom rows start at the default container gap. At least 35 px remains on the right.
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
        // The company panel and the button panel share one height, with the company panel
        // preferred at 85 px. Report area 397 px and error pane 72 px are fixed, followed by a
        // fixed 24 px bottom margin.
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

        // jPanel1 is preferred 840 px wide and grows with the frame, but its height is fixed at
        // 700 px.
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

        // Because a preferred size was set explicitly, pack() sizes the frame to 850×685, title
        // bar and border included, whatever the layout computes.
        pack();
    }

	
  
}
