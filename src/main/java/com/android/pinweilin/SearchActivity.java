/*
 * Searches goods by keyword and pages through the results, and keeps past keywords in a disk
 * cache. The screen opens on the history panel. Submitting from the keyboard or tapping a history
 * entry runs Search, which records the word, switches to the result panel and requests page 1.
 * GetListData is the one network path, shared by search, pull-to-refresh, the retry button and
 * load-more. It reads the shared keyword and page fields, and its callback replaces the list for
 * page 1 or appends later pages.
 */
package com.android.pinweilin;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.adapt.MainlistAdapt;
import com.android.pinweilin.app.BaseActivity;
import com.android.pinweilin.cache.DiskLruCacheHelper;
import com.android.pinweilin.model.group.MainList;
import com.android.pinweilin.model.group.MainListCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.MyListView;
import com.android.pinweilin.view.recycleview.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 搜索商品：输入关键字或点历史记录搜索，历史记录保存在本机缓存中
 */
public class SearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.canel)
    TextView canel;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.ll_search)
    ScrollView llSearch;
    @BindView(R.id.listView_result)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_result)
    FrameLayout llResult;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;

    /**
     * Cache key for the history. The stored value is every word joined with newlines, newest
     * first.
     */
    private static final String CACHE_HISTORY = "cache_search_history";
    private SearchActivity mcontext;
    /**
     * Stays null if the cache could not be opened. Every history read and write checks for this,
     * so history then lives only in memory for this screen.
     */
    private DiskLruCacheHelper helper;
    /**
     * Backing list of historyAdapter. It is edited in place, so the adapter shows changes after
     * notifyDataSetChanged.
     */
    private ArrayList<String> history = new ArrayList<>();
    private ArrayAdapter<String> historyAdapter;
    private MainlistAdapt adapter;
    /**
     * The word last passed to Search. Refresh, retry and load-more all reuse it.
     */
    private String keyword;
    /**
     * Page of the latest request. Search, refresh and retry reset it to 1; load-more increments
     * it.
     */
    private int page = 1;
    private boolean networkConnected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        mcontext = this;
        // If opening the cache throws, helper stays null and the screen still works without saved
        // history.
        try {
            helper = new DiskLruCacheHelper(mcontext);
        } catch (IOException e) {
            e.printStackTrace();
        }
        initHistory();
        initRecycle();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Any other editor action returns false, so
                // the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    // 历史记录：最近的在前，一行一条
    private void initHistory() {
        // Cached text "a\nb" becomes the list [a, b]. An empty string, which is what clearing
        // writes, is skipped by isEmpty and leaves the list empty.
        String cache = helper == null ? null : helper.getAsString(CACHE_HISTORY);
        if (!TextUtils.isEmpty(cache)) {
            history.addAll(Arrays.asList(cache.split("\n")));
        }
        // The adapter is built on the history list object itself, so later edits to history show
        // after a notify.
        historyAdapter = new ArrayAdapter<>(mcontext, android.R.layout.simple_list_item_1, history);
        listView.setAdapter(historyAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes history directly because the adapter shows the list in the
                // same order.
                String word = history.get(position);
                etSearch.setText(word);
                Search(word);
            }
        });
        ShowHistory();
    }

    private void ShowHistory() {
        historyAdapter.notifyDataSetChanged();
        // The tip and the clear button are hidden whenever there is no history.
        tvTip.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        tvClear.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void SaveHistory(String word) {
        // Removing first, then inserting at 0, moves a repeated word to the front instead of
        // adding it twice: [b, a] with a searched becomes [a, b].
        history.remove(word);
        history.add(0, word);
        if (helper != null) {
            // The whole list is rewritten to the cache on each save.
            helper.put(CACHE_HISTORY, TextUtils.join("\n", history));
        }
        ShowHistory();
    }

    private void initRecycle() {
        // The adapter starts with no data; the first response fills it.
        adapter = new MainlistAdapt(mcontext, null, "0");
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Binding to the RecyclerView lets the adapter call onLoadMoreRequested when the end of
        // the list is reached.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                ObjectUtils.ToDetailActivity(mcontext, 1, adapter.getItem(position).getId(), "");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The go button on a row opens the same detail screen as a tap on the row.
                if (view.getId() == R.id.main_list_item_go_kai) {
                    ObjectUtils.ToDetailActivity(mcontext, 1, adapter.getItem(position).getId(), "");
                }
                return false;
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Connectivity is checked first. When offline, no request is made, so the refresh
                // spinner is stopped here instead of in a callback.
                networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                if (networkConnected) {
                    page = 1;
                    GetListData(page);
                } else {
                    ObjectUtils.toast(mcontext, "网络连接出现异常");
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    // 搜索一个关键字：记入历史，显示结果页的第1页
    private void Search(String word) {
        // A blank word is ignored, so history never stores empty entries. The keyboard path trims
        // before calling.
        if (TextUtils.isEmpty(word)) {
            return;
        }
        keyword = word;
        SaveHistory(word);
        llSearch.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
        progressLoading.setVisibility(View.VISIBLE);
        // A new keyword always starts from page 1, so the callback replaces the old results
        // instead of appending.
        page = 1;
        GetListData(page);
    }

    @OnClick({R.id.canel, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.canel:
                finish();
                break;
            case R.id.tv_clear:
                // Clears both the memory list and the cache. The empty string written here reads
                // back as no history next time.
                history.clear();
                if (helper != null) {
                    helper.put(CACHE_HISTORY, "");
                }
                ShowHistory();
                break;
        }
    }

    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        // Resets the error panel through GetDataNet, then reloads from page 1.
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        page = 1;
        GetListData(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request. Because the request is no longer page 1, the
        // callback appends instead of replacing.
        page++;
        GetListData(page);
    }

    /**
     * The final page parameter shadows the field, so the callback sees the page it asked for even
     * if the field changes before the response arrives.
     */
    private void GetListData(final int page) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        // The page goes in the query string; the keyword is sent as a separate parameter.
        String address = "http://www.shop.example/api/goods/search?page=" + page;
        MyLog.e("地址", address + " " + keyword);
        if (networkConnected) {
            Map<String, String> params = new HashMap<>();
            params.put("keyword", keyword);
            HttpUtils.get(address, params, new MainListCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Both spinners are stopped whichever action started the request.
                    mRefreshLayout.setRefreshing(false);
                    progressLoading.setVisibility(View.GONE);
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(MainList response, int id) {
                    mRefreshLayout.setRefreshing(false);
                    progressLoading.setVisibility(View.GONE);
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    // Missing data is treated the same as a missing list.
                    List<MainList.MainListdata.Mainlistdata> list = response.getData() == null ? null : response.getData().getList();
                    if (page == 1) {
                        // 第1页替换结果，无结果时显示空白页
                        adapter.setNewData(list == null ? null : new ArrayList<>(list));
                        // The empty page shows for a null or zero-length first page.
                        noData.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
                    } else if (list != null && list.size() > 0) {
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            });
        } else {
            progressLoading.setVisibility(View.GONE);
            // The full-screen offline state is used only for the first page. Later pages just get
            // the toast.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            // loadMoreFail runs for every offline request, first page included.
            adapter.loadMoreFail();
        }
    }
}
