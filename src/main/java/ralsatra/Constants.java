package ralsatra;

public class Constants {

    /**
     * Every size in the game is scaled from a 240x320 screen
     */
    public static final int CANVAS_WIDTH = 240;
    public static final int CANVAS_HEIGHT = 320;
    /**
     * id of this game at the ad service
     */
    public static final String MLID = "ralsatra";
}
