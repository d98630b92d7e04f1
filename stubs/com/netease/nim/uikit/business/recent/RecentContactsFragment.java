// Stand-in for the customized NIM UIKit (com.netease.nim.uikit): a plain replacement that lets the app's code run.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.impl.RecentContactImpl;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/** A plain list of the recent conversations kept by the stand-in IM core: name and digest. */
public class RecentContactsFragment extends Fragment {
    /**
     * Unlike the UIKit's list, this list shows plain text rows only and never asks the callback
     * for getDigestOfTipMsg, so tip messages get no special digest here.
     */
    private RecentContactsCallback callback;
    private final List<RecentContact> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private int unread = -1;
    private boolean loaded;

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            refresh();
        }
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null && position < items.size()) {
                    callback.onItemClick(items.get(position));
                }
            }
        });
        NimCore.get().observeRecentContact(recentObserver, true);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        NimCore.get().observeRecentContact(recentObserver, false);
        super.onDestroyView();
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        items.clear();
        items.addAll(NimCore.get().queryRecentContacts());
        List<String> rows = new ArrayList<>();
        int total = 0;
        for (RecentContact r : items) {
            total += r.getUnreadCount();
            String digest = digest(r);
            rows.add(UserInfoHelper.getUserTitleName(r.getContactId(), r.getSessionType())
                    + (digest == null ? "" : "\n" + digest)
                    + (r.getUnreadCount() > 0 ? "  (" + r.getUnreadCount() + ")" : ""));
        }
        adapter.clear();
        adapter.addAll(rows);
        if (callback != null) {
            if (!loaded) {
                loaded = true;
                callback.onRecentContactsLoaded();
            }
            if (total != unread) {
                unread = total;
                callback.onUnreadCountChange(total);
            }
        }
    }

    private String digest(RecentContact r) {
        IMMessage m = r instanceof RecentContactImpl ? ((RecentContactImpl) r).getRecentMessage() : null;
        if (m == null) {
            return null;
        }
        if (m.getAttachment() != null && callback != null) {
            String d = callback.getDigestOfAttachment(r, m.getAttachment());
            if (d != null) {
                return d;
            }
        }
        return m.getContent();
    }
}
