/*
 * Holds a single-frame smoke sprite scaled to about 32% of the screen width and 27% of its height.
 * load must run before createSprite, and createSprite before the other methods, which all use the
 * sprite.
 */
package ralsatra.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import ralsatra.LoadingCanvas;
import ralsatra.MyGameCanvas;

public class Blast {
	MyGameCanvas GC;
	Image mBlastImage;
	Sprite mBlastSprite;
	public Blast(MyGameCanvas GC)
	{
		this.GC=GC;		
	}		
	public void load()
	{
		try {
			int TempBlastX = (int) (GC.ScreenW*0.32083333333333336);
			int TempBlastY = (int) (GC.ScreenH*0.26875);
			mBlastImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/blast/smoke.png"), TempBlastX, TempBlastY);
		} catch (Exception e) {
			System.out.println("Exception in loading Blast "+e);
		}
	}	
	public void createSprite()
	{
		// The whole image is one frame, so the prevFrame call in repeatFrame always lands back on
		// frame 0.
		mBlastSprite = new Sprite(mBlastImage, mBlastImage.getWidth(), mBlastImage.getHeight());		
	}	
	public Sprite getSprite()
	{
		return mBlastSprite;
	} 	
	public void setVisibility(boolean value) 
	{
		mBlastSprite.setVisible(value);
	}
	public void setPosition(int x,int y)
	{
		mBlastSprite.setPosition(x, y);
	}	
	public void repeatFrame()
    {
		mBlastSprite.prevFrame();
    }
	public void draw(Graphics g)
	{		
		mBlastSprite.paint(g);
	}
}
