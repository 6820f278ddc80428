/*
 * Checks MenuCanvas selection and the two banner links, pressed from the menu and from the game.
 * It also checks the full-screen ad that appears after a game over. Phone starts the MIDlet,
 * reports the last link the MIDlet asked to open and steps frames.
 */
package ralsatra;

import static org.junit.Assert.*;
import static ralsatra.Phone.*;

import org.junit.Test;

public class MenuTest {

    @Test
    public void playShowsTheGameWithAFreshGame() {
        RalsaTra m = menu();
        MenuCanvas menu = m.menuCanvas;
        // Two presses of -1 must wrap the selection to 3, the last item. One press of -2 from
        // there wraps back to 0.
        menu.keyPressed(-1);
        menu.keyPressed(-1);
        assertEquals("wraps to the bottom banner", 3, menu.selectedMenu);
        menu.keyPressed(-2);
        assertEquals(0, menu.selectedMenu);
        MyGameCanvas.score = 75;
        // A release inside the row at itemY(1) starts play, which must clear the score of 75 set
        // beforehand.
        menu.pointerReleased(120, menu.itemY(1) + 5);
        waitFor(() -> current(m) == m.gameCanvas);
        assertEquals(0, MyGameCanvas.score);
        assertTrue(m.gameCanvas.gameReadyB);
    }

    @Test
    public void topAndBottomBannersOpenTheirOwnLinks() {
        RalsaTra m = menu();
        // Selecting the top item opens addURL, and a release near the bottom opens addURL1. The
        // same inputs on the game canvas must open the same two links.
        m.menuCanvas.keyPressed(-1);
        m.menuCanvas.keyPressed(-5);
        assertEquals(MenuCanvas.addURL, lastOpened());
        m.menuCanvas.pointerReleased(120, 310);
        assertEquals(MenuCanvas.addURL1, lastOpened());
        assertNotEquals(MenuCanvas.addURL, MenuCanvas.addURL1);

        MyGameCanvas gc = play(m);
        gc.keyPressed(-1);
        gc.keyPressed(-5);
        assertEquals(MenuCanvas.addURL, lastOpened());
        gc.pointerReleased(120, 310);
        assertEquals(MenuCanvas.addURL1, lastOpened());
    }

    @Test
    public void fullScreenAdAfterGameOverOpensAndSkipsToScoreScreen() {
        RalsaTra m = menu();
        MyGameCanvas gc = play(m);
        // Game over is forced only once the game's FullScreenAd holds a link. Frames are then
        // stepped, up to 100, until CurrentScreen becomes FSAScreen.
        waitFor(() -> gc.fsa.addURL != null);
        gc.gameoverB = true;
        for (int i = 0; i < 100 && MyGameCanvas.CurrentScreen != MyGameCanvas.FSAScreen; i++) {
            frames(gc, 1);
        }
        assertEquals(MyGameCanvas.FSAScreen, MyGameCanvas.CurrentScreen);
        assertFalse(gc.gameExitB);
        gc.keyPressed(-5);
        assertEquals(gc.fsa.addURL, lastOpened());
        gc.pointerReleased(120, 160);
        assertEquals(gc.fsa.addURL, lastOpened());
        // A press and release in the top-right corner closes the ad. This clears the static addImg
        // and returns to GScreen, and two frames later the score screen is up.
        gc.pointerPressed(235, 5);
        gc.pointerReleased(235, 5);
        assertNull(FullScreenAd.addImg);
        assertEquals(MyGameCanvas.GScreen, MyGameCanvas.CurrentScreen);
        frames(gc, 2);
        assertSame(gc, current(m));
        assertTrue("score screen", gc.gameExitB);
    }
}
