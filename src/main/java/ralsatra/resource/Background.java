/*
 * Scrolls one screen-sized background without end. Two copies of the image sit side by side and
 * shift by ScreenW/40 on every repeat call; whichever copy leaves the screen is placed right
 * behind the other. setCoordinates and load must run before draw.
 */
package ralsatra.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import ralsatra.LoadingCanvas;
import ralsatra.MyGameCanvas;

public class Background {
	MyGameCanvas GC;
	Image BG1, BG2;
	int BGTempX1;
	int BGTempX2;
	int BGTempY1;
	int BGTempY2;
	int BGmove;
	public Background(MyGameCanvas canvas)
	{
		GC=canvas;
	}
	public void setCoordinates()
	{
		BGTempX1=0;
		BGTempY1=0;
		BGTempY2=0;
		BGTempX2=BGTempX1+GC.ScreenW;
		// Step of one fortieth of the width, e.g. 6 px on a 240-wide screen, so one full width
		// scrolls past in 40 calls.
		BGmove=GC.ScreenW/40;
	} 
	public void load()
	{
		try {
			BG1 = LoadingCanvas.scaleImage(Image.createImage("/res/items/backgrounds/bg.png"), GC.ScreenW, GC.ScreenH);
			BG2 = LoadingCanvas.scaleImage(Image.createImage("/res/items/backgrounds/bg.png"), GC.ScreenW, GC.ScreenH);
		} catch (Exception e) {
			System.out.println("Exception in loading Background "+e);
		}
	}
	public void draw(Graphics g)
	{
		g.drawImage(BG1, BGTempX1, BGTempY1, Graphics.TOP|Graphics.LEFT);
		g.drawImage(BG2, BGTempX2, BGTempY2, Graphics.TOP|Graphics.LEFT);
	}
	public void repeatRightToLeft()
	{
		BGTempX1 = BGTempX1 -BGmove;
		BGTempX2 = BGTempX2 -BGmove;
		// Once a copy's x drops below zero, the other copy is placed one canvas width to its
		// right, keeping the pair touching.
		if(BGTempX2<0)
			BGTempX1=BGTempX2+GC.getWidth();
		if(BGTempX1<0)
			BGTempX2=BGTempX1+GC.getWidth();	
	}
	public void repeatLeftToRight()
	{
		BGTempX1 = BGTempX1 +BGmove;
		BGTempX2 = BGTempX2 +BGmove;
		// Mirror of the leftward case: a copy reaching the right edge is moved one width to the
		// left of its partner.
		if(BGTempX1>=GC.getWidth())
			BGTempX1=BGTempX2-GC.getWidth();
		if(BGTempX2>=GC.getWidth())
			BGTempX2=BGTempX1-GC.getWidth();
	}

}
