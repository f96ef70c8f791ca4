package obreNo;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Drives the program's Swing windows from the tests: starts it as main does, finds its windows,
 * clicks its buttons on the event thread and reads its private widgets.
 */
final class Gui {

    private Gui() {
    }

    static DCFrame start() throws Exception {
        DCFrame.main(new String[0]);
        waitFor(() -> frame() != null, "the main window");
        return frame();
    }

    private static DCFrame frame() {
        for (Frame f : Frame.getFrames()) {
            if (f instanceof DCFrame && f.isShowing()) {
                return (DCFrame) f;
            }
        }
        return null;
    }

    /** The showing window whose title starts with the given text. */
    static Window window(String title) {
        waitFor(() -> find(title) != null, "a window titled " + title);
        return find(title);
    }

    static Window find(String title) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof Frame && ((Frame) w).getTitle().startsWith(title)) {
                return w;
            }
        }
        return null;
    }

    static void click(AbstractButton button) throws Exception {
        SwingUtilities.invokeAndWait(button::doClick);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field f = DCFrame.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    static void waitFor(BooleanSupplier condition, String what) {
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
