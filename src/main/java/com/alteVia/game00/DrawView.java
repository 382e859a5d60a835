/*
 * Runs a whole game inside one custom Android view: onDraw first advances a state machine (start
 * screen, running, pausing, win or lose, name entry, scoreboard) and then paints the matching
 * screen, ending with invalidate() so it runs again on every frame. onSizeChanged must run before
 * the first game frame, because it creates the player, enemies, obstacles, borders, camera and
 * helper screens, all scaled from a 480x762 reference layout. restartGame rebuilds the same
 * objects with the same enemy wiring and returns to the start screen. onTouchEvent steers the
 * player, leaves the start screen, toggles sign-in and triggers a restart. gameState, points,
 * bulletL, frameCountB and the scale factors are static, so they are shared by every instance of
 * the class.
 */
package com.alteVia.game00;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

public class DrawView extends View{

    /**
     * onStart is the start screen; GAMEPAUSING is a timed pause that onDraw ends after 300 frames;
     * YOUWIN and YOULOSE drive the end-screen timeline.
     */
    enum GameState{YOUWIN,YOULOSE,GAMERUNNING,GAMEPAUSING,onStart};
    Paint paint=new Paint(),textPaint=new Paint();
    /**
     * Reference resolution that every hard-coded coordinate in this class is written for; Wscale
     * and Hscale map it to the real screen.
     */
    final int oScreenW=480,oScreenH=762;
    Bitmap bg[];int tileHeight;
    Random rnd=new Random();
    public static int screenW,screenH;
    oRect rectL[]; Bonus bonus;
    /**
     * frameCountB counts frames during a pause and, while running, drives the 300-frame cycle of
     * color change and speed-up.
     */
    int dstBetweenoRect;PlayerRect pRect;static int frameCountB=0;
    Enemyship essL[];
    LevelBorder lbL[];
    /**
     * Dscale is 1 at a density of 1.5, so the notice triangles keep their size in
     * density-independent terms.
     */
    static float Wscale,Hscale,Dscale;//Screen and density scales
    /**
     * frameCount drives only the end-screen timeline and is reset by restartGame.
     */
    int frameCount=0;Watch watch=new Watch();
    /**
     * Bullets live in one shared list; onDraw updates each one and drops it once its own
     * frameCount passes 100.
     */
    static ArrayList<Bullet> bulletL=new ArrayList<Bullet>();
    static int points=0;
	int mapHeight; ViewPort port;Camera cam;
    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // The last touch point is kept because onDraw highlights the sign-in button when it lies
        // inside signInRect.
        touchX=(int) e.getX();touchY=(int) e.getY();

        int action=e.getAction();
        // While the name keyboard is shown, touches go to it and the player is not steered.
        if(drawIK){
            ik.Update(touchX, touchY, action);
        }else{
            if(gameState==GameState.GAMERUNNING){
                pRect.onTouch(e.getX());
            }
        }
        switch(action){
            case MotionEvent.ACTION_UP:

                // Leaving the start screen swaps the looping start music (mp[5]) for the looping
                // game music (mp[6]) and starts the watch that times the run.
                if(gameState==GameState.onStart){
                    adL.hideAd();
                    gameState=GameState.GAMERUNNING;
                    mp[5].pause();
                    mp[6].start();
                    watch.Start();
                }else{
                    if(drawIK && signInRect.contains(touchX,touchY)){

                        if(gacL.isSignedIn())gacL.onSignOutButtonClicked();
                        else gacL.onSignInButtonClicked();

                    }
                    else if(gameState!=GameState.GAMERUNNING && frameCount>=300 && currentPlayerRank==11 || drawSB==true && gacL.isSignedIn()==false){//not signed in

                        restartGame();
                        // Clears any path effect so the next game draws with a plain paint.
                        paint.setPathEffect(null);
                    }
                }

                break;
            default:
                break;
        }

