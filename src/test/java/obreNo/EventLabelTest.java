package obreNo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

/**
 * events.csv at threshold 0.1 has its DC extrema at rows 2, 5, 7, 8, 10 and 12 and their
 * overshoots at rows 3, 6, 8, 9, 11 and 13; row 8 is both an overshoot (up) and a DC (down).
 */
public class EventLabelTest {

    /**
     * Expected Event column at threshold 0.1, one entry per row of events.csv (16 rows). Rows with
     * no event are empty. Row 8 shows only its overshoot here, though it is also a DC.
     */
    private static final String[] TABLE_AT_10 = {"", "", "DC (up)", "overshoot (up)", "", "DC (down)",
        "overshoot (down)", "DC (up)", "overshoot (up)", "overshoot (down)", "DC (up)", "overshoot (up)",
        "DC (down)", "overshoot (down)", "", ""};

    @Test
    public void tableLabelsEveryEventWithItsDirectionForTheThresholdOfThePlot() throws Exception {
        DCFrame frame = Gui.startWith("events.csv", "dd/mm/yyyy", "0.1");
        Gui.press(frame, "plot");
        assertArrayEquals(TABLE_AT_10, Gui.events(frame));

        // At 0.2 the extrema are 2, 5, 10 and 12 and the overshoots 4, 10, 12 and 14; none of the
        // 0.1 events stay, also in the 'None of the above' mode.
        Gui.selectFile(frame, null, Gui.resource("events.csv"));
        frame.threshold.setText("0.2");
        Gui.press(frame, "plot");
        assertArrayEquals(new String[] {"", "", "DC (up)", "", "overshoot (up)", "DC (down)", "", "", "", "",
            "overshoot (down)", "", "overshoot (up)", "", "overshoot (down)", ""}, Gui.events(frame));
    }

    @Test
    public void outputWritesTheSameEventsToNewXls() throws Exception {
        DCFrame frame = Gui.startWith("events.csv", "dd/mm/yyyy", "0.1");
        Gui.press(frame, "outputButton");

        // new.xls is written in the working directory. It is deleted in finally, so a failed
        // assertion leaves no file behind.
        File xls = new File("new.xls");
        try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(xls))) {
            Sheet sheet = workbook.getSheetAt(0);
            assertEquals(TABLE_AT_10.length, sheet.getPhysicalNumberOfRows());
            // The date column keeps the file's own text.
            assertEquals("01/01/2015", sheet.getRow(0).getCell(0).getStringCellValue());
            for (int i = 0; i < TABLE_AT_10.length; i++) {
                Row row = sheet.getRow(i);
                // The spreadsheet shortens the labels: DC becomes dc and overshoot becomes os.
                String expected = TABLE_AT_10[i].replace("DC", "dc").replace("overshoot", "os");
                // Unlike the table, the spreadsheet gives row 8 both of its events.
                if (i == 8) {
                    expected = "os (up) & dc (down)";
                }
                assertEquals("row " + i, expected, row.getCell(2).getStringCellValue());
            }
        } finally {
            xls.delete();
        }
    }
}
