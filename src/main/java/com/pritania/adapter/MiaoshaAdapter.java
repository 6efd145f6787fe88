/*
 * getItem builds each page from the session at that position and passes its items as a JSON string
 * in the fragment arguments, so the page can be rebuilt from its Bundle alone. Each page parses
 * its own copy back, binds it through SnapUpDetailAdapter together with the page index, and wires
 * the row button to putTicket. putTicket sends the item id with the platform id from
 * ConfigManager. On a successful reply it replaces that row's item with the returned one and
 * redraws the list.
 */
package com.pritania.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrotro.http.ClassCallBack;
import com.lanrotro.http.Result;
import com.pritania.R;
import com.pritania.config.ConfigManager;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.bean.SnapUpDetailsBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * One page per flash-sale session. A page lists the session's items; on page 0 a row's button
 * puts one ticket on that item.
 */
public class MiaoshaAdapter extends FragmentPagerAdapter {

    private final List<SnapUpDetailsBean.Goods> list;

    public MiaoshaAdapter(FragmentManager fm, List<SnapUpDetailsBean.Goods> list) {
        // Only the visible page is resumed; the pages next to it stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return PageFragment.newInstance(position, list.get(position).getList());
    }

    @Override
    public int getCount() {
        // list must not be null; its size is the number of sessions and so the number of pages.
        return list.size();
    }

    public static class PageFragment extends Fragment {

        private static final String PAGE = "page";
        private static final String ITEMS = "items";

        static PageFragment newInstance(int page, List<SnapUpDetailsBean.Item> items) {
            Bundle args = new Bundle();
            args.putInt(PAGE, page);
            // JSON keeps the arguments to plain Bundle types, and the page restores the list from
            // this string after being recreated.
            args.putString(ITEMS, new Gson().toJson(items));
            PageFragment fragment = new PageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_miaosha, container, false);
            // A fresh list owned by this page; putTicket edits this same object, which is also
            // handed to the adapter.
            List<SnapUpDetailsBean.Item> items = new Gson().fromJson(requireArguments().getString(ITEMS),
                    new TypeToken<List<SnapUpDetailsBean.Item>>() {}.getType());
            SnapUpDetailAdapter adapter = new SnapUpDetailAdapter(getContext(), items, R.layout.item_snap_up_detail,
                    requireArguments().getInt(PAGE));
            // The row position picks both the id to send and the slot the reply replaces.
            adapter.setOnItemButtonClickListener(pos -> putTicket(adapter, items, pos));
            ((ListView) view.findViewById(R.id.list_view)).setAdapter(adapter);
            return view;
        }

        /**
         * Puts one ticket on the item; the reply carries the item's new counts.
         */
        private void putTicket(SnapUpDetailAdapter adapter, List<SnapUpDetailsBean.Item> items, int pos) {
            HashMap<String, String> params = new HashMap<>();
            params.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
            // The item id goes as text; an item with id 7 sends id=7 along with appId.
            params.put("id", String.valueOf(items.get(pos).getId()));
            MyHttpUtil.getWithToken("snapUpNew/putTicket", params)
                    .execute(new ClassCallBack<Result<SnapUpDetailsBean.Item>>() {
                        // A failed request leaves the row unchanged and tells the user nothing.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(Result<SnapUpDetailsBean.Item> response, int id) {
                            // Only resultCode 1 with data counts. A reply with resultCode 1 and
                            // data {id 7, drawCount 2} replaces items[pos] and redraws; any other
                            // reply leaves the row as it was.
                            if (response != null && response.getResultCode() == 1 && response.getData() != null) {
                                // The returned item replaces the old one whole, so both counts
                                // come from the server rather than being raised locally.
                                items.set(pos, response.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }
}
