/*
 * Checks what Plot draws and writes into the main window's summary panel for events.csv and
 * zigzag.csv at threshold 0.2: the raw series, the DC and interval price ranges and percentages,
 * and the return comparison text. It also covers the 'None of the above' mode, where x is the
 * point index, an interval count larger than the data, and Clear unchecking the boxes in BOXES.
 * Each test starts a fresh program through Gui.startWith, which types 4 fixed intervals, and reads
 * the chart through Gui.plotted, which also closes the chart window.
 */
package obreNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.Layer;
import org.junit.Test;

public class PlotTest {

    /**
     * Field names of the check boxes that the last test ticks, clears and then checks one by one
     * through reflection.
     */
    private static final String[] BOXES = {"getRawData", "getInterval", "In_Intervals", "getDC", "DC_Intervals"};

    private static String text(DCFrame frame, String label) throws Exception {
        return Gui.<JLabel>field(frame, label).getText();
    }

    /**
     * events.csv at 0.2: DC points 2, 4, 5, 10, 10, 12, 12, 14, so the DC summary moves
     * 90, 110, 120, 95, 95, 115, 115, 90 (94%); the panel's interval summary takes the 8 points
     * from the first DC point on, 2 to 9 (70%); the 4 fixed intervals start at 0, 4, 8 and 12.
     * zigzag.csv at 0.2: DC points 8, 9, 9, 12 (44%) against points 8 to 11 (22%).
     */
    @Test
    public void plotFillsTheSummaryPanel() throws Exception {
        DCFrame frame = Gui.startWith("events.csv", "dd/mm/yyyy", "0.2");
        Gui.press(frame, "plot");

        assertEquals(16, Gui.plotted().getDataset().getItemCount(0));
        // inN reads 7 here even though startWith typed 4 intervals.
        assertEquals("7", text(frame, "inN"));
        assertEquals("94%", text(frame, "dcCoastNumber"));
        assertEquals("70%", text(frame, "inCoastNumber"));
        // The DC range 90 to 120 comes from the DC summary prices listed above, and the interval
        // range 100 to 112 from points 2 to 9.
        assertEquals("120", text(frame, "dPriceMax"));
        assertEquals("90", text(frame, "dPriceMin"));
        assertEquals("112", text(frame, "iPriceMax"));
        assertEquals("100", text(frame, "iPriceMin"));
        assertEquals("DC-based Summary's cummulative return is 35% higher than Interval-based Summary's",
                Gui.<JTextArea>field(frame, "priceCompare").getText());

        // Loading zigzag.csv into the same window checks that the comparison is worked out again
        // from the new file.
        Gui.selectFile(frame, "dd/mm/yyyy", Gui.resource("zigzag.csv"));
        Gui.press(frame, "plot");
        // Waits for the new chart window and disposes it; the first chart was already disposed, so
        // it is no longer showing and cannot match.
        Gui.plotted();
        assertEquals("DC-based Summary's cummulative return is 99% higher than Interval-based Summary's",
                Gui.<JTextArea>field(frame, "priceCompare").getText());
    }

    @Test
    public void noneOfTheAbovePlotsAgainstThePointIndex() throws Exception {
        // A null date type makes selectFile press 'None of The above' instead of choosing a
        // format.
        DCFrame frame = Gui.startWith("events.csv", null, "0.2");
        Gui.press(frame, "plot");

        XYPlot plot = Gui.plotted();
        // X runs from 0 to 15, the point index, not day milliseconds, and y at index 15 is the
        // last price, 92.
        assertEquals(0, plot.getDataset().getXValue(0, 0), 0);
        assertEquals(15, plot.getDataset().getXValue(0, 15), 0);
        assertEquals(92, plot.getDataset().getYValue(0, 15), 0);
    }

    /** 20 intervals over the 16 points of events.csv would start one at index 16, past the data. */
    @Test
    public void moreIntervalsThanPointsStopAtTheLastPoint() throws Exception {
        DCFrame frame = Gui.startWith("events.csv", null, "0.2");
        // This replaces the 4 that startWith typed, before getInterval is ticked.
        Gui.<JTextField>field(frame, "inNumber").setText("20");
        Gui.press(frame, "getInterval");
        Gui.press(frame, "plot");

        XYDataset intervals = Gui.plotted().getDataset();
        // In this mode x is the index, so 15 is the last of the 16 points.
        assertEquals(15, intervals.getXValue(0, intervals.getItemCount(0) - 1), 0);
    }

    @Test
    public void clearUnchecksEveryBoxSoThatPlotDrawsRawDataAlone() throws Exception {
        DCFrame frame = Gui.startWith("events.csv", "dd/mm/yyyy", "0.2");
        for (String box : BOXES) {
            Gui.press(frame, box);
        }
        Gui.press(frame, "clear");
        for (String box : BOXES) {
            assertFalse(box, Gui.<JCheckBox>field(frame, box).isSelected());
        }

        Gui.press(frame, "plot");
        XYPlot plot = Gui.plotted();
        // After Clear, Plot leaves getRawData ticked and draws only the Raw Data series.
        assertTrue(Gui.<JCheckBox>field(frame, "getRawData").isSelected());
        assertEquals(1, plot.getDataset().getSeriesCount());
        assertEquals("Raw Data", plot.getDataset().getSeriesKey(0));
        assertTrue(plot.getAnnotations().isEmpty());
        // JFreeChart returns null, not an empty collection, when no marker was added to that
        // layer.
        assertNull(plot.getDomainMarkers(Layer.FOREGROUND));
    }
}
