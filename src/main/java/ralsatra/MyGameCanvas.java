/*
 * Runs the game screen of a MIDP shooter: a plane moving left and right fires bullets at enemies
 * crossing the screen, their bombs cost life, and a yellow bar shows the life left. The
 * constructor builds the background, plane, five enemies, seven bullets, five bombs and a blast,
 * loads their images, creates sprites and starts a timer; setInitials must then reset state before
 * a round. Each paint draws the scene and, only when every phase flag allows, advances one frame
 * of logic: movement, collisions, enemy and bullet motion, bomb release, animation and the life
 * check. Key and touch handlers set flags and the selected item that the next paint acts on, and
 * may open the menu or an ad link. Static fields such as score, the pause and begin flags and
 * CurrentScreen are shared with other classes.
 */
package ralsatra;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import ralsatra.resource.Background;
import ralsatra.resource.Blast;
import ralsatra.resource.Bomb;
import ralsatra.resource.Bullet;
import ralsatra.resource.Enemy;
import ralsatra.resource.Plane;

/**
 * All game state lives in fields; the flags gameReadyB, gamePauseB, nextLevelB, gameoverB,
 * gameExitB and gameBeginB select what gameDrawSection runs on each frame.
 */
public class MyGameCanvas extends Canvas {

    Timer timer1;

    /**
     *
     * Menu Count
     */
    int MaxMenuItem = 1;
    public int p;
    public int ScreenH = Constants.CANVAS_HEIGHT;
    public int ScreenW = Constants.CANVAS_WIDTH;
    /**
     * Height kept for each ad strip at the top and bottom. The constructor sets it to 35 when
     * ScreenH is at most 320 and to 50 otherwise; the score text and the ad images are placed from
     * it.
     */
    public static int AdsHeightDisplacement = 0;
    public static int k = 0;

    RalsaTra AppMidlet;
    /**
     * Focus position: 0 is the top ad, MaxMenuItem (1) is the game and MaxMenuItem + 1 is the
     * bottom ad. drawAdd highlights the ad positions and HandleOkKey acts on the value.
     */
    int selectedMenu = 1;

    int tempScreenW = 0;
    int tempScreenH = 0;

    /**
     * Wrap limits for selectedMenu, computed by selectedMenuMinMaxValue from which ads are
     * enabled.
     */
    int selectedMenuMinValue;
    int selectedMenuMaxValue;

    /**
     * AD top add on or off
     */
    public static boolean[] isAdsOn = {true, true};

    /**
     * Becomes false once sizeChanged reports dimensions other than the fixed canvas constants.
     * paint then shows only the orientation message, and the key handlers ignore input.
     */
    boolean screen_size = true;

    public static boolean gameBeginB = true;
    public Font ResultFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public Image imgovr;

    public int t = 0;

    /**
     * Screen ids compared with CurrentScreen. paint draws the game for GScreen and the full-screen
     * ad for FSAScreen; for any other value it draws only the dark fill.
     */
    public static int GScreen = 1;
    public static int RScreen = 2;
    public static int FSAScreen = 3;
    public static int CurrentScreen = GScreen;

    /**
     * Pool sizes. Every array below is allocated once with these lengths, and its objects are
     * reused by hiding and repositioning them.
     */
    private int mMaxBullets = 7;
    private int mMaxEnemys = 5;
    private int mTimerRange;
    private int mFishRandomNo;
    private int mMaxBomb = 5;
    private Background gameBackground;
    private Plane gamePlane;
    private Timer GameTimer;
    private Enemy gameEnemy[] = new Enemy[mMaxEnemys];
    private Bullet gameBullet[] = new Bullet[mMaxBullets];
    private Bomb gameBomb[] = new Bomb[mMaxBomb];
    private Blast gameBlast;
    FullScreenAd fsa;
    private int mTimer;
    private int mEnemyRandomNo;
    private int mBombTimer;
    private int mNoOfBullet;
    private int mNoOfBomb;
    Random mRandomVar;
    private int mDecLifeRec;
    /**
     * Life in units of half the bar height. setInitials sets ScreenH / 4, and each bomb hit
     * removes mDecLifeRec = ScreenH / 32. On a 320-pixel screen, 80 drops by 10 per hit, so the
     * eighth hit reaches 0.
     */
    private int playerLife;
    private boolean moveLeftB;
    private boolean moveRightB;
    private boolean moveUpB;
    private boolean moveDownB;
    private boolean nextLevelB;
    private boolean enemyB;
    int mBoundLeftX;
    int mBoundRightX;
    int mBoundUpY;
    int mBoundDownY;
    String str_score = "";
    public static int score = 0;
    public static int MAXscore = 0;
    Sprite sound;
    Sprite pauseSprite;
    private Image totalScoreImage;
    private Image levelClearImage;
    private Image gameOverImage;
    private Image scoreImage;
    private int stageNo;
    /**
     * Field loop counter reused by setInitials, moveEnemy, AIofBomb, moveBullets and loadImage;
     * its value carries no meaning between calls.
     */
    private int i;
    /**
     * Counts checkCollision calls while the blast sprite is visible; the blast is hidden on the
     * third call.
     */
    private int mBlastCounter;
    public static boolean gameExitB = false;
    public static boolean gamePauseB = false;
    boolean gameoverB = false;
    boolean gameReadyB = false;
    boolean gameWinB = false;
    private Image imgReady;
    private Image imgPause;
    /**
     * One firing flag per bullet. Key or touch input sets it, moveBullets consumes it, and it is
     * cleared when the bullet leaves the bounds or hits an enemy. Input only ever sets indices 0
     * to 3.
     */
    private boolean FireB[] = new boolean[mMaxBullets];
    private boolean planeCollideB;
    int mEnemyNo;
    int Point;
    /**
     * True while bomb i moves on its own. While false, AIofBomb keeps the bomb parked on enemy i's
     * position.
     */
    private boolean bombMovementB[] = new boolean[mMaxBomb];
    private Font gameFont;

