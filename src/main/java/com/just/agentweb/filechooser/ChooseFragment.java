/*
 * A headless fragment that opens a photo album picker on behalf of an Action and passes the chosen
 * images back to that Action's chooser listener. start attaches the fragment under a fixed tag,
 * reusing one if present, and hands it the Action. The picker opens from onCreate when the
 * fragment is new, or straight from start when the fragment already exists. onActivityResult turns
 * the picks into ClipData on the result Intent, or sends the Action's own URI instead, then calls
 * the listener with REQUEST_CODE.
 */
package com.just.agentweb.filechooser;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.just.agentweb.Action;

import java.io.File;
import java.util.ArrayList;

public final class ChooseFragment extends Fragment {

    /**
     * Given to the album picker and checked again in onActivityResult.
     */
    public static final int REQUEST_CODE = 596;

    public static final String FRAGMENT_TAG = "ChooseFragment";

    //uri
    public static final String KEY_URI = "KEY_URI";

    //开启当前fragment的传入的封装,就是个Action子类
    private Action mAction;

    //view是否已经创建好了
    private boolean isViewCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored fragment returns here, so isViewCreated stays false and the album is not
        // reopened.
        if (savedInstanceState != null) {
            return;
        }
        //创建好了
        isViewCreated = true;
        // The commit in start is asynchronous, so by the time onCreate runs, start has already
        // assigned mAction.
        runAction();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 工具方法
     */
    public static void start(Activity activity, Action action) {
        // The cast needs the activity to be a FragmentActivity.
        FragmentManager fragmentManager =
                ((FragmentActivity) activity).getSupportFragmentManager();

        ChooseFragment chooseFragment =
                (ChooseFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (chooseFragment == null) {
            chooseFragment = new ChooseFragment();
            fragmentManager.beginTransaction()
                    .add(chooseFragment, FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }
        //设置参数
        chooseFragment.mAction = action;
        // For a newly added fragment this is still false, so the launch waits for onCreate. An
        // existing fragment launches at once.
        if (chooseFragment.isViewCreated) {
            chooseFragment.runAction();
        }
    }

    /**
     * 私有
     * <p>
     * 打开相册选择图片
     */
    private void runAction() {
        //Action为空的时候
        if (mAction == null) {
            resetAction();
            return;
        }
        Intent intent = mAction.getIntent();
        // Without an Intent the picker allows a single image and no GIFs.
        boolean isMultiple = false, isGif = false;
        if (intent != null) {
            isMultiple = intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            // For example, the type "image/gif" turns on GIF selection.
            isGif = intent.getType() != null
                    && intent.getType().toLowerCase().contains("gif") ? true : false;
        }
        // The count is 1, or 16 when multiple selection is allowed. The authority matches the one
        // that getFileUri uses.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority(requireContext().getPackageName() + ".WLWebFileProvider")
                .setPuzzleMenu(false)
                .setCount(!isMultiple ? 1 : 16)
                .setGif(isGif)
                .start(REQUEST_CODE);
    }

    private void chooserActionCallback(int resultCode, Intent data) {
        //获取到选择结果后进行回调
        if (mAction.getChooserListener() != null) {
            mAction.getChooserListener().onChoiceResult(REQUEST_CODE, resultCode, data);
        }
        resetAction();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A fragment restored while the album was open has no Action to answer.
        if (requestCode == REQUEST_CODE && mAction != null) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<Photo> result = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                ClipData clipData = null;
                ClipDescription clipDescription = new ClipDescription("Choose Image", new String[]{"text/uri-list"});
                // Each photo path becomes a URI item. The first item creates the ClipData and the
                // rest are added to it.
                for (Photo photo : result) {
                    ClipData.Item item = new ClipData.Item(getFileUri(new File(photo.path)));
                    if (clipData == null)
                        clipData = new ClipData(clipDescription, item);
                    else
                        clipData.addItem(item);
                }
                data.setClipData(clipData);
            }
            // An Action URI takes precedence and is sent under KEY_URI, so the picked ClipData is
            // not passed on. The resultCode is still forwarded.
            if (mAction.getUri() != null) {
                chooserActionCallback(resultCode, new Intent().putExtra(KEY_URI, mAction.getUri()));
            }else{
                chooserActionCallback(resultCode, data);
            }
        }
        resetAction();
    }

    private Uri getFileUri(File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".WLWebFileProvider", file)
                : Uri.fromFile(file);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void resetAction() {
    }
}
