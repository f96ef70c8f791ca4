/*
 * Checks that the program starts with the bundled UKX2007-2013.csv loaded. The table has one row
 * per line of the resource, its first row holds the first line's date text and its price as a
 * Double, and the file label shows the bare file name.
 */
package obreNo;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.table.TableModel;

import org.junit.Test;

public class StartTest {

    @Test
    public void startShowsTheBundledFileInTheTable() throws Exception {
        DCFrame frame = Gui.start();
        List<String> lines = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("/UKX2007-2013.csv"))).lines().collect(Collectors.toList());
        TableModel table = frame.jTable1.getModel();

        assertEquals(lines.size(), table.getRowCount());
        String[] first = lines.get(0).split(",");
        assertEquals(first[0], table.getValueAt(0, 0));
        // The price column holds a Double, so the parsed value is compared as an object, not as
        // text.
        assertEquals(Double.parseDouble(first[1]), table.getValueAt(0, 1));
        assertEquals("UKX2007-2013.csv", Gui.<JLabel>field(frame, "fileSelected").getText());
    }
}
