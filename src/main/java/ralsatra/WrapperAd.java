/*
 * Shows a full-screen banner ad either before the main app starts or before the midlet stops.
 * While it waits, it fetches one ad on a background thread, scrolls a line of text to the left and
 * animates a 12-frame loading sprite from a 500 ms Timer task. AdsForm records the midlet and the
 * start-or-end position, then starts both the fetch and the timer. The fetch answers through
 * adsReceived or adsReceivedError, and the timer task takes the same exit path after 30 ticks.
 * Once an image arrives, soft commands let the user open its link, or go through Option to Skip
 * (start) or Exit (end).
 */
package ralsatra;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class WrapperAd extends Canvas implements AddsResponce, CommandListener {

    /**
     * Static and replaced on every AdsForm call, so only the most recent fetch is reachable here.
     */
    public static GetAddsData getAds;
    Image addImg = null;
    Command click; 	//Opens advertisement on clicking this
    Command exit;		//exits advertisement on clicking
    Command skip;	//skips advertisement on clicking 
    Command optionSkip, optionExit;	//shows option to skip or exit
    /**
     * Taken from the second element of the ad vector and handed to platformRequest when Click is
     * chosen.
     */
    String addURL;
    //change the  load data as per your choice of data to display
    String loadingdata = "Example Studio believes in rapid, iterative customer driven development. "
            + "Please download and try our products! As we are continually updating our products we welcome your "
            + "suggestions. Send feedback to support@studio.example";
    /**
     * True sends every exit path to startMainApp and shows the Skip option; false sends it to
     * midpStop and shows the Exit option.
     */
    boolean isOnStart = true;
    RalsaTra aMidlet;			// variable to handle midlet from wrapport ad.
    int ScreenW;
    int ScreenH;
    Timer Wrappertimer;			// used for animation of the advertisement before app loads
    Font WrapperFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * WrapperAnimation adds one per 500 ms tick, so the limit of 30 ends the wait after about 15
     * seconds.
     */
    int count = 0;				//Count used to skip ad after the specified duraiton
    /**
     * X of the loading text, which starts at three quarters of the width and drops by ScreenW/12
     * per tick; on a 240-wide screen it goes 180, 160, 140 and reaches 0 after 9 ticks.
     */
    public int moveX;
    private Image imgLoading;
    public Sprite spriteLoading;
    /**
     * Frame order for the loading sprite, one entry per frame cut from the 12-frame strip.
     */
    int sequence[] = new int[12];

    /**
     * Updates the sizes used by paint, but leaves moveX and the already scaled sprite as they are.
     */
    public void sizeChanged(int w, int h) {
        ScreenW = w;
        ScreenH = h;
    }

    public WrapperAd() {
        ScreenW = getWidth();
        ScreenH = getHeight();
        moveX = ScreenW * 3 / 4;
        sequence = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
        loading();
    }

    /**
     * Scales the loading strip so each frame is about 14.6% of the screen width and 10.9% of its
     * height. Any exception is swallowed, which leaves imgLoading and spriteLoading unset.
     */
    void loading() {
        int TempLoadingX = 0;
        int TempLoadingY = 0;
        try {
            TempLoadingX = (int) (ScreenW * .14583333333333334);
            // Multiplying after truncation makes the strip width an exact multiple of 12, so the
            // frames split evenly; 240 wide gives 35 per frame and a 420-wide strip.
            TempLoadingX = TempLoadingX * 12;
            TempLoadingY = (int) (ScreenH * .109375);
            imgLoading = LoadingCanvas.scaleImage(Image.createImage("/res/loading.png"), TempLoadingX, TempLoadingY);
            spriteLoading = new Sprite(imgLoading, imgLoading.getWidth() / 12, imgLoading.getHeight());
            spriteLoading.setFrameSequence(sequence);
        } catch (Exception e) {
        }
    }

    /**
     * Resets the tick count so an earlier timeout does not block the new callbacks, then starts
     * the fetch and the timer.
     */
    public void AdsForm(RalsaTra appMidlet, boolean AdPosition) {
        count = 0;
        aMidlet = appMidlet;
        ScreenW = getWidth();
        ScreenH = getHeight();
        isOnStart = AdPosition;
        // Passes this canvas as the receiver for adsReceived and adsReceivedError.
        getAds = new GetAddsData(aMidlet, Constants.MLID, ScreenW, ScreenH, this, "other", "true");
        getAds.getAdsBannerInThread();

        startTimer();
    }

    /**
     * Draws white on black; the ad image is centered once present, otherwise the scrolling text
     * and the loading sprite are drawn.
     */
    protected void paint(Graphics g) {
        if ("other".equals("nokia1")) {
            g.setColor(255, 255, 255);
        } else {
            g.setColor(0, 0, 0);
        }
        g.fillRect(0, 0, ScreenW, ScreenH);
        g.setFont(WrapperFont);
        if ("other".equals("nokia1")) {
            g.setColor(0, 0, 0);
        } else {
            g.setColor(255, 255, 255);
        }
        if (addImg != null) {
            g.drawImage(addImg, ScreenW / 2, ScreenH / 2, Graphics.VCENTER | Graphics.HCENTER);
        } else {
            g.drawString(loadingdata, moveX, ScreenH / 3, Graphics.TOP | Graphics.LEFT);
            // imgLoading width / 24 is half of one frame width, so the 1/12-wide frame sits
            // centered horizontally.
            spriteLoading.setPosition(ScreenW / 2 - imgLoading.getWidth() / 24, ScreenH / 2 - imgLoading.getHeight() / 2);
            spriteLoading.paint(g);
        }
    }

    public void startTimer() {

        // The null check keeps repeated calls from stacking several timers.
        if (Wrappertimer == null) {
            Wrappertimer = new Timer();
            Wrappertimer.schedule(new WrapperAnimation(this), 500, 500);
        }
    }

    /**
     * Clearing the field lets a later startTimer create a fresh Timer, since a cancelled one
     * cannot be reused.
     */
    void endTimer() {
        if (Wrappertimer != null) {
            Wrappertimer.cancel();
            Wrappertimer = null;
        }
    }

    /**
     * Repaints at once so the ad is visible before the Click and Option commands appear.
     */
    void ShowStartAd() {

        repaint();
        serviceRepaints();

        click = new Command("Click", Command.OK, 1);
        optionSkip = new Command("Option", Command.OK, 2);
        addCommand(click);
        addCommand(optionSkip);
        setCommandListener(this);
    }

    /**
     * Replaces Click and Option with one Skip command, which commandAction maps to startMainApp.
     */
    void showOptionSkip() {
        //removing any command that exist
        repaint();
        serviceRepaints();

        try {
            removeCommand(click);
            removeCommand(optionSkip);
        } catch (Exception e) {
            System.out.println("Exception in showOptionMenu " + e);
        }
        skip = new Command("Skip", Command.CANCEL, 2);
        addCommand(skip);
        setCommandListener(this);

    }

    /**
     * The end-position twin of showOptionSkip: Click and Option give way to Exit, which
     * commandAction maps to midpStop.
     */
    void showOptionExit() {
        //removing any command that exist
        repaint();
        serviceRepaints();

        try {
            removeCommand(click);
            removeCommand(optionExit);
        } catch (Exception e) {
            System.out.println("Exception in showOptionMenu " + e);
        }

        exit = new Command("Exit", Command.CANCEL, 2);
        addCommand(exit);
        setCommandListener(this);

    }

    /**
     * Removes any leftover Skip command before adding Click and the end-position Option command.
     */
    void ShowEndAd() {
        repaint();
        serviceRepaints();
        try {
            removeCommand(skip);
        } catch (Exception e) {
            System.out.println("Exception in showEndAd " + e);
        }
        click = new Command("Click", Command.OK, 1);
        optionExit = new Command("Option", Command.OK, 2);
        addCommand(click);
        addCommand(optionExit);
        setCommandListener(this);
    }

    /**
     * Expects the image at index 0 and the URL at index 1. A null image is handled like an error,
     * by leaving straight for the app or the stop, and both branches stop the timer.
     */
    public void adsReceived(Vector vector) {
        if (count >= 30) {	//the ad was already left after the timeout
            return;
        }
        addImg = (Image) vector.elementAt(0);
        addURL = (String) vector.elementAt(1);

        if (addImg != null) {
            if (isOnStart) {
                ShowStartAd();
            } else {
                ShowEndAd();
            }
            endTimer();
        } else {
            if (isOnStart) {
                aMidlet.startMainApp();
            } else {
                aMidlet.midpStop();
            }
            endTimer();
        }
    }

    /**
     * On any error code, leaves the ad the same way the timeout does.
     */
    public void adsReceivedError(int errorCode) {
        if (count >= 30) {	//the ad was already left after the timeout
            return;
        }
        if (isOnStart) {
            aMidlet.startMainApp();
        } else {
            aMidlet.midpStop();
        }
        endTimer();
    }

    /**
     * Matches by identity against this object's own command fields; a field that is still null
     * never equals a delivered command.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command == click) {
            openWrapperAd();
        }
        if (command == optionSkip) {
            showOptionSkip();
        }
        if (command == optionExit) {
            showOptionExit();
        }
        if (command == skip) {
            aMidlet.startMainApp();
        }
        if (command == exit) {
            aMidlet.midpStop();
        }
    }

    /**
     * Asks the platform to open the ad's URL; a ConnectionNotFoundException is only printed.
     */
    public void openWrapperAd() {
        try {
            aMidlet.platformRequest(addURL);
        } catch (ConnectionNotFoundException ex) {
            System.out.println("Exception commandAction : " + ex);
        }
    }
}
