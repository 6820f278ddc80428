/*
 * Shows a full-screen ad image centred on the screen, with a "Skip" box in the top right corner,
 * fetched from the ad library for a given screen size. LoadImages stores that size and starts a
 * request in a thread, and adsReceived stores the returned image and link. The static addImg is
 * what marks the ad as pending. Key and touch input either open the stored link through the MIDlet
 * or skip, which clears addImg and sets MyGameCanvas.CurrentScreen to MyGameCanvas.GScreen.
 */
package ralsatra;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class FullScreenAd implements AddsResponce {

    RalsaTra AppMidlet;
    GetAddsData getAds;
    /**
     * the ad, shown after game over while it is not null
     */
    public static Image addImg = null;
    String addURL;
    int ScreenW;
    int ScreenH;
    Font SkipFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

    public FullScreenAd(RalsaTra appMidlet) {
        this.AppMidlet = appMidlet;
    }

    public void LoadImages(int w, int h) {
        ScreenW = w;
        ScreenH = h;
        getAds = new GetAddsData(AppMidlet, Constants.MLID, w, h, this, "other", "true");
        getAds.getAdsBannerInThread();
    }

    public void adsReceived(Vector vector) {
        // The response vector holds the image at index 0 and its link at index 1.
        addURL = (String) vector.elementAt(1);
        addImg = (Image) vector.elementAt(0);
    }

    public void adsReceivedError(int errorCode) {
        System.out.println("FullScreenAd error : " + errorCode);
    }

    public void DrawFullScreenAd(Graphics g) {
        if (addImg != null) {
            g.drawImage(addImg, ScreenW / 2, ScreenH / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
        g.setFont(SkipFont);
        g.setColor(0, 0, 0);
        // The black box is stringWidth("Skip") plus 4 pixels wide, flush with the right edge, and
        // one font height tall; pointerReleased tests the same rectangle, so the two must change
        // together.
        g.fillRect(ScreenW - SkipFont.stringWidth("Skip") - 4, 0, SkipFont.stringWidth("Skip") + 4, SkipFont.getHeight());
        g.setColor(255, 255, 255);
        g.drawString("Skip", ScreenW - 2, 0, Graphics.RIGHT | Graphics.TOP);
    }

    public void keyPressed(int keyCode) {
        if (keyCode == -5) {
            openAd();
        } else if (keyCode == -7) {
            skip();
        }
    }

    public void pointerReleased(int x, int y) {
        // A release anywhere outside the Skip box, including outside the ad image itself, opens
        // the ad link.
        if (x > ScreenW - SkipFont.stringWidth("Skip") - 4 && y < SkipFont.getHeight()) {
            skip();
        } else {
            openAd();
        }
    }

    void skip() {
        // Clearing the shared static field is what takes the ad out of use, not just out of sight.
        addImg = null;
        MyGameCanvas.CurrentScreen = MyGameCanvas.GScreen;
    }

    void openAd() {
        try {
            AppMidlet.platformRequest(addURL);
        } catch (Exception e) {
            System.out.println("Exception FullScreenAd : " + e);
        }
    }
}
