/*
 * Draws a QR code for the url in its arguments, offers to save it on a long press, and closes the
 * host activity when the close icon is tapped. onCreate reads the url, initHeaderIfNeeded finds
 * the two image views and initData attaches their listeners. onLazyLoad builds the bitmap;
 * qrBitmap stays null until then, which onLongClick checks before offering the sheet. Saving
 * requires a runtime WRITE_EXTERNAL_STORAGE grant, whose result is routed to PermissionUtils from
 * this fragment and from its activity.
 */
package cn.ralteno.route.activity.share;

import android.Manifest;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.CommonFragment;
import cn.ralteno.route.util.AppConstants;
import cn.ralteno.route.util.DateUtil;
import cn.ralteno.route.util.EmptyItemCallback;
import cn.ralteno.route.util.ImageCompressor;
import cn.ralteno.route.util.ImageLoader;
import cn.ralteno.route.util.PermissionUtils;
import cn.ralteno.route.util.ToastHelper;

import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QRCodeFragment extends CommonFragment implements View.OnLongClickListener, View.OnClickListener {

    /**
     * Null or empty means onLazyLoad skips the code, qrBitmap stays null and a long press does
     * nothing.
     */
    private String url;
    private ImageView qrCodeImageView;
    private ImageView closeImageView;
    /**
     * Kept so that saveImage writes the same bitmap that is on screen.
     */
    private Bitmap qrBitmap;
    /**
     * Created on the first long press and reused on later ones.
     */
    private SaveImageSheet saveSheet;

    /**
     * 保存二维码图片
     */
    private void saveImage() {
        // The write happens only in onGranted; if the permission is denied, nothing is saved.
        PermissionUtils.getInstance().requestPermissionsWithCallback(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                // The file name is built from the current time under the external storage
                // directory from AppConstants.
                String path = AppConstants.externalStorageDir + "/nanyueguyidao/images/" + DateUtil.formatChineseDateTime(System.currentTimeMillis()) + ".jpg";
                String s = ImageCompressor.compressAndSave(qrBitmap, path, qrBitmap.getByteCount(), 100);
                // An empty result from ImageCompressor produces no toast.
                if (!TextUtils.isEmpty(s)) {
                    ToastHelper.getInstance().show("保存图片：" + s);
                }
            }

            @Override
            public void onDenied() {

            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * The url is stored in the arguments bundle under "url", which onCreate reads back; unlike a
     * plain field, arguments survive fragment recreation.
     */
    public static QRCodeFragment newInstance(String arg) {
        QRCodeFragment fragment = new QRCodeFragment();
        Bundle args = new Bundle();
        args.putString("url", arg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        Resources resources = getResources();
        resources.getDimensionPixelSize(R.dimen.px16);
        ImageLoader.getInstance().loadImage(this, R.drawable.generate_code_close, closeImageView);

        if (!TextUtils.isEmpty(url)) {
            // Width and height come from the same dimension, so the code is square.
            int widthHeight = resources.getDimensionPixelSize(R.dimen.px130);
            // The launcher icon is passed to CodeUtils as the logo image for the code.
            Bitmap logo = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher);
            Bitmap bitmap = CodeUtils.createImage(url, widthHeight, widthHeight, logo);
            qrBitmap = bitmap;
            qrCodeImageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void initHeaderIfNeeded() {
        super.initHeaderIfNeeded();
        closeImageView = findRootViewById(R.id.qr_code_close_iv);
        qrCodeImageView = findRootViewById(R.id.qr_code_iv);
    }

    @Override
    protected void initData() {
        super.initData();
        closeImageView.setOnClickListener(this);
        qrCodeImageView.setOnLongClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_generate_qrcode;
    }

    @Override
    public void onClick(View v) {
        // Only closeImageView registers this listener, so any click here means close.
        getActivity().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url stays null and no code is drawn.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
    }

    /**
     * Opens the save sheet; its only option saves the image. Without a code (an empty url) there
     * is nothing to save and no sheet. Returns false, so the long press is not reported as consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        if (qrBitmap == null) {
            return false;
        }
        if (saveSheet == null) {
            saveSheet = new SaveImageSheet((BaseActivity) getActivity());
            saveSheet.getAdapter().setItemListener(new EmptyItemCallback() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                    // The sheet is closed before the permission request starts.
                    saveSheet.dismiss();
                    saveImage();
                }
            });
        }
        saveSheet.show();
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
