/*
 * Checks File > Select File: a CSV chosen with its date type replaces the table and the file label
 * and is plotted with its own dates. A non-CSV choice brings up an error window and leaves the
 * table, the label and the plot on the data already loaded.
 */
package obreNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.jfree.data.time.Day;
import org.jfree.data.xy.XYDataset;
import org.junit.Test;

public class SelectFileTest {

    @Test
    public void chosenFileIsShownAndPlottedWithItsOwnDates() throws Exception {
        DCFrame frame = Gui.start();
        Gui.press(frame, "plot");
        // Before any selection, Plot draws the file loaded at start, which has 365 points.
        assertEquals(365, Gui.plotted().getDataset().getItemCount(0));

        File dashes = Gui.resource("dashes.csv");
        Gui.selectFile(frame, "dd-mm-yy", dashes);
        TableModel table = frame.jTable1.getModel();
        assertEquals(16, table.getRowCount());
        // The table keeps the date text as written, with dashes and a two-digit year, while the
        // chart reads it as 2 March 2015.
        assertEquals("02-03-15", table.getValueAt(0, 0));
        assertEquals(dashes.toString(), Gui.<JLabel>field(frame, "fileSelected").getText());

        // startWith is not used here, so the interval count is typed by hand, as startWith would
        // do.
        Gui.<JTextField>field(frame, "inNumber").setText("4");
        Gui.press(frame, "plot");
        XYDataset drawn = Gui.plotted().getDataset();
        assertEquals(16, drawn.getItemCount(0));
        assertEquals(new Day(2, 3, 2015).getFirstMillisecond(), drawn.getXValue(0, 0), 0);
        assertEquals(new Day(17, 3, 2015).getFirstMillisecond(), drawn.getXValue(0, 15), 0);
    }

    @Test
    public void nonCsvChoiceShowsTheErrorAndKeepsTheDataItHad() throws Exception {
        DCFrame frame = Gui.start();
        String loaded = Gui.<JLabel>field(frame, "fileSelected").getText();
        int rows = frame.jTable1.getRowCount();

        // The file is given by a relative name with a .txt extension, and the error window is
        // matched by the start of its title.
        Gui.selectFile(frame, null, new File("prices.txt"));
        assertNotNull(Gui.window("Error: File Type not Supported yet"));
        assertEquals(loaded, Gui.<JLabel>field(frame, "fileSelected").getText());
        assertEquals(rows, frame.jTable1.getRowCount());

        Gui.press(frame, "plot");
        // Plot still draws the rows loaded at start, one point per table row.
        assertEquals(rows, Gui.plotted().getDataset().getItemCount(0));
    }
}
