package obreNo;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.jfree.chart.ChartFrame;
import org.jfree.chart.plot.XYPlot;

/**
 * Drives the program's Swing windows from the tests: starts it as main does, finds its windows,
 * clicks its buttons on the event thread and reads its private widgets.
 */
final class Gui {

    private Gui() {
    }

    static DCFrame start() throws Exception {
        // Frames already open are excluded, so a DCFrame left over from an earlier test in the
        // same JVM is never returned.
        List<Frame> before = Arrays.asList(Frame.getFrames());
        DCFrame.main(new String[0]);
        waitFor(() -> frame(before) != null, "the main window");
        return frame(before);
    }

    private static DCFrame frame(List<Frame> before) {
        for (Frame f : Frame.getFrames()) {
            if (f instanceof DCFrame && f.isShowing() && !before.contains(f)) {
                return (DCFrame) f;
            }
        }
        return null;
    }

    static File resource(String name) throws Exception {
        // A leading slash looks the name up at the classpath root. A missing resource makes
        // getResource return null, and toURI then throws.
        return new File(Gui.class.getResource("/" + name).toURI());
    }

    /**
     * File > Select File: picks the date type (null for 'None of The above') and approves the file
     * in the chooser, then waits until the table has been reloaded.
     */
    static void selectFile(DCFrame frame, String dateType, File file) throws Exception {
        // The reload is detected by the table getting a new model object. A load that kept the
        // same model would time out here.
        TableModel before = frame.jTable1.getModel();
        click(Gui.<JMenuItem>field(frame, "selecFile"));
        JFrame dialog = (JFrame) window("Please Select the Date Structure");
        AbstractButton choice = null;
        for (Component c : dialog.getContentPane().getComponents()) {
            // With a null date type the combo is left as it is, and the 'None of The above' button
            // is clicked instead of OK.
            if (c instanceof JComboBox && dateType != null) {
                SwingUtilities.invokeAndWait(() -> ((JComboBox<?>) c).setSelectedItem(dateType));
            }
            if (c instanceof AbstractButton
                    && ((AbstractButton) c).getText().equals(dateType == null ? "None of The above" : "OK")) {
                choice = (AbstractButton) c;
            }
        }
        // invokeLater, because the click opens the modal file chooser, and invokeAndWait would not
        // return until the chooser closed. If no button matched, choice is null and this throws.
        SwingUtilities.invokeLater(choice::doClick);
        waitFor(DCFrame.fc::isShowing, "the file chooser");
        // Selects and approves on the event thread. This closes the chooser and lets the click
        // handler go on loading.
        SwingUtilities.invokeAndWait(() -> {
            DCFrame.fc.setSelectedFile(file);
            DCFrame.fc.approveSelection();
        });
        waitFor(() -> frame.jTable1.getModel() != before, "the table to reload");
        // The empty task runs after everything the reload queued, so later reads see the finished
        // state.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** The plot in the chart window that Plot opened, which is closed. */
    static XYPlot plotted() {
        ChartFrame chart = (ChartFrame) window("Plotting");
        // Disposed first, so it stops showing and a later window("Plotting") call finds the next
        // chart, not this one.
        chart.dispose();
        return chart.getChartPanel().getChart().getXYPlot();
    }

    /** The Event column of the main window's table. */
    static String[] events(DCFrame frame) {
        TableModel table = frame.jTable1.getModel();
        String[] events = new String[table.getRowCount()];
        for (int i = 0; i < events.length; i++) {
            // Column 2 is the Event column.
            events[i] = (String) table.getValueAt(i, 2);
        }
        return events;
    }

    /** The showing window whose title starts with the given text. */
    static Window window(String title) {
        // Polls, because the window may open after the click that caused it has returned.
        waitFor(() -> find(title) != null, "a window titled " + title);
        return find(title);
    }

    static Window find(String title) {
        for (Window w : Window.getWindows()) {
            // Only Frames match, and the first match in Window.getWindows() order wins.
            if (w.isShowing() && w instanceof Frame && ((Frame) w).getTitle().startsWith(title)) {
                return w;
            }
        }
        return null;
    }

    static void click(AbstractButton button) throws Exception {
        // Returns only after the click's handlers have finished on the event thread.
        SwingUtilities.invokeAndWait(button::doClick);
    }

    /** Clicks the main window's button or check box of that field name. */
    static void press(DCFrame frame, String button) throws Exception {
        click(Gui.<AbstractButton>field(frame, button));
    }

    /** Starts the program, chooses the file and types in the threshold and 4 fixed intervals. */
    static DCFrame startWith(String file, String dateType, String threshold) throws Exception {
        DCFrame frame = start();
        selectFile(frame, dateType, resource(file));
        frame.threshold.setText(threshold);
        Gui.<JTextField>field(frame, "inNumber").setText("4");
        return frame;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // Looks up fields declared in DCFrame itself, whatever the owner's class.
        Field f = DCFrame.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    static void waitFor(BooleanSupplier condition, String what) {
        // Gives up after 20 seconds and checks every 50 ms. The condition is read off the event
        // thread.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
