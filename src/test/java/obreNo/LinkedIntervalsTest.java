/*
 * Checks that ticking auto with intervals on sets the interval number from the DC count and plots
 * an interval summary from the interval points.
 */
package obreNo;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;

import org.jfree.data.time.Day;
import org.jfree.data.xy.XYDataset;
import org.junit.Test;

public class LinkedIntervalsTest {

    /** events.csv at 0.2 has 8 DC points, so its 16 points are cut into intervals of 2. */
    @Test
    public void linkedIntervalsSetTheIntervalNumberToTheDcCountLessOne() throws Exception {
        DCFrame frame = Gui.startWith("events.csv", "dd/mm/yyyy", "0.2");
        Gui.press(frame, "auto");
        Gui.press(frame, "getInterval");
        Gui.press(frame, "plot");

        assertEquals("7", Gui.<JTextField>field(frame, "inNumber").getText());
        XYDataset intervals = Gui.plotted().getDataset();
        assertEquals("Interval-based Summary", intervals.getSeriesKey(0));
        assertEquals(8, intervals.getItemCount(0));
        // X values are day starts in milliseconds: item 1 falls on 3 January and item 7 on 15
        // January 2015, 12 days over 6 steps, so each interval spans 2 days.
        assertEquals(new Day(3, 1, 2015).getFirstMillisecond(), intervals.getXValue(0, 1), 0);
        assertEquals(new Day(15, 1, 2015).getFirstMillisecond(), intervals.getXValue(0, 7), 0);
    }
}
