package net.melvono.magic.drawer.modules.activity;

import static net.melvono.magic.drawer.AppRun.await;
import static net.melvono.magic.drawer.AppRun.inDialog;
import static net.melvono.magic.drawer.AppRun.tapItem;
import static net.melvono.magic.drawer.AppRun.text;
import static net.melvono.magic.drawer.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wl.android.magic.drawer.R;

import java.util.List;

import app.support.DialogUtils;
import net.melvono.magic.drawer.AppRun;
import net.melvono.magic.drawer.bean.TipOff;
import net.melvono.magic.drawer.bean.draw.SimpleDrawBean;
import net.melvono.magic.drawer.bean.gallery.MineFollowItem;
import net.melvono.magic.drawer.bean.gallery.MineWorksItem;
import net.melvono.magic.drawer.bean.multi.exhibition.NormalWork;
import net.melvono.magic.drawer.bean.multi.search.GridResult;
import net.melvono.magic.drawer.bean.multi.search.NoResult;
import net.melvono.magic.drawer.bean.multi.search.NormalResult;
import net.melvono.magic.drawer.dao.ProductionWork;
import net.melvono.magic.drawer.viewmodel.DrawViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The gallery of works: square, search, a work's page, its author, my gallery, browse history. */
@RunWith(RobolectricTestRunner.class)
public class GalleryJobsTest {
    /**
     * The main screen from the latest openWork or run.mainScreen() call; mineRow clicks its tabs,
     * so it must be assigned first or mineRow fails on null.
     */
    private Activity main;
    /**
     * The exhibition item openWork tapped; later checks compare the work page, likes and follows
     * against its production bean, and the likes check reads this same object after the tap.
     */
    private NormalWork opened;

    private AppRun run;
    private String userId;

    @Before
    public void setUp() {
        run = new AppRun(false);
        run.agreeAtTheStart();
        userId = run.userId();
    }

    @After
    public void tearDown() {
        run.close();
    }

    /** The works square: the main screen's exhibition tab; opens its first work. */
    private Activity openWork() {
        main = run.mainScreen();
        main.findViewById(R.id.ll_tab_exhibition).performClick();
        // tapItem hands back the NormalWork it tapped, which is what the opened page has to show.
        opened = tapItem(main.findViewById(R.id.rv_exhibition), NormalWork.class);
        Activity page = run.next();
        // The page counts as loaded only when its dream id line ends with the tapped work's id and
        // the author name is filled, so later reads never see empty fields.
        await(() -> text(page, R.id.tv_dream_id).endsWith(opened.getProductionBean().getDreamId()) && !text(page, R.id.tv_user_name).isEmpty());
        return page;
    }

    /** A row of the main screen's mine tab (its gallery rows are for VIPs: the test makes the user one). */
    private Activity mineRow(int row) {
        // Grants 30 days of VIP on the backend before the tab switch; the wait below holds until
        // the app reports user type 1 after reloading the user.
        StandInServer.backend().setVip(userId, 30);
        main.findViewById(R.id.ll_tab_mine).performClick();
        await(() -> DialogUtils.getUserType() == 1);
        // row is a view id on the mine tab, not a list position.
        main.findViewById(row).performClick();
        return run.next();
    }

    private static List<?> items(Activity activity, int list) {
        // Returns the data list behind a BaseQuickAdapter; the casts fail if the id is not a
        // RecyclerView with such an adapter.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(list)).getAdapter()).getData();
    }

    @Test
    public void squareOpensAWorkThatBrowseHistoryListsAndReopens() {
        // The id comes from the intent that opened the work page, the same id browse history must
        // later hand back.
        String dreamId = openWork().getIntent().getStringExtra("dreamId");

        Activity history = mineRow(R.id.tv_mine_browse_history);
        // The history row must be that work, and tapping it must open a page whose intent carries
        // the same id.
        assertEquals(dreamId, tapItem(history.findViewById(R.id.list), ProductionWork.class).getDreamId());
        assertEquals(dreamId, run.next().getIntent().getStringExtra("dreamId"));
    }

