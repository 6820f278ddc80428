/*
 * Paints a black screen with a centred "Loading..." while startup work runs. It also loads the
 * shared button images into static fields, sized from the 240-pixel canvas width. load must run
 * before any code reads pause or back; on an IOException the error is only printed and the fields
 * keep their earlier values.
 */
package ralsatra;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class LoadingCanvas extends Canvas {

    /**
     * pause / play button, two frames side by side
     */
    public static Image pause;
    public static Image back;
    public static Sprite pauseSprite;
    int ScreenW = Constants.CANVAS_WIDTH;
    int ScreenH = Constants.CANVAS_HEIGHT;

    public LoadingCanvas() {
        this.setFullScreenMode(true);
    }

    public void load() {
        try {
            // With a width of 240, pause becomes 60x30, which is two 30x30 frames, and back
            // becomes 30x30.
            pause = scaleImage(Image.createImage("/res/items/buttons/pause.png"), ScreenW / 4, ScreenW / 8);
            back = scaleImage(Image.createImage("/res/items/buttons/back.png"), ScreenW / 8, ScreenW / 8);
        } catch (IOException ex) {
            System.out.println("Exception load--LoadingCanvas " + ex);
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
    }

    /**
     * Scales an image to exactly w x h, keeping its transparency
     */
    public static Image scaleImage(Image src, int w, int h) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int srcRGB[] = new int[srcW * srcH];
        // Reads the whole source as ARGB, one row of srcW values after another.
        src.getRGB(srcRGB, 0, srcW, 0, 0, srcW, srcH);
        int RGB[] = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Nearest-neighbour pick with integer division: target pixel (x, y) takes source
                // column x*srcW/w and row y*srcH/h, so shrinking 120 columns to 60 reads columns
                // 0, 2, 4 and so on; because x < w, the column index stays below srcW.
                RGB[y * w + x] = srcRGB[(y * srcH / h) * srcW + x * srcW / w];
            }
        }
        return Image.createRGBImage(RGB, w, h, true);
    }
}
