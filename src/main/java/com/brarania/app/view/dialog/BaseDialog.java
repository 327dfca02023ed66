/*
 * Provides an AppCompat dialog built through a chainable Builder. The Builder holds the context,
 * the content view and the outside-touch setting. It creates the dialog on create or on the first
 * show, then forwards later settings and dismiss to it. The self type B lets subclass builders
 * chain their own setters after the base ones.
 */
package com.brarania.app.view.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarania.app.gonggao.ResourcesAction;

/**
 * A dialog put together by a Builder. The Builder inflates its content view at once, so subclass
 * constructors can look views up before create().
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements ResourcesAction {

        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;
        private boolean mCanceledOnTouchOutside = true;

        public Builder(Context context) {
            mContext = context;
        }

        @Override
        public Context getContext() {
            return mContext;
        }

        /**
         * Inflated with no parent, so the layout root's own layout_ attributes are ignored. This
         * must run before findViewById, which reads this view.
         */
        public B setContentView(int layoutId) {
            mContentView = LayoutInflater.from(mContext).inflate(layoutId, null);
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            return mContentView.findViewById(id);
        }

        /**
         * Remembered for a dialog created later and also applied to one that already exists.
         */
        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            if (mDialog != null) {
                mDialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        public B setTextColor(int viewId, int color) {
            ((TextView) findViewById(viewId)).setTextColor(color);
            return (B) this;
        }

        public BaseDialog create() {
            // Each call builds a new dialog and replaces the stored one, whereas show reuses an
            // existing dialog.
            mDialog = new BaseDialog(mContext);
            mDialog.setContentView(mContentView);
            mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            return mDialog;
        }

        public BaseDialog show() {
            if (mDialog == null) {
                create();
            }
            mDialog.show();
            return mDialog;
        }

        public BaseDialog getDialog() {
            // Null until create or show has run.
            return mDialog;
        }

        public void dismiss() {
            // Does nothing before the dialog exists.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
