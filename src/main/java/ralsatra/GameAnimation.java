package ralsatra;

import java.util.TimerTask;

class GameAnimation extends TimerTask {

    MyGameCanvas gc;

    public GameAnimation(MyGameCanvas gc) {
        this.gc = gc;
    }

    public void run() {
        // all game logic runs in MyGameCanvas.paint
        gc.repaint();
        gc.serviceRepaints();
    }
}
