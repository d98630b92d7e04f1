/*
 * Shows a room's blocked-keyword editor: a chip-style list of current keywords, a text field for
 * adding one, and a count label. The constructor inflates the layout, binds views, builds the list
 * and request, then attaches listeners. Every show() fetches the room's keywords, submit adds the
 * trimmed input, and tapping a chip deletes that keyword. All three calls go through one request
 * object whose observer replaces the shown list on success. The owner calls onDestroy to cancel
 * that observer.
 */
package cn.v6.garnetro.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.ShieldKeywordAdapter;
import cn.v6.garnetro.bean.ShieldKeywordBean;
import cn.v6.garnetro.request.ShieldKeywordRequest;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.interfaces.ShowRetrofitCallBack;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShieldKeywordDialog extends AutoDismissDialog implements View.OnClickListener {

    final String roomId;
    final Context context;

    private RecyclerView keywordList;
    EditText contentInput;
    ShieldKeywordRequest keywordRequest;
    TextView alreadyShieldText;
    List<ShieldKeywordBean> keywords = new ArrayList<>();
    ShieldKeywordAdapter keywordAdapter;

    private TextView submitButton;

    /**
     * keywordObserver is already set when the constructor runs this, even though it is declared
     * further down, because field initializers run before the constructor body. The adapter is
     * handed the keywords list itself, which updateKeywords later refills in place.
     */
    private void setupKeywordList(Context context1) {
        keywordRequest = new ShieldKeywordRequest(keywordObserver);
        ChipsLayoutManager layoutManager = ChipsLayoutManager.newBuilder(context1)
                .build();
        keywordList.setLayoutManager(layoutManager);
        // Both chip gaps are 10dp, converted to pixels for the device density.
        SpacingItemDecoration decoration = new SpacingItemDecoration(DensityUtil.dip2px(10), DensityUtil.dip2px(10));
        keywordList.addItemDecoration(decoration);
        keywordAdapter = new ShieldKeywordAdapter(context1, keywords);
        keywordList.setAdapter(keywordAdapter);
    }

    public ShieldKeywordDialog(@NonNull Context context, String roomId) {
        super(context, R.style.transparent_outclose_notitle_dim);
        this.context = context;
        this.roomId = roomId;
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.shield_keyword_dialog);
        findViews();
        // This must come before setListeners, which registers the item click on the adapter
        // created here.
        setupKeywordList(context);
        setListeners();
    }

    @Override
    public void show() {
        super.show();
        if (keywordRequest != null) {
            keywordRequest.getShieldKeywords(roomId);
        }
    }

    private void findViews() {
        keywordList = findViewById(R.id.rc_list);
        keywordList.setNestedScrollingEnabled(false);
        alreadyShieldText = findViewById(R.id.tv_already_shield);
        submitButton = findViewById(R.id.tv_submit);
        contentInput = findViewById(R.id.et_content);
        closeButton = findViewById(R.id.iv_close);
    }

    private ImageView closeButton;

    private void setListeners() {
        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        keywordAdapter.setmOnItemClickListener(new ShieldKeywordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (keywordRequest != null) {
                    // position indexes keywords, the same list handed to the adapter, and the
                    // delete sends the bean's id rather than its text.
                    ShieldKeywordBean bean = keywords.get(position);
                    keywordRequest.delShieldKeyword(bean.getId(), roomId);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_submit:
                // Trimming first means whitespace-only input counts as empty and gets a toast
                // instead of a request.
                String content = contentInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("关键字不能为空");
                    return;
                }
                if (keywordRequest != null) {
                    keywordRequest.addShieldKeyword(content, roomId);
                }
                break;
        }
    }

    /**
     * This is the one observer passed to the request, so its success path feeds updateKeywords.
     * getShowActivity needs the constructor's context to be an Activity or the cast throws.
     */
    private ObserverCancelableImpl<List<ShieldKeywordBean>> keywordObserver = new ObserverCancelableImpl<>(new ShowRetrofitCallBack() {
        @Override
        public void onSucceed(Object o) {
            List<ShieldKeywordBean> data = (List<ShieldKeywordBean>) o;
            updateKeywords(data);
        }

        @Override
        public Activity getShowActivity() {
            return (Activity) context;
        }

        // A null list leaves the current chips as they are. Otherwise the list is cleared and
        // refilled in place, the input is emptied, and the label shows the new count; for example,
        // three beans format already_shield_keyword with 3.
        public void updateKeywords(List<ShieldKeywordBean> data) {
            if (data == null || keywordAdapter == null) {
                return;
            }
            keywords.clear();
            keywords.addAll(data);
            keywordAdapter.notifyDataSetChanged();
            contentInput.setText("");
            alreadyShieldText.setText(String.format(ContextHolder.getContext().getString(R.string.already_shield_keyword), keywords.size()));
        }

        @Override
        public void error(Throwable e) {

        }

        @Override
        public void handleErrorInfo(String code, String msg) {

        }
    });

    /**
     * The owner calls this when tearing down; it cancels the observer that the get, add and delete
     * calls share.
     */
    public void onDestroy() {
        if (keywordObserver != null) {
            keywordObserver.cancel();
        }
    }
}
