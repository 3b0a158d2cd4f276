/*
 * Runs a two-player noughts-and-crosses game on a 3×3 grid of text views and keeps a running tally
 * across matches. Each cell handler claims its cell once, asks onclick whose turn it is, stores
 * that player's code in the cell's state field and then calls checkWinner, which sums the states
 * along every line. A win or a full board calls scores, which freezes the grid and shows the
 * continue and reset controls. score clears the board for the next match but keeps the totals,
 * while reset rebuilds the whole activity.
 */
package com.dalreto.akshaykumar.tryxo;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {
    /**
     * xpt, opt and match show the X wins, the O wins and the match count; resultText shows the
     * winner or the draw message.
     */
    TextView cellOne,cellTwo,cellThree,cellFour,cellFive,cellSix,cellSeven,cellEight,cellNine,resultText,xpt,opt,match;
    LinearLayout but,layout;
    /**
     * moveCount counts moves across every match of this activity instance, because only recreate
     * resets it; xpts, opts and matchs are the tallies that are copied into xpt, opt and match.
     */
    int moveCount=0,xpts=0,opts=0,matchs=0,red=Color.RED,blue=Color.BLUE;
    /**
     * Each cell state holds 1 when empty, 2 for X and 0 for O, so checkWinner can spot a finished
     * line from its sum alone; colo is the text colour that onclick picks for the move in
     * progress.
     */
    int colo,currentPlayer=1,
            cellOneState=1,cellTwoState=1,cellThreeState=1,cellFourState=1,cellFiveState=1,cellSixState=1,cellSevenState=1,cellEightState=1,cellNineState=1;
    /**
     * Each taken counter goes from 0 to 1 on the first tap of its cell, so later taps on that cell
     * are ignored until score sets it back to 0.
     */
    int cellOneTaken=0,cellTwoTaken=0,cellThreeTaken=0,cellFourTaken=0,cellFiveTaken=0,cellSixTaken=0,cellSevenTaken=0,cellEightTaken=0,cellNineTaken=0;
    /**
     * symbol is set by onclick to x or o and is then drawn into the tapped cell.
     */
    String symbol,x="X",o="O";
    /**
     * Built once when the activity object is constructed and then reused by onCreate to load the
     * banner.
     */
    AdRequest adRequest = new AdRequest.Builder().build();// banner wala add
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        cellOne=findViewById(R.id.one);
        cellTwo=findViewById(R.id.two);
        cellThree=findViewById(R.id.three);
        cellFour=findViewById(R.id.four);
        cellFive=findViewById(R.id.five);
        cellSix=findViewById(R.id.six);
        cellSeven=findViewById(R.id.seven);
        cellEight=findViewById(R.id.eight);
        cellNine=findViewById(R.id.nine);
        xpt=findViewById(R.id.xpt);
        opt=findViewById(R.id.opt);
        match=findViewById(R.id.match);
        but=findViewById(R.id.but);
        layout=findViewById(R.id.lay);
        resultText=findViewById(R.id.wii);
// display the banner wala add on the screen
        AdView mAdView1 = findViewById(R.id.adView1);
        mAdView1.loadAd(adRequest);
    }
    public void one(View view){
        // The order matters: onclick must run first so that currentPlayer, symbol and colo belong
        // to this move, and the state must be stored before checkWinner reads it. The cell text is
        // still drawn after a winning move. The other eight handlers repeat this pattern for their
        // own cell.
        if (cellOneTaken<1) {
            cellOneTaken++;
            onclick();
            cellOneState = currentPlayer;
            checkWinner();
            cellOne.setText(symbol);
            cellOne.setTextColor(colo);
        }
    }
    public void two(View view){
        if (cellTwoTaken<1) {
            cellTwoTaken++;
            onclick();
            cellTwoState = currentPlayer;
            checkWinner();
            cellTwo.setText(symbol);
            cellTwo.setTextColor(colo);
        }
    }
    public void three(View view){
        if (cellThreeTaken<1) {
            cellThreeTaken++;
            onclick();
            cellThreeState = currentPlayer;
            checkWinner();
            cellThree.setText(symbol);
            cellThree.setTextColor(colo);
        }
    }
    public void four(View view){
        if (cellFourTaken<1) {
            cellFourTaken++;
            onclick();
            cellFourState = currentPlayer;
            checkWinner();
            cellFour.setText(symbol);
            cellFour.setTextColor(colo);
        }
    }
    public void five(View view){
        if (cellFiveTaken<1) {
            cellFiveTaken++;
            onclick();
            cellFiveState = currentPlayer;
            checkWinner();
            cellFive.setText(symbol);
            cellFive.setTextColor(colo);
        }
    }
    public void six(View view){
        if (cellSixTaken<1) {
            cellSixTaken++;
            onclick();
            cellSixState = currentPlayer;
            checkWinner();
            cellSix.setText(symbol);
            cellSix.setTextColor(colo);
        }
    }
    public void seven(View view){
        if (cellSevenTaken<1) {
            cellSevenTaken++;
            onclick();
            cellSevenState = currentPlayer;
            checkWinner();
            cellSeven.setText(symbol);
            cellSeven.setTextColor(colo);
        }
    }
    public void eight(View view){
        if (cellEightTaken<1) {
            cellEightTaken++;
            onclick();
            cellEightState = currentPlayer;
            checkWinner();
            cellEight.setText(symbol);
            cellEight.setTextColor(colo);
        }
    }
    public void nine(View view){
        if (cellNineTaken<1) {
            cellNineTaken++;
            onclick();
            cellNineState = currentPlayer;
            checkWinner();
            cellNine.setText(symbol);
            cellNine.setTextColor(colo);
        }
    }
    public void onclick(){

        // Odd counts give O and even counts give X, so the first move of a fresh activity (count
        // 1) is O. Because score does not reset the count, a match that ends after five moves
        // makes the next match open at count 6 with X.
        moveCount++;
        if (moveCount%2==0)
        {
            symbol=x;
            // 2 and 0 are the codes that checkWinner tests for, and 1 is kept for empty cells.
            currentPlayer=2;
            colo=red;
        }
        else {
            symbol=o;
            currentPlayer=0;
            colo=blue;
        }
    }
    public void checkWinner() {
        // x has pointer 2
        if (cellOneState+cellTwoState+cellThreeState>5){
            xpts++;
            scores();
            resultText.setText("X");
            resultText.setTextColor(red);
        }
        else if (cellOneState + cellFiveState + cellNineState>5) {
            xpts++;
            scores();
            resultText.setText("X");
            resultText.setTextColor(red);
        }
        else if (cellOneState + cellFourState + cellSevenState>5) {
            xpts++;
            scores();
            resultText.setText("X");
            resultText.setTextColor(red);
        }
        else if (cellTwoState + cellFiveState + cellEightState>5) {
            xpts++;
            scores();
            resultText.setText("X");
            resultText.setTextColor(red);
        }
        else if (cellThreeState + cellFiveState + cellSevenState>5) {
            xpts++;
            scores();
            resultText.setText("X");
            resultText.setTextColor(red);
        }
        else if (cellThreeState + cellSixState + cellNineState>5) {
            xpts++;
            scores();
            resultText.setText("X");
            resultText.setTextColor(red);
        }
        else if (cellFourState + cellFiveState + cellSixState>5) {
            xpts++;
            scores();
            resultText.setText("X");
            resultText.setTextColor(red);
        }
        else if (cellSevenState + cellEightState + cellNineState>5) {
            xpts++;
            scores();
            resultText.setText("X");
            resultText.setTextColor(red);
        }
        // o has pointer 0
        else if (cellOneState+cellTwoState+cellThreeState<1){
            opts++;
            scores();
            resultText.setText("O");
            resultText.setTextColor(blue);
        }
        else if (cellOneState + cellFiveState + cellNineState<1) {
            opts++;
            scores();
            resultText.setText("O");
            resultText.setTextColor(blue);
        }
        else if (cellOneState + cellFourState + cellSevenState<1) {
            opts++;
            scores();
            resultText.setText("O");
            resultText.setTextColor(blue);
        }
        else if (cellTwoState + cellFiveState + cellEightState<1) {
            opts++;
            scores();
            resultText.setText("O");
            resultText.setTextColor(blue);
        }
        else if (cellThreeState + cellFiveState + cellSevenState<1) {
            opts++;
            scores();
            resultText.setText("O");
            resultText.setTextColor(blue);
        }
        else if (cellThreeState + cellSixState + cellNineState<1) {
            opts++;
            scores();
            resultText.setText("O");
            resultText.setTextColor(blue);
        }
        else if (cellFourState + cellFiveState + cellSixState<1) {
            opts++;
            scores();
            resultText.setText("O");
            resultText.setTextColor(blue);
        }
        else if (cellSevenState + cellEightState + cellNineState<1) {
            opts++;
            scores();
            resultText.setText("O");
            resultText.setTextColor(blue);
        }
        // Game Draw
        else if ((cellOneState < 1||cellOneState > 1) && (cellTwoState < 1||cellTwoState > 1) && (cellThreeState < 1||cellThreeState > 1) &&
                (cellFourState < 1||cellFourState > 1) && (cellFiveState < 1||cellFiveState > 1) && (cellSixState < 1||cellSixState > 1) &&
                (cellSevenState < 1||cellSevenState > 1) && (cellEightState < 1||cellEightState > 1) && (cellNineState < 1||cellNineState > 1) ) {
            // Reached only when no line is complete and no cell state is 1, which means all nine
            // cells are filled; a draw adds to neither player's tally.
            scores();
            resultText.setText("GAME DRAW!!");
            resultText.setTextColor(Color.BLACK);
        }
    }

    /**
     * Shows the controls for the next step and stops the grid from taking taps, leaving the final
     * board on screen.
     */
    private void scores() {
    but.setVisibility(View.VISIBLE); // visible the reset & restart button & text score board
        layout.setVisibility(View.VISIBLE);
        cellOne.setClickable(false); // not clickable the textboxs
        cellTwo.setClickable(false);
        cellThree.setClickable(false);
        cellFour.setClickable(false);
        cellFive.setClickable(false);
        cellFive.setClickable(false);
        cellSix.setClickable(false);
        cellSeven.setClickable(false);
        cellEight.setClickable(false);
        cellNine.setClickable(false);
    }
    /**
     * Restores every cell to the empty code 1 and to untaken, then blanks and re-enables the
     * cells. The win totals are not cleared, and the scoreboard labels only catch up with a new
     * win at this point.
     */
    public void score(View view){ // method for continue with the next match
        cellOneState=1;cellTwoState=1;cellThreeState=1;cellFourState=1;cellFiveState=1;cellSixState=1;cellSevenState=1;cellEightState=1;cellNineState=1;
        cellOneTaken=0;cellTwoTaken=0;cellThreeTaken=0;cellFourTaken=0;cellFiveTaken=0;cellSixTaken=0;cellSevenTaken=0;cellEightTaken=0;cellNineTaken=0;
        cellOne.setText(" ");cellTwo.setText(" ");cellThree.setText(" ");cellFour.setText(" ");cellFive.setText(" ");cellSix.setText(" ");
        cellSeven.setText(" ");cellEight.setText(" ");cellNine.setText(" ");
        cellOne.setClickable(true);cellTwo.setClickable(true);cellThree.setClickable(true);cellFour.setClickable(true);cellFive.setClickable(true);cellFive.setClickable(true);
        cellSix.setClickable(true);cellSeven.setClickable(true);cellEight.setClickable(true);cellNine.setClickable(true);
        xpt.setText(""+xpts);
        opt.setText(""+opts);
        // matchs rises here rather than in checkWinner, so the label counts matches the players
        // have moved past.
        matchs++;
        match.setText("MATCH:"+matchs);
        but.setVisibility(View.INVISIBLE); // reset button & text score board
        layout.setVisibility(View.INVISIBLE);
    }
    public void reset(View view){//method for reset hits reset button
        // recreate builds a new activity instance, so every field above returns to its initial
        // value and all tallies start again at zero.
        recreate();
    }

    @Override
    public void onBackPressed() { // quit game dialog box
         AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("TRY XO");
        builder.setMessage("DO YOU REALLY WANT TO QUIT?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Calling the superclass version performs the normal back action, which this
                // override otherwise holds back.
                MainActivity.super.onBackPressed();
            }
        });
        // A null listener means NO only closes the dialog, and the game stays open.
        builder.setNegativeButton("NO",null);
        AlertDialog alertDialog=builder.create();
        alertDialog.show();
    }
    public void share(View view){   // message to share the app
        // Hands plain text to whichever app the user picks from the system chooser; nothing is
        // returned to this activity.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "TRY THIS GAME:-");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "TRY XO the amaizing game =\n https://play.google.com/store/apps/details?id=com.example.tryxo");
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
