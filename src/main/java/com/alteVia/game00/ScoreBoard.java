/*
 * Keeps a ten-row high-score table in the private SharedPreferences file "SBB" and paints it over
 * a background. Each row i is five string keys (PlayerName, Level, Time, Points and Score, each
 * followed by i). Row 0 holds the highest score, and a null value marks an empty row.
 * IsScoreBoardNeedToBeUpdated and GetPlayerRank only read the table; SaveScore inserts a row in
 * descending order and records its index in lastAddedRow. Draw rereads every row each time it runs
 * and shows that row in red.
 */
package com.alteVia.game00;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import java.io.File;

/**
 * This class draws the ScoreBoard when Draw() is called
 */
public class ScoreBoard {

    /**
     * Shared by all of Draw; each section sets the colour, style, stroke and path effect it needs
     * before drawing.
     */
    Paint paint = new Paint();
    SharedPreferences prefs;
    /**
     * One editor kept for the object's lifetime; SaveScore queues all its puts on it and commits
     * once.
     */
    SharedPreferences.Editor editor;
    /**
     * Vertical bounds of the header panel and the list panel in screen pixels, fixed in the
     * constructor.
     */
    float titlesRectTop, titlesRectBottom, listRectTop, listRectBottom;
    Path pTitles, pList, pDashLine;
    PathEffect effects;
    Bitmap bg;
    /**
     * Index of the row written by the last successful SaveScore; as an int field it starts at 0,
     * so before any save, row 0 is drawn in red.
     */
    int lastAddedRow;

    ScoreBoard(Context context) {

        // The preferences file is looked up in the app's data directory; when it is absent, ten
        // empty rows are written once.
        File prefsFile = new File(context.getApplicationInfo().dataDir + "/shared_prefs/SBB.xml");

        // Each of the 50 keys is given null, which matches the null default every reader passes,
        // so all ten rows read as empty.
        if(!prefsFile.exists()) {
            prefs = context.getSharedPreferences("SBB", Context.MODE_PRIVATE);
            editor = prefs.edit();

            for (int i = 0; i < 10; i++) {
                editor.putString("PlayerName" + String.valueOf(i), null);
                editor.putString("Level" + String.valueOf(i), null);
                editor.putString("Time" + String.valueOf(i), null);
                editor.putString("Points" + String.valueOf(i), null);
                editor.putString("Score" + String.valueOf(i), null);
            }

            editor.commit();
        } else
        {
            prefs = context.getSharedPreferences("SBB", Context.MODE_PRIVATE);
            editor = prefs.edit();
        }

        // Positions are design units times the scale factors: header from 95 to 155 and list from
        // 215 to 655, both inset 20 from each side with a 20-unit corner radius.
        titlesRectTop      = 95*DrawView.Hscale;                // 95,  60
        titlesRectBottom   = titlesRectTop + 60*DrawView.Hscale;
        listRectTop        = 215*DrawView.Hscale;                // 215, 440
        listRectBottom     = listRectTop + 440*DrawView.Hscale;

        pTitles   = Graphics.GetRoundRectPath(20 * DrawView.Wscale, titlesRectTop, DrawView.screenW - 20 * DrawView.Wscale, titlesRectBottom, 20 * DrawView.Wscale, 20 * DrawView.Hscale);
        pList     = Graphics.GetRoundRectPath(20 * DrawView.Wscale, listRectTop, DrawView.screenW - 20 * DrawView.Wscale, listRectBottom, 20 * DrawView.Wscale, 20 * DrawView.Hscale);
        pDashLine = new Path();

        // Dashes 10 long with 5-unit gaps, scaled by Hscale because every separator is vertical.
        effects = new DashPathEffect(new float[]{10*DrawView.Hscale,5*DrawView.Hscale},0);

        // load background bitmap.
        bg = BitmapFactory.decodeResource(context.getResources(), R.raw.frozen_planet_mini);
        // Stretched to the screen size without filtering, so Draw can paint it at the origin every
        // frame.
        bg = Bitmap.createScaledBitmap(bg, DrawView.screenW, DrawView.screenH, false);
    }

    /**
     * Row 9 holds the lowest kept score, so a score qualifies when that row is empty or when the
     * score is strictly greater; with Score9 at "120", a score of 120 returns false.
     */
    boolean IsScoreBoardNeedToBeUpdated(int score)
    {
        String lastScore = prefs.getString("Score9", null);
        if (lastScore == null)
            return true;
        else if (Integer.parseInt(lastScore) >= score)
            return false;
        else
            return true;
    }

