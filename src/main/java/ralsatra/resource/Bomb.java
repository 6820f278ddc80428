/*
 * A missile sprite with two frames stacked vertically that climbs by ScreenH/50 per move. Call
 * load, then createSprite, before any other method.
 */
package ralsatra.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import ralsatra.LoadingCanvas;
import ralsatra.MyGameCanvas;

public class Bomb {
	MyGameCanvas GC;
	Image mBombImage;
	Sprite mBombSprite;
	int movementY;
	public Bomb(MyGameCanvas GC)
	{
		this.GC = GC;	
		movementY=GC.ScreenH/50;
	}
	public void load()
	{
		try {			
			int TempBombX = (int) (GC.ScreenW*0.0875);
			// The height is twice a truncated third of 24.7% of the screen height; 320 high gives
			// 26 × 2 = 52, so each frame is 26.
			int TempBombY = 2*(int)(GC.ScreenH*0.246875/3);
			mBombImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/bullet/missile-2.png"), TempBombX, TempBombY);
		} catch (Exception e) {
			System.out.println("Exception in loading Bomb "+e);
		}
	}
	public void createSprite()
	{
		// Frame height is half the image, which yields the two stacked frames that repeatFrame
		// cycles.
		mBombSprite = new Sprite(Image.createImage(mBombImage), mBombImage.getWidth(), mBombImage.getHeight()/2);
	}
	public Sprite getSprite()
	{
		return mBombSprite;
	}
	public void setVisibility(boolean value) 
	{
		mBombSprite.setVisible(value);
	}
	public void move()
	{
		// A negative y step moves the missile up the screen.
		mBombSprite.move(0, -movementY);
	}
	public void repeatFrame()
    {
		mBombSprite.nextFrame();
    }
	public void draw(Graphics g)
	{		
		mBombSprite.paint(g);
	}
}
