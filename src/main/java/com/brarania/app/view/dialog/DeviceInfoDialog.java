/*
 * Builds a dialog that shows a device identifier and an activation time, with a copy button that
 * puts the identifier on the system clipboard. The Builder does all setup in its constructor: it
 * inflates the layout, fills both text views and wires the copy button. Clicks on the cancel or
 * confirm views reach onClick, which dismisses the dialog and then notifies the optional listener.
 * OnListener gives onCancel an empty default, so a listener only has to handle confirm.
 */
package com.brarania.app.view.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.brarania.app.R;
import com.brarania.app.util.ToastUtils;

/**
 *    desc   : 设备信息对话框
 */
public final class DeviceInfoDialog {

    public static final class Builder extends UIDialog.Builder<Builder> {

        private DeviceInfoDialog.OnListener mListener;

        /**
         * The copy handler captures the deviceId argument, so the clipboard always receives the
         * value passed here, not whatever the text view shows later.
         */
        public Builder(Context context, String deviceId, String activationTime) {
            super(context);
            setCustomView(R.layout.dialog_device_info);
            // A tap outside does not close the dialog, so the user has to use one of its buttons.
            setCanceledOnTouchOutside(false);
            TextView tvDeviceId = findViewById(R.id.tv_device_id);
            TextView tvActivationTime = findViewById(R.id.tv_activation_time);
            tvDeviceId.setText(deviceId);
            tvActivationTime.setText(activationTime);
            findViewById(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip is plain text, and "deviceId" is only its description label.
                    ClipData clip = ClipData.newPlainText("deviceId", deviceId);
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.showToast(getContext(), "复制成功");
                }
            });
        }

        public Builder setMessage(CharSequence text) {
            return this;
        }

        public Builder setMessage(int id) {
            return setMessage(getString(id));
        }

        public Builder setListener(DeviceInfoDialog.OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }

        /**
         * Both branches call autoDismiss before the listener and pass getDialog(), so the listener
         * gets the dialog being closed. With no listener set, a click only dismisses.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_ui_cancel2:
                    autoDismiss();
                    if (mListener != null) {
                        mListener.onCancel(getDialog());
                    }
                    break;
                case R.id.tv_ui_confirm2:
                    autoDismiss();
                    setTextColor(R.id.tv_ui_confirm2, Color.RED);
                    if (mListener != null) {
                        mListener.onConfirm(getDialog());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Callbacks for the two buttons. Only onConfirm has to be implemented.
     */
    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {}
    }
}
