/*
 * Helpers shared by the test classes. They boot a new RalsaTra through Headless.main, poll for
 * conditions, step a canvas frame by frame and read private fields by reflection. They also
 * collect the links the MIDlet asks the device to open, caught by a message listener that the
 * static block registers once. Entries land in opened from whichever thread sends the message, and
 * lastOpened empties the list.
 */
package ralsatra;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Runs RalsaTra in MicroEmulator's Headless mode in the test's JVM, on the 240x320 device.
 */
class Phone {

    static final String REQUEST = "MIDlet requests that the device handle the following URL: ";
    /** links the MIDlet asked the phone to open */
    static final Vector opened = new Vector();

    static {
        Message.addListener((level, title, text, e) -> {
            // Only messages that begin with REQUEST count, and what follows that prefix is kept as
            // the link.
            if (text != null && text.startsWith(REQUEST)) {
                opened.addElement(text.substring(REQUEST.length()));
            }
        });
    }

    static RalsaTra start() {
        // The running MIDlet is remembered so the wait accepts only a newly started RalsaTra, not
        // one left over from an earlier test.
        MIDlet old = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[]{"--device", "org/microemu/device/large/device.xml",
            "--appclassloader", "system", "ralsatra.RalsaTra"});
        waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof RalsaTra && MIDletBridge.getCurrentMIDlet() != old);
        return (RalsaTra) MIDletBridge.getCurrentMIDlet();
    }

    static Displayable current(RalsaTra m) {
        return Display.getDisplay(m).getCurrent();
    }

    static WrapperAd adArrived(RalsaTra m) {
        // The ad counts as having arrived only once its click command exists.
        waitFor(() -> current(m) instanceof WrapperAd && ((WrapperAd) current(m)).click != null);
        return (WrapperAd) current(m);
    }

    /** a fresh RalsaTra past its start ad, in the menu with both banners */
    static RalsaTra menu() {
        // addURL1 is static and keeps its value from earlier runs. Waiting until it differs from
        // the old value makes sure this run's bottom banner answer has arrived.
        String oldURL = MenuCanvas.addURL1;
        RalsaTra m = start();
        WrapperAd ad = adArrived(m);
        ad.commandAction(ad.optionSkip, ad);
        ad.commandAction(ad.skip, ad);
        waitFor(() -> current(m) == m.menuCanvas && MenuCanvas.addURL1 != null && !MenuCanvas.addURL1.equals(oldURL));
        return m;
    }

    static MyGameCanvas play(RalsaTra m) {
        // Setting selection 1 and pressing -5 is how every test starts play.
        m.menuCanvas.selectedMenu = 1;
        m.menuCanvas.keyPressed(-5);
        waitFor(() -> current(m) == m.gameCanvas);
        return m.gameCanvas;
    }

    /**
     * serviceRepaints after each repaint makes every step run one paint before the next step
     * begins.
     */
    static void frames(Canvas c, int n) {
        for (int i = 0; i < n; i++) {
            c.repaint();
            c.serviceRepaints();
        }
    }

    static String lastOpened() {
        // Waits for at least one link, then returns the newest one. It also clears the list, so
        // the next call sees only later requests.
        waitFor(() -> !opened.isEmpty());
        String url = (String) opened.lastElement();
        opened.removeAllElements();
        return url;
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void waitFor(BooleanSupplier condition) {
        // Polls up to 100 times, 50 ms apart, for about 5 s in all. A final check then fails the
        // test if the condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
        assertTrue("waited 5 s", condition.getAsBoolean());
    }
}