    @Test
    public void likedAndFavouritedWorkShowsInTheSquareAndMyFavourites() {
        Activity page = openWork();
        // Likes are read before the tap; the await then polls the same bean until the count is one
        // higher.
        int likes = opened.getProductionBean().getLikes();
        page.findViewById(R.id.iv_spot).performClick();
        await(() -> opened.getProductionBean().getLikes() == likes + 1);
        page.findViewById(R.id.iv_collect).performClick();

        Activity gallery = mineRow(R.id.rl_collect);
        // A size of exactly 1 means the collected work is the only favourite listed.
        await(() -> items(gallery, R.id.rv_mine_collect).size() == 1);
        assertEquals(opened.getProductionBean().getDreamId(), ((MineWorksItem) items(gallery, R.id.rv_mine_collect).get(0)).getDreamId());
        // making the favourites public asks first (FavoritesDialog)
        gallery.findViewById(R.id.iv_switch_btn).performClick();
        inDialog(R.id.tv_public_favorites_done).performClick();
        // The public switch is confirmed only once the backend's user record has favouritesOpen
        // set.
        await(() -> StandInServer.backend().user(userId).getBooleanValue("favouritesOpen"));
    }

    @Test
    public void followedAuthorShowsInMyFollowsAndCanBeUnfollowed() {
        Activity page = openWork();
        page.findViewById(R.id.iv_user_avatar).performClick();
        Activity author = run.next();
        // The author page is ready when its name matches the work's author and the author's own
        // works list has loaded.
        await(() -> text(author, R.id.tv_user_name).equals(opened.getProductionBean().getAuthor()) && !items(author, R.id.rv_other_create).isEmpty());
        author.findViewById(R.id.tv_follow).performClick();
        // Following has taken effect once the button's text changes to the followed string.
        await(() -> text(author, R.id.tv_follow).equals(run.app.getString(R.string.followed)));

        Activity gallery = mineRow(R.id.tv_mine_follow);
        await(() -> items(gallery, R.id.rv_mine_follow).size() == 1);
        MineFollowItem followed = (MineFollowItem) items(gallery, R.id.rv_mine_follow).get(0);
        assertEquals(opened.getProductionBean().getAuthor(), followed.getAuthor());
        RecyclerView list = gallery.findViewById(R.id.rv_mine_follow);
        // tapItem lays the list out so that child 0 exists before its followed button is tapped.
        tapItem(list, MineFollowItem.class);
        list.getChildAt(0).findViewById(R.id.tv_followed).performClick();
        // Unfollow is complete only when the backend's follows list is empty and the item held
        // from the adapter also reports not followed.
        await(() -> StandInServer.backend().user(userId).getJSONArray("follows").isEmpty() && !followed.isFocus());
    }

    @Test
    public void myWorkIsMadePublicThenDeleted() {
        SimpleDrawBean.Works drawn = new SimpleDrawBean.Works();
        drawn.setLabelContent("雪山下的小屋");
        drawn.setImgUrl(StandInServer.backend().user("10001").getJSONArray("works").getJSONObject(0).getString("imgUrl"));
        new DrawViewModel().reportWorks(drawn); // as the simple-draw page hands in a finished work
        // The work is on the backend before any screen opens, so the gallery's list has it on
        // first load.
        await(() -> StandInServer.backend().user(userId).getJSONArray("works").size() == 1);
        main = run.mainScreen();
        main.findViewById(R.id.ll_tab_exhibition).performClick();
        Activity gallery = mineRow(R.id.rl_create);
        RecyclerView list = gallery.findViewById(R.id.rv_mine_create);
        tapItem(list, MineWorksItem.class);
        list.getChildAt(0).findViewById(R.id.iv_works).performClick();
        Activity work = run.next();
        await(() -> text(work, R.id.tv_dream_content).endsWith("雪山下的小屋"));

        work.findViewById(R.id.iv_switch_btn).performClick();
        // The toggle counts as done only when the backend marks the work open.
        await(() -> StandInServer.backend().user(userId).getJSONArray("works").getJSONObject(0).getBooleanValue("open"));
        work.findViewById(R.id.iv_delete).performClick();
        inDialog(R.id.btn_agree).performClick();
        // Deleting waits for the confirmation dialog, then for the backend list to empty and the
        // work page to close.
        await(() -> StandInServer.backend().user(userId).getJSONArray("works").isEmpty() && work.isFinishing());
        // The gallery screen still open underneath also drops the deleted row.
        await(() -> items(gallery, R.id.rv_mine_create).isEmpty());
    }

