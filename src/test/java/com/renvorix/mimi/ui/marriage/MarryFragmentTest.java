/*
 * Drives the home screen's marriage tab through its real UI against the backend. Each test seeds
 * profiles with withProfile under its own phone numbers, signs in a viewer, opens the tab with
 * openMarryTab and reads the list back with shownSigns. The paging test compares the rendered list
 * with a count fetched straight from the server by profilesOfSex. The filter test works the filter
 * sheet and its pickers. The reload test posts an event bus code and then taps the first row to
 * check which screen it starts.
 */
package com.renvorix.mimi.ui.marriage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.ui.home.MainActivity;
import com.renvorix.mimi.ui.home.fragment.MarryFragment;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** Browsing marriage profiles: the home screen's second tab. */
public class MarryFragmentTest extends MarriageTest {

    /**
     * Taps the tab button on a freshly opened MainActivity, then scans the fragment manager on
     * every poll until a visible MarryFragment shows up.
     */
    private MarryFragment openMarryTab() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.marryLinear).performClick();
        // A one-element array lets the lambda hand the found fragment out, since a lambda cannot
        // assign a local variable.
        MarryFragment[] tab = new MarryFragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MarryFragment && f.isVisible()) tab[0] = (MarryFragment) f;
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    /** The introductions the list shows, top to bottom. */
    private static List<String> shownSigns(MarryFragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.recycleview);
        // Unchecked cast to a ViewHolder-typed adapter, so createViewHolder and bindViewHolder
        // accept the holders it makes.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> signs = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creating and binding a new holder for every position reads each loaded item,
            // including rows scrolled off screen, so the list size equals getItemCount rather than
            // the rows on display.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            signs.add(((TextView) holder.itemView.findViewById(R.id.userIntro)).getText().toString());
        }
        return signs;
    }

    /** How many approved profiles of this sex the server holds. */
    private static int profilesOfSex(UserInfoRes viewer, int sex) {
        // Asks userMarryAll directly for one page of up to 1000 profiles of the given sex, with
        // the sex sent as a string, and counts the marryInfo entries; a count above 1000 would be
        // cut to 1000.
        return call(viewer.getUserToken(), Url.Service.user, Url.Action.userMarryAll,
                Map.of("pageNumber", 1, "pageSize", 1000, "marrayUserSex", sex + ""))
                .getAsJsonObject("data").getAsJsonArray("marryInfo").size();
    }

    @Test
    public void manBrowsesWomenPageByPage() {
        List<String> mine = new ArrayList<>();
        // Twenty-one women is one more than the 20 the first page shows, so at least one load-more
        // is needed; %04d pads i, so i = 7 gives the suffix 0007.
        for (int i = 1; i <= 21; i++) {
            withProfile(String.format("1581010%04d", i), 2, "她的征婚" + i);
            mine.add("她的征婚" + i);
        }
        // A man's profile, which this male viewer must never see.
        withProfile("15810100100", 1, "他的征婚");
        UserInfoRes me = signIn("15810100101", 1);

        MarryFragment tab = openMarryTab();
        waitFor(() -> shownSigns(tab).size() == 20);
        List<String> first = shownSigns(tab);
        // Holds only while no other woman's profile is newer than these 21.
        assertTrue(first.toString(), mine.containsAll(first));     // the newest profiles first

        // The server count includes women seeded by other tests, so the loop below runs until all
        // of them are shown, not just the 21.
        int women = profilesOfSex(me, 2);
        BGARefreshLayout refresh = tab.getView().findViewById(R.id.refreshLayout);
        // Each beginLoadingMore must grow the list; if a page adds nothing, the waitFor condition
        // never becomes true.
        while (shownSigns(tab).size() < women) {
            int before = shownSigns(tab).size();
            refresh.beginLoadingMore();
            waitFor(() -> shownSigns(tab).size() > before);
        }
        List<String> all = shownSigns(tab);
        // Later pages are appended below the first, which keeps its order at the top.
        assertEquals(first, all.subList(0, 20));
        assertTrue(all.containsAll(mine));
        // The number of distinct introductions equals the server count, so no profile appears
        // twice across pages and none is missing.
        assertEquals(women, new HashSet<>(all).size());
        assertFalse(all.contains("他的征婚"));

        // One more load past the end shows the no-more toast and leaves the count unchanged.
        refresh.beginLoadingMore();
        waitFor(() -> "没有更多了~".equals(lastToast()));
        assertEquals(women, shownSigns(tab).size());
    }

    @Test
    public void filtersFindTheRegisteredProvinceAndEducationAndKeepTheOppositeSex() {
        // Two Guangdong women who differ only in education, a Zhejiang woman and a Guangdong man;
        // the viewer signed in below is a man.
        withProfile("15810100201", 2, "广东本科", "marrayUserRegisterProvince", "广东省", "marrayUserRegisterPlace", "深圳市");
        withProfile("15810100202", 2, "浙江本科", "marrayUserRegisterProvince", "浙江省", "marrayUserRegisterPlace", "杭州市");
        withProfile("15810100203", 2, "广东高中", "marrayUserRegisterProvince", "广东省", "marrayUserStudy", "高中");
        withProfile("15810100204", 1, "广东男士", "marrayUserRegisterProvince", "广东省");
        signIn("15810100205", 1);
        MarryFragment tab = openMarryTab();
        waitFor(() -> !shownSigns(tab).isEmpty());

        tab.getView().findViewById(R.id.searchEdit).performClick();
        waitFor(() -> dialogWith("筛选") != null);
        // Pickers opened from the sheet update the labels in this view, which is read after each
        // pick.
        View sheet = dialogWith("筛选").getWindow().getDecorView();
        sheet.findViewById(R.id.chooseAddress).performClick();
        pick(pickerDialog(), 4);                               // 广东省
        assertEquals("广东省", ((TextView) sheet.findViewById(R.id.chooseAddress)).getText().toString());
        sheet.findViewById(R.id.chooseEducation).performClick();
        pick(pickerDialog(), 5);                               // 本科
        // The education label gets an "and above" suffix, so the filter is a minimum level; the
        // high-school profile is expected to drop out.
        assertEquals("本科及以上", ((TextView) sheet.findViewById(R.id.chooseEducation)).getText().toString());
        sheet.findViewById(R.id.chooseSure).performClick();

        // Waits both for the match and for the Zhejiang profile to be gone, so the filtered result
        // has replaced the unfiltered list rather than been appended to it.
        waitFor(() -> shownSigns(tab).contains("广东本科") && !shownSigns(tab).contains("浙江本科"));
        List<String> found = shownSigns(tab);
        assertFalse(found.contains("浙江本科"));
        assertFalse(found.contains("广东高中"));
        // The man matches the province but is still left out, so the sex filter stays in force
        // alongside the chosen filters.
        assertFalse(found.contains("广东男士"));
    }

    @Test
    public void listReloadsWhenAProfileIsPublished() {
        signIn("15810100301", 2);
        MarryFragment tab = openMarryTab();
        // the first page has arrived: profiles, or the empty view
        waitFor(() -> !shownSigns(tab).isEmpty() || tab.getView().findViewById(R.id.emptyLinear).getVisibility() == View.VISIBLE);
        // Published after the first page has loaded, so it can only show up through a reload.
        UserInfoRes him = withProfile("15810100302", 1, "刚发布的他");

        // Posting this code is what makes the tab reload; the new profile is expected at the top.
        EventBusUtil.postEvent(new EventBean<>(Config.EventBus_Code_FrushMarryList));
        waitFor(() -> !shownSigns(tab).isEmpty() && shownSigns(tab).get(0).equals("刚发布的他"));

        RecyclerView list = tab.getView().findViewById(R.id.recycleview);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Drains intents already started, so the nextStarted call after the tap returns the one
        // that tap launched.
        while (nextStarted() != null) {
            // screens the home screen opened on its own
        }
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(IntroOfMarryActivity.class.getName(), next.getComponent().getClassName());
        // The profile's owner id travels under intent_userId; 0 would mean the extra was missing.
        assertEquals(him.getUserId(), next.getLongExtra("intent_userId", 0));
    }
}
