/*
 * MIDlet that shows a start ad first, then builds the menu and game screens the first time
 * startMainApp is called. startAdShown keeps startApp from showing the start ad again when the
 * platform calls it after a pause. The canvases reach display, menuCanvas and gameCanvas through
 * this object.
 */
package ralsatra;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class RalsaTra extends MIDlet {

    Display display;
    boolean startAdShown = false;
    MenuCanvas menuCanvas;
    MyGameCanvas gameCanvas;

    public RalsaTra() {
        display = Display.getDisplay(this);
    }

    public void startApp() {
        if (!startAdShown) {
            startAdShown = true;
            WrapperAd startAd = new WrapperAd();
            display.setCurrent(startAd);
            startAd.AdsForm(this, true);
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * Called when the start ad is skipped, fails or times out
     */
    public void startMainApp() {
        // The screens are built only once; later calls just return to the menu. load runs before
        // the game canvas exists, so LoadingCanvas's static images are already set when it is
        // made, and gameCanvas exists before the menu whose Play option uses it.
        if (gameCanvas == null) {
            LoadingCanvas loadingCanvas = new LoadingCanvas();
            display.setCurrent(loadingCanvas);
            loadingCanvas.load();
            gameCanvas = new MyGameCanvas(this);
            gameCanvas.setScore();
            menuCanvas = new MenuCanvas(this);
        }
        StartMenuScreen();
    }

    public void StartMenuScreen() {
        display.setCurrent(menuCanvas);
    }

    void showEndAd() {
        WrapperAd endAd = new WrapperAd();
        display.setCurrent(endAd);
        // The end ad passes false where the start ad passes true.
        endAd.AdsForm(this, false);
    }

    public void midpStop() {
        destroyApp(true);
        // After cleanup, notifyDestroyed tells the platform the MIDlet has ended.
        notifyDestroyed();
    }
}
