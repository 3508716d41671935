/*
 * Edits the signed-in user's nickname and avatar. initViews fills the fields from the stored
 * UserBean and loads the current avatar. Tapping the avatar opens PhotoPicker. The result is
 * decoded, compressed into a cache file kept in avatarFile, and previewed. Save builds a multipart
 * request with the token, the trimmed nickname and an optional image part, and sends it through
 * UpdateUserRequest. A success callback closes the page.
 */
package cn.ralteno.route.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.UserBean;
import cn.ralteno.route.network.UpdateUserRequest;
import cn.ralteno.route.util.ImageCompressor;
import cn.ralteno.route.util.ImageLoader;
import cn.ralteno.route.util.PhotoPicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 说明：设置用户信息页（个人资料修改）：昵称与头像
 */
public class SetInfoOfPersonActivity extends BaseActivity implements UploadContract.UploadStatusView, View.OnClickListener {
    private ImageView avatarView;
    private EditText nicknameEt;
    /**
     * Null until a picked image has been compressed and saved. onClick adds a file part only when
     * this is set.
     */
    private File avatarFile;

    /**
     * 无参跳转
     * @param baseActivity activity实例
     */
    public static void start(BaseActivity baseActivity){
        baseActivity.startActivity(new Intent(baseActivity,SetInfoOfPersonActivity.class));
    }

    @Override
    protected void initViews() {
        initHeader();
        headerTitle.setText("设置用户信息");
        avatarView = findView(R.id.set_info_avatar_iv);
        nicknameEt = findView(R.id.set_info_nickname_et);
        UserBean user = UserBean.newInstance();
        nicknameEt.setText(user.getNickname());
        ImageLoader.getInstance().loadAvatar(this, user.getHeadUrl(), avatarView);
        avatarView.setOnClickListener(this);
        findView(R.id.set_info_save_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap on the avatar opens the picker and returns. Any other registered click, which here
        // is only the save button, builds the upload.
        if (v.getId() == R.id.set_info_avatar_iv) {
            PhotoPicker.pickImage(this);
            return;
        }
        // Text fields go as text/plain multipart bodies: the stored token and the nickname with
        // surrounding spaces removed.
        MediaType text = MediaType.parse("text/plain");
        Map<String, RequestBody> params = new HashMap<>();
        params.put("token", RequestBody.create(text, UserBean.newInstance().getToken()));
        params.put("nickname", RequestBody.create(text, nicknameEt.getText().toString().trim()));
        // With no new avatar, filePart is null and only the text fields are passed on.
        MultipartBody.Part filePart = avatarFile == null ? null : MultipartBody.Part.createFormData("file",
                avatarFile.getName(), RequestBody.create(MediaType.parse("image/jpeg"), avatarFile));
        // The outcome comes back through UploadStatusView. Success finishes this page, and failure
        // leaves it open.
        new UpdateUserRequest(this).updateUser(params, filePart);
    }

    /**
     * 选中的图片压缩后作为新头像
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancelled picks and results without data are ignored.
        if (requestCode != PhotoPicker.REQUEST_PICK || resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            // The picked content URI is decoded to a bitmap.
            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            // The bitmap is compressed into a new file in the cache directory, named by
            // PhotoPicker. The returned path becomes avatarFile.
            avatarFile = new File(ImageCompressor.compressAndSave(bitmap, new File(getCacheDir(), PhotoPicker.createImageFileName()).getPath(), 600, 15));
            avatarView.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadSucceeded() {
        finish();
    }

    @Override
    public void onUploadFailed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_info_of_person);
        // initViews is called directly, not initPage, and it registers this page's click listeners
        // itself.
        initViews();
    }
}
