/*
 * Stand-in for the maker's ad library (com.moonglabs adslib), which is not rebuilt here.
 * It serves no real ads: after a short delay, as a network round trip would, it answers
 * from its own thread with a blank placeholder image of the size asked for and a link
 * on this machine.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAddsData implements Runnable {

    static int served = 0;
    String id;
    int width;
    int height;
    AddsResponce responce;

    public GetAddsData(MIDlet midlet, String id, int width, int height, AddsResponce responce, String platform, String flag) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.responce = responce;
    }

    public void getAdsBannerInThread() {
        new Thread(this).start();
    }

    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        Vector vector = new Vector();
        vector.addElement(Image.createImage(width, height));
        synchronized (GetAddsData.class) {
            vector.addElement("http://localhost/ads/" + id + "/" + (++served));
        }
        responce.adsReceived(vector);
    }
}
