package ralsatra;

import java.util.TimerTask;

class WrapperAnimation extends TimerTask {

    WrapperAd lc;

    public WrapperAnimation(WrapperAd lc) {
        this.lc = lc;
    }

    public void run() {
        lc.spriteLoading.nextFrame();
        lc.count++;
        lc.moveX = lc.moveX - lc.ScreenW / 12;

        System.out.println("count = " + lc.count);

        //number of timer ticks after which the Ad is skipped
        if (lc.count >= 30) {
            if (lc.isOnStart) {
                lc.aMidlet.startMainApp();
            } else {
                lc.aMidlet.midpStop();
            }
            lc.endTimer();
        }
        lc.repaint();
        lc.serviceRepaints();
    }
}
