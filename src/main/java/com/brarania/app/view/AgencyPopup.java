/*
 * Shows a popup list of agencies from which the user picks one account; the first item of each new
 * data set starts as the chosen one. Tapping an item marks it chosen, clears the mark on every
 * other item, tells the listener and closes the popup. Tapping the account already chosen only
 * closes it.
 */
package com.brarania.app.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarania.app.R;
import com.brarania.app.adapter.AgencyAdapter;
import com.brarania.app.model.AgencyList;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AgencyPopup extends BasePopupWindow {

    /**
     * Filled by ButterKnife.bind in the constructor from the inflated content view.
     */
    @BindView(R.id.lv)
    ListView mlv;

    private AgencyAdapter mAgencyAdapter;
    /**
     * The adapter holds this same list, so setData changes it in place and then notifies the
     * adapter.
     */
    private List<AgencyList.AgencyInfo> mDatas = new ArrayList<>();
    private OnChooseListener mListener;
    private AgencyList.AgencyInfo currentAgencyInfo;

    public AgencyPopup(Context context) {
        super(context, false);
        ButterKnife.bind(this, getContentView());
        mAgencyAdapter = new AgencyAdapter(context, mDatas);
        mlv.setAdapter(mAgencyAdapter);
        mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Accounts are compared by id, so a tap on the current account closes the popup
                // without calling the listener.
                if (currentAgencyInfo != null && currentAgencyInfo.getAccountId() == mDatas.get(position).getAccountId()) {
                    dismiss();
                    return;
                }
                // Every item whose id matches the tapped one is marked chosen and reported. With
                // duplicate ids the listener fires once per match, and the last match becomes
                // current.
                for (AgencyList.AgencyInfo info : mDatas) {
                    AgencyList.AgencyInfo t = mDatas.get(position);
                    if (info.getAccountId() == t.getAccountId()) {
                        currentAgencyInfo = info;
                        info.setChoose(true);
                        if (mListener != null) {
                            mListener.onChoose(info);
                        }
                    } else {
                        info.setChoose(false);
                    }
                }
                dismiss();
            }
        });

    }

    /**
     * Only the first item is marked chosen; the others keep whatever choose flag they carry. Null
     * or empty data leaves the list empty and currentAgencyInfo unchanged.
     */
    public void setData(List<AgencyList.AgencyInfo> data) {
        mDatas.clear();
        if (data != null && !data.isEmpty()) {
            currentAgencyInfo = data.get(0);
            currentAgencyInfo.setChoose(true);
            mDatas.addAll(data);
        }
        mAgencyAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_popup_agency);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    public void setListener(OnChooseListener listener) {
        mListener = listener;
    }

    public interface OnChooseListener {
        void onChoose(AgencyList.AgencyInfo info);
    }
}