    /**
     * Rank is one plus the number of filled rows scoring at least PlayerScore, stopping at the
     * first row with no name. With 500, 300 and 200 stored, a score of 300 gets rank 3, the same
     * place SaveScore would put it, since ties go below existing rows.
     */
    int GetPlayerRank(int PlayerScore)
    {
        int PlayerRank = 1;
        for (int i = 0; i < 10; i++)
        {
            String PlayerName = prefs.getString("PlayerName" + String.valueOf(i), null);
            if (PlayerName == null) break;
            String sScore = prefs.getString("Score" + String.valueOf(i), null);
            int score = Integer.valueOf(sScore);
            if (score >= PlayerScore) PlayerRank++;
        }

        return PlayerRank;
    }

    void SaveScore(String PlayerName, int level, int timeInSeconds, int points, int score)
    {
        // Takes the first row that is empty or holds a lower score, so ties keep the older entry
        // above. If no row qualifies, nothing is written and lastAddedRow keeps its earlier value.
        for (int i = 0; i < 10; i++)
        {
            String Score = prefs.getString("Score"+String.valueOf(i), null);
            if (Score == null || Integer.parseInt(Score) < score) {
                // shift other rows by one
                for (int j = 8; j >= i; j--)
                {
                    // Copies rows 8 down to i into the row below, so the old row 9 is dropped.
                    // Values come from prefs, which still holds the committed table until the
                    // commit below. Example: with 500, 300, 200 stored and a new 250, i is 2, 200
                    // moves to row 3, and 250 becomes row 2.
                    String tmpPlayerName = prefs.getString("PlayerName" + String.valueOf(j), null);
                    String tmpLevel      = prefs.getString("Level" + String.valueOf(j), null);
                    String tmpTime       = prefs.getString("Time" + String.valueOf(j), null);
                    String tmpPoints     = prefs.getString("Points" + String.valueOf(j), null);
                    String tmpScore      = prefs.getString("Score" + String.valueOf(j), null);

                    editor.putString("PlayerName" + String.valueOf(j + 1), tmpPlayerName);
                    editor.putString("Level" + String.valueOf(j + 1), tmpLevel);
                    editor.putString("Time" + String.valueOf(j + 1), tmpTime);
                    editor.putString("Points" + String.valueOf(j + 1), tmpPoints);
                    editor.putString("Score" + String.valueOf(j + 1), tmpScore);
                }

                // new score will be put at this position
                editor.putString("PlayerName" + String.valueOf(i), PlayerName);
                editor.putString("Level" + String.valueOf(i), String.valueOf(level));
                editor.putString("Time" + String.valueOf(i), String.valueOf(timeInSeconds));
                editor.putString("Points" + String.valueOf(i), String.valueOf(points));
                editor.putString("Score" + String.valueOf(i), String.valueOf(score));

                lastAddedRow = i;       // remember this to highlight this row in draw function

                break;
            }
        }

        // A single synchronous commit writes the shifted rows and the new row together.
        editor.commit();
    }

