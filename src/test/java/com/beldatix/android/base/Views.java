/*
 * Helpers the job tests use to read and drive a screen by view id. The Activity overloads look up
 * from the window's decor view. row() measures and lays a list out before asking for a row.
 * toast() and assertToast() read Robolectric's latest toast: the first after running the main
 * looper's queue, the second by waiting with Idle.until.
 */
package com.beldatix.android.base;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests read and do on a screen, as its user would: texts, typing, list rows, toasts.
 */
public final class Views {
    private Views() {
    }

    public static String text(View root, int id) {
        // An id that is missing gives a NullPointerException, and a view that is not a TextView
        // gives a ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * The text is set directly, so no key events are sent.
     */
    public static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    public static void type(Activity a, int id, String s) {
        type(a.getWindow().getDecorView(), id, s);
    }

    /** Lays a list out as the screen would and gives the row view at the position (null if none). */
    public static View row(RecyclerView rv, int position) {
        // The list gets an exact width of 1080 and a height of at most 8000, so the rows that fit
        // within that height are created.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // Gives null for a position not laid out in that height.
        return rv.getLayoutManager().findViewByPosition(position);
    }

    public static View row(Activity a, int listId, int position) {
        return row((RecyclerView) a.findViewById(listId), position);
    }

    /** The latest toast, once what the main looper holds has run. */
    public static String toast() {
        // Runs what is queued on the main looper first, so a toast posted from there is counted.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast the screen shows once the server has answered. */
    public static void assertToast(String text) {
        // Only the latest toast is compared. If the toast before it has the same text, the wait
        // passes at once.
        Idle.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static int background(View v) {
        // Gives the resource id the background drawable was made from, or 0 if it was not made
        // from one.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }
}
