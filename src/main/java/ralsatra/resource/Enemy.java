/*
 * One enemy sprite with two frames side by side, loaded from an image picked by number. A
 * direction index chooses both the entry side and the heading: 0 and 1 start at the left edge and
 * move right, and 2 to 4 start at the right edge and move left. The height is drawn at random from
 * nine lanes spread between about half and 72% of the screen height.
 */
package ralsatra.resource;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import ralsatra.LoadingCanvas;
import ralsatra.MyGameCanvas;

public class Enemy {
	MyGameCanvas GC;
	Image mEnemyImage;
	Sprite mEnemySprite;
	int movementX;	
	int mEnemyStartX;
	
	public Enemy(MyGameCanvas GC, int maxEnemy)
	{
		this.GC = GC;		
		mEnemyStartX=GC.ScreenW/(maxEnemy+1);		
		// Step of ScreenW/120 per move, e.g. 2 px on a 240-wide screen, so a full crossing takes
		// 120 moves.
		movementX=GC.ScreenW/120;
	}
	public void load(int i)
	{
		try {
			int TempEnemyX=0;
			int TempEnemyY=0;
			// The width is doubled because the image holds two frames side by side.
			TempEnemyX=2*(int) (GC.ScreenW*0.1875);
			TempEnemyY=(int) (GC.ScreenH*0.11875);
			mEnemyImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/enemy/enemy"+i+".png"), TempEnemyX, TempEnemyY);
		} catch (Exception e) {
			System.out.println("Exception in loading Enemy"+e);
		}		
	}	
	public void createSprite()
	{
		mEnemySprite = new Sprite(mEnemyImage, mEnemyImage.getWidth()/2, mEnemyImage.getHeight());		
	}	
	public void setVisibility(boolean value)
	{
		mEnemySprite.setVisible(value);
	}
	public Sprite getSprite()
	{
		return mEnemySprite;
	} 
	public void move(int i)
	{
		// A direction index outside 0 to 4 leaves the sprite where it is.
		if(i==0||i==1)//moving left to right
			mEnemySprite.move(+movementX , 0);
		else if(i==2||i==3||i==4)//moving right to left
			mEnemySprite.move(-movementX , 0);
	}
	public void repeatFrame()
    {
		mEnemySprite.nextFrame();
    }
	
	public void setPosition(int i)
	{
		
		Random r = new Random();
		// Nine lane heights; for a 320-high screen they are 160, 213, 185, 170, 230, 190, 165, 180
		// and 220.
		int enemyPosition[]={GC.ScreenH/2, 2*GC.ScreenH/3, 185*GC.ScreenH/320, 17*GC.ScreenH/32, 23*GC.ScreenH/32,19*GC.ScreenH/32, 165*GC.ScreenH/320, 9*GC.ScreenH/16, 22*GC.ScreenH/32};
		// Lane ranges by index: 0 picks 0–3, 1 picks 4–6, 2 picks 0–6, 3 picks 6–8 and 4 picks
		// 0–7; any other index sets no position.
		if(i==0)//moving left to right
			mEnemySprite.setPosition(0,enemyPosition[r.nextInt(1+3-0)]);
		else if(i==1)//moving left to right
			mEnemySprite.setPosition(0,enemyPosition[r.nextInt(3+3-3)+4]);
		else if(i==2)//moving right to left
			mEnemySprite.setPosition(GC.ScreenW,enemyPosition[r.nextInt(6+1-0)]);
		else if(i==3)//moving right to left
			mEnemySprite.setPosition(GC.ScreenW,enemyPosition[r.nextInt(8+1-6)+6]);
		else if(i==4)//moving right to left
			mEnemySprite.setPosition(GC.ScreenW,enemyPosition[r.nextInt(8)]);		
	}	
	public void draw(Graphics g)
	{		
		mEnemySprite.paint(g);
	}
}
