/*
 * Runs every 500 ms on the Timer's thread. Each tick it advances the loading sprite, counts the
 * tick and scrolls the ad's text. At 30 ticks it forces the ad's exit path, writing WrapperAd's
 * fields directly, the same fields its fetch callbacks read.
 */
package ralsatra;

import java.util.TimerTask;

class WrapperAnimation extends TimerTask {

    WrapperAd wrapperAd;

    public WrapperAnimation(WrapperAd wrapperAd) {
        this.wrapperAd = wrapperAd;
    }

    public void run() {
        wrapperAd.spriteLoading.nextFrame();
        wrapperAd.count++;
        // Moves one twelfth of the screen width per tick; a 240-wide screen moves 20 px.
        wrapperAd.moveX = wrapperAd.moveX - wrapperAd.ScreenW / 12;

        System.out.println("count = " + wrapperAd.count);

        //number of timer ticks after which the Ad is skipped
        if (wrapperAd.count >= 30) {
            if (wrapperAd.isOnStart) {
                wrapperAd.aMidlet.startMainApp();
            } else {
                wrapperAd.aMidlet.midpStop();
            }
            // Cancelling from inside its own task lets this run finish, so the repaint below still
            // happens once.
            wrapperAd.endTimer();
        }
        wrapperAd.repaint();
        wrapperAd.serviceRepaints();
    }
}
