/*
 * Builds the common dialog on top of BaseDialog.Builder. The constructor inflates the frame layout
 * and finds the title, the container and both buttons, so setters can be called right away. Custom
 * content goes into the container. Both buttons report to onClick, which in this class just calls
 * autoDismiss.
 */
package com.brarania.app.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarania.app.R;

/**
 * The common dialog frame: a title, the caller's custom view, and cancel/confirm buttons whose
 * taps go to the Builder's onClick.
 */
public final class UIDialog {

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B>
            implements View.OnClickListener {

        private boolean mAutoDismiss = true;
        private final ViewGroup mContainer;
        private final TextView mTitleView;
        private final TextView mCancelView;
        private final TextView mConfirmView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.ui_dialog);
            // These lookups depend on the content view set on the line above.
            mContainer = findViewById(R.id.ll_ui_container);
            mTitleView = findViewById(R.id.tv_ui_title);
            mCancelView = findViewById(R.id.tv_ui_cancel2);
            mConfirmView = findViewById(R.id.tv_ui_confirm2);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        public B setCustomView(int layoutId) {
            // Attached to the container as it is inflated, so each call adds another layout after
            // the earlier ones.
            LayoutInflater.from(getContext()).inflate(layoutId, mContainer, true);
            return (B) this;
        }

        public B setTitle(CharSequence text) {
            mTitleView.setText(text);
            // An empty or null title hides the title view.
            mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return (B) this;
        }

        public B setCancel(CharSequence text) {
            mCancelView.setText(text);
            // No cancel text means no cancel button.
            mCancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return (B) this;
        }

        public B setConfirm(CharSequence text) {
            // Unlike setCancel, an empty text here leaves the confirm button visible.
            mConfirmView.setText(text);
            return (B) this;
        }

        public void autoDismiss() {
            // Dismisses only while mAutoDismiss is true; before the dialog is created, dismiss
            // does nothing.
            if (mAutoDismiss) {
                dismiss();
            }
        }

        @Override
        public void onClick(View v) {
            autoDismiss();
        }
    }
}
