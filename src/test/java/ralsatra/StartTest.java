/*
 * Checks WrapperAd, the ad RalsaTra shows on start and on exit. It covers the click, skip and exit
 * commands, the reply with no image or an error, and the loading animation when no reply comes.
 * The helper ad puts a WrapperAd made by the test on screen, so the test can call adsReceived or
 * adsReceivedError itself.
 */
package ralsatra;

import static org.junit.Assert.*;
import static ralsatra.Phone.*;

import java.util.Vector;

import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {

    /** a start or end ad shown on a running RalsaTra, whose ad answer the test gives */
    static WrapperAd ad(RalsaTra m, boolean onStart) {
        WrapperAd ad = new WrapperAd();
        ad.aMidlet = m;
        ad.isOnStart = onStart;
        Display.getDisplay(m).setCurrent(ad);
        waitFor(() -> current(m) == ad);
        return ad;
    }

    /**
     * Element 0, where the image belongs, is null, and element 1 holds only a link.
     */
    static Vector noImage() {
        Vector v = new Vector();
        v.addElement(null);
        v.addElement("http://localhost/none");
        return v;
    }

    @Test
    public void startAdClickOpensItsLinkAndSkipShowsMenu() {
        RalsaTra m = start();
        assertTrue(current(m) instanceof WrapperAd);
        WrapperAd ad = adArrived(m);
        assertNotNull(ad.addImg);
        // The click is sent only after Wrappertimer has been cleared.
        waitFor(() -> ad.Wrappertimer == null);
        ad.commandAction(ad.click, ad);
        assertEquals(ad.addURL, lastOpened());
        ad.commandAction(ad.optionSkip, ad);
        assertNotNull(ad.skip);
        ad.commandAction(ad.skip, ad);
        waitFor(() -> current(m) == m.menuCanvas);
    }

    @Test
    public void startAdWithNoImageOrAnErrorGoesToMenuAtOnce() {
        RalsaTra m = menu();
        // For a start ad, both an imageless reply and an error go straight to the menu.
        ad(m, true).adsReceived(noImage());
        waitFor(() -> current(m) == m.menuCanvas);
        ad(m, true).adsReceivedError(1);
        waitFor(() -> current(m) == m.menuCanvas);
    }

    @Test
    public void startAdWithNoAnswerLoadsThenGoesToMenuAfterThirtyTicks() {
        RalsaTra m = menu();
        WrapperAd ad = ad(m, true);
        int x = ad.moveX;
        // WrapperAnimation ticks are run by hand. After 29 ticks the loading sprite is at frame 29
        // % 12 = 5, the text has moved left and the ad is still shown. The 30th tick moves to the
        // menu.
        WrapperAnimation tick = new WrapperAnimation(ad);
        for (int i = 0; i < 29; i++) {
            tick.run();
        }
        assertEquals(29 % 12, ad.spriteLoading.getFrame());
        assertTrue("studio text scrolls", ad.moveX < x);
        assertSame(ad, current(m));
        tick.run();
        waitFor(() -> current(m) == m.menuCanvas);
    }

    @Test
    public void exitShowsEndAdThenOptionExitEndsTheMidlet() {
        RalsaTra m = menu();
        // From the menu, -2 then -5 leads to the end ad, where optionExit followed by exit ends
        // the MIDlet.
        m.menuCanvas.keyPressed(-2);
        m.menuCanvas.keyPressed(-5);
        WrapperAd ad = adArrived(m);
        assertFalse(ad.isOnStart);
        ad.commandAction(ad.optionExit, ad);
        ad.commandAction(ad.exit, ad);
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != m);
    }

    @Test
    public void endAdWithNoImageOrAnErrorEndsAtOnce() {
        RalsaTra m = menu();
        ad(m, false).adsReceived(noImage());
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != m);
        // The first MIDlet has ended, so menu() boots a second one for the error case.
        RalsaTra m2 = menu();
        ad(m2, false).adsReceivedError(1);
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != m2);
    }
}