        return true;
    }
    @Override
    public void onSizeChanged(int w,int h,int oldw,int oldh){
        super.onSizeChanged(w, h, oldw, oldh);

        screenW=w;screenH=h;

        Wscale=(float)screenW/oScreenW;//480f
        Hscale=(float)screenH/oScreenH;//762f
        Dscale=getResources().getDisplayMetrics().density/1.5f;

        dstBetweenoRect=(int)(100*Hscale);

        mapHeight=(int)(30270*Hscale);
        tileHeight=(int)(2f/3f*mapHeight/20f);

            // Ten background images, each stretched to the screen width and one tile high; onDraw
            // repeats them three times over the map.
            bg=new Bitmap[10];
            bg[0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.raw.bg_game0), screenW, tileHeight, false);
            bg[1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.raw.bg_game1), screenW, tileHeight, false);
            bg[2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.raw.bg_game2), screenW, tileHeight, false);
            bg[3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.raw.bg_game3), screenW, tileHeight, false);
            bg[4]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.raw.bg_game4), screenW, tileHeight, false);
            bg[5]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.raw.bg_game5), screenW, tileHeight, false);
            bg[6]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.raw.bg_game6), screenW, tileHeight, false);
            bg[7]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.raw.bg_game7), screenW, tileHeight, false);
            bg[8]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.raw.bg_game8), screenW, tileHeight, false);
            bg[9]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.raw.bg_game9), screenW, tileHeight, false);
        // The player starts 30 reference units above the bottom of the map, in mode 'r'.
        pRect=new PlayerRect((int)(300*Wscale),mapHeight-(int)(30*Hscale),Color.BLUE,'r',getContext());
        essL=new Enemyship[4];
        // Two red and two green enemies start at y 11000, offset to opposite sides. Each one
        // separates from and avoids its same-colored partner and the player; restartGame repeats
        // this wiring, so any change must be made in both places.
        essL[0]=new Enemyship((int)(300*Wscale),(int)(11000*Hscale),Color.RED,pRect.kinematic,getContext());
        essL[0].offsetEnemyKinematic(180, -200);
        essL[1]=new Enemyship((int)(300*Wscale),(int)(11000*Hscale),Color.RED,pRect.kinematic,getContext());
        essL[1].offsetEnemyKinematic(180, -200);
        essL[2]=new Enemyship((int)(300*Wscale),(int)(11000*Hscale),Color.GREEN,pRect.kinematic,getContext());
        essL[2].offsetEnemyKinematic(-180, -200);
        essL[3]=new Enemyship((int)(300*Wscale),(int)(11000*Hscale),Color.GREEN,pRect.kinematic,getContext());
        essL[3].offsetEnemyKinematic(-180,-200);
        essL[0].addSeparationTarget(essL[1].kinematic);
        essL[1].addSeparationTarget(essL[0].kinematic);

        essL[0].addCollisionAvoidTarget(essL[1].kinematic);
        essL[1].addCollisionAvoidTarget(essL[0].kinematic);

        essL[0].addCollisionAvoidTarget(pRect.kinematic);
        essL[1].addCollisionAvoidTarget(pRect.kinematic);


        essL[2].addSeparationTarget(essL[3].kinematic);
        essL[3].addSeparationTarget(essL[2].kinematic);

        essL[2].addCollisionAvoidTarget(essL[3].kinematic);
        essL[3].addCollisionAvoidTarget(essL[2].kinematic);

        essL[2].addCollisionAvoidTarget(pRect.kinematic);
        essL[3].addCollisionAvoidTarget(pRect.kinematic);



        essL[0].addSeparationTarget(pRect.kinematic);
        essL[1].addSeparationTarget(pRect.kinematic);
        essL[2].addSeparationTarget(pRect.kinematic);
        essL[3].addSeparationTarget(pRect.kinematic);


        // Each of the 25 frames is cut from the sheet, scaled to a fixed 30x30 pixels, given
        // transparent black, and the cut frame is recycled once its copy exists.
        int colxN=5,colyN=5;//explosion sprite sheet is 5x5 frames
        Bitmap explosionSheetFrames[]=Graphics.fragmentBitmap(BitmapFactory.decodeResource(getResources(),R.raw.explosion_animation),colxN,colyN);
        Bitmap explosionFrames[]=new Bitmap[colxN*colyN];
        for(int i=0;i<colxN*colyN;i++){
            explosionFrames[i]=Graphics.MakeColorTransparent(Bitmap.createScaledBitmap(explosionSheetFrames[i],30,30,false),Color.BLACK);
            explosionSheetFrames[i].recycle();
        }
        Enemyship.setExplosionAnim(explosionFrames);
        Enemyship.setShotgunSound(MediaPlayer.create(getContext(),R.raw.shotgun));
        Enemyship.setBombSound(MediaPlayer.create(getContext(), R.raw.bomb));
        Enemyship.setMetalcollideSound(MediaPlayer.create(getContext(),R.raw.metal_collide));
        Enemyship.setMachineGunSound(MediaPlayer.create(getContext(), R.raw.machine_gun));

        //The rectangles fill two thirds of the mapHeight
        rectL=new oRect[(int)(2f/3f*mapHeight/dstBetweenoRect)-1];
        for(int i=0;i<rectL.length;i++){
            int rectColor=Color.BLACK;
            switch(rnd.nextInt(3)){
                case 0:rectColor=Color.RED;break;
                case 1:rectColor=Color.GREEN;break;
                case 2:rectColor=Color.BLUE;break;
            }
            // Obstacles sit in one of three columns (0, W/3, 2W/3), 100 units apart from y 10190
            // up to 30090; only the first half gets the last flag, set true on odd i.
            if(i<rectL.length/2){
                rectL[i]=new oRect(rnd.nextInt(3)*(screenW/3),(int)(10090*Hscale)+dstBetweenoRect*(i+1),rectColor,(i+1)%2==0);
            }else{
                rectL[i]=new oRect((screenW/3)*rnd.nextInt(3),dstBetweenoRect*(i+1)+(int)(10090*Hscale),rectColor,false);
            }

        }

        //There are 2 level borders
        lbL=new LevelBorder[2];
        // 10090 and 20180 are one third and two thirds of the 30270 map height.
        lbL[0] = new LevelBorder((int)(10090*Hscale), 2, screenW);
        lbL[1] = new LevelBorder((int)(20180*Hscale), 1, screenW);

        //The ViewPort
        port= new ViewPort(new Rect((int)(0*Wscale),(int)(40*Hscale),screenW,screenH));
        // The camera's world rectangle is one screen wide and the full map high.
        cam=new Camera(screenW,screenH,new RectF(0f,0f,screenW,mapHeight),port);
        ssv=new StartScreenView(getContext(),screenW,screenH);

        ik=new InputKeyboard(getContext());

        sb=new ScoreBoard(getContext());

        em=new EventManager(pRect, essL);

        // Bonus x falls in 30..400 and y in 8500..9500 reference units; restartGame keeps this
        // position and only clears taken.
        bonus=new Bonus((int)((rnd.nextInt(371)+30)*Wscale),(int)((rnd.nextInt(1001)+8500)*Hscale),getContext());


        signInRect=new RectF(140*Wscale,570*Hscale,340*Wscale,620*Hscale);//used in onDraw and in onTouchEvent
    }
    @Override
    public void onDraw(Canvas canvas) {

        // A pause stops the watch and resumes play after 300 frames, resetting the shared counter
        // for the running cycle.
        if(gameState==GameState.GAMEPAUSING){

            frameCountB++;

            if(watch.isPaused()==false)watch.Pause();

            if(frameCountB>=300){
                gameState=GameState.GAMERUNNING;
                frameCountB=0;
            }

        }else
        if(gameState==GameState.GAMERUNNING){

            //Resume time
            if(watch.isPaused()==true)watch.Start();


            // Per its use here, oRectCollision returns 0 for a losing hit and 1 for a bonus worth
            // 20 points; other values change nothing. A loss starts the screen shake, a hit sound
            // and a one-second vibration.
            switch(pRect.oRectCollision(rectL,mp[0])){
                    case 0:
                        gameState=GameState.YOULOSE;
                        watch.Stop();
                        //Make the screen shake
                        ShakeTheScreenActivated=true;
                        mp[4].start();
                        v.vibrate(1000);//in milisec
                        break;
                    case 1://Bonus
                        points+=20;
                        break;
             }

            // The camera follows the player, sitting 20 units above it.
            cam.SetPosition(pRect.kinematic.position.x,pRect.kinematic.position.y-20*Hscale);

            // In mode 'r' the rectangle's top is tested, otherwise the kinematic position; the run
            // ends once that value reaches 20 scaled units or less.
            if((pRect.mode=='r'? pRect.rect.top:pRect.kinematic.position.y)>(20*Hscale)){//the player has not reached the end of the map yet
                // Cycle of 300 frames: at 250 the player's color changes, at 300 the speed changes
                // by (int)(-1*Hscale) and the counter resets. The cast truncates toward zero, so
                // an Hscale below 1 gives 0.
                frameCountB++;
                if(frameCountB==300){
                    pRect.TranslateSpeed((int)(-1*Hscale));
                    frameCountB=0;
                }else if(frameCountB==250){
                    int cTemp=pRect.color;
                    // With three colors the loop repeats until a color other than the current one
                    // is drawn.
                    while(cTemp==pRect.color){//ensure the colors will be different
                        switch(rnd.nextInt(3)){
                            case 0:cTemp=Color.RED;break;
                            case 1:cTemp=Color.GREEN;break;
                            case 2:cTemp=Color.BLUE;break;
                        }
                    }
                    pRect.color=cTemp;
                }

                // Obstacles move first, then bonus and bullet hits are checked, and only after
                // that do the player and enemies update.
                for(int i=0;i<rectL.length;i++)rectL[i].update(screenW);

               bonus.detectCollision(pRect);
               pRect.detectHitByBullet(bulletL);
               for(int i=0;i<essL.length;i++)essL[i].detectHitByBullet(bulletL);
               pRect.Update(lbL,mp[7]);
               for(int i=0;i<essL.length;i++)essL[i].Update(pRect);
               //Remove expired bullets
               for(int i=0;i<bulletL.size();i++){

                  Bullet b=bulletL.get(i);

                   if(b.frameCount>100)bulletL.remove(i--);
                   else {
                       //Then Update
                       b.Update();
                   }

               }

               em.Update();


               if(pRect.IsAlive()==false){

                   gameState=GameState.YOULOSE;
                   watch.Stop();

               }
            }else{//it means that the player has reached the end of the map
                // Reaching the end wins only if all four enemies are dead; otherwise the game is
                // lost.
                if(!essL[0].IsAlive() && !essL[1].IsAlive() && !essL[2].IsAlive() && !essL[3].IsAlive())gameState = GameState.YOUWIN;
                else gameState=GameState.YOULOSE;
                watch.Stop();
            }

        }
        else if(drawIK){

            // When a name is entered, a signed-in user gets score submitted and the leaderboard
            // shown through gacL. Otherwise the score is saved locally with name, level, elapsed
            // seconds and points, and the keyboard is cleared.
            if(ik.inputDone){
                if(gacL.isSignedIn()){
                    gacL.updateLeaderboard(score);
                    gacL.showLeaderboard();
                    drawIK=false;drawSB=true;ik.inputDone=false;
                }
                else {
                    sb.SaveScore(ik.name, pRect.currentLevel, watch.Getminutes() * 60 + watch.Getseconds(), points, score);
                    ik.ClearInput();
                    drawIK = false;
                    drawSB = true;
                    ik.inputDone = false;
                }
            }
        }
        else if(gameState!=GameState.onStart && drawSB==false && currentPlayerRank==-1){
            //Compute the final score and the rank once per game
            score=watch.Getminutes()*60+watch.Getseconds()+points;
            currentPlayerRank=sb.GetPlayerRank(score);
        }

        if(gameState==GameState.onStart){
            ssv.Draw(canvas,paint);
            mp[5].start();
        }
        else if(drawIK){

            ik.Draw(canvas);
            // The sign-in and sign-out buttons differ only in label; each turns green when the
            // last touch lies inside signInRect.
            if(gacL.isSignedIn()){
                        paint.setTextSize(32*Hscale);paint.setColor(Color.WHITE);Graphics.drawStringCentred(greeting, (int)(550*Hscale), screenW, canvas, paint);
                        if(signInRect.contains(touchX,touchY)){
                            paint.setColor(Color.GREEN);
                        }
                        canvas.drawRect(signInRect,paint);
                        paint.setColor(Color.BLACK);paint.setTextSize(38*Hscale);canvas.drawText("sign out", 170*Wscale, 610*Hscale, paint);
            }
            else {
                        paint.setTextSize(32*Hscale);paint.setColor(Color.WHITE);Graphics.drawStringCentred(greeting, (int)(550*Hscale), screenW, canvas, paint);
                        if(signInRect.contains(touchX,touchY)){
                            paint.setColor(Color.GREEN);
                        }
                        canvas.drawRect(signInRect,paint);
                        paint.setColor(Color.BLACK);paint.setTextSize(38*Hscale);canvas.drawText("sign in", 180*Wscale, 610*Hscale, paint);
            }
        }
        else if (drawSB==false){

                // Shaking translates the canvas before anything else is painted, so the whole
                // scene moves this frame.
                if(ShakeTheScreenActivated)ShakeTheScreenActivated=ShakeTheScreen(canvas);

                paint.setColor(Color.WHITE);
                // Tiles are laid from the top down: i=29 puts bg[9] at y 0, and i=0 puts bg[0] at
                // y 29*tileHeight, so each image appears three times.
                for(int i=29;i>=0;i--){
                    cam.drawBitmap(bg[i%10],0,(29-i)*tileHeight,screenW,tileHeight,canvas,textPaint);
                }

                    //top bar with time and points
                    canvas.drawRect(0,0,screenW,40*Hscale,paint);
                    paint.setColor(Color.BLACK);paint.setTextSize(30*Hscale);

                    canvas.drawText(String.format("Time %02d:%02d", watch.Getminutes(), watch.Getseconds()), 10 * Wscale, 35 * Hscale, paint);
                    canvas.drawText(String.format("Points %04d",points),300*Wscale,35*Hscale,paint);


                    for(int i=0;i<rectL.length;i++)rectL[i].draw(canvas,paint,cam);
                    for(int i=0;i<lbL.length;i++)lbL[i].draw(screenW,canvas,cam);

                        bonus.draw(canvas, paint, cam);

                    for(int i=0;i<essL.length;i++)essL[i].Draw(canvas,paint,cam);

                    pRect.draw(canvas,paint,cam);

                    for(int i=0;i<bulletL.size();i++)bulletL.get(i).Draw(canvas,paint,cam);

            // The pause notice shows two red and two green triangles 75 units apart and crosses
            // one more out every 50 frames, up to four, with a beep at frameCountB 50, 100, 150
            // and 200.
            if(gameState==GameState.GAMEPAUSING){

                textPaint.setColor(Color.WHITE);textPaint.setTextSize(30*Hscale);
                if(drawNotice){

                    canvas.drawText("You Need to destroy all", 85 * Wscale, 300 * Hscale, textPaint);
                    canvas.drawText("the enemies", 145 * Wscale, 335 * Hscale, textPaint);

                    // e is the side of the triangle in density units; its apex is at (xT, yT) and
                    // its base lies e below.
                    int xT=120,yT=360,e=(int)(30*Dscale);//e is the triangle length
                    Path triangle=Graphics.GetTrianglePath(xT*Wscale,yT*Hscale,(xT-e/2)*Wscale,(yT+e)*Hscale,(e/2+xT)*Wscale,(yT+e)*Hscale);
                    RectF rect=new RectF((xT-e/2)*Wscale,(yT)*Hscale,(e/2+xT)*Wscale,(yT+e)*Hscale);

                    paint.setColor(Color.RED);
                    canvas.drawPath(triangle, paint);
                    triangle.offset(75*Wscale, 0);
                    canvas.drawPath(triangle, paint);

                    paint.setColor(Color.GREEN);
                    triangle.offset(75*Wscale, 0);
                    canvas.drawPath(triangle,paint);triangle.offset(75*Wscale, 0);
                    canvas.drawPath(triangle, paint);

                    paint.setColor(Color.WHITE);paint.setStrokeWidth(3*Hscale);paint.setStrokeCap(Paint.Cap.ROUND);
                    int  imax = Math.min(4, frameCountB/50);
                    for (int i = 0; i < imax; i++) {
                        canvas.drawLine(rect.left, rect.top, rect.right, rect.bottom, paint);
                        canvas.drawLine(rect.right, rect.top, rect.left, rect.bottom, paint);
                        rect.offset(75*Wscale,0);
                    }

                    // Resets the stroke width and cap set above so later drawing with this paint
                    // is not affected.
                    paint.reset();

                    if (frameCountB/50 <= 4 && frameCountB%50==0)mp[10].start();

                }
            }else{
               // End-screen timeline: frameCount rises to 419, the dim overlay starts at 180,
               // result text and the ad at 240, and the rank message at 300. Reaching 419 opens
               // name entry for ranks of 10 or less; otherwise it jumps back to 299.
               if(gameState!=GameState.GAMERUNNING){
                 //The game music is paused at the end of the game
                   mp[6].pause();

                   if(frameCount<419){
                       frameCount++;
                   }
                   if(frameCount>=180){
                       canvas.drawARGB(150,0, 0, 0);//150 is the alpha value
                   }



                   textPaint.setTextSize(38*Hscale);textPaint.setColor(Color.WHITE);

                   if(frameCount>=240){

                       if(gameState==GameState.YOUWIN){
                           canvas.drawText("YOU WIN", 150*Wscale, screenH/2 - 40*Hscale, textPaint);
                       }else{
                           canvas.drawText("YOU LOSE", 150*Wscale, screenH/2 - 40*Hscale, textPaint);
                       }


                       adL.showAd();
                   }else
                       if(gameState==GameState.YOUWIN){

                           if(frameCount==1)mp[2].start();
                       }else{

                           if(frameCount==1)mp[4].start();
                           if(frameCount==60)mp[3].start();
                   }


                   if(frameCount>=419 && currentPlayerRank<=10){

                           drawIK = true;//This will activate the measures for keyboard input

                   }
                   else if(frameCount>=300){

                       if(currentPlayerRank==1){
                           textPaint.setColor(Color.rgb(254, 225, 35));//GOLD
                           canvas.drawText("NEW RECORD", 120*Wscale, screenH/2 + 90*Hscale, textPaint);
                           mp[8].start();

                       }else if(currentPlayerRank<=10){
                           textPaint.setColor(Color.rgb(242, 139, 000));//ORANGE
                           canvas.drawText("GOOD SCORE", 120*Wscale, screenH/2 + 90*Hscale, textPaint);
                           // The good-score sound plays once per game; restartGame clears this
                           // flag.
                           if(!goodScoreSoundWasPlayedOnce){
                               mp[9].start();
                               goodScoreSoundWasPlayedOnce=true;
                           }

                       }
                       else {

                           // Shown from 300 to 359 and hidden from 360 to 419, so in the loop the
                           // prompt blinks on and off every 60 frames.
                           if(frameCount<360)canvas.drawText("Press Screen To Restart", 40*Wscale, screenH  - 80*Hscale, textPaint);

                       }

                   }
                   if(frameCount==419)frameCount=299;//loop the end screen back

               }else if(frameCountB>=200&&frameCountB<250){

                   paint.setTextSize(48*Hscale);paint.setARGB(150,255,255,255);
                   canvas.drawText("Color Change",100*Wscale,100*Hscale,paint);

                   if(mp[1].isPlaying()==false)mp[1].start();

               }

            }

        }
        else {
            // Signed-in users see the leaderboard shown through gacL, so the local scoreboard is
            // drawn only when signed out.
            if(gacL.isSignedIn()==false){
        //Draw the leaderboard for the user

            sb.Draw(screenW,screenH,canvas);
            }}
        //send the request of redraw right now
        this.invalidate();

    }

    void lockInputKeyboard(){
        ik.lock();
    }

    void unlockInputKeyboard(){
        ik.unlock();
    }

    /**
     * Sets the name directly on the keyboard, bypassing its own input.
     */
    void setInputKeyboardInput(String s){
        ik.name=s;
    }



    boolean ShakeTheScreenActivated=false;
    float rad=30;int rndAngle;Vector offset;
    /**
     * Each call shifts the canvas by the current offset, shrinks the radius by 10% and turns the
     * angle by 150..209 (used as radians). From 30 the radius stays at 2 or more for 26 calls; the
     * 27th returns false and resets for the next shake.
     */
    boolean ShakeTheScreen(Canvas canvas){

        if(rad>=2f){

            canvas.translate(offset.x,offset.y);
            rad *= 0.9f;
            rndAngle+=(150+rnd.nextInt(60));
            offset.x=rad*(float)Math.cos(rndAngle);
            offset.y=rad*(float)Math.sin(rndAngle);
            return true;
        }
        else{
            rad=30;rndAngle=rnd.nextInt(360);offset=new Vector(rad*(float)Math.cos(rndAngle), rad*(float)Math.sin(rndAngle),0f);
            return false;
        }

    }

    /**
     * Sound slots as loaded in the constructors: 0 obstacle, 1 warning, 2 win, 3 lose, 4 hit, 5
     * start music, 6 game music, 7 border crossed, 8 new record, 9 good score, 10 beep.
     */
    MediaPlayer mp[];
    Vibrator v;
    static GameState gameState;
    int score;
    StartScreenView ssv;InputKeyboard ik;ScoreBoard sb;AdListener adL;
    boolean drawNotice=true;EventManager em;
    /**
     * -1 means the rank for this game has not been computed yet.
     */
    int currentPlayerRank;
    String greeting;
    int touchX,touchY;
    RectF signInRect;
    GoogleApiClientListener gacL;
    /**
     * drawIK shows the name keyboard and drawSB the scoreboard; onDraw checks them before the
     * normal game screen.
     */
    boolean drawIK=false,drawSB=false;
    boolean goodScoreSoundWasPlayedOnce=false;

    /**
     * Puts the game back on the start screen with a new player, re-randomized obstacles, uncrossed
     * borders, an untaken bonus and newly wired enemies. A new EventManager is needed because the
     * old one holds the previous player and enemies.
     */
    void restartGame(){
        gameState=GameState.onStart;
        points=0;
        frameCount=0;
        pRect=new PlayerRect((int)(300*Wscale),mapHeight-(int)(30*Hscale),Color.BLUE,'r',getContext());

        for(int i = 0;i < rectL.length;i++) {
            int rectColor = Color.BLACK;
            switch (rnd.nextInt(3)) {
                case 0:
                    rectColor = Color.RED;
                    break;
                case 1:
                    rectColor = Color.GREEN;
                    break;
                case 2:
                    rectColor = Color.BLUE;
                    break;
            }
            if (i < rectL.length / 2) {
                rectL[i] = new oRect(rnd.nextInt(3) * (screenW / 3), (int) (10090 * Hscale) + dstBetweenoRect * (i + 1), rectColor, (i + 1) % 2 == 0);
            } else {
                rectL[i] = new oRect((screenW / 3) * rnd.nextInt(3), dstBetweenoRect * (i + 1) + (int) (10090 * Hscale), rectColor, false);
            }
        }
        for(int i=0;i<lbL.length;i++){//Setting all the level borders to false (which means no level has been reached)
            lbL[i].crossed=false;
        }
        bonus.taken=false;


        essL[0]=new Enemyship((int)(300*Wscale),(int)(11000*Hscale),Color.RED,pRect.kinematic,getContext());
        essL[0].offsetEnemyKinematic(180,-200);
        essL[1]=new Enemyship((int)(300*Wscale),(int)(11000*Hscale),Color.RED,pRect.kinematic,getContext());
        essL[1].offsetEnemyKinematic(180, -200);
        essL[2]=new Enemyship((int)(300*Wscale),(int)(11000*Hscale),Color.GREEN,pRect.kinematic,getContext());
        essL[2].offsetEnemyKinematic(-180,-200);
        essL[3]=new Enemyship((int)(300*Wscale),(int)(11000*Hscale),Color.GREEN,pRect.kinematic,getContext());
        essL[3].offsetEnemyKinematic(-180,-200);
        essL[0].addSeparationTarget(essL[1].kinematic);
        essL[1].addSeparationTarget(essL[0].kinematic);

        essL[0].addCollisionAvoidTarget(essL[1].kinematic);
        essL[1].addCollisionAvoidTarget(essL[0].kinematic);

        essL[0].addCollisionAvoidTarget(pRect.kinematic);
        essL[1].addCollisionAvoidTarget(pRect.kinematic);


        essL[2].addSeparationTarget(essL[3].kinematic);
        essL[3].addSeparationTarget(essL[2].kinematic);

        essL[2].addCollisionAvoidTarget(essL[3].kinematic);
        essL[3].addCollisionAvoidTarget(essL[2].kinematic);

        essL[2].addCollisionAvoidTarget(pRect.kinematic);
        essL[3].addCollisionAvoidTarget(pRect.kinematic);

        essL[0].addSeparationTarget(pRect.kinematic);
        essL[1].addSeparationTarget(pRect.kinematic);
        essL[2].addSeparationTarget(pRect.kinematic);
        essL[3].addSeparationTarget(pRect.kinematic);

        currentPlayerRank=-1;
        drawIK=drawSB=false;
        goodScoreSoundWasPlayedOnce=false;
        //Restarting the music
        mp[5].seekTo(0);
        em=new EventManager(pRect,essL);
    }void setGreeting(String s){greeting=s;};

   /**
    * Loads all eleven sounds and sets up the shake state. The Context is cast to AdListener and to
    * gacL's type, so it must implement both or construction throws ClassCastException. This
    * constructor also starts the watch.
    */
   public  DrawView(Context c){
            super(c);
            gameState=GameState.onStart;
            mp=new MediaPlayer[11];
            mp[0]=MediaPlayer.create(c,R.raw.tinkle);
            mp[1]=MediaPlayer.create(c,R.raw.warning);
            mp[2]=MediaPlayer.create(c, R.raw.win);
            mp[3]=MediaPlayer.create(c,R.raw.lose);
            mp[4]=MediaPlayer.create(c,R.raw.hit);
            mp[5]=MediaPlayer.create(c,R.raw.start_music);
            mp[5].setLooping(true);
            mp[6]=MediaPlayer.create(c,R.raw.game_music);
            mp[6].setLooping(true);mp[6].setVolume(50f,50f);
            mp[7]=MediaPlayer.create(c,R.raw.level_border_crossed);
            mp[8]=MediaPlayer.create(c,R.raw.new_record);
            mp[9]=MediaPlayer.create(c,R.raw.good_score);
            mp[10]=MediaPlayer.create(c,R.raw.beep);

            rad=30;rndAngle=rnd.nextInt(360);offset=new Vector(rad*(float)Math.cos(rndAngle),rad*(float)Math.sin(rndAngle),0f);
            v=(Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

            adL=(AdListener) c;
            currentPlayerRank=-1;
            greeting=c.getString(R.string.signed_out_greeting);
            gacL=(GoogleApiClientListener) c;

            watch.Start();

    }

   /**
    * Layout-inflation constructor with the same setup as the one above, except that it does not
    * start the watch.
    */
   public  DrawView(Context c, AttributeSet attrs){
            super(c, attrs);
            gameState=GameState.onStart;
            mp=new MediaPlayer[11];
            mp[0]=MediaPlayer.create(c,R.raw.tinkle);
            mp[1]=MediaPlayer.create(c,R.raw.warning);
            mp[2]=MediaPlayer.create(c, R.raw.win);
            mp[3]=MediaPlayer.create(c,R.raw.lose);
            mp[4]=MediaPlayer.create(c,R.raw.hit);
            mp[5]=MediaPlayer.create(c,R.raw.start_music);
            mp[5].setLooping(true);
            mp[6]=MediaPlayer.create(c,R.raw.game_music);
            mp[6].setLooping(true);mp[6].setVolume(50f,50f);
            mp[7]=MediaPlayer.create(c,R.raw.level_border_crossed);
            mp[8]=MediaPlayer.create(c,R.raw.new_record);
            mp[9]=MediaPlayer.create(c,R.raw.good_score);
            mp[10]=MediaPlayer.create(c,R.raw.beep);

            rad=30;rndAngle=rnd.nextInt(360);offset=new Vector(rad*(float)Math.cos(rndAngle),rad*(float)Math.sin(rndAngle),0f);
            v=(Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

            adL=(AdListener) c;
            currentPlayerRank=-1;
            greeting=c.getString(R.string.signed_out_greeting);
            gacL=(GoogleApiClientListener) c;

    }
}
