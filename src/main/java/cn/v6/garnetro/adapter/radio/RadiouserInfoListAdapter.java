/*
 * Shows a room's user list with avatar, medal badge, sex icon and alias per row. setData replaces
 * or appends users. onBindViewHolder derives the badge URL through analyze, which parses the
 * user's priv string against PropParseUtil's prop image map. Tapping a row reports the user's uid
 * to a UserInfoOnClickItemClickCallback.
 */
package cn.v6.garnetro.adapter.radio;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.RadioUserInfoListBean;
import cn.v6.garnetro.utils.PropParseUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RadiouserInfoListAdapter extends RecyclerView.Adapter<RadiouserInfoListAdapter.RadiouserInfoListHolder> {
    private Context context;
    private List<RadioUserInfoListBean.ContentBean.ListBean> users = new ArrayList<>();
    /**
     * Overwritten by every analyze call with the last parsed prop-id field. It is only a scratch
     * value between binds.
     */
    private String propIds;
    UserInfoOnClickItemClickCallback callback;

    public RadiouserInfoListAdapter(Context context) {

        this.context = context;
    }
    public void setCallback(UserInfoOnClickItemClickCallback callback){
        this.callback = callback;
    }

    /**
     * Mode 1 replaces the list; any other mode appends. A null list is ignored.
     */
    public void setData(List<RadioUserInfoListBean.ContentBean.ListBean> list, int mode){
        if (list!=null){
            if(mode==1){
                // Announces removal of the old rows before clearing, then insertion of the new
                // ones. For example, 4 old and 6 new rows give remove(0,4) then insert(0,6).
                notifyItemRangeRemoved(0,users.size());
                users.clear();
                users.addAll(list);
                notifyItemRangeInserted(0,users.size());
            }else {
                int startIndex = users.size();
                users.addAll(list);
                notifyItemRangeInserted(startIndex,list.size());
            }
        }
    }
    @NonNull
    @Override
    public RadiouserInfoListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_radio_user_info_list, parent, false);
        RadiouserInfoListHolder holder = new RadiouserInfoListHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RadiouserInfoListHolder holder, final int position) {
        if(position<0||position>=users.size()){
            return;
        }
        if (holder!=null){
            //取一个元素
            final RadioUserInfoListBean.ContentBean.ListBean bean = users.get(position);
            if (bean!=null) {
                if (!TextUtils.isEmpty(bean.getAvatar())) {
                    holder.mUserSpicIV.setImageURI(Uri.parse(bean.getAvatar()));
                } else {
                    // A null URI clears the avatar, so a recycled row does not keep the previous
                    // user's picture.
                    holder.mUserSpicIV.setImageURI((Uri) null);
                }
                // The badge is shown only when priv is non-empty and analyze finds a URL.
                // Otherwise it is hidden with GONE, so it takes no space.
                if (!TextUtils.isEmpty(bean.getPriv())) {
                    String gradeImage = analyze(bean.getPriv());
                    if (!TextUtils.isEmpty(gradeImage)) {
                        holder.iv_user_garde.setVisibility(View.VISIBLE);
                        holder.iv_user_garde.setImageURI(Uri.parse(gradeImage));
                    }else {
                        holder.iv_user_garde.setVisibility(View.GONE);
                    }

                }else {
                    holder.iv_user_garde.setVisibility(View.GONE);
                }
                // Sex "1" and "2" choose the two icons. Any other value, including null, hides the
                // icon.
                if ("1".equals(bean.getSex())) {
                    holder.iv_user_sex.setImageResource(R.drawable.icon_room_man);
                    holder.iv_user_sex.setVisibility(View.VISIBLE);
                } else if ("2".equals(bean.getSex())) {
                    holder.iv_user_sex.setImageResource(R.drawable.icon_room_women);
                    holder.iv_user_sex.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_user_sex.setVisibility(View.GONE);//未知不显示
                }
                // An empty or null alias is shown as an empty string, which clears text left by a
                // recycled row.
                String s = TextUtils.isEmpty(bean.getAlias()) ? "" : bean.getAlias();
                holder.tv_user_info_alias.setText(s);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback!=null){
                        // Reports the bean captured at bind time, so the uid matches what the row
                        // shows.
                        callback.onClickItem(bean.getUid());
                    }
                }
            });
        }
    }

    /**
     * 用户priv属性的解析，获取相应的勋章图片地址
     */
    public String analyze(String priv) {
        // An empty result means no badge.
        String gradeImage = "";
        if (priv != null) {
            String[] splits = priv.split("\\|");
            // A priv string needs at least 10 |-separated fields. Field index 6 holds the prop
            // ids.
            if (splits.length >= 10) {
                propIds = splits[6];
                String[] split = propIds.split("\\-");
                // Both patterns match a literal dash, so split and split1 hold the same pieces.
                // Indexing split1 with split's length therefore stays in range.
                String[] split1 = propIds.split("-");
                if (split != null) {
                    for (int i = 0; i < split.length; i++) {
                        // This is a substring test, so an id such as 191 matches as well as 9100.
                        if (split1[i].contains("91")) {  //勋章
                            Map<String, String> map = PropParseUtil.getPropImgUrlMap();
                            boolean flag = (map != null) && map.containsKey(split1[i]);
                            if (flag) {
                                // Later matching ids overwrite earlier ones, so the last id found
                                // in the map wins. For example, field 6 "12-91001-91002", with
                                // both 91001 and 91002 in the map, yields the URL for 91002.
                                gradeImage = map.get(split1[i]);
                                LogUtils.e("李明", "gradeImage:" + gradeImage);
                            }
                        }
                    }
                }
            }
        }
        return gradeImage;
    }


    @Override
    public int getItemCount() {
        return users.size();
    }
    /**
     * This is an inner (non-static) class, so every holder also refers to its adapter.
     */
    class RadiouserInfoListHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_user_spic)
        SimpleDraweeView mUserSpicIV;
        @BindView(R.id.iv_user_garde)
        SimpleDraweeView iv_user_garde;
        @BindView(R.id.tv_user_info_alias)
        TextView tv_user_info_alias;
        @BindView(R.id.iv_user_sex)
        ImageView iv_user_sex;
        public RadiouserInfoListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface UserInfoOnClickItemClickCallback{
        void onClickItem(String uid);
    }
}
