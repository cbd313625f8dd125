package ralranex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: starts the program as RalraNexFrame.main does, clicks like a user (asynchronously,
 * since modal dialogs block the event thread) and answers JOptionPane dialogs from the test thread.
 */
class Okna {

    static volatile Integer kodWyjscia;

    /** Empties the working folder's dane/ and archiwum/ and the trust store. */
    static void wyczyscFolderRoboczy() {
        for (String katalog : new String[]{"dane", "archiwum"}) {
            File f = new File(katalog);
            f.mkdirs();
            for (File plik : f.listFiles()) {
                plik.delete();
            }
        }
        new File(InstallCert.magazyn).delete();
    }

    /** Saves the company data through the Dane firmy frame, as a user does. */
    static void zapiszDaneFirmy(String nazwa, String regon, String email) throws Exception {
        DaneFirmy dane = naEdt(() -> {
            DaneFirmy d = new DaneFirmy();
            ((javax.swing.JTextField) pole(d, "txtNazwa")).setText(nazwa);
            ((JFormattedTextField) pole(d, "txtRegon")).setText(regon);
            ((javax.swing.JTextField) pole(d, "txtEmail")).setText(email);
            return d;
        });
        klik(pole(dane, "buttonZapisz"));
        odpowiedzOK();
    }

    /** Starts the program with RalraNexFrame.main and returns its window. */
    static RalraNexFrame uruchom() throws Exception {
        for (Frame f : Frame.getFrames()) {
            if (f instanceof RalraNexFrame) {
                SwingUtilities.invokeAndWait(f::dispose);
            }
        }
        RalraNexFrame.main(new String[0]);
        return czekaj(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof RalraNexFrame && f.isShowing()) {
                    return (RalraNexFrame) f;
                }
            }
            return null;
        });
    }

    /** Makes System.exit from the event thread throw, so that the tests see the program end without the JVM ending. */
    @SuppressWarnings("removal")
    static void przechwytujWyjscie() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                boolean wyjscie = StackWalker.getInstance().walk(s -> s.anyMatch(
                        r -> r.getClassName().equals("java.lang.Runtime") && r.getMethodName().equals("exit")));
                if (wyjscie && SwingUtilities.isEventDispatchThread()) {
                    kodWyjscia = status;
                    throw new SecurityException("exit " + status);
                }
            }
        });
    }

    static <T> T czekaj(Callable<T> warunek) throws Exception {
        long koniec = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < koniec) {
            T wynik = naEdt(warunek);
            if (wynik != null && !Boolean.FALSE.equals(wynik)) {
                return wynik;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("nie doczekano się");
    }

    static <T> T naEdt(Callable<T> c) throws Exception {
        Object[] wynik = new Object[1];
        Exception[] blad = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                wynik[0] = c.call();
            } catch (Exception e) {
                blad[0] = e;
            }
        });
        if (blad[0] != null) {
            throw blad[0];
        }
        return (T) wynik[0];
    }

    /** Clicks without waiting, as a modal dialog may open. */
    static void klik(AbstractButton przycisk) {
        SwingUtilities.invokeLater(przycisk::doClick);
    }

    /** Types into a field and leaves it, as a user does: the answer rules run on focus lost. */
    static void wpisz(JFormattedTextField pole, String tekst) throws Exception {
        naEdt(pole::requestFocusInWindow);
        czekaj(pole::isFocusOwner);
        naEdt(() -> {
            pole.setText(tekst);
            pole.transferFocus();
            return null;
        });
        czekaj(() -> !pole.isFocusOwner());
        naEdt(() -> null);
    }

    /**
     * Waits for a message dialog, clicks the button with the given text and returns the message,
     * with the dialog's title in front: "title: message".
     */
    static String odpowiedz(String przycisk) throws Exception {
        JDialog dialog = czekaj(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !znajdz((JDialog) w, JOptionPane.class, p -> true).isEmpty()) {
                    return (JDialog) w;
                }
            }
            return null;
        });
        return naEdt(() -> {
            JOptionPane pane = znajdz(dialog, JOptionPane.class, p -> true).get(0);
            String tekst = dialog.getTitle() + ": " + pane.getMessage();
            znajdz(dialog, JButton.class, b -> przycisk.equals(b.getText())).get(0).doClick();
            return tekst;
        });
    }

    static String odpowiedzOK() throws Exception {
        return odpowiedz("OK");
    }

    static <T extends Component> List<T> znajdz(Container w, Class<T> typ, Predicate<T> warunek) {
        List<T> wynik = new ArrayList<T>();
        for (Component c : w.getComponents()) {
            if (typ.isInstance(c) && warunek.test(typ.cast(c))) {
                wynik.add(typ.cast(c));
            }
            if (c instanceof Container) {
                wynik.addAll(znajdz((Container) c, typ, warunek));
            }
        }
        return wynik;
    }

    static List<String> napisy(Container w) {
        List<String> wynik = new ArrayList<String>();
        for (JLabel l : znajdz(w, JLabel.class, l -> true)) {
            wynik.add(l.getText());
        }
        for (JTextComponent t : znajdz(w, JTextComponent.class, t -> true)) {
            wynik.add(t.getText());
        }
        return wynik;
    }

    static <T> T pole(Object obiekt, String nazwa) throws Exception {
        Field f = obiekt.getClass().getDeclaredField(nazwa);
        f.setAccessible(true);
        return (T) f.get(obiekt);
    }
}
