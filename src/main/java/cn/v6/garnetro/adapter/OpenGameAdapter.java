/*
 * Lists open game entries as cards with an avatar, a title, an optional badge and up to five tag
 * labels, and reports a tap on a card through an OpenGameCallback. setData either replaces the
 * list or appends a page. Each bind picks one of four colour styles from the row's position and
 * applies it to the game label and the tag labels. It then fills and shows one label per tag and
 * puts a sex icon in that style's colour on tags of type "1". ButterKnife fills the holder's
 * views, and a listener made at each bind looks up the tapped row in items when clicked.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.OpenGameBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class OpenGameAdapter extends RecyclerView.Adapter<OpenGameAdapter.OpenGameHolder> {

    /**
     * Source of the layouts, drawables and colours used while binding.
     */
    private Context context;

    public OpenGameAdapter(Context context) {
        this.context = context;
    }

    /**
     * Package-private so that ItemClickListener can read the row when it is clicked.
     */
    List<OpenGameBean.ContentBean.ListBean> items = new ArrayList<>();

    /**
     * Inflates one card per holder without attaching it, because RecyclerView attaches the view
     * itself.
     */
    @NonNull
    @Override
    public OpenGameAdapter.OpenGameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_open_game, parent, false);
        return new OpenGameHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OpenGameAdapter.OpenGameHolder holder, final int position) {
        // Out-of-range positions leave the holder unchanged.
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (holder == null) {
            return;
        }
        // An empty avatar URL clears the image, so a recycled card does not keep the previous
        // avatar.
        if (!TextUtils.isEmpty(items.get(position).getAvatar())) {
            holder.mSpicIV.setImageURI(items.get(position).getAvatar());
        } else {
            holder.mSpicIV.setImageURI((String) null);
        }
        // The badge is shown only when master equals "大神".
        if ("大神".equals(items.get(position).getMaster())) {
            holder.mDaShenIV.setVisibility(View.VISIBLE);
        } else {
            holder.mDaShenIV.setVisibility(View.GONE);
        }
        // A null or empty title is shown as empty text.
        holder.mTitleTV.setText(TextUtils.isEmpty(items.get(position).getTitle()) ? "" : items.get(position).getTitle());

        Drawable drawable_sex = null;
        // Cycles through four styles, starting with style 1. Position 0 gives (0+5)%4 = 1,
        // position 1 gives 2, position 2 gives 3, position 3 gives 0 (mapped to style 4), and
        // position 4 gives 1 again. Because the position is never negative here, pos is always 0
        // to 3 and exactly one branch runs, restyling every label of a recycled card. The style
        // number also picks the sex icon colour.
        int pos = (position + 5) % 4;
        if (pos == 1) {
            drawable_sex = getSexIcon(items.get(position).getSex(), 1);
            setLabelBackground(context.getResources().getDrawable(R.drawable.shape_open_game_bg1), holder.mGameLabelTV);
            setLabelBackground(context.getResources().getDrawable(R.drawable.shape_open_game_label_bg1), holder.tv_label_1, holder.tv_label_2, holder.tv_label_3, holder.tv_label_4, holder.tv_label_5);
            setLabelTextColor(context.getResources().getColor(R.color.c_676bf9), holder.tv_label_1, holder.tv_label_2, holder.tv_label_3, holder.tv_label_4, holder.tv_label_5);
        } else if (pos == 2) {
            drawable_sex = getSexIcon(items.get(position).getSex(), 2);
            setLabelBackground(context.getResources().getDrawable(R.drawable.shape_open_game_bg2), holder.mGameLabelTV);
            setLabelBackground(context.getResources().getDrawable(R.drawable.shape_open_game_label_bg2), holder.tv_label_1, holder.tv_label_2, holder.tv_label_3, holder.tv_label_4, holder.tv_label_5);
            setLabelTextColor(context.getResources().getColor(R.color.c_6fe8dd), holder.tv_label_1, holder.tv_label_2, holder.tv_label_3, holder.tv_label_4, holder.tv_label_5);
        } else if (pos == 3) {
            drawable_sex = getSexIcon(items.get(position).getSex(), 3);
            setLabelBackground(context.getResources().getDrawable(R.drawable.shape_open_game_bg3), holder.mGameLabelTV);
            setLabelBackground(context.getResources().getDrawable(R.drawable.shape_open_game_label_bg3), holder.tv_label_1, holder.tv_label_2, holder.tv_label_3, holder.tv_label_4, holder.tv_label_5);
            setLabelTextColor(context.getResources().getColor(R.color.c_ffba79), holder.tv_label_1, holder.tv_label_2, holder.tv_label_3, holder.tv_label_4, holder.tv_label_5);
        } else if (pos == 0) {
            drawable_sex = getSexIcon(items.get(position).getSex(), 4);
            setLabelBackground(context.getResources().getDrawable(R.drawable.shape_open_game_bg4), holder.mGameLabelTV);
            setLabelBackground(context.getResources().getDrawable(R.drawable.shape_open_game_label_bg4), holder.tv_label_1, holder.tv_label_2, holder.tv_label_3, holder.tv_label_4, holder.tv_label_5);
            setLabelTextColor(context.getResources().getColor(R.color.c_6ecdfd), holder.tv_label_1, holder.tv_label_2, holder.tv_label_3, holder.tv_label_4, holder.tv_label_5);
        }


        // A null tag list is treated as empty, so the label rows, tag icons and item click listener
        // are still reset for this row.
        List<OpenGameBean.ContentBean.ListBean.TagsBean> tags = items.get(position).getTags();

        if (tags == null) {
            tags = new ArrayList<>();
        }

        // ll_open_game_label1 is shown for one to five tags and ll_open_game_label2 only for four
        // or five. Each case sets the text of the first n labels and hides the rest: two tags fill
        // labels 1 and 2 and hide labels 3 to 5.
        if (tags.size() == 0) {//没有数据
            holder.ll_open_game_label1.setVisibility(View.GONE);
            holder.ll_open_game_label2.setVisibility(View.GONE);
        } else if (tags.size() == 1) {//有1个数据
            holder.ll_open_game_label1.setVisibility(View.VISIBLE);
            holder.ll_open_game_label2.setVisibility(View.GONE);
            holder.tv_label_1.setText(tags.get(0).getName());
            setLabelsVisible(true, holder.tv_label_1);
            setLabelsVisible(false, holder.tv_label_2, holder.tv_label_3, holder.tv_label_4, holder.tv_label_5);
        } else if (tags.size() == 2) {
            holder.ll_open_game_label1.setVisibility(View.VISIBLE);
            holder.ll_open_game_label2.setVisibility(View.GONE);
            holder.tv_label_1.setText(tags.get(0).getName());
            holder.tv_label_2.setText(tags.get(1).getName());
            setLabelsVisible(true, holder.tv_label_1, holder.tv_label_2);
            setLabelsVisible(false, holder.tv_label_3, holder.tv_label_4, holder.tv_label_5);
        } else if (tags.size() == 3) {
            holder.ll_open_game_label1.setVisibility(View.VISIBLE);
            holder.ll_open_game_label2.setVisibility(View.GONE);
            holder.tv_label_1.setText(tags.get(0).getName());
            holder.tv_label_2.setText(tags.get(1).getName());
            holder.tv_label_3.setText(tags.get(2).getName());
            setLabelsVisible(true, holder.tv_label_1, holder.tv_label_2, holder.tv_label_3);
            setLabelsVisible(false, holder.tv_label_4, holder.tv_label_5);
        } else if (tags.size() == 4) {
            holder.ll_open_game_label1.setVisibility(View.VISIBLE);
            holder.ll_open_game_label2.setVisibility(View.VISIBLE);
            holder.tv_label_1.setText(tags.get(0).getName());
            holder.tv_label_2.setText(tags.get(1).getName());
            holder.tv_label_3.setText(tags.get(2).getName());
            holder.tv_label_4.setText(tags.get(3).getName());
            setLabelsVisible(true, holder.tv_label_1, holder.tv_label_2, holder.tv_label_3, holder.tv_label_4);
            setLabelsVisible(false, holder.tv_label_5);
        } else if (tags.size() == 5) {
            holder.ll_open_game_label1.setVisibility(View.VISIBLE);
            holder.ll_open_game_label2.setVisibility(View.VISIBLE);
            holder.tv_label_1.setText(tags.get(0).getName());
            holder.tv_label_2.setText(tags.get(1).getName());
            holder.tv_label_3.setText(tags.get(2).getName());
            holder.tv_label_4.setText(tags.get(3).getName());
            holder.tv_label_5.setText(tags.get(4).getName());
            setLabelsVisible(true, holder.tv_label_1, holder.tv_label_2, holder.tv_label_3, holder.tv_label_4, holder.tv_label_5);
        } else {
            // More than five tags hide both label containers and all five labels, so no tag is
            // shown.
            holder.ll_open_game_label1.setVisibility(View.GONE);
            holder.ll_open_game_label2.setVisibility(View.GONE);
            setLabelDrawable(null, holder.tv_label_1, holder.tv_label_2, holder.tv_label_3, holder.tv_label_4, holder.tv_label_5);
            setLabelsVisible(false, holder.tv_label_1, holder.tv_label_2, holder.tv_label_3, holder.tv_label_4, holder.tv_label_5);
        }
        // Clears every tag icon first because holders are reused. The loop then sets icons only on
        // labels whose tag has type "1", and only for the first five tags: tags of types "0" and
        // "1" put the icon on label 2 alone.
        setLabelDrawable(null, holder.tv_label_1, holder.tv_label_2, holder.tv_label_3, holder.tv_label_4, holder.tv_label_5);
        for (int y = 0; y < tags.size(); y++) {
            if ("1".equals(tags.get(y).getType())) {
                if (y == 0) {
                    setLabelDrawable(drawable_sex, holder.tv_label_1);
                } else if (y == 1) {
                    setLabelDrawable(drawable_sex, holder.tv_label_2);
                } else if (y == 2) {
                    setLabelDrawable(drawable_sex, holder.tv_label_3);
                } else if (y == 3) {
                    setLabelDrawable(drawable_sex, holder.tv_label_4);
                } else if (y == 4) {
                    setLabelDrawable(drawable_sex, holder.tv_label_5);
                }
            }
        }
        // The listener keeps this bind's position and reads items only when the card is tapped.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }

    /**
     * Shows or hides each given label, skipping null entries.
     */
    private void setLabelsVisible(boolean state, TextView... params) {
        for (int i = 0; i < params.length; i++) {
            if (params[i] != null) {
                if (state) {
                    params[i].setVisibility(View.VISIBLE);
                } else {
                    params[i].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * setCompoundDrawables draws using the drawable's bounds, so the bounds are set here to a
     * square whose side is the intrinsic height. A null drawable removes the left icon. The same
     * instance is set on every view passed in.
     */
    private void setLabelDrawable(Drawable drawable, TextView... params) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicHeight(), drawable.getIntrinsicHeight());
        }
        for (int i = 0; i < params.length; i++) {
            if (params[i] != null) {
                params[i].setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    /**
     * Types 1 to 4 select the purple, green, yellow and blue icon sets. A sex of "1" picks one
     * icon of the set, and any other value, null included, picks the other. A type outside 1 to 4
     * returns null, which leaves the labels without an icon.
     */
    private Drawable getSexIcon(String sex, int type) {
        Drawable drawable_sex = null;
        switch (type) {
            case 1://紫色
                if ("1".equals(sex)) {//男
                    drawable_sex = context.getResources().getDrawable(R.drawable.icon_man_purple);
                } else {//女
                    drawable_sex = context.getResources().getDrawable(R.drawable.icon_woman_pruple);
                }
                break;
            case 2://绿色
                if ("1".equals(sex)) {//男
                    drawable_sex = context.getResources().getDrawable(R.drawable.icon_man_green);
                } else {//女
                    drawable_sex = context.getResources().getDrawable(R.drawable.icon_woman_green);
                }
                break;
            case 3://黄色
                if ("1".equals(sex)) {//男
                    drawable_sex = context.getResources().getDrawable(R.drawable.icon_man_yellow);
                } else {//女
                    drawable_sex = context.getResources().getDrawable(R.drawable.icon_woman_yellow);
                }
                break;
            case 4://蓝色

                if ("1".equals(sex)) {//男
                    drawable_sex = context.getResources().getDrawable(R.drawable.icon_man_blue);
                } else {//女
                    drawable_sex = context.getResources().getDrawable(R.drawable.icon_woman_blue);
                }
                break;
        }
        return drawable_sex;
    }

    /**
     * The first view gets the drawable itself, and each later view gets a new drawable from its
     * constant state. All of them look the same, but no single drawable instance is attached to
     * several views.
     */
    private void setLabelBackground(Drawable drawable, TextView... textViews) {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setBackground(i == 0 ? drawable : drawable.getConstantState().newDrawable());
        }
    }

    /**
     * Applies one colour to every given label.
     */
    private void setLabelTextColor(int color, TextView... textViews) {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(color);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Type 1 replaces the list, announcing removal of the old range and then insertion of the new
     * one. Any other type appends: 20 rows plus a page of 10 insert 10 at position 20. A null list
     * is ignored.
     */
    public void setData(List<OpenGameBean.ContentBean.ListBean> items, int type) {
        if (items == null) {
            return;
        }
        if (type == 1) {//刷新
            int oldSize = this.items.size();
            this.items.clear();
            this.items.addAll(items);
            notifyItemRangeRemoved(0, oldSize);
            notifyItemRangeInserted(0, this.items.size());
        } else {//分页
            int oldSize = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(oldSize, items.size());
        }
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the item view; they are not
     * private because the binding code assigns them directly.
     */
    public class OpenGameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_game_label)
        TextView mGameLabelTV;
        @BindView(R.id.tv_open_game_title)
        TextView mTitleTV;
        @BindView(R.id.iv_open_game_spic)
        SimpleDraweeView mSpicIV;
        @BindView(R.id.iv_open_game_dashen)
        ImageView mDaShenIV;
        @BindView(R.id.tv_label_1)
        TextView tv_label_1;
        @BindView(R.id.tv_label_2)
        TextView tv_label_2;
        @BindView(R.id.tv_label_3)
        TextView tv_label_3;
        @BindView(R.id.tv_label_4)
        TextView tv_label_4;
        @BindView(R.id.tv_label_5)
        TextView tv_label_5;
        @BindView(R.id.ll_open_game_label1)
        LinearLayout ll_open_game_label1;
        @BindView(R.id.ll_open_game_label2)
        LinearLayout ll_open_game_label2;

        public OpenGameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Read by ItemClickListener at tap time; when it is null, taps do nothing.
     */
    OpenGameCallback callback;

    public void setCallback(OpenGameCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the rid and uid of the tapped card.
     */
    public interface OpenGameCallback {
        void onClickItem(String rid, String uid);
    }

    /**
     * Stores a position rather than the item, and fetches the item from the adapter's list when
     * tapped.
     */
    static class ItemClickListener implements View.OnClickListener {
        final OpenGameAdapter adapter;
        final int position;

        ItemClickListener(OpenGameAdapter openGameAdapter, int position) {
            this.adapter = openGameAdapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (this.adapter.callback != null) {
                this.adapter.callback.onClickItem(this.adapter.items.get(this.position).getRid(), this.adapter.items.get(this.position).getUid());
            }
        }
    }
}
