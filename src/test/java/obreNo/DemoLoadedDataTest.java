/*
 * Checks the demo's 'Use data loaded' choice: with no file selected it opens a 'No file loaded'
 * window and no demo window, and once events.csv is loaded the demo runs on that file's points.
 */
package obreNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;

public class DemoLoadedDataTest {

    @Test
    public void dataLoadedIsRefusedUntilAFileIsChosenThenDemonstratesIt() throws Exception {
        DCFrame frame = Gui.start();
        DemoTest.chooseData(frame, "Use data loaded");
        assertNotNull(Gui.window("No file loaded"));
        assertNull(Gui.find("What are Directional Changes?"));

        File events = Gui.resource("events.csv");
        Gui.selectFile(frame, "dd/mm/yyyy", events);
        DemoTest.chooseData(frame, "Use data loaded");
        DemoTest.waitForButton("Now Click Me");
        // events.csv has 16 price rows, and the last one, index 15, has price 92.
        assertEquals(16, DCFrame.demoData2.getItemCount());
        assertEquals(92, DCFrame.demoData2.getY(15).doubleValue(), 0);
    }
}
