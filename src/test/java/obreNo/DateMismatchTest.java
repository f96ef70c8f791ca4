/*
 * Checks that plotting dashes.csv with the slash date type chosen brings up an error window
 * carrying the date mismatch message, and that no chart window opens.
 */
package obreNo;

import static org.junit.Assert.assertEquals;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Test;

public class DateMismatchTest {

    @Test
    public void dateTypeThatDoesNotMatchTheFileShowsItsErrorWindow() throws Exception {
        DCFrame frame = Gui.startWith("dashes.csv", "dd/mm/yyyy", "0.1");
        Gui.press(frame, "plot");

        Component message = ((JFrame) Gui.window("Error")).getContentPane().getComponent(0);
        assertEquals("Date type selected does not match the date structrue, please select 'none of the above' "
                + "from file menu", ((JLabel) message).getText());
        // find does not wait, so this only checks that no 'Plotting' window is showing at this
        // moment.
        assertEquals(null, Gui.find("Plotting"));
    }
}
