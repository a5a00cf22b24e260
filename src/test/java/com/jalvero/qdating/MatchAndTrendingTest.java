/*
 * Tests of the match grid and the trending list of MainActivity against the fake server: the rows
 * shown, the no-data view when a list is empty or the server can't be reached, and where a tap on
 * a row leads. openList clicks a tab and waits until the list view exists and the shimmer
 * placeholder is gone, which the tests use as the sign that the request has ended, whether it
 * succeeded or failed. The trending test also rebinds one view holder to different rows to check
 * that styling and click handling are reset on each bind, and that a tap reads the stored user's
 * VIP flag at the moment of the click.
 */
package com.jalvero.qdating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvero.qdating.activity.DetailUserActivity;
import com.jalvero.qdating.activity.ListmemberActivity;
import com.jalvero.qdating.activity.MainActivity;
import com.jalvero.qdating.constants.Constants;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MatchAndTrendingTest extends AppTestBase {

    private static RecyclerView openList(MainActivity main, int tab, int list) {
        main.findViewById(tab).performClick();
        // The null check comes first because the list exists only once the tab's fragment view is
        // inflated; both tabs share the shimermatch placeholder id.
        waitFor(() -> main.findViewById(list) != null && main.findViewById(R.id.shimermatch).getVisibility() == View.GONE);
        return main.findViewById(list);
    }

    @Test
    public void matchesGridShowsMatchesAndOpensTheirProfile() {
        login("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = openList(main, R.id.tab_match, R.id.matchuser);

        // User 1 has exactly one match in the seed.
        assertEquals(1, grid.getAdapter().getItemCount());
        View sofia = row(grid, 0);
        assertEquals("Sofia Lopez", text(sofia, R.id.namauser));
        assertEquals("Chamartin, Madrid", text(sofia, R.id.categoryuser));
        assertEquals("26", text(sofia, R.id.age));
        assertEquals("4.2 km", text(sofia, R.id.distance));
        sofia.performClick();
        Intent detail = nextStarted();
        assertEquals(DetailUserActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the matched user's id as the string extra "id".
        assertEquals("4", detail.getStringExtra("id"));
    }

    @Test
    public void noMatchesShowsTheNoDataView() {
        // User 3 has no matches in the seed, so the grid is hidden and the no-data view is shown.
        login("3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = openList(main, R.id.tab_match, R.id.matchuser);

        assertEquals(View.VISIBLE, main.findViewById(R.id.rlnodata).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void trendingRanksUsersAndOpensProfilesForVipOnly() {
        login("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openList(main, R.id.tab_trending, R.id.inboxlist);

        View first = row(list, 0);
        // Position 0 shows rank #1, so the rank is the position plus one.
        assertEquals("#1", text(first, R.id.jumlahvisitor));
        assertEquals("Lucia Garcia", text(first, R.id.namauser));
        assertEquals(View.VISIBLE, first.findViewById(R.id.badge).getVisibility());
        // Row 4 is the signed-in user's own entry: its name uses the primary color and it takes no
        // clicks.
        View own = row(list, 4);
        assertEquals("Alex Moreno", text(own, R.id.namauser));
        assertEquals(ContextCompat.getColor(main, R.color.colorPrimary),
                ((TextView) own.findViewById(R.id.namauser)).getCurrentTextColor());
        assertFalse(own.hasOnClickListeners());
        // A new holder bound to row 0 and then to row 4 must lose the click listener row 0 gave
        // it, and bound back to row 0 must get the dark text color again.
        RecyclerView.ViewHolder recycled = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(recycled, 0);
        list.getAdapter().bindViewHolder(recycled, 4);
        assertFalse(recycled.itemView.hasOnClickListeners());
        list.getAdapter().bindViewHolder(recycled, 0);
        assertEquals(ContextCompat.getColor(main, R.color.text_dark),
                ((TextView) recycled.itemView.findViewById(R.id.namauser)).getCurrentTextColor());

        // The first click comes from a non-VIP user and opens the VIP screen.
        first.performClick();
        assertEquals(ListmemberActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The server is updated and login runs again, so the stored user becomes a VIP; the same
        // bound row is clicked again, which shows that the VIP check happens at click time and not
        // at bind time.
        server.user("1").addProperty("vip", "1");
        login("1");
        first.performClick();
        Intent detail = nextStarted();
        assertEquals(DetailUserActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 belongs to seeded user 2.
        assertEquals("2", detail.getStringExtra("id"));
    }

    @Test
    public void listsShowTheNoDataViewWhenTheServerCantBeReached() throws IOException {
        login("1");
        // Binding to port 0 takes a free loopback port; the socket is closed when the try block
        // ends, so BASE_URL then points at a port with nothing listening.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Constants.BASE_URL = "http://" + closed.getInetAddress().getHostAddress() + ":" + closed.getLocalPort() + "/";
        }
        int[][] tabs = {{R.id.tab_match, R.id.matchuser}, {R.id.tab_trending, R.id.inboxlist}};
        for (int[] tab : tabs) {
            // A new activity for each tab, so the second list does not depend on the first tab's
            // state.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // A failed request hides the list and shows the no-data view, the same as an empty
            // answer.
            assertEquals(View.GONE, openList(main, tab[0], tab[1]).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.rlnodata).getVisibility());
        }
    }
}