    /**
     * Order matters here. The objects are constructed first, and loadImage must run before
     * createSprite because the sprites are built from the loaded images. The timer starts only
     * after both have run.
     */
    MyGameCanvas(RalsaTra appMidlet) {
        this.setFullScreenMode(true);
        this.AppMidlet = appMidlet;

        if (ScreenH <= 320) {
            AdsHeightDisplacement = 35;
        } else {
            AdsHeightDisplacement = 50;
        }

        if (ScreenH <= 240)  {
            gameFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            gameFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }

        // For heights of 240 or less the stored sizes are enlarged by 45 in width and 35 in
        // height, so 240×240 becomes 285×275; larger screens keep their own size.
        if (ScreenH <= 240) {
            tempScreenH = ScreenH + 35;
            tempScreenW = ScreenW + 45;
        } else {
            tempScreenH = ScreenH;
            tempScreenW = ScreenW;
        }


        this.fsa = new FullScreenAd(this.AppMidlet);
        gameBackground = new Background(this);
        gamePlane = new Plane(this);
        for (int i = 0; i < mMaxEnemys; i++) {
            gameEnemy[i] = new Enemy(this, mMaxEnemys);
        }

        for (int i = 0; i < mMaxBullets; i++) {
            gameBullet[i] = new Bullet(this);
        }

        for (int i = 0; i < mMaxBomb; i++) {
            gameBomb[i] = new Bomb(this);
        }

        gameBlast = new Blast(this);
        selectedMenuMinMaxValue();
        loadImage();
        createSprite();
        this.startTimer();

    }

    /**
     * With both ads enabled the range is 0 to MaxMenuItem + 1, that is 0 to 2. Disabling the top
     * ad raises the minimum to 1, and disabling the bottom ad lowers the maximum to 1, so the wrap
     * never lands on a disabled ad.
     */
    void selectedMenuMinMaxValue() {
        if (isAdsOn[0] == true) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }

        if (isAdsOn[1] == true) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    /**
     * Resets one round. It clears every phase flag except gameReadyB, which starts the ready
     * overlay, and it rebuilds bounds, life, sprite positions and score. gameBeginB is left set,
     * so play follows the ready phase. MenuCanvas.addImg must already be loaded, because its
     * height defines the vertical bounds.
     */
    public void setInitials() {
        gameReadyB = true;
        gamePauseB = false;
        gameoverB = false;
        nextLevelB = false;
        gameExitB = false;
        enemyB = false;
        for (i = 0; i < mMaxBomb; i++) {
            bombMovementB[i] = false;
        }
        for (i = 0; i < mMaxBullets; i++) {
            FireB[i] = false;
        }
        mBoundLeftX = 0;
        mBoundRightX = ScreenW;
        // The vertical play area excludes one ad-image height at the top and one at the bottom.
        mBoundUpY = MenuCanvas.addImg.getHeight();
        mBoundDownY = getHeight() - MenuCanvas.addImg.getHeight();
        mRandomVar = new Random();
        gameBackground.setCoordinates();
        // Bottom-left pause button. Frame 1 marks the running state and frame 0 the paused state;
        // pointerReleased reads the frame to decide which way to toggle.
        LoadingCanvas.pauseSprite.setPosition(0, ScreenH - LoadingCanvas.pause.getHeight());
        LoadingCanvas.pauseSprite.setFrame(1);
        mTimer = 0;
        stageNo = 0;
        Point = 0;
        mTimerRange = 15;
        playerLife = ScreenH / 4;
        mDecLifeRec = (ScreenH) / 32;
        gamePlane.setPosition();
        gamePlane.getSprite().setVisible(true);
        // The large pause overlay is centred; pointerReleased resumes play when it is tapped while
        // paused.
        pauseSprite.setPosition(ScreenW / 2 - pauseSprite.getWidth() / 2, ScreenH / 2 - pauseSprite.getHeight() / 2);
        for (int i = 0; i < mMaxEnemys; i++) {
            gameEnemy[i].setVisibility(false);
        }
        for (i = 0; i < mMaxEnemys; i++) {
            // Each enemy gets its slot's start position from its index.
            gameEnemy[i].setPosition(i);
        }
        for (int i = 0; i < mMaxBullets; i++) {
            gameBullet[i].setPosition(gamePlane.getSprite());
            gameBullet[i].setVisibility(false);
        }
        for (int i = 0; i < mMaxEnemys; i++) {
            gameBomb[i].setVisibility(false);
        }
        gameBlast.setVisibility(false);
        score = 0;
        gameBeginB = true;
    }

