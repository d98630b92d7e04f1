/*
 * Shows a list of voice clips, each row with avatar, alias, date, a label chosen by mode and
 * voice_type, and a clip length with an icon. Callers fill it with setData or addData and change
 * what rows show through small methods that post numeric payloads. onBindViewHolder treats an
 * empty payload list as a full bind and otherwise applies only the change the first payload names.
 * Row taps go to the ClickListener, or to openUserPage for avatar and alias.
 */
package cn.v6.garnetro.ui.phone.card.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.sing.MySingBean;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MySingAdapter extends RecyclerView.Adapter<MySingAdapter.MySingHoder> {
    /**
     * Backing list owned by the adapter; setData and addData copy elements into it, and every
     * notified position refers to it.
     */
    private List<MySingBean.ContentBean.ListBean> beans = new ArrayList<>();
    private Context context;
    /**
     * Set through setClickListener; the chat and long-click handlers skip the call when it is
     * null.
     */
    ClickListener clickListener;
    /**
     * Mode flag compared with "1": in that mode the chat icon is hidden, the label wording changes
     * and long presses are forwarded.
     */
    String type;
    public MySingAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MySingHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_sing, parent, false);
        return new MySingHoder(view);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onBindViewHolder(@NonNull MySingHoder holder, int position, @NonNull List<Object> payloads) {
        // Guards against a position that no longer fits the list, as when an update arrives after
        // items were removed.
        if (position < 0 || position >= beans.size()) {
            return;
        }

        MySingBean.ContentBean.ListBean bean = beans.get(position);
        if (payloads.isEmpty()) {
            if (holder != null) {
                //第一项的分割线为白色，其余为浅色
                if (position == 0) {
                    holder.line.setBackgroundColor(context.getResources().getColor(R.color.white));
                } else {
                    holder.line.setBackgroundColor(context.getResources().getColor(R.color.c_f2f6fd));
                }

                if ("1".equals(type)) {
                    holder.chatIcon.setVisibility(View.GONE);
                    // "1" picks one wording; any other voice_type, null included, picks the other.
                    holder.receiverType.setText("1".equals(bean.getVoice_type()) ? "我接的唱一句：" : "我接的说一句：");
                } else {
                    holder.receiverType.setText("1".equals(bean.getVoice_type()) ? "回复我的唱一句：" : "回复我的说一句：");
                }

                holder.alias.setText(TextUtils.isEmpty(bean.getAlias()) ? "" : bean.getAlias());

                // The tm string is parsed to a long by SafeNumberSwitchUtils and formatted by
                // TimeUtils.timeFormat2; an empty tm leaves the date blank.
                holder.date.setText(TextUtils.isEmpty(bean.getTm()) ? "" : TimeUtils.timeFormat2(SafeNumberSwitchUtils.switchLongValue(bean.getTm())));
                // A quote mark follows the number, so "12" shows as 12"; an empty duration shows
                // the mark alone.
                holder.audioTime.setText(TextUtils.isEmpty(bean.getDuration()) ? "\"" : bean.getDuration() + "\"");
                // A full bind restores icon_playhei, the icon payload 3 sets, because a recycled
                // holder may still show icon_ting_hei from another row.
                holder.playAudioIcon.setImageResource(R.drawable.icon_playhei);

                if (!TextUtils.isEmpty(bean.getAvatar())) {
                    holder.avatar.setImageURI(Uri.parse(bean.getAvatar()));
                } else {
                    // A null Uri clears any image left on a recycled view.
                    holder.avatar.setImageURI((Uri) null);
                }
            }
        } else {
            // Codes: 1 shows the lastTime stored by onTimeChanged, 2 restores the duration, 3 sets
            // icon_playhei, 4 sets icon_ting_hei, 5 does duration plus icon_ting_hei, 6 duration
            // plus icon_playhei.
            if ((int) payloads.get(0) == 1) {
                //更新时间
                holder.audioTime.setText(bean.getLastTime() + "\"");
            } else if ((int) payloads.get(0) == 2) {
                holder.audioTime.setText(bean.getDuration() + "\"");
            } else if ((int) payloads.get(0) == 3) {
                holder.playAudioIcon.setImageResource(R.drawable.icon_playhei);
            } else if ((int) payloads.get(0) == 4) {
                holder.playAudioIcon.setImageResource(R.drawable.icon_ting_hei);
            } else if ((int) payloads.get(0) == 5) {
                holder.audioTime.setText(bean.getDuration() + "\"");
                holder.playAudioIcon.setImageResource(R.drawable.icon_ting_hei);
            } else if ((int) payloads.get(0) == 6) {
                holder.audioTime.setText(bean.getDuration() + "\"");
                holder.playAudioIcon.setImageResource(R.drawable.icon_playhei);
            }
        }
        // Listeners are set again on every bind, payload binds included, so each captures the bean
        // now shown; getAdapterPosition gives the row's position at click time, which may differ
        // from the bind position after removals.
        holder.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClickVoicePul(bean, holder.getAdapterPosition());
            }
        });

        holder.playAudioIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClickVoiceReply(bean, holder.getAdapterPosition());
            }
        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserPage(bean.getUid());
            }
        });

        holder.alias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserPage(bean.getUid());
            }
        });

        holder.chatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.clickChat(bean);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (clickListener != null && "1".equals(type)) {
                    clickListener.setOnLongClickListener(bean.getId(), holder.getAdapterPosition());
                }
                return true;
            }
        });
    }

    /**
     * Routes to the user page with the uid and a from value of "1"; an empty or null uid shows a
     * toast instead.
     */
    final void openUserPage(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            Intent intent = new Intent();
            intent.setAction(Routers.Action.ACTION_RADIO_RMY_PAGE);
            intent.putExtra("uid", uid);
            intent.putExtra("from", "1");
            Routers.routeActivity(context, intent);
        } else {
            ToastUtils.showToast("用户不存在");
        }
    }

    /**
     * Required by the abstract Adapter; RecyclerView binds through the payload overload above,
     * which does not call this one, so all binding lives there.
     */
    @Override
    public void onBindViewHolder(@NonNull MySingHoder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Old rows are removed and announced before the new ones are inserted from 0: 3 old and 5 new
     * items give a removal of 0 to 2, then an insertion of 0 to 4.
     */
    public void setData(List<MySingBean.ContentBean.ListBean> beans) {
        int itemCount = this.beans.size();
        if (0 != itemCount) {
            this.beans.clear();
            notifyItemRangeRemoved(0, itemCount);
        }
        this.beans.addAll(beans);
        notifyItemRangeInserted(0, beans.size());
    }

    /**
     * Appends after the current rows: 10 existing and 5 new give an insertion at 10 of count 5.
     */
    public void addData(List<MySingBean.ContentBean.ListBean> beans) {
        int itemCount = this.beans.size();
        this.beans.addAll(beans);
        notifyItemRangeInserted(itemCount, beans.size());
    }

    /**
     * The time is stored on the bean first, because payload 1 reads it back from there during the
     * partial bind.
     */
    public void onTimeChanged(String time, int positon) {
        if (positon >= 0 && positon < beans.size()) {
            beans.get(positon).setLastTime(time);
            notifyItemChanged(positon, 1);
        }
    }

    /**
     * Only negative positions such as RecyclerView.NO_POSITION are rejected; this and the four
     * methods below post payloads 2 to 6 with the same check.
     */
    public void resetTime(int position) {
        if (position < 0) {
            return;
        }

        notifyItemChanged(position, 2);
    }

    public void resetPlayAudioIcon(int position) {
        if (position < 0) {
            return;
        }

        notifyItemChanged(position, 3);
    }

    public void setPlayAudioIcon(int position) {
        if (position < 0) {
            return;
        }
        notifyItemChanged(position, 4);
    }

    public void resetReply(int position) {
        if (position < 0) {
            return;
        }

        notifyItemChanged(position, 5);
    }

    public void reSetPauseUI(int position) {
        if (position < 0) {
            return;
        }

        notifyItemChanged(position, 6);
    }

    /**
     * Expects a position inside the list. When the first row goes, the new first row is rebound in
     * full so its divider takes the white kept for position 0; when the list empties the listener
     * is asked to show its empty view.
     */
    public void deleteAudioSucess(int position) {
        beans.remove(position);
        this.notifyItemRemoved(position);
        if (position == 0 && !beans.isEmpty()) {
            this.notifyItemChanged(0);
        }
        if (beans.size() == 0) {
            clickListener.showEmpteView();
        }
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Looks up each row view from item_my_sing once per holder.
     */
    static class MySingHoder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        ImageView chatIcon, sexIcon, playIcon;
        TextView alias, date, audioTime, receiverType;
        ImageView playAudioIcon;
        View line;
        public MySingHoder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.iv_my_sing);
            chatIcon = itemView.findViewById(R.id.iv_sing_chat);
            alias = itemView.findViewById(R.id.tv_my_sing_alias);
            sexIcon = itemView.findViewById(R.id.iv_user_sex);
            playIcon = itemView.findViewById(R.id.iv_sing_play);
            audioTime = itemView.findViewById(R.id.tv_my_sing_audio_time);
            receiverType = itemView.findViewById(R.id.tv_my_sing_receiver_type);
            playAudioIcon = itemView.findViewById(R.id.iv_play_audio);
            date = itemView.findViewById(R.id.tv_my_sing_date);
            line = itemView.findViewById(R.id.view_line_sing);
        }
    }

    /**
     * Row action callbacks; positions passed come from getAdapterPosition at click time.
     */
    public interface ClickListener {
        void onClickVoicePul(MySingBean.ContentBean.ListBean bean, int position);
        void onClickVoiceReply(MySingBean.ContentBean.ListBean bean, int position);
        void clickChat(MySingBean.ContentBean.ListBean bean);
        void setOnLongClickListener(String id, int position);
        void showEmpteView();
    }
}