    @Test
    public void searchFindsWorksByTheirWordsAndOffersRecommendationsWhenNothingIsFound() {
        main = run.mainScreen();
        main.findViewById(R.id.ll_tab_exhibition).performClick();
        EditText square = main.findViewById(R.id.et_search);
        square.setText("城市");
        // Sends the search action as the keyboard's search key would, which opens the search
        // screen.
        square.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity search = run.next();
        // The word is expected to match exactly one work, shown as a NormalResult with a PNG
        // image.
        await(() -> items(search, R.id.rv_search_result).size() == 1);
        assertTrue(((NormalResult) items(search, R.id.rv_search_result).get(0)).getData().getImgUrl().endsWith(".png"));

        EditText box = search.findViewById(R.id.et_search);
        box.setText("没有这样的画");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // For a word with no match the list grows past two items, with a NoResult row at position
        // 0 and a GridResult of recommendations at position 2.
        await(() -> items(search, R.id.rv_search_result).size() > 2);
        assertTrue(items(search, R.id.rv_search_result).get(0) instanceof NoResult);
        assertTrue(items(search, R.id.rv_search_result).get(2) instanceof GridResult);
        // leaving the search clears the square's search box
        search.onBackPressed();
        await(() -> square.getText().length() == 0);
    }

    @Test
    public void userNotLoggedInIsSentToLoginFromAWorksDownload() {
        Activity page = openWork();
        page.findViewById(R.id.iv_download_works).performClick();
        // Without a login, the download tap opens LoginActivity2 instead of downloading.
        assertEquals(LoginActivity2.class, run.next().getClass());
    }

    @Test
    public void reportNeedsAProblemChosen() {
        Activity page = openWork();
        page.findViewById(R.id.iv_tip_off).performClick();
        inDialog(R.id.btn_submit).performClick();
        // Submitting before any problem is chosen only shows a toast asking for one.
        assertEquals(run.app.getString(R.string.tip_choose_tip_off), toast());

        // The chosen problem is kept so that its text can be looked for in the backend's stored
        // reports.
        TipOff problem = tapItem((RecyclerView) inDialog(R.id.rv_tip_off), TipOff.class);
        inDialog(R.id.btn_submit).performClick();
        await(() -> run.app.getString(R.string.tip_off_success).equals(toast()));
        String dreamId = page.getIntent().getStringExtra("dreamId");
        // String.valueOf turns a null from reports into text, so the wait keeps polling instead of
        // throwing.
        await(() -> String.valueOf(reports(dreamId)).contains(problem.getProblem()));
    }

    /** The reports the stand-in keeps on a seeded work (its authors are the stand-in's first users). */
    private static String reports(String dreamId) {
        // Checks each seeded author's works in turn and returns the reports of the first work with
        // that dream id.
        for (String author : new String[]{"10001", "10002"}) {
            for (Object w : StandInServer.backend().user(author).getJSONArray("works")) {
                if (dreamId.equals(((JSONObject) w).getString("dreamId"))) {
                    return ((JSONObject) w).getString("reports");
                }
            }
        }
        // null when no seeded work has the id.
        return null;
    }

    @Test
    public void aWorkThatIsGoneSaysSoAndCloses() {
        main = run.mainScreen();
        main.findViewById(R.id.ll_tab_exhibition).performClick();
        // Opens the details page directly for an id that no seeded work has.
        OtherWorksDetailsActivity.start(main, "99999");
        Activity page = run.next();
        await(() -> "作品不存在".equals(toast()));
        // After the not-found toast the page closes itself.
        await(page::isFinishing);
    }
}
