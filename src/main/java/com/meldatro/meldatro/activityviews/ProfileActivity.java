/*
 * Profile screen that shows the user's details through a presenter and lets the user log out,
 * change the password, name or mobile number, and replace the avatar. The avatar flow is a chain
 * of activity results. A bottom sheet offers the gallery or the camera, and the chosen image goes
 * to UCrop for a square crop. The cropped file is then handed to AvatarCompressor and
 * AvatarPartsMapper off the main thread. buildAvatarParts and uploadAvatar do the resize, the
 * multipart packing and the upload. The activity is registered on EventBus from onCreate to
 * onDestroy, so an EmptyHolderE event reloads the user info.
 */
package com.meldatro.meldatro.activityviews;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.request.BaseRequest;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.module.response.UploadFileResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;
import com.yalantis.ucrop.UCrop;

import app.util.ByteUtils;
import core.kit.app.callback.AvatarCompressor;
import core.kit.app.callback.AvatarPartsMapper;
import core.kit.app.callback.PickerCallback;
import core.kit.app.callback.ProfileCancelCallback;
import app.activity.callbacks.ProfileDialogCallback;
import app.ui.binding2.AvatarBinding;
import app.model.holder.EmptyHolderE;
import app.device.ui.BaseActivity;
import app.device.control.UserInfoPresenter;
import app.strings.SdCardPathHelper;
import app.strings.StringIds;
import dialog.AlertDialog;
import dialog.DialogManager;
import net.gardanex.ApiCallback;
import dialog.BaseBottomDialog;
import dialog.BottomDialog;
import dialog.DialogViewHolder;
import app.util.LogUtils;
import app.util.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileActivity extends BaseActivity {

    /**
     * Created in onCreate and bound to the layout; updateUserInfo asks it to reload whenever an
     * EmptyHolderE event arrives.
     */
    public UserInfoPresenter presenter;
    /**
     * Set in onCreate; the upload success callback later reads its avatarView to show the new
     * picture.
     */
    public AvatarBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (AvatarBinding) DataBindingUtil.setContentView(this, R.layout.activity_profile);
        // The presenter gets the binding and a confirm dialog titled with the profile string, so
        // it must be created after setContentView.
        presenter = new UserInfoPresenter(this, binding, createConfirmDialog(getString(R.string.profile)));
        binding.setUser(presenter);
        // Must stay paired with the unregister in onDestroy, or the bus keeps delivering events
        // to, and holding, a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches on the clicked view id. Cases that only open another screen set clazz and fall
     * through to the single launch at the end. The avatar and logout cases show a dialog and leave
     * clazz null, so nothing is launched. The mobile case returns early because it needs a bundle.
     */
    public void onClick(View view) {
        Class<? extends BaseActivity> clazz = null;
        switch (view.getId()) {
            case R.id.iv_avatar:
                // Bottom sheet built from layout_select_pic; PickerCallback binds its views,
                // dimAmount 0.5 half-dims the screen and cancelable lets a tap outside close it.
                BottomDialog builder = new BottomDialog();
                builder.layoutId = R.layout.layout_select_pic;
                builder.viewBinder = new PickerCallback(this);
                builder.dimAmount = 0.5f;
                builder.cancelable = true;
                builder.show(getSupportFragmentManager());
                break;
            case R.id.tv_logout:
                // Parsed with Html.fromHtml so the confirmation string may carry markup.
                Spanned msg = Html.fromHtml(getString(R.string.logout_confirm));
                DialogManager dialogManager = dialogHelper;
                String title = getString(R.string.tips);
                ProfileDialogCallback confirmListener = new ProfileDialogCallback(this);
                ProfileCancelCallback cancelListener = new ProfileCancelCallback(this);
                Activity owner = dialogManager.activity;
                // The dialog is shown only while the manager's activity is alive and not
                // finishing, since showing a window on a finishing activity can throw.
                if (owner != null && !owner.isFinishing()) {
                    // The AlertDialog is created once and reused, which is why its title, message,
                    // gravity and both buttons are set again on every show.
                    if (dialogManager.alertDialog == null) {
                        dialogManager.alertDialog = new AlertDialog(dialogManager.activity);
                    }
                    dialogManager.alertDialog.setTitle(title);
                    dialogManager.alertDialog.setMessage(msg);
                    dialogManager.alertDialog.setGravity(Gravity.START);
                    dialogManager.alertDialog.setCancel(dialogManager.getString(StringIds.cancel), cancelListener);
                    dialogManager.alertDialog.setConfirm(dialogManager.getString(StringIds.confirm), confirmListener);
                    dialogManager.alertDialog.show();
                }

                break;
            case R.id.rl_change_pwd:
                clazz = ChangePwdActivity.class;
                break;
            case R.id.rl_username:
                clazz = ChangeUserInfoActivity.class;
                break;
            case R.id.rl_change_mobile:
                // Passes type 3 and the stored country code to GetIdentifyCodeActivity; the early
                // return skips the shared launch below.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putString("countryCode", UserInfoTools.getCountryCode(this));
                BaseActivity.launchWithBundle(this, bundle, GetIdentifyCodeActivity.class);
                return;
        }

        if (clazz != null) {
            BaseActivity.launch(this, clazz);
        }
    }

    /**
     * Sends only the userId from createRequestParams. On success the local session is cleared and
     * the screen closes. If the server answers with code noLogin (9011), the local session is
     * still cleared but the screen stays open. Any other failure goes to ApiCallback's default
     * handling.
     */
    public final void logout() {
        final int noLogin = 9011;
        RetrofitHelper.getApiService().logout(createRequestParams())
                .compose(bindToLifecycle())
                .compose(ByteUtils.loadingTransformer(this, getString(R.string.logout_tips)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse result) {
                        UserInfoTools.logout(ProfileActivity.this);
                        ProfileActivity.this.finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if(code == noLogin) {
                            UserInfoTools.logout(ProfileActivity.this);
                        } else super.onFail(code, msg);
                    }
                });
    }

    /**
     * File Uri of the camera output, used before Android N; onActivityResult picks it or
     * providerPhotoUri with the same SDK test that takePhoto used.
     */
    public Uri photoUri;
    /**
     * FileProvider content Uri of the camera output, used from Android N on.
     */
    public Uri providerPhotoUri;
    /**
     * Request codes must differ from REQUEST_PICK_PHOTO (1) and UCrop.REQUEST_CROP, because
     * onActivityResult switches on all of them.
     */
    private static final int REQUEST_TAKE_PHOTO = 2;
    private static final int REQUEST_PERMISSION_READ_STORAGE = 60007;

    /**
     * Delivered on the main thread, so the presenter can update views while it reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(EmptyHolderE event) {
        presenter.loadUserInfo(this);
    }

    public final void takePhoto() {
        File file = new File(SdCardPathHelper.sSdcardPath, System.currentTimeMillis() + ".png");
        Logger.log(file.getPath());
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            providerPhotoUri = FileProvider.getUriForFile(this, getString(R.string.authority), file);
            captureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, providerPhotoUri);
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            photoUri = Uri.fromFile(file);
            captureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, photoUri);
        }
        try {
            startActivityForResult(captureIntent, REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            showToastRes(R.string.take_photo_fail);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Opens the gallery only for this request code and only when the first result is granted;
        // an empty grantResults (an interrupted request) or a denial does nothing.
        if (requestCode == REQUEST_PERMISSION_READ_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickFromGallery();
        }
    }

    /**
     * Runtime permission exists only from Android M. Below M, or when already granted, the gallery
     * opens at once; otherwise it opens later from onRequestPermissionsResult.
     */
    public final void checkReadStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat
                .checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_READ_STORAGE);
        } else {
            pickFromGallery();
        }
    }

    /**
     * Puts one listener on the view with id layoutId inside the dialog. Album goes through the
     * storage permission check and photo starts the camera. Every click, with any id, dismisses
     * the dialog afterwards.
     */
    public final void bindPickerOptions(int layoutId, final DialogViewHolder helper, final BaseBottomDialog dialog) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        checkReadStoragePermission();
                        break;
                    case R.id.tv_photo:
                        takePhoto();
                        break;
                }

                dialog.dismissDialog(false);
            }
        };
        helper.getView(layoutId).setOnClickListener(listener);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are routed here. UCrop reports failure with RESULT_ERROR, so the
        // check below stands apart from this switch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_PHOTO:
                    Uri uri = data.getData();
                    if (uri != null) {
                        showToast(uri.getPath());
                        startCrop(data.getData());
                    } else {
                        showToastRes(R.string.toast_cannot_retrieve_selected_image);
                    }
                    break;
                case REQUEST_TAKE_PHOTO:
                    // The camera returns no data Uri, so the Uri stored by takePhoto is cropped,
                    // chosen by the same SDK test.
                    startCrop(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? providerPhotoUri : photoUri);
                    break;
                case UCrop.REQUEST_CROP:

                    // This is the cache-dir destination given in startCrop, now holding the
                    // cropped PNG.
                    uri = UCrop.getOutput(data);
                    if (uri != null) {
                        // resize and upload the cropped avatar off the main thread
                        addDisposable(Observable.just(uri.getPath())
                                .map(new AvatarCompressor(this))
                                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new AvatarPartsMapper(this)));
                    } else {
                        showToastRes(R.string.toast_cannot_retrieve_cropped_image);
                    }
                    break;
            }
        }
        if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                showToast(cropError.getMessage());
            } else {
                showToastRes(R.string.toast_unexpected_error);
            }
        }
    }

    /**
     * Gallery request code, matched in onActivityResult.
     */
    static final int REQUEST_PICK_PHOTO = 1;

    public final void pickFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)),
                REQUEST_PICK_PHOTO);
    }

    /**
     * The crop output goes to a new time-stamped PNG in the app cache dir. The 1:1 ratio with
     * free-style cropping off keeps the result square, and the circle dimmed layer previews a
     * round avatar. The result returns to onActivityResult under UCrop.REQUEST_CROP.
     */
    public final void startCrop(Uri uri) {
        String destinationFileName = LogUtils.concat("" + System.currentTimeMillis(), ".png");
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        UCrop.Options options = new UCrop.Options();

        uCrop = uCrop.withAspectRatio(1, 1);

        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCircleDimmedLayer(true);

        options.setCompressionQuality(40);
        options.setToolbarColor(getResources().getColor(R.color.white));
        options.setStatusBarColor(getResources().getColor(R.color.white));
        options.setCropGridStrokeWidth(0);
        options.setToolbarWidgetColor(getResources().getColor(R.color.black));
        options.setHideBottomControls(false);

        options.setCropFrameStrokeWidth(0);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropGrid(false);
        uCrop.withOptions(options);
        uCrop.start(this);

    }

    /**
     * Writes the bitmap as PNG at quality 100 to the path bitName, replacing any file there. An
     * IOException is only printed and the File is still returned, so callers cannot tell a failed
     * write from a good one.
     */
    public File saveBitmap(android.graphics.Bitmap bitmap, String bitName) {
        File file = new File(bitName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    /**
     * Decodes the file, scales it to exactly 200x200 (aspect ratio not kept, bilinear filtering)
     * and saves it back over the same path. It then builds a form with the userId, netNo, uuid,
     * sign and timestamp fields and an "image" part carrying the file. The form's parts list is
     * returned, so the caller can pass it to a Retrofit call that takes a part list.
     */
    public final List<MultipartBody.Part> buildAvatarParts(String filePath) {
        android.graphics.Bitmap bitmap = BitmapFactory.decodeFile(filePath);

        // decodeFile returns null for an unreadable or non-image file; that case and zero
        // dimensions leave resizeBitmap null.
        boolean invalidBmp = bitmap == null
                || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;

        // the avatar is scaled down to 200x200 and written back over the source file
        android.graphics.Bitmap resizeBitmap = invalidBmp
                ? null
                : android.graphics.Bitmap.createScaledBitmap(bitmap, 200, 200, true);

        File file = saveBitmap(resizeBitmap, filePath);
        BaseRequest request = new BaseRequest();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("userId", UserInfoTools.getUserId(this));
        builder.addFormDataPart("netNo", request.getNetNo());
        builder.addFormDataPart("uuid", request.uuid);
        builder.addFormDataPart("sign", String.valueOf(request.getTimestamp()));
        builder.addFormDataPart("timestamp", String.valueOf(request.getTimestamp()));
        MultipartBody.Part part = MultipartBody.Part.createFormData("image",file.getName(), requestBody);
        builder.addPart(part);
        MultipartBody multipartBody = builder.build();
        return multipartBody.parts();
    }

    /**
     * Posts the parts together with request.token as a second multipart body. On success the
     * returned avatar URL is stored and loaded into avatarView, with R.drawable.avatar as the
     * placeholder. Failures use ApiCallback's default handling.
     */
    public final void uploadAvatar(List<MultipartBody.Part> partList) {
        BaseRequest request = new BaseRequest();
        RequestBody uuid = RequestBody.create(MediaType.parse("multipart/form-data"),request.token);
        RetrofitHelper.getApiService().uploadFile(partList,uuid)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .compose(ByteUtils.loadingTransformer(this, getString(R.string.uploading)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<UploadFileResponse>() {
                    @Override
                    public void onSuccess(UploadFileResponse result) {
                        UserInfoTools.setUserAvatar(ProfileActivity.this, result.getUserAvatar());
                        ByteUtils.loadImage(ProfileActivity.this.binding.avatarView, result.getUserAvatar(), R.drawable.avatar);
                    }
                });
    }


    /**
     * Holds only userId; logout sends it as the request body.
     */
    public Map<String, Object> createRequestParams() {
        Map<String, Object> map = LogUtils.newMap();
        map.put("userId", UserInfoTools.getUserId(this));
        return map;
    }
}
