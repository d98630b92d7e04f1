/*
 * Shows a list of apprentice tasks, loaded page by page, for the type passed to startSelf.
 * onCreateView binds the layout and reads type from the arguments. onActivityCreated then builds
 * the adapter and scroll listener before the presenter requests the first page, so the adapter
 * exists when results arrive. Further pages are requested from the scroll listener's onLoadMore,
 * and the presenter reports back through loadTaskInfo, handleErrorInfo or error, each of which
 * ends the loading state.
 */
package cn.v6.garnetro.ui.phone.master.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CardApprenticeTaskBean;
import cn.v6.garnetro.interfaces.ApprenticeTaskInterface;
import cn.v6.garnetro.presenter.ApprenticeTaskPresenter;
import cn.v6.garnetro.ui.phone.master.adapter.CardApprenticeTaskAdapter;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.widgets.RecyclerOnScrollListener;

public class CardApprenticeTaskFragment extends BaseFragment implements ApprenticeTaskInterface.IView {

    @BindView(R.id.recycler_card_apprentice_task)
    RecyclerView recyclerView;
    ApprenticeTaskPresenter presenter;
    CardApprenticeTaskAdapter adapter;
    RecyclerOnScrollListener scrollListener;
    String type;

    /**
     * Stores type in the arguments bundle rather than in a field, so it is restored along with the
     * fragment; onCreateView reads it back.
     */
    public static CardApprenticeTaskFragment startSelf(String type) {
        CardApprenticeTaskFragment fragment = new CardApprenticeTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_apprentice_task, container, false);
        ButterKnife.bind(this, view);
        // Without arguments, type stays null and is passed as is to the adapter and presenter.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
        loadTasks();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new CardApprenticeTaskAdapter(getContext(),type);
        // Clicking a user in the list opens that user's page through openUserPage.
        adapter.setListener(uid -> openUserPage(uid));
        recyclerView.setAdapter(adapter);
        scrollListener = new RecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore() {
                // Requests the next page only when no request is in flight, a presenter exists (it
                // is null after onDestroyView) and the presenter reports another page.
                if (!scrollListener.isLoading() && presenter != null && presenter.isNextPage()) {
                    // Marks a load in flight; loadTaskInfo or onRequestFailed clears it.
                    scrollListener.loadingStart();
                    presenter.requestTaskInfo(type);
                }
            }
        };
        recyclerView.setOnScrollListener(scrollListener);
    }

    private void openUserPage(String uid) {
        NewMyPageActivity.gotoMySelf(getActivity(), uid);
    }

    private void loadTasks() {
        // Prevents a second first-page request while the presenter for this view is still alive.
        if (presenter == null) {
            presenter = new ApprenticeTaskPresenter(this);
            presenter.requestTaskInfo(type);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view gets a new adapter, so it needs a new presenter and first page too.
        presenter = null;
    }

    /**
     * Clears the loading flag after a failure so the next scroll to the end can retry.
     */
    private void onRequestFailed() {
        if (scrollListener != null) {
            scrollListener.loadingComplete();
        }
    }

    @Override
    public void loadTaskInfo(CardApprenticeTaskBean bean) {
        // scrollListener and adapter are set only in initRecyclerView, hence the null checks.
        if (scrollListener != null) {
            scrollListener.loadingComplete();
        }
        if (adapter != null) {
            adapter.setData(bean.getList());
        }
    }

    @Override
    public void handleErrorInfo(String s, String s1) {
        onRequestFailed();
        HandleErrorUtils.handleErrorResult(s, s1, getActivity());
    }

    @Override
    public void error(Throwable throwable) {
        onRequestFailed();
        HandleErrorUtils.showSystemErrorByRetrofit(throwable, getActivity());
    }

    @Override
    public void loadTaskResult(String reckonInfo) {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }
}
