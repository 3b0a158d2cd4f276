/*
 * Each tap is sent to the activity and the main looper is drained, then show prints the state: the
 * nine cells as a three-row grid, scores, panel and button visibility, banner, any open dialog and
 * any started activity. The activity is fetched from the controller again at each step, because a
 * reset tap leaves the controller holding a new one.
 */
package com.dalreto.akshaykumar.tryxo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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

/**
 * The start, not a test: launches MainActivity under Robolectric as a phone does, then plays the
 * comma-separated taps of -Dtaps (a view id of the layout, back, yes or no) and prints the screen
 * after each. Run it with: mvn -q test -Dtest=Launch -Dtaps=five,one,...
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        show("launch", controller.get());
        // With no -Dtaps, the empty default splits into one empty string. That string, and any
        // empty item between commas, is skipped, so only the launch screen prints.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) continue;
            MainActivity a = controller.get();
            if (tap.equals("back")) {
                // The activity acts on back at key up, after the down event has started tracking
                // it, so both events are sent.
                a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (tap.equals("yes") || tap.equals("no")) {
                ((AlertDialog) ShadowDialog.getLatestDialog())
                        .getButton(tap.equals("yes") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            } else {
                // The tap name must be an id from the app's resources; getIdentifier turns it into
                // that id.
                View view = a.findViewById(a.getResources().getIdentifier(tap, "id", a.getPackageName()));
                // Cells of a finished board stop being clickable, and buttons in a hidden panel
                // are not shown. Such taps only print a note.
                if (view.isClickable() && view.isShown()) view.performClick();
                else System.out.println("(" + tap + " can't be tapped now)");
            }
            // Runs the work the tap posted to the main looper, such as closing a dialog, before
            // the state is read.
            shadowOf(Looper.getMainLooper()).idle();
            show(tap, controller.get());
        }
    }

    private static void show(String tap, MainActivity a) {
        StringBuilder out = new StringBuilder("== after " + tap + " ==");
        TextView[] cells = {a.cellOne, a.cellTwo, a.cellThree, a.cellFour, a.cellFive, a.cellSix, a.cellSeven, a.cellEight, a.cellNine};
        for (int i = 0; i < 9; i++) {
            String text = cells[i].getText().toString().trim();
            // Every third cell starts a new row. With only O in the centre, the middle row prints
            // as " . | O | .".
            out.append(i % 3 == 0 ? "\n " : " | ").append(text.isEmpty() ? "." : text);
        }
        out.append("\nX: ").append(a.xpt.getText()).append("  O: ").append(a.opt.getText()).append("  ").append(a.match.getText())
                .append("\nresult: '").append(a.resultText.getText()).append("' panel ").append(shown(a.layout))
                .append(", buttons ").append(shown(a.but))
                .append("\nbanner: ").append(((TextView) a.findViewById(R.id.adView1)).getText());
        // The latest dialog is still returned after it closes, so it is printed only while it is
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\ndialog: ").append(((TextView) dialog.findViewById(R.id.alertTitle)).getText())
                    .append(" / ").append(((TextView) dialog.findViewById(android.R.id.message)).getText());
        }
        // getNextStartedActivity takes the intent off the queue, so each started activity is
        // printed once, after the tap that started it.
        Intent started = shadowOf(a).getNextStartedActivity();
        if (started != null) {
            // The chooser that share starts carries its send intent in EXTRA_INTENT.
            Intent sent = started.getParcelableExtra(Intent.EXTRA_INTENT);
            out.append("\nstarted: ").append(started.getAction()).append(" '").append(started.getStringExtra(Intent.EXTRA_TITLE))
                    .append("' -> ").append(sent.getAction()).append(" ").append(sent.getType())
                    .append(" subject '").append(sent.getStringExtra(Intent.EXTRA_SUBJECT))
                    .append("' text '").append(sent.getStringExtra(Intent.EXTRA_TEXT)).append("'");
        }
        System.out.println(out.append("\nfinishing: ").append(a.isFinishing()));
    }

    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
