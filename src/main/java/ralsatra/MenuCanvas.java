/*
 * Runs the main menu, with Play and Exit placed between a top and a bottom ad banner. Selection
 * index 0 is the top banner, 1 to MaxMenuItem are the items, and MaxMenuItem+1 is the bottom
 * banner. The constructor starts with blank banners and requests the top ad, and the ad callbacks
 * then chain one more request for the bottom ad. Keys and touches move the selection and
 * HandleOkKey acts on it: a banner opens its link, Play shows the game canvas, and Exit goes to
 * the end ad.
 */
package ralsatra;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class MenuCanvas extends Canvas implements AddsResponce {

    /**
     * Menu Count: Play and Exit
     */
    int MaxMenuItem = 2;
    /**
     * Starts on Play; valid values run from 0 to MaxMenuItem+1.
     */
    int selectedMenu = 1;
    String menuItems[] = {"Play", "Exit"};
    public int ScreenH = Constants.CANVAS_HEIGHT;
    public int ScreenW = Constants.CANVAS_WIDTH;
    int itemH = ScreenH / 8;
    RalsaTra AppMidlet;
    GetAddsData getAds;
    /**
     * 1 while the top banner request is pending, 2 once the bottom one has been asked for; it
     * never goes back to 1.
     */
    int adsAsked = 1;
    /**
     * top and bottom ad banners and their links, also shown in the game
     */
    public static Image addImg, addImg1;
    public static String addURL, addURL1;
    Font menuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

    MenuCanvas(RalsaTra appMidlet) {
        this.setFullScreenMode(true);
        this.AppMidlet = appMidlet;
        // Blank placeholders let paint and pointerReleased call drawImage and getHeight before any
        // ad has arrived.
        addImg = Image.createImage(ScreenW, MyGameCanvas.AdsHeightDisplacement);
        addImg1 = Image.createImage(ScreenW, MyGameCanvas.AdsHeightDisplacement);
        getAds = new GetAddsData(AppMidlet, Constants.MLID, ScreenW, MyGameCanvas.AdsHeightDisplacement, this, "other", "true");
        getAds.getAdsBannerInThread();
    }

    public void adsReceived(Vector vector) {
        Image img = (Image) vector.elementAt(0);
        // A null image leaves the placeholder and its link as they were; any image arriving after
        // adsAsked became 2 fills the bottom slot.
        if (img != null && adsAsked == 1) {
            addImg = img;
            addURL = (String) vector.elementAt(1);
        } else if (img != null) {
            addImg1 = img;
            addURL1 = (String) vector.elementAt(1);
        }
        // Success and error both lead here, so a failed top ad still triggers the bottom request.
        askBottomAd();
    }

    public void adsReceivedError(int errorCode) {
        System.out.println("MenuCanvas ad error : " + errorCode);
        askBottomAd();
    }

    void askBottomAd() {
        if (adsAsked == 1) {
            adsAsked = 2;
            getAds.getAdsBannerInThread();
        }
        // Repaints in every case, so whichever banner arrived appears at once.
        repaint();
    }

    int itemY(int item) {
        // Items stack from the middle of the screen upward: with a height of 320, itemH is 40, so
        // Play sits at y 120 and Exit at y 160.
        return ScreenH / 2 + (item - 2) * itemH;
    }

    protected void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, ScreenW, ScreenH);
        g.setFont(menuFont);
        for (int i = 1; i <= MaxMenuItem; i++) {
            if (selectedMenu == i) {
                g.setColor(0, 255, 0);
                g.drawRect(ScreenW / 4, itemY(i), ScreenW / 2, itemH - 4);
            }
            g.setColor(255, 255, 255);
            // Centres the text vertically inside the itemH-4 tall box drawn for the selected item.
            g.drawString(menuItems[i - 1], ScreenW / 2, itemY(i) + (itemH - 4 - menuFont.getHeight()) / 2, Graphics.HCENTER | Graphics.TOP);
        }
        if (selectedMenu == 0) {
            g.setColor(0, 255, 0);
            // A selected banner is marked by a 2-pixel green line along its inner edge.
            g.fillRect(0, MyGameCanvas.AdsHeightDisplacement, ScreenW, 2);
        }
        if (selectedMenu == MaxMenuItem + 1) {
            g.setColor(0, 255, 0);
            g.fillRect(0, ScreenH - 2 - MyGameCanvas.AdsHeightDisplacement, ScreenW, 2);
        }
        // Anchoring the top banner by its bottom edge and the bottom banner by its top edge makes
        // larger images run off screen instead of over the menu.
        g.drawImage(addImg, ScreenW / 2, MyGameCanvas.AdsHeightDisplacement, Graphics.HCENTER | Graphics.BOTTOM);
        g.drawImage(addImg1, ScreenW / 2, ScreenH - MyGameCanvas.AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);
    }

    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case -1:
                // Selection wraps: up from the top banner goes to the bottom banner, and down from
                // the bottom banner returns to 0.
                selectedMenu = selectedMenu == 0 ? MaxMenuItem + 1 : selectedMenu - 1;
                break;
            case -2:
                selectedMenu = selectedMenu == MaxMenuItem + 1 ? 0 : selectedMenu + 1;
                break;
            case -5:
                HandleOkKey();
                break;
            default:
                break;
        }
        repaint();
    }

    protected void pointerReleased(int x, int y) {
        // The banner touch zones use the images' actual heights, not AdsHeightDisplacement.
        if (y < addImg.getHeight()) {
            selectedMenu = 0;
        } else if (y >= ScreenH - addImg1.getHeight()) {
            selectedMenu = MaxMenuItem + 1;
        } else if (y >= itemY(1) && y < itemY(MaxMenuItem + 1)) {
            // Example: y = 170 gives (170 - 120) / 40 + 1 = 2, which is Exit; the zone ends at
            // itemY(3) = 200.
            selectedMenu = (y - itemY(1)) / itemH + 1;
        } else {
            // A touch between zones changes nothing and skips the repaint.
            return;
        }
        // A touch selects and activates in one step, unlike keys, which need a separate press of
        // the confirm key.
        HandleOkKey();
        repaint();
    }

    public void HandleOkKey() {
        try {
            if (selectedMenu == 0) {
                AppMidlet.platformRequest(addURL);
            } else if (selectedMenu == MaxMenuItem + 1) {
                AppMidlet.platformRequest(addURL1);
            } else if (selectedMenu == 1) {
                AppMidlet.gameCanvas.setInitials();
                AppMidlet.display.setCurrent(AppMidlet.gameCanvas);
            } else {
                AppMidlet.showEndAd();
            }
        } catch (Exception e) {
            // Any exception from these calls is only printed, and the menu stays on screen.
            System.out.println("Exception HandleOkKey--MenuCanvas " + e);
        }
    }
}
