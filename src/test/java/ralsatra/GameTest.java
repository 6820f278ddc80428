/*
 * Drives whole games on the headless phone through the helpers in Phone. Each test reaches
 * MyGameCanvas from a fresh menu, sends it key and pointer events and steps frames by hand. It
 * then checks what the canvas holds: some of it in public or static fields such as score,
 * MAXscore, CurrentScreen and gamePauseB, and the rest in private fields read by reflection. Paint
 * results are checked by sampling single pixels.
 */
package ralsatra;

import static org.junit.Assert.*;
import static ralsatra.Phone.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import ralsatra.resource.Plane;

public class GameTest {

    /**
     * Steps one frame at a time, for at most 100 frames, while gameReadyB stays set. The canvas
     * comes back once that flag has cleared, or after 100 frames if it never does.
     */
    static MyGameCanvas ready(RalsaTra m) {
        MyGameCanvas gc = play(m);
        for (int i = 0; i < 100 && gc.gameReadyB; i++) {
            frames(gc, 1);
        }
        return gc;
    }

    /**
     * Paints one frame into a new 240x320 image, the canvas size given in Constants, and reads
     * back the pixel at (x, y). The alpha byte is masked off, so the expected values are plain
     * 24-bit RGB.
     */
    static int pixel(MyGameCanvas gc, int x, int y) {
        Image img = Image.createImage(240, 320);
        gc.paint(img.getGraphics());
        int rgb[] = new int[1];
        img.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    @Test
    public void playMoveFireScoreLoseLifeToScoreScreen() throws Exception {
        MyGameCanvas gc = ready(menu());
        Sprite plane = Plane.mPlaneSprite;
        int x = plane.getX();
        // Holding the key for three frames moves the plane right. After release, two more frames
        // leave x unchanged, so movement lasts only while the key is down.
        gc.keyPressed(Canvas.KEY_NUM6);
        frames(gc, 3);
        gc.keyReleased(Canvas.KEY_NUM6);
        assertTrue(plane.getX() > x);
        x = plane.getX();
        frames(gc, 2);
        assertEquals(x, plane.getX());
        gc.pointerPressed(5, 150);
        frames(gc, 3);
        gc.pointerReleased(5, 150);
        assertTrue(plane.getX() < x);

        // Reflection returns the FireB array itself, so later presses show up in fired without
        // reading the field again.
        boolean fired[] = (boolean[]) field(gc, "FireB");
        gc.pointerPressed(plane.getX() + 5, plane.getY() + 5);
        assertTrue("a tap on the plane fires", fired[0]);
        // Five fire presses in a row must fill slots 0 to 3 and leave slot 4 unset.
        for (int i = 0; i < 5; i++) {
            gc.keyPressed(Canvas.KEY_NUM5);
        }
        assertTrue(fired[3]);
        assertFalse("four shots at once", fired[4]);

        int life = (Integer) field(gc, "playerLife");
        boolean blast = false;
        boolean gameOverShown = false;
        // Each pass fires and steps one frame, for up to 20000 passes or until gameExitB is set. A
        // pass records a hit when the score rose by exactly 25 in that frame while the blast
        // sprite is visible, and it notes whether gameoverB was ever seen. Whenever the
        // full-screen ad screen is current, -7 is pressed so the run can go on to the score
        // screen.
        for (int i = 0; i < 20000 && !gc.gameExitB; i++) {
            int score = MyGameCanvas.score;
            gc.keyPressed(Canvas.KEY_NUM5);
            frames(gc, 1);
            blast |= MyGameCanvas.score == score + 25 && ((Sprite) field(field(gc, "gameBlast"), "mBlastSprite")).isVisible();
            gameOverShown |= gc.gameoverB;
            if (MyGameCanvas.CurrentScreen == MyGameCanvas.FSAScreen) {
                gc.keyPressed(-7);
            }
        }
        assertTrue("a hit scores 25 and shows the blast", blast);
        assertTrue("bombs shortened the life bar", (Integer) field(gc, "playerLife") < life);
        assertTrue(gameOverShown);
        assertTrue("score screen", gc.gameExitB);
        // At the end of the run MAXscore must equal the score this game reached.
        assertEquals(MyGameCanvas.score, MyGameCanvas.MAXscore);
    }

    @Test
    public void backThenPlayStartsAFreshGame() throws Exception {
        RalsaTra m = menu();
        MyGameCanvas gc = ready(m);
        // The game's state is dirtied first, so starting play again must reset score from 50 to 0,
        // clear gameExitB and refill playerLife to 80 on the same canvas object.
        MyGameCanvas.score = 50;
        gc.gameExitB = true;
        gc.keyPressed(-7);
        waitFor(() -> current(m) == m.menuCanvas);
        play(m);
        assertEquals(0, MyGameCanvas.score);
        assertFalse(gc.gameExitB);
        assertEquals(80, field(gc, "playerLife"));
        // A press in the bottom-right corner also leads back to the menu.
        gc.pointerPressed(235, 315);
        waitFor(() -> current(m) == m.menuCanvas);
    }

    @Test
    public void pauseShowsPauseImageAndResumes() throws Exception {
        MyGameCanvas gc = ready(menu());
        gc.keyPressed(Canvas.KEY_STAR);
        assertTrue(MyGameCanvas.gamePauseB);
        assertEquals("PAUSE image", 0x808080, pixel(gc, 120, 160));
        // If mTimer stays the same over five frames, the game did not advance while paused. After
        // that, both KEY_POUND and -5 must resume the game.
        int timer = (Integer) field(gc, "mTimer");
        frames(gc, 5);
        assertEquals("game stands", timer, field(gc, "mTimer"));
        gc.keyPressed(Canvas.KEY_POUND);
        assertFalse(MyGameCanvas.gamePauseB);
        gc.keyPressed(Canvas.KEY_STAR);
        gc.keyPressed(-5);
        assertFalse("select resumes", MyGameCanvas.gamePauseB);
        frames(gc, 2);

        // A release in the bottom-left corner toggles pause each time, and pauseSprite shows frame
        // 0 while paused.
        gc.pointerReleased(5, 315);
        assertTrue("pause button", MyGameCanvas.gamePauseB);
        assertEquals(0, LoadingCanvas.pauseSprite.getFrame());
        gc.pointerReleased(5, 315);
        assertFalse(MyGameCanvas.gamePauseB);

        // Pressing -1 during play selects the top banner and also pauses the game. Two presses of
        // -2 then move the selection to index 2.
        gc.keyPressed(-1);
        assertEquals("top banner chosen", 0, gc.selectedMenu);
        assertTrue(MyGameCanvas.gamePauseB);
        gc.keyPressed(-2);
        gc.keyPressed(-2);
        assertEquals("bottom banner chosen", 2, gc.selectedMenu);
    }

    @Test
    public void bestScoreIsReadBackAtTheStart() {
        RalsaTra m = start();
        adArrived(m);
        // HighScore is stored through rms_counter before startMainApp runs, so MAXscore must come
        // from it. A forced game over with score 1000 must then write "1000" back by the time the
        // score screen is reached.
        rms_counter.Set("HighScore", "975");
        m.startMainApp();
        assertEquals(975, MyGameCanvas.MAXscore);
        MyGameCanvas gc = play(m);
        MyGameCanvas.score = 1000;
        gc.gameoverB = true;
        for (int i = 0; i < 200 && !gc.gameExitB; i++) {
            frames(gc, 1);
            if (MyGameCanvas.CurrentScreen == MyGameCanvas.FSAScreen) {
                gc.keyPressed(-7);
            }
        }
        assertTrue(gc.gameExitB);
        assertEquals("1000", rms_counter.Get("HighScore"));
    }

    @Test
    public void otherScreenSizeStopsTheGameUntilBack() {
        RalsaTra m = menu();
        MyGameCanvas gc = ready(m);
        // At 320x240 the top of the screen shows a message instead of the banner, and -7 plus
        // three frames must leave the game on screen. Once 240x320 is back, -7 returns to the
        // menu.
        gc.sizeChanged(320, 240);
        assertEquals("message, not the banner", 0x191919, pixel(gc, 120, 10));
        gc.keyPressed(-7);
        frames(gc, 3);
        assertSame("takes no keys", gc, current(m));
        gc.sizeChanged(240, 320);
        gc.keyPressed(-7);
        waitFor(() -> current(m) == m.menuCanvas);
    }
}
