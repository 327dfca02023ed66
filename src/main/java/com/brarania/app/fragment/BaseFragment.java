/*
 * Base for the list fragments. It stores the Context and ProjectApp instance in onAttach, keeps
 * the paging state (pageNum, total) and a reusable request map, and owns one lazily created
 * progress dialog. showDialog builds that dialog from mContext, so it needs an attached fragment.
 */
package com.brarania.app.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.brarania.app.ProjectApp;

import java.util.HashMap;
import java.util.Map;

/**
 * fragment基类
 */

public class BaseFragment extends Fragment {

    protected Context    mContext;
    protected ProjectApp app;

    protected long pageNum = 1;
    protected long total   = 0;

    protected Map<String, Object> mMap = new HashMap<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        app = ProjectApp.getInstance();
    }

    private ProgressDialog pd;

    /**
     * Returns without showing anything when there is no activity, or it is finishing or destroyed,
     * since a dialog needs a live window. The dialog is reused, and an empty title or content
     * leaves the earlier text in place.
     */
    protected void showDialog(String title, String content) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (activity.isDestroyed()) return;
        } else return;
        if (pd == null) {
            pd = new ProgressDialog(mContext);
            pd.setCanceledOnTouchOutside(false);
        }
        if (!TextUtils.isEmpty(title))
            pd.setTitle(title);
        if (!TextUtils.isEmpty(content))
            pd.setMessage(content);
        if (!pd.isShowing())
            pd.show();
    }

    protected void dismissDialog() {
        if (pd != null) {
            pd.dismiss();
        }
    }

}
