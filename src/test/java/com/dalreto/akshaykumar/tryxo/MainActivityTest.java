/*
 * Checks the game through MainActivity's views and fields: O opens and turns alternate, and each
 * of the eight lines wins for either player. It also covers a draw, continue and reset, the quit
 * dialog on back, and the share chooser. JUnit makes a new instance for each test, so the field
 * initializer gives each test its own started activity. Cell taps go through tap by board index
 * and are checked at once. Button presses go through click, which also drains the main looper.
 */
package com.dalreto.akshaykumar.tryxo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Index i is board position i in row-major order, so 0 to 2 are the top row.
     */
    private static final int[] CELLS = {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};
    /**
     * The eight winning lines: three rows, three columns and two diagonals.
     */
    private static final int[][] LINES = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};

    private ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

    /**
     * Taps do not drain the looper, because the mark and any result are checked straight after the
     * click. The current activity is returned so its fields can be read.
     */
    private MainActivity tap(int... cells) {
        for (int cell : cells) controller.get().findViewById(CELLS[cell]).performClick();
        return controller.get();
    }

    /**
     * The looper is drained because reset leads to a new activity and its work is posted.
     */
    private void click(int id) {
        controller.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Trimmed so that an empty cell compares equal to "".
     */
    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString().trim();
    }

    /**
     * The result panel and the button bar always show or hide together.
     */
    private void assertPanels(int visibility) {
        assertEquals(visibility, controller.get().layout.getVisibility());
        assertEquals(visibility, controller.get().but.getVisibility());
    }

    private void assertStart() {
        for (int id : CELLS) assertEquals("", text(id));
        assertEquals("0 0 MATCH:0", text(R.id.xpt) + " " + text(R.id.opt) + " " + text(R.id.match));
        assertPanels(View.INVISIBLE);
    }

    private void pressBack() {
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void launchShowsEmptyBoardAndBanner() {
        assertStart();
        // loadAd on the ad view sets this text, so the banner has been loaded.
        assertEquals("AD", text(R.id.adView1));
    }

    @Test
    public void movesAlternateFromOAndTakenCellIsKept() {
        // The second tap on the centre does nothing, so the next tap is still X's first move, at
        // position 0.
        MainActivity a = tap(4, 4, 0);
        assertEquals("O", text(R.id.five));
        assertEquals(Color.BLUE, a.cellFive.getCurrentTextColor());
        assertEquals("X", text(R.id.one));
        assertEquals(Color.RED, a.cellOne.getCurrentTextColor());
    }

    /** Every row, column and diagonal wins for O and for X, and not a move before it is full. */
    @Test
    public void everyLineWinsForEachPlayer() {
        for (int[] line : LINES) {
            // Picks four cells off the line for the loser to play. If the first three of them form
            // a line, the third is swapped for the fourth. Example: for {0,1,2} the picks are
            // {3,4,5,6}. {3,4,5} is a line, so the loser plays 3, 4 and 6 instead.
            int[] spare = new int[4];
            // i scans the board and n counts the cells found; the loop stops at four.
            for (int i = 0, n = 0; n < 4; i++) if (Arrays.binarySearch(line, i) < 0) spare[n++] = i;
            if (Arrays.asList(LINES).stream().anyMatch(l -> Arrays.equals(l, Arrays.copyOf(spare, 3)))) spare[2] = spare[3];
            // In the five-move game O plays the line and wins. In the six-move game O plays the
            // spare cells first and X completes the line last.
            int[][] games = {{line[0], spare[0], line[1], spare[1], line[2]}, {spare[0], line[0], spare[1], line[1], spare[2], line[2]}};
            for (int[] game : games) {
                controller = Robolectric.buildActivity(MainActivity.class).setup();
                // Up to the winning move, no result shows.
                tap(Arrays.copyOf(game, game.length - 1));
                assertPanels(View.INVISIBLE);
                MainActivity a = tap(game[game.length - 1]);
                boolean x = game.length == 6;
                assertEquals(Arrays.toString(line), x ? "X" : "O", text(R.id.wii));
                assertEquals(x ? Color.RED : Color.BLUE, a.resultText.getCurrentTextColor());
                assertPanels(View.VISIBLE);
                // After a win no cell can be played.
                for (int id : CELLS) assertFalse(a.findViewById(id).isClickable());
            }
        }
    }

    @Test
    public void fullBoardWithoutLineIsDrawButNinthMoveLineIsWin() {
        // The board ends as O X O / O X X / X O O, with no line for either player.
        MainActivity a = tap(0, 1, 2, 4, 3, 5, 7, 6, 8);
        assertEquals("GAME DRAW!!", text(R.id.wii));
        assertEquals(Color.BLACK, a.resultText.getCurrentTextColor());
        assertPanels(View.VISIBLE);

        click(R.id.next); // nine moves so far, so X starts this match
        // X ends with 2, 3, 4, 7 and 6, so the ninth move completes the 2-4-6 diagonal. A win is
        // checked before a draw.
        tap(2, 0, 3, 1, 4, 5, 7, 8);
        assertPanels(View.INVISIBLE);
        tap(6);
        assertEquals("X", text(R.id.wii));
    }

    @Test
    public void continueClearsBoardKeepsScoresAndMoveCount() {
        // O takes the top row in five moves.
        tap(0, 3, 1, 4, 2);
        click(R.id.next);
        for (int id : CELLS) assertTrue(controller.get().findViewById(id).isClickable());
        assertEquals("0 1 MATCH:1", text(R.id.xpt) + " " + text(R.id.opt) + " " + text(R.id.match));
        assertPanels(View.INVISIBLE);
        // After five moves, the next match opens with X, so the move count carries over.
        tap(8);
        assertEquals("X", text(R.id.nine));
        assertEquals("", text(R.id.one));
    }

    @Test
    public void resetStartsEveryCountAgain() {
        // Two O wins build up scores and a match count before the reset.
        MainActivity a = tap(0, 3, 1, 4, 2);
        click(R.id.next);
        tap(0, 3, 1, 4, 2);
        click(R.id.reset);
        MainActivity fresh = controller.get();
        // Reset brings up a new activity instead of clearing the old one.
        assertTrue(fresh != a);
        assertStart();
        assertEquals(0, fresh.xpts + fresh.opts + fresh.matchs);
        // After the reset O opens again, so the move count was cleared too.
        tap(4);
        assertEquals("O", text(R.id.five));
    }

    @Test
    public void backAsksBeforeQuitting() {
        tap(4);
        // A move is on the board, so the dialog can be shown to leave it as it was.
        pressBack();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("TRY XO", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("DO YOU REALLY WANT TO QUIT?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(controller.get().isFinishing());
        assertEquals("O", text(R.id.five));

        pressBack();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void shareOffersChooserWithTheGameText() {
        click(R.id.share);
        // Share starts a chooser, and the send intent is packed inside it.
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain TRY THIS GAME:-", send.getAction() + " " + send.getType() + " " + send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the start of the text is checked.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("TRY XO the amaizing game"));
    }
}