    /**
     * Paints from back to front: background, both translucent panels, header labels, the ten rows,
     * then the dashed column separators.
     */
    void Draw(int W , int H , Canvas c)
    {
        //background image
        c.drawBitmap(bg, 0 , 0 , paint);

        //Titles Round Rectangle
        paint.setColor( Color.argb(100,255,255,255) );
        // The list rectangle below reuses this translucent fill. The dash effect set further down
        // stays on the shared paint, so it is cleared here before each frame's panels.
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(2 * DrawView.Wscale);
        c.drawPath(pTitles, paint);

        //List Round Rectangle
        c.drawPath(pList, paint);

        //Titles Texts
        paint.setColor(Color.BLACK);
        paint.setTextSize(20 * DrawView.Hscale);
        paint.setStyle(Paint.Style.FILL);
        c.drawText("PlayerName", 40 * DrawView.Wscale, titlesRectBottom - 20 * DrawView.Hscale, paint);
        c.drawText("Level" , 170 * DrawView.Wscale, titlesRectBottom - 20 * DrawView.Hscale, paint);
        c.drawText("Time" , 240*DrawView.Wscale, titlesRectBottom - 20*DrawView.Hscale, paint);
        c.drawText("Points" , 310 * DrawView.Wscale, titlesRectBottom - 20 * DrawView.Hscale, paint);
        c.drawText("Score" , 385 * DrawView.Wscale, titlesRectBottom - 20 * DrawView.Hscale, paint);

        //Draw Records
        for (int i = 0; i < 10; i++)
        {
            // Row i's baseline is listRectTop + (50 + 40 i) design units, so row 0 sits at 265 and
            // row 9 at 625, inside a list panel that ends at 655. Missing fields are drawn as
            // dashes.
            String tmpPlayerName = prefs.getString("PlayerName" + String.valueOf(i), null);
            String tmpLevel      = prefs.getString("Level" + String.valueOf(i), null);
            String tmpTime       = prefs.getString("Time" + String.valueOf(i), null);
            String tmpPoints     = prefs.getString("Points" + String.valueOf(i), null);
            String tmpScore      = prefs.getString("Score" + String.valueOf(i), null);

            if (i == lastAddedRow)
                paint.setColor(Color.RED);
            else
                paint.setColor(Color.BLACK);

            if (tmpPlayerName != null)
                c.drawText(tmpPlayerName, 40 * DrawView.Wscale, listRectTop + (50 + 40 * i) * DrawView.Hscale, paint);
            else
                c.drawText("-----------", 40 * DrawView.Wscale, listRectTop + (50 + 40 * i) * DrawView.Hscale, paint);

            if (tmpLevel != null)
                c.drawText(tmpLevel, 185 * DrawView.Wscale, listRectTop + (50 + 40 * i) * DrawView.Hscale, paint);
            else
                c.drawText("--", 185 * DrawView.Wscale, listRectTop + (50 + 40 * i) * DrawView.Hscale, paint);

            // Stored seconds are shown as minutes:seconds, e.g. 125 becomes 2:05.
            if (tmpTime != null)
                c.drawText(String.format("%d:%02d", Integer.parseInt(tmpTime) / 60, Integer.parseInt(tmpTime) % 60), 240*DrawView.Wscale, listRectTop + (50 + 40 * i)*DrawView.Hscale, paint);
            else
                c.drawText("-----",240*DrawView.Wscale, listRectTop + (50 + 40 * i)*DrawView.Hscale, paint);

            if (tmpPoints != null)
                c.drawText(tmpPoints, 310 * DrawView.Wscale, listRectTop + (50 + 40 * i) * DrawView.Hscale, paint);
            else
                c.drawText("------",310 * DrawView.Wscale, listRectTop + (50 + 40 * i)*DrawView.Hscale, paint);

            if (tmpScore != null)
                c.drawText(tmpScore, 385 * DrawView.Wscale, listRectTop + (50 + 40 * i)*DrawView.Hscale, paint);
            else
                c.drawText("------",385 * DrawView.Wscale, listRectTop + (50 + 40 * i)*DrawView.Hscale, paint);

        }

        //Draw dash lines
        paint.setStyle(Paint.Style.STROKE);
        // Separators at x 160, 230, 300 and 375 split the header and list into the five text
        // columns.
        paint.setPathEffect(effects);
        paint.setStrokeWidth(4 * DrawView.Wscale);

        // start from an empty path so segments don't pile up across frames
        pDashLine.reset();

        pDashLine.moveTo(160 * DrawView.Wscale, titlesRectTop);       // PlayerNameLine
        pDashLine.lineTo(160 * DrawView.Wscale, titlesRectBottom);
        // Within a frame the segments accumulate, so each drawPath call also redraws every earlier
        // segment, up to eight in total.
        c.drawPath(pDashLine, paint);

        pDashLine.moveTo(160 * DrawView.Wscale, listRectTop);
        pDashLine.lineTo(160 * DrawView.Wscale, listRectBottom);
        c.drawPath(pDashLine, paint);

        pDashLine.moveTo(230 * DrawView.Wscale, titlesRectTop);       // LevelLine
        pDashLine.lineTo(230 * DrawView.Wscale, titlesRectBottom);
        c.drawPath(pDashLine, paint);

        pDashLine.moveTo(230 * DrawView.Wscale, listRectTop);
        pDashLine.lineTo(230 * DrawView.Wscale, listRectBottom);
        c.drawPath(pDashLine, paint);

        pDashLine.moveTo(300 * DrawView.Wscale, titlesRectTop);       // TimeLine
        pDashLine.lineTo(300 * DrawView.Wscale, titlesRectBottom);
        c.drawPath(pDashLine, paint);

        pDashLine.moveTo(300 * DrawView.Wscale, listRectTop);
        pDashLine.lineTo(300 * DrawView.Wscale, listRectBottom);
        c.drawPath(pDashLine, paint);

        pDashLine.moveTo(375 * DrawView.Wscale, titlesRectTop);       // PointsLine
        pDashLine.lineTo(375 * DrawView.Wscale, titlesRectBottom);
        c.drawPath(pDashLine, paint);

        pDashLine.moveTo(375 * DrawView.Wscale, listRectTop);
        pDashLine.lineTo(375 * DrawView.Wscale, listRectBottom);
        c.drawPath(pDashLine, paint);
    }

}
