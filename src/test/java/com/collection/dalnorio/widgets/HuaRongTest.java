/*
 * Tests the HuaRongRoad1 sliding-puzzle widget, with XPanelTest's Host shadow applied. The main
 * test marks the purchase, saves a design as MediumWidget 7, and builds the widget's grid service
 * factory. showGrid plays the launcher's part by applying the factory's cells into the widget's
 * GridView, so that taps travel through the real click path. board() reads the tiles back as a
 * digit string, and solve() searches breadth-first for a shortest sequence of taps to the solved
 * board, while the timer texts are checked along the way. Other tests check that an unpaid save
 * leads to Prime and pins nothing, that the test grid service deals nine cells with one blank, and
 * that every 4x4 deal has a solvable parity.
 */
package com.collection.dalnorio.widgets;

import static com.collection.dalnorio.edit.DesignEditor.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.collection.dalnorio.MainActivity;
import com.collection.dalnorio.R;
import com.collection.dalnorio.billing.PrimeController;
import com.collection.dalnorio.billing.PrimeProActivity;
import com.collection.dalnorio.edit.EditActivity;
import com.collection.dalnorio.util.ArrayIcon;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import stubs.StubRule;

/**
 * HuaRongRoad1 placed from the editor and played on the home screen: the launcher shows the
 * cells of the widget's grid service and taps go back through the widget's click template.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = XPanelTest.Host.class)
public class HuaRongTest {
    /**
     * Tiles 0 to 7 in order, with the blank (8) in the last cell.
     */
    private static final String SOLVED = "012345678";
    @Rule
    public final StubRule stub = new StubRule();
    private Application app;
    /**
     * Each test sets this before showGrid, whose adapter reads it on every call.
     */
    private RemoteViewsService.RemoteViewsFactory cells;
    private GridView grid;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        MainActivity.isPrime = false;
    }

    private View widget() {
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(7);
    }

    /** The launcher's side: the cells of the grid service as collection items of the grid. */
    private void showGrid() {
        // The grid is looked up again each time because an update or reconstruction replaces the
        // widget's views.
        grid = widget().findViewById(R.id.grid_photo);
        grid.setAdapter(new BaseAdapter() {
            public int getCount() { return cells.getCount(); }
            public Object getItem(int position) { return null; }
            public long getItemId(int position) { return position; }
            public View getView(int position, View old, ViewGroup parent) {
                RemoteViews cell = cells.getViewAt(position);
                // The flag marks the cell as a collection item, so its click uses the fill-in
                // intent merged with the grid's click template.
                cell.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
                return cell.apply(parent.getContext(), parent);
            }
        });
        // Measuring and laying out at 600 px creates the child views; before that, getChildAt
        // returns null.
        int size = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY);
        grid.measure(size, size);
        grid.layout(0, 0, 600, 600);
    }

    /** The board as tile numbers, 8 for the blank. */
    private String board() {
        StringBuilder board = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            int tile = shadowOf(((ImageView) grid.getChildAt(i).findViewById(R.id.img_icon)).getDrawable())
                    .getCreatedFromResId();
            int number = 0;
            while (number < 8 && ArrayIcon.icons[number] != tile) number++;
            board.append(number);
        }
        return board.toString();
    }

    /** Taps a cell; the widget asks for its data again, so the launcher redraws the cells. */
    private void tap(int cell) {
        grid.getChildAt(cell).findViewById(R.id.img_icon).performClick();
        // Idling lets the click's broadcast and the widget's update run before the cells are
        // rebuilt.
        shadowOf(Looper.getMainLooper()).idle();
        showGrid();
    }

    /** The fewest cells to tap, in order, that bring the board to SOLVED. */
    private static LinkedList<Integer> solve(String board) {
        // Maps each board reached to the board it was reached from; the start maps to "".
        Map<String, String> from = new HashMap<>(Map.of(board, ""));
        ArrayDeque<String> queue = new ArrayDeque<>(from.keySet());
        while (!from.containsKey(SOLVED)) {
            String s = queue.poll();
            // From blank b, the moves are up and down (±3), left only when b is not in the left
            // column, and right only when it is not in the right one; -1 marks a missing move.
            int b = s.indexOf('8');
            for (int m : new int[]{b - 3, b + 3, b % 3 > 0 ? b - 1 : -1, b % 3 < 2 ? b + 1 : -1}) {
                if (m < 0 || m > 8) continue;
                char[] next = s.toCharArray();
                next[b] = next[m];
                next[m] = '8';
                // putIfAbsent returns null only the first time a board is seen, so each board is
                // queued once, and breadth-first order makes the first path found a shortest one.
                if (from.putIfAbsent(new String(next), s) == null) queue.add(new String(next));
            }
        }
        LinkedList<Integer> taps = new LinkedList<>();
        // Walks back from SOLVED. In each board the blank sits on the cell that was tapped to
        // reach it, so addFirst builds the taps in order from the start.
        for (String s = SOLVED; !s.equals(board); s = from.get(s)) taps.addFirst(s.indexOf('8'));
        return taps;
    }

    @Test
    public void tilesNextToTheBlankMoveAndTheSolvedBoardWinsAndRestarts() throws Exception {
        // Marking the purchase keeps the save from being turned away, which the unpaid test
        // checks.
        PrimeController.setPruchased(app, true);
        EditActivity editor = open("HuaRongRoad1");
        editor.findViewById(R.id.tv_33).performClick();
        saveAndPin(editor, MediumWidget.class, 7);
        // The data "7" matches the placed widget's id for the factory.
        Intent bind = new Intent(app, GridWidgetService3.class).setData(Uri.parse("7"));
        cells = Robolectric.buildService(GridWidgetService3.class, bind).create().get().onGetViewFactory(bind);
        cells.onCreate();
        showGrid();

        String board = board();
        int blank = board.indexOf('8');
        // The tapped cell is never next to the blank: blank 4 taps corner 0, and any other blank
        // taps its mirror 8 - blank, such as 1 tapping 7 or 3 tapping 5. The board must not
        // change.
        tap(blank == 4 ? 0 : 8 - blank);
        assertEquals(board, board());
        LinkedList<Integer> taps = solve(board);
        int first = taps.removeFirst();
        tap(first);
        char[] moved = board.toCharArray();
        // The expected board after the first tap: the tapped tile moves into the blank and its
        // cell becomes the blank.
        moved[blank] = moved[first];
        moved[first] = '8';
        assertEquals(new String(moved), board());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After four more seconds of ticks, the timer text reads 00:05.
        assertEquals("00:05", ((TextView) widget().findViewById(R.id.text)).getText().toString());
        // The launcher builds the widget again, as after a rotation: the ticks left the grid as it was.
        shadowOf(AppWidgetManager.getInstance(app)).reconstructWidgetViewAsIfPhoneWasRotated(7);
        showGrid();
        // The remaining taps lead to the solved board; the win shows the time used as HH:mm:ss.
        taps.forEach(this::tap);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00:05", ((TextView) widget().findViewById(R.id.used_time_tv)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // A restart deals a new board that is not solved, and one tap on cell 0 (or 1 when 0 is
        // the blank) restarts the timer, which reads 00:03 two seconds later.
        widget().findViewById(R.id.btn_restart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        showGrid();
        assertNotEquals(SOLVED, board());
        tap(board().indexOf('8') == 0 ? 1 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:03", ((TextView) widget().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void anUnpaidUserIsSentToPrimeAndNothingIsPinned() throws Exception {
        EditActivity editor = open("HuaRongRoad1");
        // Pinning is supported, so only the payment check can stop the widget from being pinned.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        editor.findViewById(R.id.btn_save_widget).performClick();
        assertEquals(PrimeProActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, MediumWidget.class)).length);
        // The editor stays open after sending the user to Prime.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void theTestGridServiceDealsAShuffledBoard() {
        Intent bind = new Intent(app, TestGridWidgetRemoteService.class);
        cells = Robolectric.buildService(TestGridWidgetRemoteService.class, bind).create().get().onGetViewFactory(bind);
        cells.onCreate();
        int blanks = 0;
        for (int i = 0; i < cells.getCount(); i++) {
            ImageView tile = cells.getViewAt(i).apply(app, null).findViewById(R.id.img_icon);
            blanks += shadowOf(tile.getDrawable()).getCreatedFromResId() == R.drawable.blank ? 1 : 0;
        }
        // A 3x3 board has nine cells, exactly one of them blank.
        assertEquals(9, cells.getCount());
        assertEquals(1, blanks);
    }

    @Test
    public void every4x4BoardDealtCanBeSolved() {
        // Fifty deals, each a list of 0 to 15 with 15 as the blank.
        for (int deal = 0; deal < 50; deal++) {
            ArrayList<Integer> board = ArrayIcon.getNumberArrayList(16);
            int inversions = 0; // the blank (15) counted as a tile
            for (int i = 0; i < 16; i++) for (int j = i + 1; j < 16; j++) if (board.get(i) > board.get(j)) inversions++;
            int blank = board.indexOf(15);
            // each move is one swap, so the swaps' parity is that of the blank's way home
            assertEquals((6 - blank / 4 - blank % 4) % 2, inversions % 2);
        }
    }
}
