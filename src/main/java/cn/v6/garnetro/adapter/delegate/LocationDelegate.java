/*
 * Shows a location header row of type 96; clicking it opens a province picker popup, and the
 * chosen code, index and title are kept across rebinds. The owner pushes data in through
 * updateProvincelistUI and updateTitle. updateTitle sets the text at once if a header is bound,
 * and otherwise convert applies the stored title on the next bind. The popup is created on the
 * first header click and reused afterwards. The arrow flips up while the popup shows and back down
 * on dismiss.
 */
package cn.v6.garnetro.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.ProvinceNumBean;
import cn.v6.garnetro.v6library.bean.WrapperBean;
import cn.v6.garnetro.widgets.phone.HallLocationPpw;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LocationDelegate implements ItemViewDelegate<WrapperBean> {

    private Context context;
    ImageView arrowView;
    HallLocationPpw locationPopup;
    TextView titleView;
    View headerView;
    /**
     * Code of the chosen location, handed to the popup when it opens. It starts empty until a list
     * update or a pick sets it.
     */
    String selectedCode = "";
    HallLocationPpw.OnLocatinItemClickListener itemClickListener;

    /**
     * Popup position of the last pick. It stays 0 until the user chooses, and updateProvincelistUI
     * does not reset it.
     */
    int selectedIndex = 0;
    List<ProvinceNumBean> provinceList = new ArrayList<>();

    public LocationDelegate(Context context, HallLocationPpw.OnLocatinItemClickListener l) {
        this.context = context;
        this.itemClickListener = l;
    }

    @Override
    public boolean isForViewType(WrapperBean item, int position) {
        return item.getType() == 96;
    }

    @Override
    public void convert(ViewHolder holder, WrapperBean wrapperBean, int position) {
        // View references are replaced on every bind, so later title updates and popup callbacks
        // act on the header that is currently bound.
        arrowView = holder.getView(R.id.iv_head_pull);
        titleView = holder.getView(R.id.tv_head_location_text);
        // A null or empty title leaves whatever text the layout or the recycled view already
        // holds.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        headerView = holder.getView(R.id.rl_header);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocationPopup();
                // The popup is shown only when it is not already visible, so a second tap while it
                // is open does nothing more.
                if (!locationPopup.isShowing()) {
                    locationPopup.show(headerView, selectedCode, provinceList, selectedIndex);
                    arrowView.setImageResource(R.drawable.fragment_hall_location_head_pull_up);
                }
            }
        });
    }

    public void updateProvincelistUI(List<ProvinceNumBean> provincelist, String selectedCode) {
        // A null list is ignored completely, including the passed code, so the previous list and
        // selection remain.
        if (provincelist != null) {
            this.provinceList = provincelist;
            this.selectedCode = selectedCode;
        }
    }

    private String title;

    public void updateTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Builds the popup and its listeners only while the field is null; later calls return without
     * doing anything.
     */
    final void showLocationPopup() {
        if (locationPopup == null) {
            locationPopup = new HallLocationPpw(context, new HallLocationPpw.OnLocatinItemClickListener() {
                @Override
                public void onLocatinItemClick(String locationCode, String loatinName, int clickPosition) {
                    // Title, code and index are updated before the outer listener is notified, so
                    // the next show opens on this pick.
                    titleView.setText(loatinName);
                    selectedCode = locationCode;
                    selectedIndex = clickPosition;
                    itemClickListener.onLocatinItemClick(locationCode, loatinName, clickPosition);
                }
            });
            locationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    arrowView.setImageResource(R.drawable.fragment_hall_location_head_pull_down);
                }
            });
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_hall_location_head;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }
}
