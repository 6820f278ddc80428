/*
 * A missile sprite with two frames stacked vertically, launched from the plane's position and
 * moving down by ScreenH/40 per move. Call load, then createSprite, before positioning or drawing.
 */
package ralsatra.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import ralsatra.LoadingCanvas;
import ralsatra.MyGameCanvas;

public class Bullet {
	MyGameCanvas GC;
	Image mBulletImage;
	Sprite mBulletSprite;
	int movementY;
	public Bullet(MyGameCanvas GC)
	{
		this.GC = GC;
		movementY=GC.ScreenH/40;
	}
	public void load()
	{
		try {			
			int TempBulletX = (int) (GC.ScreenW*0.0875);
			// Doubling a truncated half keeps the height even for two frames; 320 high gives 79 /
			// 2 = 39, so 78 in all.
			int TempBulletY = 2*(int)(GC.ScreenH*0.246875/2);
			mBulletImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/bullet/missile-1.png"), TempBulletX, TempBulletY);
		} catch (Exception e) {
			System.out.println("Exception in loading Bullet "+e);
		}
	}	
	public void createSprite()
	{
		mBulletSprite = new Sprite(Image.createImage(mBulletImage), mBulletImage.getWidth(), mBulletImage.getHeight()/2);		
	}	
	public Sprite getSprite()
	{
		return mBulletSprite;
	} 	
	public void setVisibility(boolean value) 
	{
		mBulletSprite.setVisible(value);
	}
	public void setPosition(Sprite mPlaneSprite)
	{
		// Puts the bullet's left edge at the horizontal middle of the plane's frame and its top at
		// the plane's top.
		mBulletSprite.setPosition((mPlaneSprite.getX()+mPlaneSprite.getWidth()/2), mPlaneSprite.getY());
	}	
	public void move()
	{
		// A positive y step moves the bullet down the screen.
		mBulletSprite.move(0, movementY);
	}
	public void repeatFrame()
    {
		mBulletSprite.nextFrame();
    }
	public void draw(Graphics g)
	{		
		mBulletSprite.paint(g);
	}
}
