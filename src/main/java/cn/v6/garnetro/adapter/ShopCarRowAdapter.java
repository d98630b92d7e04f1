/*
 * Draws the cars of one shop row as grid cells, and each cell shows a car image, a logo, a name
 * and a price line. layoutType chooses the cell layout and which image set is used. priceMode
 * chooses whether the price line shows a yearly price, a description string or nothing. setList
 * replaces the list, and the caller then refreshes the grid.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.ShopItemCarBean;
import cn.v6.garnetro.ui.phone.ShopActivity;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.util.List;

public class ShopCarRowAdapter extends BaseAdapter{

    /**
     * The row's cars; null counts as empty in getCount, and setList swaps the list without
     * refreshing.
     */
    private List<ShopItemCarBean.Item> items;
    private Context context;
    private int priceMode;// 0显示价格 1显示描述 2不显示
    private int layoutType = 4;// 2私有座驾布局 其他为普通布局
    /**
     * Appears only in log output.
     */
    private int index;

    public List<ShopItemCarBean.Item> getList() {
        return items;
    }

    public void setList(List<ShopItemCarBean.Item> items) {
        this.items = items;
    }

    /**
     * Leaves priceMode at 0 and layoutType at 4, so the cell uses the normal layout and shows a
     * yearly price.
     */
    public ShopCarRowAdapter(List<ShopItemCarBean.Item> items, Context context) {
        this.items = items;
        this.context = context;
    }
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
    public ShopCarRowAdapter(List<ShopItemCarBean.Item> items, ShopActivity context, int layouttype) {
        this(items, context);
        this.layoutType = layouttype;

    }

    public ShopCarRowAdapter(List<ShopItemCarBean.Item> items, ShopActivity context, int layouttype, int priceMode) {
        this(items, context);
        this.layoutType = layouttype;
        this.priceMode = priceMode;

    }
    /**
     * The two-argument constructor runs first to set the list and context, and then all three
     * settings are applied.
     */
    public ShopCarRowAdapter(List<ShopItemCarBean.Item> items, ShopActivity context, int layouttype, int priceMode,int index) {
        this(items, context);
        this.layoutType = layouttype;
        this.priceMode = priceMode;
        this.index=index;

    }

    @Override
    public int getCount() {
        // A null list reports zero cells, so the grid makes no getView or getItem calls for it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Item itself, which ShopCarAdapter's touch listener casts back to
        // ShopItemCarBean.Item.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtils.e("car", index + "row getview " + position);
        ViewHolder holder = null;

        ShopItemCarBean.Item gitf = items.get(position);

        // Only a RelativeLayout convertView is reused; any other is replaced by a new inflate of
        // the layout for layoutType.
        if (convertView != null && convertView instanceof RelativeLayout) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            // Layout type 2 takes the private layout, and 4 or any other value takes the normal
            // one.
            if (layoutType == 2) {
                convertView = View.inflate(context, R.layout.phone_fragment_shop_item_car_private, null);
            } else if (layoutType == 4) {
                convertView = View.inflate(context, R.layout.phone_fragment_shop_item_car, null);
            }else {
                convertView = View.inflate(context, R.layout.phone_fragment_shop_item_car, null);
            }
            holder.carImage = (ImageView) convertView.findViewById(R.id.carImage);
            holder.carLogo = (ImageView) convertView.findViewById(R.id.carLogo);
            holder.carName = (TextView) convertView.findViewById(R.id.carName);
            holder.carPrice = (TextView) convertView.findViewById(R.id.carPrice);
            convertView.setTag(holder);
        }
        // Images are resource ids from the Item's car: type 2 uses the large image and large logo,
        // and the other types use the normal pair.
        if (layoutType == 2) {
            holder.carImage.setImageResource(gitf.getCar().getCarLarge());
            holder.carLogo.setImageResource(gitf.getCar().getCarLogoLarge());
        } else if (layoutType == 4) {
            holder.carImage.setImageResource(gitf.getCar().getCar());
            // A car image id of 0 means no image, and then the logo is cleared as well.
            if(gitf.getCar().getCar()!=0){
                holder.carLogo.setImageResource(gitf.getCar().getCarLogo());
            } else {
                holder.carLogo.setImageDrawable(null);
            }
        } else {
            holder.carImage.setImageResource(gitf.getCar().getCar());
            holder.carLogo.setImageResource(gitf.getCar().getCarLogo());
        }

        if (gitf.getCar() != null && !TextUtils.isEmpty(gitf.getCar().getCarName())){
            holder.carName.setText(gitf.getCar().getCarName());
        } else {
            holder.carName.setText("");
        }
        // Mode 0 needs at least one entry in the Item's list and shows that first entry's getC
        // value followed by a per-year suffix. Mode 1 shows the string resource from getCarDes,
        // and mode 2 hides the line.
        if (priceMode == 0) {
            holder.carPrice.setVisibility(View.VISIBLE);
            holder.carPrice.setText(gitf.getList().get(0).getC() + "心币/年");
        }else if (priceMode == 1){
            holder.carPrice.setVisibility(View.VISIBLE);
            holder.carPrice.setText(context.getString(gitf.getCar().getCarDes()));
        }else if (priceMode == 2){
            holder.carPrice.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView carImage;//车图片
        ImageView carLogo;//坐骑标签
        TextView carName;//车名
        TextView carPrice;//车描述
    }
}
