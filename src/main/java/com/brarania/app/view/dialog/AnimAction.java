package com.brarania.app.view.dialog;

import com.brarania.app.R;

/**
 *    desc   : 弹窗动画
 */
public interface AnimAction {

    /**
     * 默认动画
     */
    int ANIM_DEFAULT = -1;
    /**
     * 空动画
     */
    int ANIM_EMPTY = 0;

    /**
     * toast 动画
     */
    int ANIM_TOAST = android.R.style.Animation_Toast;
    /**
     * 缩放动画
     */
    int ANIM_SCALE = R.style.ScaleAnimStyle;
    /**
     * IOS 动画
     */
    int ANIM_IOS = R.style.IOSAnimStyle;

    /**
     * 顶部弹出动画
     */
    int ANIM_TOP = R.style.TopAnimStyle;
    /**
     * 底部弹出动画
     */
    int ANIM_BOTTOM = R.style.BottomAnimStyle;
    /**
     * 左边弹出动画
     */
    int ANIM_LEFT = R.style.LeftAnimStyle;
    /**
     * 右边弹出动画
     */
    int ANIM_RIGHT = R.style.RightAnimStyle;
}
