/*
 * initData finds the views, draws the saved history and registers for EventBus events; the back
 * button finishes, while the search button, the keyboard search action and each history row all
 * funnel into search. search records the keyword, replaces any earlier result pages with two new
 * fragments and hides the history panel. Events arrive on the main thread and either clear the
 * history or start a search, and onDestroy unregisters.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.SlidingTabLayout;
import com.lxj.xpopup.XPopup;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.share.adapter.ShareTabAdapter;
import com.jalmelia.ljtq.ljweather.share.event.ShareSearchEvent;
import com.jalmelia.ljtq.ljweather.share.fragment.ShareSearchDynamicFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.ShareSearhUserFragment;
import com.jalmelia.ljtq.ljweather.share.view.NoScrollViewPager;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 预见搜索：输入关键字后分“动态”“用户”两页显示，两页从 getData 取关键字。
 * 最近 10 次搜索记在 SP "ShareSearchHistory"（换行分隔），点一条再搜一次；清空经 ComDialog 发来空的 ShareSearchEvent，
 * 非空的 ShareSearchEvent 直接按其文字搜索。
 */
public class ShareSearchActivity extends BaseActivity {
    private static final String HISTORY_KEY = "ShareSearchHistory";
    private EditText searchEt;
    private LinearLayout historyLayout;
    private LinearLayout historyList;
    private SlidingTabLayout searchTab;
    private NoScrollViewPager searchViewpager;
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Assigned in search before the new fragments are built, so getData already returns the new
     * keyword when they start.
     */
    private String data = "";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sharesearch;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        searchEt = findViewById(R.id.share_search_et);
        historyLayout = findViewById(R.id.layout_sharesearch_history);
        historyList = findViewById(R.id.share_search_history_list);
        searchTab = findViewById(R.id.share_search_tab);
        searchViewpager = findViewById(R.id.share_search_viewpager);
        searchViewpager.setNoScroll(true);
        showHistory();
        // Registered after the views are found so onEvent can use them; balanced by unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.share_search_back).setOnClickListener(v -> finish());
        findViewById(R.id.share_search_btn).setOnClickListener(v -> search(searchEt.getText().toString()));
        searchEt.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Only the keyboard's search action is consumed; any other action returns false and
            // keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchEt.getText().toString());
                return true;
            }
            return false;
        });
        findViewById(R.id.share_search_history_del).setOnClickListener(v -> new XPopup.Builder(this)
                .asCustom(new ComDialog(this, getString(R.string.confirm_clean_search_history), getString(R.string.clear_history), "sharesearch"))
                .show());
    }

    /**
     * 当前搜索的关键字
     */
    public String getData() {
        return data;
    }

    /**
     * Splits the newline-joined string, e.g. "a\nb" gives [a, b]; null or empty gives an empty
     * list. The copy into a new ArrayList makes the list resizable, which search needs for remove
     * and add.
     */
    private List<String> getHistory() {
        String saved = SPUtil.decodeString(HISTORY_KEY);
        return saved == null || saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    private void showHistory() {
        List<String> history = getHistory();
        // Old rows are removed first so redrawing after a clear or a new search does not duplicate
        // them.
        historyList.removeAllViews();
        for (String text : history) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.layout_sharesearch_history_item, historyList, false);
            item.setText(text);
            // Each row captures its own text, so a tap fills the box and searches exactly that
            // entry.
            item.setOnClickListener(v -> {
                searchEt.setText(text);
                search(text);
            });
            historyList.addView(item);
        }
        // Hidden when nothing is saved or when result pages already exist.
        historyLayout.setVisibility(history.isEmpty() || !fragments.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void search(String input) {
        // Trimmed, so " rain " and "rain" count as the same history entry; blank input stops here
        // with a toast.
        String text = input.trim();
        if (text.isEmpty()) {
            ShowToast.showTextShortToast(this, getString(R.string.please_input_search));
            return;
        }
        data = text;
        List<String> history = getHistory();
        // Removing the old copy before inserting at 0 moves a repeated keyword to the front
        // instead of storing it twice.
        history.remove(text);
        history.add(0, text);
        // Caps the saved list at 10: with 12 saved plus a new keyword the list holds 13, and only
        // the first 10, newest first, are stored.
        SPUtil.encode(HISTORY_KEY, String.join("\n", history.subList(0, Math.min(10, history.size()))));

        // 新的关键字要新的两页；旧页留在 FragmentManager 里会被适配器按位置重用，所以先移走
        if (!fragments.isEmpty()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            // commitNow rather than commit, so the removal has finished before the new adapter
            // below starts adding its pages.
            transaction.commitNow();
            fragments.clear();
        }
        fragments.add(new ShareSearchDynamicFragment());
        fragments.add(new ShareSearhUserFragment());
        // Only the visible page is resumed; the other page stays capped at started until it is
        // selected.
        ShareTabAdapter adapter = new ShareTabAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Titles follow the fragment order: dynamic first, users second.
        adapter.setTitles(new String[]{getString(R.string.share_search_tab_dynamic), getString(R.string.share_search_tab_user)});
        adapter.setFragments(fragments);
        searchViewpager.setAdapter(adapter);
        // Must come after setAdapter, because the tab layout builds its tabs from the pager's
        // adapter.
        searchTab.setViewPager(searchViewpager);
        searchTab.setVisibility(View.VISIBLE);
        searchViewpager.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareSearchEvent event) {
        // Null or empty text means clear: the saved history is overwritten with null, getHistory
        // then treats it as empty, and showHistory hides the panel.
        if (event.inputContent == null || event.inputContent.isEmpty()) {
            SPUtil.encode(HISTORY_KEY, null);
            showHistory();
        } else {
            // The text goes into the box first so the field shows the keyword being searched.
            searchEt.setText(event.inputContent);
            search(event.inputContent);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so events no longer reach a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
