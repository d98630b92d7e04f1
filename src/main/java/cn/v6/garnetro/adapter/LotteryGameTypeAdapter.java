/*
 * Lists the lottery games running in a room: each row shows the prize, who started it, the entry
 * condition, a join button, the player count and a countdown. Gift prizes are looked up through
 * ReadGiftEngine to get an image and title. Join clicks go through sendInvolve to the room's chat
 * socket. Each row's countdown is a CountDownTimer stored in timers, keyed by its TextView's
 * hashCode, so a recycled row can cancel its old timer before starting a new one; cancelAllTimers
 * stops every stored timer.
 */
package cn.v6.garnetro.adapter;

import android.net.Uri;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.LotteryGameBean;
import cn.v6.garnetro.bean.LotteryGameInfoBean;
import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.ui.phone.BaseRoomActivity;
import cn.v6.garnetro.utils.DateUtil;
import cn.v6.garnetro.utils.StringFromatUtil;
import cn.v6.garnetro.v6library.bean.Gift;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LotteryGameTypeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<LotteryGameBean> gameList;
    private BaseRoomActivity activity;
    private List<LotteryGameInfoBean.InfoType> typeList;
    private RoomActivityBusinessable business;
    /**
     * One entry per downTime view that was ever bound with time left; a later bind of the same
     * view overwrites its entry, and nothing removes entries.
     */
    private SparseArray<CountDownTimer> timers;
    private ReadGiftEngine giftEngine;
    
    public LotteryGameTypeAdapter(BaseRoomActivity activity, List<LotteryGameBean> gameList, List<LotteryGameInfoBean.InfoType> typeList, RoomActivityBusinessable business) {
        inflater = LayoutInflater.from(activity);
        this.gameList = gameList;
        this.activity = activity;
        this.typeList = typeList;
        this.business = business;
        timers = new SparseArray<>();
        // The field is still null while the constructor runs, so a new engine is always created
        // here.
        if(giftEngine == null){
            giftEngine = new ReadGiftEngine();
        }
    }
    
    @Override
    public int getCount() {
        return gameList.size();
    }
    
    @Override
    public Object getItem(int position) {
        return gameList.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lottery_game_type, null);
            holder = new ViewHolder();
            holder.giftImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_gift);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.fromName = (TextView) convertView.findViewById(R.id.from_name);
            holder.requireText = (TextView) convertView.findViewById(R.id.require);
            holder.involveLayout = (LinearLayout) convertView.findViewById(R.id.ll_involve);
            holder.involveText = (TextView) convertView.findViewById(R.id.involve);
            holder.downTime = (TextView) convertView.findViewById(R.id.down_time);
            holder.involveNum = (TextView) convertView.findViewById(R.id.involve_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For gtype "0" the prize is a gift looked up by item id. If the gift or its image is not
        // found, the image is hidden and the prize title is shown instead.
        if("0".equals(gameList.get(position).getGtype())){
            //礼物奖品
            Gift giftBeanById = giftEngine.getGiftBeanById(gameList.get(position).getPrize().getItemId());
            // Every link of the chain is checked for null before the URL is parsed.
            if(giftBeanById != null && giftBeanById.getSpic() != null && giftBeanById.getSpic().getImg() != null){
                holder.giftImage.setImageURI(Uri.parse(giftBeanById.getSpic().getImg()));
                holder.nameText.setText(giftBeanById.getTitle() + " 共" +gameList.get(position).getPrize().getNums() + "份");
                holder.giftImage.setVisibility(View.VISIBLE);
            }else{
                holder.giftImage.setVisibility(View.GONE);
                holder.nameText.setText(gameList.get(position).getPrize().getTitle() + " 共" +gameList.get(position).getPrize().getNums() + "份");
            }
        }else{
            holder.giftImage.setVisibility(View.GONE);
            // Non-gift prizes show the title and count with a different unit suffix and no image.
            holder.nameText.setText(gameList.get(position).getPrize().getTitle() + " " +gameList.get(position).getPrize().getNums() + "个");
        }
        holder.fromName.setText("发起：" + gameList.get(position).getUalias());
        holder.requireText.setText("参与条件：" +gameList.get(position).getTypename());
        // Type "2" rows get a smaller label and a gray button that cannot be clicked; for all
        // other types the button depends on isOnly.
        if(!"2".equals(gameList.get(position).getType())){
            //不是沙发那种
            holder.involveText.setTextSize(15);
            // isOnly "1" marks a game the user has already joined: gray and not clickable.
            if("1".equals(gameList.get(position).getIsOnly())){
                holder.involveText.setText("已参与");
                holder.involveLayout.setClickable(false);
                holder.involveLayout.setBackgroundResource(R.drawable.lottery_not_involve_gray);
            }else{
                holder.involveText.setText("抽奖");
                holder.involveLayout.setClickable(true);
                holder.involveLayout.setBackgroundResource(R.drawable.voice_gradient_red_selector);
                holder.involveLayout.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        // Checks the bind-time position against the current size in case the list
                        // has shrunk since this row was bound.
                        if(position < gameList.size()){
                            sendInvolve(gameList.get(position).getGid());
                        }
                    }
                });
            }
        }else{
            //沙发
            holder.involveText.setTextSize(12);
            holder.involveText.setText("快去抢沙发");
            holder.involveLayout.setClickable(false);
            holder.involveLayout.setBackgroundResource(R.drawable.lottery_not_involve_gray);
        }
        // A count of "0" hides the label; any other value is put into a string resource and its
        // digits are colored red by StringFromatUtil.
        if(!"0".equals(gameList.get(position).getPlayNums())){
            //0不显示
            holder.involveNum.setText(StringFromatUtil.formatNumberColor(String.format(activity.getString(R.string.lottery_involve_num), gameList.get(position).getPlayNums()), "#ff3333"));
            holder.involveNum.setVisibility(View.VISIBLE);
        }else{
            holder.involveNum.setVisibility(View.GONE);
        }
        
        // Cancels the timer a recycled view was running; otherwise two timers would write to the
        // same TextView.
        CountDownTimer timer = timers.get(holder.downTime.hashCode());
        if (timer != null) {
            timer.cancel();
        }
        // ltm is the seconds left as a decimal string, and parseInt throws NumberFormatException
        // otherwise; "90" gives a 90000 ms timer that ticks every 1000 ms.
        int ltm = Integer.parseInt(gameList.get(position).getLtm());
        if(ltm > 0){
            CountDownTimer timer1 = new CountDownTimer(ltm * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // DateUtil turns the remaining milliseconds into the text, and onFinish sets
                    // the final "00:00".
                    holder.downTime.setText(DateUtil.getMinuteFromMillisecond(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    holder.downTime.setText("00:00");
                }
            };
            timer1.start();
            // Replaces any earlier entry under the same view's key.
            timers.put(holder.downTime.hashCode(), timer1);
        }else{
            // Zero or negative time shows the ended value at once and starts no timer.
            holder.downTime.setText("00:00");
        }
        return convertView;
    }
    
    static class ViewHolder {
        SimpleDraweeView giftImage;
        TextView nameText;
        TextView fromName;
        TextView requireText;
        TextView involveText;
        LinearLayout involveLayout;
        TextView downTime;
        TextView involveNum;
    }
    
    /**
     * Timers are cancelled but stay in the map, and the size is read once before the loop.
     */
    public void cancelAllTimers() {
        if (timers == null) {
            return;
        }
        int size = timers.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = timers.get(timers.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }
    
    /**
     * Does nothing if business or its chat socket is null; otherwise it sends the game id over the
     * socket.
     */
    final void sendInvolve(String gid){
        if(business != null && business.getChatSocket() != null){
            business.getChatSocket().sendInvolveLotteryGame(gid);
        }
    }
    
}
