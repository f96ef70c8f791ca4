/*
 * Drives the Directional Changes demo through its windows: chooseData opens the 'Data Selection'
 * window with the main window's demo button and clicks one choice, then the test clicks the shared
 * run button phase by phase. After a click, the demo window's title moves to the next phase and
 * the run button's text to the next prompt, which waitForButton polls for. The state is read from
 * DCFrame's static fields run, demoFrame, demoData2 and DC.
 */
package obreNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import org.junit.Test;

public class DemoTest {

    /** Clicks the button of that text in the demo's 'Data Selection' window. */
    static void chooseData(DCFrame frame, String choice) throws Exception {
        Gui.press(frame, "demoButton");
        for (Component c : ((JFrame) Gui.window("Data Selection")).getContentPane().getComponents()) {
            // Every button whose text equals the choice is clicked; if none matches, nothing is
            // clicked and the later waits fail after 20 seconds.
            if (c instanceof AbstractButton && ((AbstractButton) c).getText().equals(choice)) {
                Gui.click((AbstractButton) c);
            }
        }
    }

    static void waitForButton(String text) {
        // Polls the button text off the event thread every 50 ms; startsWith lets the text carry
        // more after the prompt.
        Gui.waitFor(() -> DCFrame.run.getText().startsWith(text), "the demo button to read " + text);
    }

    private static void step(String phase, String next) throws Exception {
        Gui.click(DCFrame.run);
        assertTrue(((Frame) Gui.window("What are Directional Changes?")).getTitle().contains(phase));
        waitForButton(next);
    }

    /** DemoData.csv has 200 prices and 12 DC points at the demo's threshold 0.05. */
    @Test
    public void defaultDemoRunsThroughAllItsPhases() throws Exception {
        DCFrame frame = Gui.start();
        chooseData(frame, "Use defualt (recommended)");

        waitForButton("Now Click Me");
        assertEquals(200, DCFrame.demoData2.getItemCount());
        assertTrue(DCFrame.demoFrame.getTitle().contains("Phase 1: Price Movements - Finished"));

        Gui.click(DCFrame.run);
        waitForButton("Mark the First Data");
        assertTrue(DCFrame.demoFrame.getTitle().contains("Phase 2"));
        step("Phase 3", "Mark the First DC Starting Point");
        step("Phase 4", "Mark the First Directional Change Event");
        step("Phase 5", "Mark the First Overshoot");
        step("Phase 6", "Find out the Rest");
        step("Phase 7", "Finished");
        assertFalse(DCFrame.run.isEnabled());
        assertEquals(12, DCFrame.DC.size());
    }
}
