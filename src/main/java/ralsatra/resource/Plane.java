/*
 * The player's ship, a sprite with three frames side by side. It starts near the top middle of the
 * screen and moves by one fixed step per call, in the direction given by a sign. load sets both
 * the step sizes and the image, so it must run before createSprite and any movement.
 */
package ralsatra.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import ralsatra.LoadingCanvas;
import ralsatra.MyGameCanvas;

public class Plane {
	MyGameCanvas GC;
	Image mPlaneImage;
	/**
	 * Static, so every Plane shares one sprite, and each createSprite call replaces it for all
	 * code reading it through the class.
	 */
	public static Sprite mPlaneSprite;
	private int mMovementX;
	private int mMovementY;
	private int playerPosition;
	public Plane(MyGameCanvas GC)
	{
		this.GC = GC;		
	}	
	public void load()
	{
		try 
		{
			// The image width is three quarter-width frames; 240 wide gives 180, so each frame is
			// 60.
			int TempPlaneX =3*((int) (GC.ScreenW*0.25));
			int TempPlaneY=((int) (GC.ScreenH*0.10625));
			mMovementX=GC.ScreenW/40;
			mMovementY=GC.ScreenH/50;		
			mPlaneImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/player/mainship.png"), TempPlaneX, TempPlaneY);			
		} 
		catch (Exception e) 
		{
			System.out.println("Exception in loading Plane "+e);
		}
	}
	public void createSprite()
	{
		mPlaneSprite = new Sprite(Image.createImage(mPlaneImage), mPlaneImage.getWidth()/3, mPlaneImage.getHeight());
	}	
	public Sprite getSprite()
	{
		return mPlaneSprite;
	} 	
	public void setPosition()
	{
		// x is the canvas center less a quarter of the frame width (120 − 15 = 105 for a 60-wide
		// frame on 240); y is 60/320 of the height.
		mPlaneSprite.setPosition((GC.getWidth()/2)-(mPlaneSprite.getWidth()/4), 60*GC.getHeight()/320);
	}
	public void repeatFrame()
    {
		mPlaneSprite.nextFrame();
    }
	public void moveX(int sign)
	{
		// The sign scales the step, so +1 moves right by ScreenW/40 and −1 moves left.
		mPlaneSprite.move(mMovementX*sign , 0);
	}	
	public void moveY(int sign)
	{
		mPlaneSprite.move(0,mMovementY*sign);
	}
	public void draw(Graphics g)
	{		
		mPlaneSprite.paint(g);
	}
}
