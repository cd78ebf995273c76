// Stand-in for the pull-to-refresh library's frame: pulling the content down past the header refreshes, the list's end loads more.
package com.chanven.commonpulltorefresh;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chanven.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.chanven.commonpulltorefresh.utils.PtrCLog;

public class PtrFrameLayout extends FrameLayout {
    static boolean DEBUG = false;
    final String LOG_TAG = "ptr-frame";
    /** How much farther the finger moves than the content. */
    private static final float RESISTANCE = 1.7f;

    boolean isAutoLoadMore = true;
    boolean isLoadMoreEnable = false;
    private boolean mLoading;
    private boolean mRefreshing;
    private PtrHandler mPtrHandler;
    private LoadMoreHandler mLoadMoreHandler;
    private OnLoadMoreListener mOnLoadMoreListener;

    private View mContent;
    private PtrClassicDefaultHeader mHeader;
    private final TextView mFooter;
    private String mFooterMessage;
    private Adapter mWatchedAdapter;

    private final int mTouchSlop;
    private final int mHeaderHeight;
    private float mDownY;
    private boolean mPulling;
    private float mOffset;

    public interface LoadMoreHandler {
        void loadMore();
    }

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setPadding(0, mHeaderHeight / 4, 0, mHeaderHeight / 4);
        mFooter.setVisibility(GONE);
    }

    void setHeader(PtrClassicDefaultHeader header) {
        mHeader = header;
        header.setVisibility(INVISIBLE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                mContent = getChildAt(i);
                break;
            }
        }
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (mContent instanceof AbsListView) {
            ((AbsListView) mContent).setOnScrollListener(new ListEndWatcher());
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
        setLoadMoreEnable(true);
    }

    public void setLoadMoreHandler(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
        setLoadMoreEnable(true);
    }

    public void setLoadMoreEnable(boolean enable) {
        isLoadMoreEnable = enable;
        updateFooter();
    }

    public boolean isLoading() {
        return mLoading;
    }

    // ------------------------------------------------------------------ pull to refresh

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null || mRefreshing) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mPulling && dy > mTouchSlop && mPtrHandler != null
                        && mPtrHandler.checkCanDoRefresh(this, mContent, mHeader)) {
                    mPulling = true;
                    if (mHeader != null) {
                        mHeader.onUIRefreshPrepare();
                    }
                    // The content stops seeing this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mPulling) {
                    moveTo(Math.max(0f, dy / RESISTANCE));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (mOffset >= mHeaderHeight) {
                        startRefresh();
                    } else {
                        moveTo(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void moveTo(float offset) {
        mOffset = offset;
        mContent.setTranslationY(offset);
        if (mHeader != null) {
            mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            if (offset > 0 && !mRefreshing) {
                mHeader.onUIPositionChange(offset >= mHeaderHeight);
            } else if (offset == 0) {
                mHeader.onUIReset();
            }
        }
    }

    /** Starts a refresh as if the header had been pulled and let go. */
    public void autoRefresh(boolean atOnce) {
        if (!mRefreshing && mContent != null) {
            startRefresh();
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        moveTo(mHeaderHeight);
        if (mHeader != null) {
            mHeader.onUIRefreshBegin();
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    public final void refreshComplete() {
        if (mRefreshing) {
            performRefreshComplete();
        }
    }

    void performRefreshComplete() {
        notifyUIRefreshComplete(false);
    }

    /** Ends the refresh: the header says so and the content goes back up. No completion hook is held here. */
    void notifyUIRefreshComplete(boolean ignoreHook) {
        if (DEBUG) {
            PtrCLog.d(LOG_TAG, "refresh complete");
        }
        mRefreshing = false;
        if (mHeader != null) {
            mHeader.onUIRefreshComplete();
        }
        moveTo(0);
    }

    // ------------------------------------------------------------------ load more

    void loadMore() {
        mLoading = true;
        mFooterMessage = "正在加载...";
        updateFooter();
        if (mLoadMoreHandler != null) {
            mLoadMoreHandler.loadMore();
        }
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMoreBegin(this);
        }
    }

    public void loadMoreComplete(boolean hasMore) {
        loadMoreComplete(hasMore, null);
    }

    /**
     * Ends the running load (a refresh too): with no more to load, load-more is turned off and
     * message stays in the footer.
     */
    public void loadMoreComplete(boolean hasMore, String message) {
        mLoading = false;
        isLoadMoreEnable = hasMore;
        mFooterMessage = message;
        updateFooter();
        refreshComplete();
    }

    /** New data in the list ends the load that asked for it. */
    private void onContentChanged() {
        if (mLoading) {
            mLoading = false;
            mFooterMessage = null;
            updateFooter();
        }
        refreshComplete();
    }

    private void updateFooter() {
        mFooter.setText(mFooterMessage);
        mFooter.setVisibility(TextUtils.isEmpty(mFooterMessage) ? GONE : VISIBLE);
        // A footer that is not loading lets a tap retry while load-more is on.
        mFooter.setOnClickListener(isLoadMoreEnable && !mLoading ? new LoadMoreClickListener(this) : null);
        mFooter.setClickable(isLoadMoreEnable && !mLoading);
    }

    /** Watches the list: its last item in sight asks for more; a change of its data ends the load. */
    private final class ListEndWatcher implements AbsListView.OnScrollListener {
        private final AutoLoadMoreListener mBottomListener = new AutoLoadMoreListener(PtrFrameLayout.this);
        private final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                onContentChanged();
            }
        };

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int first, int visible, int total) {
            Adapter adapter = view.getAdapter();
            if (adapter != mWatchedAdapter) {
                if (mWatchedAdapter != null) {
                    mWatchedAdapter.unregisterDataSetObserver(mObserver);
                }
                mWatchedAdapter = adapter;
                if (adapter != null) {
                    adapter.registerDataSetObserver(mObserver);
                }
            }
            if (total > 0 && first + visible >= total) {
                mBottomListener.onScorllBootom();
            }
        }
    }
}
