/*
 * Supplies pages of background images, one page per entry in datas. The constructor puts one
 * profile background first (the large one when given, otherwise the small one) and then appends
 * the extra image URIs. onBindViewHolder shows most pages in a single image view. When the first
 * page came from the small background, it shows that image together with a blurred copy in
 * mLargeBg, loaded through FrescoLoadUtil.
 */
package cn.v6.garnetro.ui.phone.me.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.interfaces.FrescoBitmapCallback;
import cn.v6.garnetro.v6library.utils.BlurUtils;
import cn.v6.garnetro.v6library.utils.FrescoLoadUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class NewUserScrollAdapter extends RecyclerView.Adapter<NewUserScrollAdapter.ViewHolder> {

    private List<String> datas = new ArrayList<>();
    private Context context;
    /**
     * Set to false only in the constructor, when backgroundLarge is null or empty. It decides how
     * position 0 is drawn.
     */
    private boolean showLargeBg = true;

    public NewUserScrollAdapter(Context context, List<String> datas,
                                String backgroundSmall, String backgroundLarge) {
        this.context = context;
        this.datas.clear();
        if (TextUtils.isEmpty(backgroundLarge)) {
            showLargeBg = false;
            this.datas.add(backgroundSmall);
        } else {
            this.datas.add(backgroundLarge);
        }
        // A null or empty extra list leaves only the one background page, so getItemCount is at
        // least 1 after construction.
        if ((datas != null) && (!datas.isEmpty())) {
            this.datas.addAll(datas);
        }
    }

    /**
     * Replaces every page, including the first, without notifying the adapter and without changing
     * showLargeBg. Position 0 therefore keeps the small-image layout if the constructor chose it.
     * datas must be non-null.
     */
    public void setDatas(List<String> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_my_page_top_bg,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A position outside datas binds nothing and leaves the holder's views as they were.
        if (position >= 0 && position < datas.size()) {
            if (position == 0 && !showLargeBg) {
                holder.mDestBg.setVisibility(View.GONE);
                holder.mLargeBg.setVisibility(View.VISIBLE);
                holder.mSmallBg.setVisibility(View.VISIBLE);
                holder.mSmallBg.setImageURI(datas.get(position));
                // The blurred copy arrives in a callback after the image loads. Failure and cancel
                // leave mLargeBg unchanged.
                FrescoLoadUtil.getInstance().loadImageBitmap(datas.get(position),
                        new FrescoBitmapCallback() {
                            @Override
                            public void onSuccess(Uri key, Object src) {
                                setBlurredBitmap(key, (Bitmap) src);
                            }

                            @Override
                            public void onFailure(Uri key, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(Uri key) {

                            }

                            public void setBlurredBitmap(Uri key, Bitmap largeBitmap) {
                                // The loaded bitmap is blurred with the argument 60 and shown in
                                // mLargeBg, while mSmallBg shows the unblurred image.
                                Bitmap bitmap = BlurUtils.fastblur(largeBitmap, 60);
                                holder.mLargeBg.setImageBitmap(bitmap);
                            }
                        });
            } else {
                // Every other page hides the small and blurred views and shows its URI in mDestBg
                // alone. Resetting visibility matters because a holder used for page 0 may be
                // recycled here.
                holder.mDestBg.setVisibility(View.VISIBLE);
                holder.mLargeBg.setVisibility(View.GONE);
                holder.mSmallBg.setVisibility(View.GONE);
                holder.mDestBg.setImageURI(datas.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_my_large_bg)
        SimpleDraweeView mLargeBg;
        @BindView(R.id.iv_my_dest_bg)
        SimpleDraweeView mDestBg;
        @BindView(R.id.iv_my_small_bg)
        SimpleDraweeView mSmallBg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