    /**
     * Any size other than the fixed constants, such as after a rotation, stops play until the
     * original size returns.
     */
    protected void sizeChanged(int w, int h) {
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            screen_size = true;
        } else {
            screen_size = false;
        }

    }

    private void showOrientationChange(Graphics g) {
        int W = getWidth();
        int H = getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);
        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", W / 2, 55, g.HCENTER | g.TOP);
        g.drawString("is not supported", W / 2, 75, g.HCENTER | g.TOP);
        g.drawString("Please switch back to", W / 2, 95, g.HCENTER | g.TOP);
        g.drawString("previous screen orientation", W / 2, 115, g.HCENTER | g.TOP);

    }

    @Override
    protected void paint(Graphics g) {
        // Clearing gameBeginB keeps the round stopped even after the original size is back, until
        // a resume action sets it again.
        if (!screen_size) {
            gameBeginB = false;
            showOrientationChange(g);
            return;
        }
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, ScreenW, ScreenH);
        // The clip limits all later drawing to the logical screen size.
        g.setClip(0, 0, ScreenW, ScreenH);
        g.setColor(255, 255, 255);

        if (CurrentScreen == GScreen) {
            gameDrawSection(g);
        } else if (CurrentScreen == FSAScreen) {
            fsa.DrawFullScreenAd(g);
        }
    }

    /**
     * Draws one frame back to front, then advances game logic only while play is active, and runs
     * the timed level-clear, game-over and exit phases. Because it is called from paint, the game
     * speed follows the repaint rate.
     */
    public void gameDrawSection(Graphics g) {

        gameBackground.draw(g);
        fuelBarVertical(g);
        g.setFont(gameFont);
        g.setColor(255, 255, 255);

        if (ScreenH <= 320) {
            g.drawString("SCORE: " + score, ScreenW / 2, AdsHeightDisplacement, g.HCENTER | g.TOP);
        } else if (ScreenH > 320) {
            // On taller screens the text moves down slightly: for ScreenH 480, y is 50 + 2 * 480 /
            // 320 = 53.
            g.drawString("SCORE: " + score, ScreenW / 2, AdsHeightDisplacement + (2 * ScreenH / 320), g.HCENTER | g.TOP);
        }

        for (int i = 0; i < mMaxEnemys; i++) {
            gameEnemy[i].draw(g);
        }

        for (int i = 0; i < mMaxBullets; i++) {
            gameBullet[i].draw(g);
        }

        for (int i = 0; i < mMaxBomb; i++) {
            gameBomb[i].draw(g);
        }

        gameBlast.draw(g);
        gamePlane.draw(g);

        if (gameReadyB) {

            drawReady(g);
            // mTimer counts ready frames from 0. When the check sees 41 it resets to 0 and then
            // increments, so the overlay lasts 42 frames and play starts with mTimer at 1.
            if (mTimer > 40) {
                gameReadyB = false;
                mTimer = 0;
            }
            mTimer++;
        }

        if (gamePauseB) {
            pauseSprite.paint(g);
            LoadingCanvas.pauseSprite.setFrame(0);

        }

        // Logic runs only when the round has begun and no pause, ready, level-clear, game-over,
        // win or exit phase is active. Input and collisions are handled before movement, and
        // gameOver runs last, so a hit in this frame can end the round.
        if (gameBeginB && !nextLevelB && !gameoverB && !gamePauseB && !gameReadyB && !gameWinB && !gameExitB) {
            checkBounds();
            checkCollision();
            moveEnemy();
            moveBullets();
            AIofBomb();
            repeatFrame();
            gameOver();
            LoadingCanvas.pauseSprite.setFrame(1);
        }

        if (nextLevelB) {
            g.drawImage(levelClearImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            // The level-clear image stays until mTimer reaches a multiple of 50; if it already is
            // one on entry, the phase ends on the first frame. Play then passes to the full-screen
            // ad when its image is loaded, or resumes otherwise.
            if (mTimer % 50 == 0) {
                mTimer = 0;
                nextLevelB = false;

                if (FullScreenAd.addImg != null) {
                    gameBeginB = false;
                    CurrentScreen = FSAScreen;
                } else {
                    gameBeginB = true;
                }
            } else {
                mTimer++;
            }
        }
        if (gameoverB) {
            // If a multiple of 60 arrives with a new best score, the score is stored and mTimer is
            // not advanced. The next frame therefore meets the same check with score equal to
            // MAXscore and takes the ad or exit branch. Between multiples, the game-over image is
            // drawn.
            if (mTimer % 60 == 0) {
                if (score > MAXscore) {
                    MAXscore = score;
                    rms_counter.Set("HighScore", "" + MAXscore);

                } else {
                    if (FullScreenAd.addImg != null) {
                        gameBeginB = false;
                        CurrentScreen = FSAScreen;
                    } else {
                        mTimer = 0;
                        gameoverB = false;
                        gameBeginB = false;
                        // gameExitB shows the score screen below on this and later frames, and
                        // hides the small pause button.
                        gameExitB = true;
                        System.out.println("Now Game Exit True : ");
                    }
                }

            } else {
                g.drawImage(gameOverImage, getWidth() / 2 - gameOverImage.getWidth() / 2, (ScreenH / 2 - gameOverImage.getHeight() / 2), 0);
                mTimer++;
            }
        }


        if (gameExitB) {
            exit(g);
        }

        drawAdd(g);
        drawBack(g);


        if (gameExitB != true) {
            LoadingCanvas.pauseSprite.paint(g);
        }
    }

    /**
     * Loads the stored high score into MAXscore. An empty record counts as 0, and text that is not
     * a number leaves MAXscore unchanged. Point is then stored when it is at least that value or
     * the value is 0.
     */
    void setScore() {

        String storedScore = rms_counter.Get("HighScore");

        if (storedScore.length() == 0) {
            MAXscore = 0;
        } else {
            try {
                MAXscore = Integer.parseInt(storedScore);
            } catch (NumberFormatException e) {
            }
        }
        if (MAXscore <= Point || MAXscore == 0) {
            MAXscore = Point;
            rms_counter.Set("HighScore", "" + MAXscore);
        }

    }

    public void drawReady(Graphics g) {
        g.drawImage(imgReady, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void drawTotalScore(Graphics g) {
        g.drawImage(totalScoreImage, ScreenW / 2 - (totalScoreImage.getWidth() / 2), AdsHeightDisplacement, 0);
    }

    /**
     * Life is drawn as a yellow bar inside a red outline that is ScreenH / 2 tall. Because
     * playerLife starts at ScreenH / 4 and is doubled, a full bar exactly fills the outline. On
     * 240×320 the bar sits at x 15 - 5 = 10, y 80, width 5, height up to 160.
     */
    public void fuelBarVertical(Graphics g) {
        g.setColor(255, 255, 0);
        g.fillRect(ScreenW / 16 - (ScreenW / 48), ScreenH / 4, (ScreenW / 48), playerLife * 2);
        g.setColor(255, 0, 0);
        g.drawRect(ScreenW / 16 - (ScreenW / 48), ScreenH / 4, ScreenW / 48, ScreenH / 2);
        g.setColor(0, 0, 0);
    }

    /**
     * A modulo by 1 holds for every mTimer, so the plane and each visible enemy advance their
     * animation on every logic frame.
     */
    public void repeatFrame() {

        if (mTimer % 1 == 0) {
            gamePlane.repeatFrame();
            for (int i = 0; i < mMaxEnemys; i++) {
                if (gameEnemy[i].getSprite().isVisible()) {
                    gameEnemy[i].repeatFrame();
                }
            }
            for (int i = 0; i < mMaxBullets; i++) {
                if (gameBullet[i].getSprite().isVisible()) {
                }
            }
        }
    }

    /**
     * Enemy i appears when mTimer is a multiple of 25 + 50 * i, giving 25, 75, 125, 175 and 225
     * for the five slots. mTimer wraps to 0 after 10000, so these spawn points keep recurring.
     */
    public void moveEnemy() {
        for (i = 0; i < mMaxEnemys; i++) {
            if (mTimer % (25 + 50 * i) == 0) {
                if (!gameEnemy[i].getSprite().isVisible()) {
                    gameEnemy[i].getSprite().setVisible(true);
                }

            }
        }
        if (mTimer >= 10000) {
            mTimer = 0;
        } else {
            mTimer++;
        }

        // Slots 0 and 1 cross toward the right bound and are reset once their x reaches it. Slots
        // 2 to 4 cross the other way and are reset once they are fully past the left bound. This
        // split matches the load arguments given in loadImage.
        for (int i = 0; i < mMaxEnemys - 3; i++) {
            if (gameEnemy[i].getSprite().isVisible()) {
                gameEnemy[i].move(i);

                if (gameEnemy[i].getSprite().getX() >= mBoundRightX) {
                    gameEnemy[i].getSprite().setVisible(false);
                    gameEnemy[i].setPosition(i);
                }
            }
        }

        for (int i = 2; i < mMaxEnemys; i++) {
            if (gameEnemy[i].getSprite().isVisible()) {
                gameEnemy[i].move(i);

                if (gameEnemy[i].getSprite().getX() + gameEnemy[i].getSprite().getWidth() <= mBoundLeftX) {
                    gameEnemy[i].getSprite().setVisible(false);
                    gameEnemy[i].setPosition(i);
                }
            }
        }
    }

    /**
     * Bomb i is tied to enemy i by index, which needs both pools to have the same length. While
     * idle, the bomb follows its enemy. It is released when its x equals exactly 30 * (i + 2) *
     * ScreenW / 240, which is 60, 90, 120, 150 and 180 on a 240-wide screen. It returns to its
     * enemy once its y reaches the top bound.
     */
    public void AIofBomb() {
        for (i = 0; i < mMaxEnemys; i++) {
            if (bombMovementB[i] == false && gameEnemy[i].getSprite().isVisible()) {
                gameBomb[i].getSprite().setPosition((gameEnemy[i].getSprite().getX()), (gameEnemy[i].getSprite().getY()));
            }
        }
        for (i = 0; i < mMaxBomb; i++) {
            if (gameBomb[i].getSprite().getX() == 30 * (i + 2) * ScreenW / 240) {
                gameBomb[i].move();
                gameBomb[i].setVisibility(true);
                bombMovementB[i] = true;
            }
        }
        for (i = 0; i < mMaxBomb; i++) {
            if (gameBomb[i].getSprite().getY() <= mBoundUpY) {
                gameBomb[i].repeatFrame();
                gameBomb[i].setVisibility(false);
                bombMovementB[i] = false;
                gameBomb[i].getSprite().setPosition((gameEnemy[i].getSprite().getX()), (gameEnemy[i].getSprite().getY()));
            }
        }
    }

    public void moveBullets() {
        // A fired bullet that is hidden is first shown at the plane's position. It then animates
        // and moves each frame until its y passes mBoundDownY; at that point it is hidden and its
        // flag is cleared, so input can reuse it.
        for (i = 0; i < mMaxBullets; i++) {
            if (FireB[i] == true) {
                if (!gameBullet[i].getSprite().isVisible()) {
                    gameBullet[i].getSprite().setVisible(true);
                    gameBullet[i].setPosition(gamePlane.getSprite());
                }
                if (gameBullet[i].getSprite().isVisible()) {

                    gameBullet[i].repeatFrame();

                    if (gameBullet[i].getSprite().getY() <= mBoundDownY) {
                        gameBullet[i].move();
                    } else {
                        gameBullet[i].getSprite().setVisible(false);
                        FireB[i] = false;
                    }
                }
            }
        }
    }

    public void gameOver() {
        if (playerLife <= 0) {
            gameoverB = true;
        }
    }

    /**
     * Bullet hits count only against visible enemies: the enemy and bullet are reset, a blast is
     * placed at the enemy, and 25 points are added. A bomb hit costs mDecLifeRec life while the
     * plane is visible and sends the bomb back to its enemy.
     */
    public void checkCollision() {

        for (int i = 0; i < mMaxBullets; i++) {
            if (gameBullet[i].getSprite().isVisible()) {
                for (int j = 0; j < mMaxEnemys; j++) {
                    // bounding boxes: MicroEmulator 2.0.4's pixel-level collidesWith throws on multi-frame images
                    if (gameBullet[i].getSprite().collidesWith(gameEnemy[j].getSprite(), false)) {
                        if (gameEnemy[j].getSprite().isVisible()) {

                            gameBlast.setPosition(gameEnemy[j].getSprite().getX(), gameEnemy[j].getSprite().getY());
                            gameBlast.getSprite().setVisible(true);
                            gameEnemy[j].getSprite().setVisible(false);
                            gameEnemy[j].setPosition(j);
                            gameBullet[i].getSprite().setVisible(false);
                            gameBullet[i].setPosition(gamePlane.getSprite());
                            FireB[i] = false;
                            score += 25;
                        }
                    }
                }
            }
        }

        for (int i = 0; i < mMaxBomb; i++) {
            // bounding boxes: MicroEmulator 2.0.4's pixel-level collidesWith throws on multi-frame images
            if ((gameBomb[i].getSprite().collidesWith(gamePlane.getSprite(), false))) {
                if (gamePlane.getSprite().isVisible()) {

                    gameBlast.setPosition(gameBomb[i].getSprite().getX(), gameBomb[i].getSprite().getY());
                    gameBlast.getSprite().setVisible(true);
                    gameBomb[i].getSprite().setVisible(false);
                    bombMovementB[i] = false;
                    gameBomb[i].getSprite().setPosition((gameEnemy[i].getSprite().getX()), (gameEnemy[i].getSprite().getY()));
                    planeCollideB = true;

                    // Once life is 0 or less, no more is subtracted; gameOver then reports the
                    // round as lost.
                    if (playerLife > 0) {
                        playerLife -= mDecLifeRec;
                    }
                }
            }
        }

        // The blast stays visible for three logic frames; the counter hides it and resets on
        // reaching 3.
        if (gameBlast.getSprite().isVisible()) {
            mBlastCounter++;
            if (mBlastCounter == 3) {
                gameBlast.getSprite().setVisible(false);
                mBlastCounter = 0;
            }
        }
    }

    /**
     * Moves the plane one step horizontally per frame, within the left and right bounds. Left wins
     * when both flags are set, and the up and down flags have no effect here.
     */
    public void checkBounds() {

        if (moveLeftB) {
            if (gamePlane.getSprite().getX() > mBoundLeftX) {
                gamePlane.moveX(-1);
            }
        } else if (moveRightB) {
            if ((gamePlane.getSprite().getX() + gamePlane.getSprite().getWidth()) < mBoundRightX) {
                gamePlane.moveX(1);
            }
        }
    }

    /**
     * All five score images are loaded in one try block, so an IOException leaves that image and
     * every one after it null. Sizes are fractions of the screen: on 240×320 the total-score image
     * is 70×44, the game-over image 140×44 and the pause image 140×31.
     */
    public void loadImage() {

        try {

            scoreImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/exit.png"), ScreenW, ScreenH);
            totalScoreImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/score.png"), (int) (ScreenW * 0.2916666666666667), (int) (ScreenH * 0.1375));
            gameOverImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/gameover.png"), (int) (ScreenW * 0.5833333333333334), (int) (ScreenH * 0.1375));

            imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/pause.png"), (int) (ScreenW * 0.5833333333333334), (int) (ScreenH * 0.096875));
            imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/ready.png"), ScreenW, ScreenH);
            
        } catch (IOException ex) {
            System.out.println("Exception loadImage--MyGameCanvas " + ex);
        }
        fsa.LoadImages(ScreenW, ScreenH);
        gameBackground.load();
        gamePlane.load();

        // Slots 0 and 1 load with argument 0 and slots 2 to 4 with argument 1, matching their two
        // directions in moveEnemy.
        for (i = 0; i < mMaxEnemys - 3; i++) {
            gameEnemy[i].load(0);
        }
        for (i = 2; i < mMaxEnemys; i++) {
            gameEnemy[i].load(1);
        }
        for (int i = 0; i < mMaxBullets; i++) {
            gameBullet[i].load();
        }
        for (int i = 0; i < mMaxBomb; i++) {
            gameBomb[i].load();
        }
        gameBlast.load();
    }

    /**
     * The sprites depend on images from loadImage. The shared LoadingCanvas pause sprite is
     * rebuilt from a two-frame strip, each frame half the image width.
     */
    public void createSprite() {
        gamePlane.createSprite();
        for (int i = 0; i < mMaxEnemys; i++) {
            gameEnemy[i].createSprite();
        }
        for (int i = 0; i < mMaxBullets; i++) {
            gameBullet[i].createSprite();
        }
        for (int i = 0; i < mMaxBomb; i++) {
            gameBomb[i].createSprite();
        }

        pauseSprite = new Sprite(imgPause);
        LoadingCanvas.pauseSprite = new Sprite(LoadingCanvas.pause, LoadingCanvas.pause.getWidth() / 2, LoadingCanvas.pause.getHeight());

        gameBlast.createSprite();
    }

    public void drawGamePause(Graphics g) {
        g.drawImage(LoadingCanvas.pause, 0, ScreenH - LoadingCanvas.pause.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Handles game-screen keys. Code -7 opens the menu, -5 acts on the selection, and -1 and -2
     * pause and move the selection. KEY_POUND resumes and KEY_STAR pauses. Codes 102, 103, 104,
     * 106 and 117 repeat the actions of KEY_NUM4, KEY_NUM5, KEY_NUM6, KEY_POUND and KEY_STAR.
     */
    public void keyPressedMenu(int keyCode) {
        switch (keyCode) {
            case -7:
                AppMidlet.StartMenuScreen();
                break;
            case -5:
                HandleOkKey();
                break;
            case -2:
                if (gamePauseB != true) {
                    gamePauseB = true;
                }
                HandleDown();
                break;
            case -1:
                if (gamePauseB != true) {
                    gamePauseB = true;
                }
                HandleUp();
                break;
            case Canvas.KEY_POUND:
                if (gamePauseB == true) {
                    gamePauseB = false;
                }
                selectedMenu = 1;
                gameBeginB = true;
                break;
            case Canvas.KEY_STAR:
                if (gamePauseB != true) {
                    gamePauseB = true;
                }
                gameBeginB = false;
                break;
            case Canvas.KEY_NUM4:
                moveLeftB = true;
                break;
            case Canvas.KEY_NUM5:
                // fire the first free bullet among the first four
                if (!FireB[0]) {
                    FireB[0] = true;

                } else if (FireB[0] && !FireB[1]) {
                    FireB[1] = true;

                } else if (FireB[0] && FireB[1] && !FireB[2]) {
                    FireB[2] = true;
                } else if (FireB[0] && FireB[1] && FireB[2] && !FireB[3]) {
                    FireB[3] = true;

                }
                // When bullets 0 to 3 are all in flight, no branch matches and the press does
                // nothing.
                break;
            case Canvas.KEY_NUM6:
                moveRightB = true;
                break;
            case 102:
                moveLeftB = true;
                break;
            case 103:
                if (!FireB[0]) {
                    FireB[0] = true;

                } else if (FireB[0] && !FireB[1]) {
                    FireB[1] = true;

                } else if (FireB[0] && FireB[1] && !FireB[2]) {
                    FireB[2] = true;
                } else if (FireB[0] && FireB[1] && FireB[2] && !FireB[3]) {
                    FireB[3] = true;

                }
                break;
            case 104:
                moveRightB = true;
                break;
            case 106:
                if (gamePauseB == true) {
                    gamePauseB = false;
                }
                selectedMenu = 1;
                gameBeginB = true;
                break;
            case 117:
                if (gamePauseB != true) {
                    gamePauseB = true;
                }
                gameBeginB = false;
                break;
            default:
                break;
        }
    }

    /**
     * Input is ignored while the screen size is wrong. Otherwise it goes to the game or to the
     * full-screen ad, depending on CurrentScreen, and a repaint is requested either way.
     */
    protected void keyPressed(int keyCode) {
        if (screen_size) {

            if (CurrentScreen == GScreen) {
                keyPressedMenu(keyCode);
            } else {
                fsa.keyPressed(keyCode);
            }

            repaint();
        }
    }

    /**
     * Releasing a direction key clears only its own movement flag. Codes 98, 102, 104 and 116
     * mirror KEY_NUM8, KEY_NUM4, KEY_NUM6 and KEY_NUM2.
     */
    public void keyReleasedMenu(int key) {
        switch (key) {
            case -7:
                gameBeginB = false;
                AppMidlet.StartMenuScreen();
                break;
            case Canvas.KEY_NUM2:
                moveUpB = false;
                break;
            case Canvas.KEY_NUM4:
                moveLeftB = false;
                break;
            case Canvas.KEY_NUM6:
                moveRightB = false;
                break;
            case Canvas.KEY_NUM8:
                moveDownB = false;
                break;
            case 98:
                moveDownB = false;
                break;
            case 102:
                moveLeftB = false;
                break;
            case 104:
                moveRightB = false;
                break;
            case 116:
                moveUpB = false;
                break;
            default:
                break;
        }
    }

    protected void keyReleased(int keyCode) {
        if (screen_size) {
            // Code -7 is passed on only while the round has begun; every other code is always
            // passed on.
            if (gameBeginB == true || keyCode != -7) {
                keyReleasedMenu(keyCode);
            }
        }
    }

    /**
     * gameBeginB is set from the new value before wrapping, so it is true only when the selection
     * lands on MaxMenuItem. Going up from 0 gives -1, which wraps to selectedMenuMaxValue, which
     * is 2 with both ads on.
     */
    public void HandleUp() {
        selectedMenu--;
        if (selectedMenu != MaxMenuItem) {
            gameBeginB = false;
        }
        if (selectedMenu == MaxMenuItem) {
            gameBeginB = true;
        }
        if (selectedMenu < selectedMenuMinValue) {

            selectedMenu = selectedMenuMaxValue;
        }
        if (selectedMenu == 1 && gamePauseB != true) {
            gamePauseB = true;
        }

    }

    /**
     * Mirrors HandleUp: going down from 2 gives 3, which exceeds the maximum and wraps to
     * selectedMenuMinValue. Unlike HandleUp, the final pause is skipped during the ready phase.
     */
    public void HandleDown() {
        selectedMenu++;
        if (selectedMenu != MaxMenuItem) {
            gameBeginB = false;
        }
        if (selectedMenu == MaxMenuItem) {
            gameBeginB = true;
        }
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }

        if (selectedMenu == 1 && !gamePauseB && !gameReadyB) {
            gamePauseB = true;
        }
    }

    /**
     * Values 0 and MaxMenuItem + 1 open the top and bottom ad links; any other value resumes play
     * with focus on the game.
     */
    public void HandleOkKey() {
        if (selectedMenu == 0) {
            openTopURL();
        } else if (selectedMenu == MaxMenuItem + 1) {
            openBottomURL();
        } else {
            if (gamePauseB != false) {
                gamePauseB = false;
            }
            selectedMenu = 1;
            gameBeginB = true;
        }
    }

    public void drawBack(Graphics g) {
        g.drawImage(LoadingCanvas.back, ScreenW - LoadingCanvas.back.getWidth(), ScreenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws the exit score screen over the background. The best score and the current score sit at
     * two-thirds of the width, at y offsets scaled from a 320-pixel layout with small adjustments
     * per height. For ScreenH 480, the best score sits at 104 * 480 / 320 = 156.
     */
    public void exit(Graphics g) {
        g.setColor(255, 0, 0);
        gameBackground.draw(g);
        g.drawImage(scoreImage, 0, 0, 0);
        g.setFont(gameFont);
        if (ScreenH == 320) {
            g.drawString("" + MAXscore, (2 * ScreenW / 3), (101 * ScreenH / 320), g.HCENTER | g.TOP);
            g.drawString("" + score, (2 * ScreenW / 3), (156 * ScreenH / 320), g.HCENTER | g.TOP);
        } else if (ScreenH == 400) {
            g.drawString("" + MAXscore, (2 * ScreenW / 3), (104 * ScreenH / 320), g.HCENTER | g.TOP);
            g.drawString("" + score, (2 * ScreenW / 3), (160 * ScreenH / 320), g.HCENTER | g.TOP);
        } else if (ScreenH > 400) {
            g.drawString("" + MAXscore, (2 * ScreenW / 3), (104 * ScreenH / 320), g.HCENTER | g.TOP);
            g.drawString("" + score, (2 * ScreenW / 3), (161 * ScreenH / 320), g.HCENTER | g.TOP);
        } else if (ScreenH < 320) {
            g.drawString("" + MAXscore, (2 * ScreenW / 3), (95 * ScreenH / 320), g.HCENTER | g.TOP);
            g.drawString("" + score, (2 * ScreenW / 3), (162 * ScreenH / 320), g.HCENTER | g.TOP);
        }
    }

    /**
     * A 2-pixel green line marks the selected ad, under the top strip or above the bottom strip.
     * Any exception while drawing, such as a null ad image, is caught, so the rest of the frame
     * still draws.
     */
    private void drawAdd(Graphics g) {
        try {

            if (selectedMenu == 0) {
                g.setColor(0, 255, 0);
                g.fillRect(0, AdsHeightDisplacement, ScreenW, 2);
            }

            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(0, 255, 0);
                g.fillRect(0, ScreenH - 2 - AdsHeightDisplacement, ScreenW, 2);
            }

            g.drawImage(MenuCanvas.addImg1, ScreenW / 2, ScreenH - AdsHeightDisplacement, g.HCENTER | g.TOP);
            g.drawImage(MenuCanvas.addImg, ScreenW / 2, AdsHeightDisplacement, g.HCENTER | g.BOTTOM);

        } catch (Exception e) {
            System.out.println("Exception drawAdd with GameCanvas : " + e);
        }

    }

    /**
     * Starts the game animation timer.
     */
    public void startTimer() {
        // Only one timer is created however often this is called. It runs GameAnimation first
        // after 100 ms and then every 50 ms.
        if (timer1 == null) {
            timer1 = new Timer();
            timer1.schedule(new GameAnimation(this), 100, 50);
        }
    }

    /**
     * A press inside the back image at the bottom right opens the menu. Otherwise, while playing
     * or paused, the press position selects movement or firing.
     */
    protected void pointerPressed(int x, int y) {

        if (x > ScreenW - LoadingCanvas.back.getWidth() && y > ScreenH - LoadingCanvas.back.getHeight()) {
            AppMidlet.StartMenuScreen();
        } else if (gameBeginB || gamePauseB) {
            calculateSelectionitem(x, y);
        }

    }

    /**
     * A release on the bottom-left pause button toggles pause according to the button's frame. A
     * release on the top or bottom ad strip selects and opens that ad, and a release inside the
     * centred overlay while paused resumes play. Movement flags are cleared on every release, even
     * when the size is wrong, so touch movement lasts only while the pointer is pressed.
     */
    protected void pointerReleased(int x, int y) {
        if (screen_size) {

            if (CurrentScreen == GScreen || CurrentScreen == RScreen) {
                if ((x < LoadingCanvas.pauseSprite.getWidth() + 3) && (y > ScreenH - LoadingCanvas.pauseSprite.getHeight())) {


                    if (LoadingCanvas.pauseSprite.getFrame() == 1) {

                        gamePauseB = true;
                        gameBeginB = false;
                        LoadingCanvas.pauseSprite.setFrame(0);
                    } else if (LoadingCanvas.pauseSprite.getFrame() == 0) {
                        gamePauseB = false;
                        gameBeginB = true;
                        selectedMenu = 1;
                        LoadingCanvas.pauseSprite.setFrame(1);
                    }
                } else if (y < MenuCanvas.addImg.getHeight()) {
                    selectedMenu = 0;
                    openTopURL();
                } else if (y >= ScreenH - MenuCanvas.addImg.getHeight()) {
                    selectedMenu = MaxMenuItem + 1;
                    openBottomURL();
                }

                if ((x > pauseSprite.getX()) && (x < pauseSprite.getX() + pauseSprite.getWidth())
                        && (y > ScreenH / 4 - imgPause.getHeight()) && (y > pauseSprite.getY())
                        && (y < pauseSprite.getY() + pauseSprite.getHeight()) && gamePauseB == true) {
                    gamePauseB = false;
                    gameBeginB = true;
                    selectedMenu = 1;
                }
            } else {
                fsa.pointerReleased(x, y);
            }
            repaint();
        }
        moveRightB = moveLeftB = moveDownB = moveUpB = false;

    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * A press left of the plane sets moveLeftB, and one right of it, up to ScreenW, sets
     * moveRightB. A press inside the plane's box fires the first free bullet among 0 to 3.
     */
    void calculateSelectionitem(int x, int y) {
        if (x > 0 && x < gamePlane.getSprite().getX()) {
            moveLeftB = true;
        } else if (x > gamePlane.getSprite().getX() + gamePlane.getSprite().getWidth() && x < ScreenW) {
            moveRightB = true;
        }
        if (x > Plane.mPlaneSprite.getX() && x < Plane.mPlaneSprite.getX() + Plane.mPlaneSprite.getWidth()
                && y > Plane.mPlaneSprite.getY() && y < Plane.mPlaneSprite.getY() + Plane.mPlaneSprite.getHeight() && !FireB[0]) {
            FireB[0] = true;
        } else if (x > Plane.mPlaneSprite.getX() && x < Plane.mPlaneSprite.getX() + Plane.mPlaneSprite.getWidth()
                && y > Plane.mPlaneSprite.getY() && y < Plane.mPlaneSprite.getY() + Plane.mPlaneSprite.getHeight()
                && FireB[0] && !FireB[1]) {
            FireB[1] = true;
        } else if (x > Plane.mPlaneSprite.getX() && x < Plane.mPlaneSprite.getX() + Plane.mPlaneSprite.getWidth()
                && y > Plane.mPlaneSprite.getY() && y < Plane.mPlaneSprite.getY() + Plane.mPlaneSprite.getHeight()
                && FireB[0] && FireB[1] && !FireB[2]) {
            FireB[2] = true;
        } else if (x > Plane.mPlaneSprite.getX() && x < Plane.mPlaneSprite.getX() + Plane.mPlaneSprite.getWidth()
                && y > Plane.mPlaneSprite.getY() && y < Plane.mPlaneSprite.getY() + Plane.mPlaneSprite.getHeight()
                && FireB[0] && FireB[1] && FireB[2] && !FireB[3]) {
            FireB[3] = true;
        }
    }

    /**
     * Pauses the game before passing the bottom ad link to the platform. Any exception from the
     * request is ignored, and the game stays paused.
     */
    void openBottomURL() {
        gamePauseB = true;
        gameBeginB = false;

        try {
            
            AppMidlet.platformRequest(MenuCanvas.addURL1);
        } catch (Exception ee) {
        }
    }

    /**
     * Same steps as openBottomURL, using the top ad's link.
     */
    void openTopURL() {
        gamePauseB = true;
        gameBeginB = false;
        
        try {
            
            AppMidlet.platformRequest(MenuCanvas.addURL);
        } catch (Exception ee) {
        }

    }
}
