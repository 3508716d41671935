/*
 * Fetches the postcard template for the courier id in the intent and waits for its image. It then
 * composes the postcard from the template, the photo file, the track image file and the distance
 * extra. The composed bitmap is kept in postcard, which savePostcard writes to the image folder
 * before it returns RESULT_OK to the starting fragment. Nothing can be saved before the template
 * image has loaded and been drawn.
 */
package cn.ralteno.route.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.index.route.RecordTrackFragment;
import cn.ralteno.route.bean.TemplatePicBean;
import cn.ralteno.route.network.PostcardTemplateRequest;
import cn.ralteno.route.util.ImageLoader;
import cn.ralteno.route.util.PhotoPicker;
import cn.ralteno.route.util.ToastHelper;

import java.io.File;

/**
 * Draws the walk's photo, map snapshot and distance on the route's postcard template and saves the
 * postcard as an image; the walk screen then closes its postcard panel.
 */
public class MakePostcardActivity extends BaseActivity implements TemplateContract.TemplateView {
    /**
     * This is the request code the starting fragment sees in onActivityResult. Because start calls
     * the fragment's startActivityForResult, the result goes back to that fragment.
     */
    public static final int REQUEST_CODE = 2;
    private ImageView postcardView;
    private Bitmap postcard;

    public static void start(Fragment fragment, Bundle extras) {
        Intent intent = new Intent(fragment.getActivity(), MakePostcardActivity.class);
        // extras must carry the courier, picture path, track image path and distance keys of
        // RecordTrackFragment, which initData and drawPostcard read.
        intent.putExtras(extras);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_postcard);
        initPage();
    }

    @Override
    protected void initViews() {
        super.initViews();
        initHeader();
        headerTitle.setText("制作明信片");
        postcardView = findView(R.id.postcard_iv);
        findView(R.id.postcard_save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePostcard();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("courierId", getIntent().getStringExtra(RecordTrackFragment.KEY_COURIER));
        // The request answers through showPostcardTemplate or onTemplateFailed on this activity.
        new PostcardTemplateRequest(this).requestPostcardTemplate(params);
    }

    @Override
    public void showPostcardTemplate(TemplatePicBean template) {
        ImageLoader.getInstance().loadBitmapCallback(this, template.getImgUrl(), new ImageLoader.OnBitmapLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // postcard stays null until this callback runs, and savePostcard checks for
                // exactly that.
                postcard = drawPostcard(bitmap);
                postcardView.setImageBitmap(postcard);
            }
        });
    }

    @Override
    public void onTemplateFailed() {
        ToastHelper.getAppInstance().show("获取明信片模板失败");
    }

    /**
     * The template fills an 800x560 card; the photo takes its upper part, the map snapshot its
     * lower right corner and the distance (metres in the extra) is written in kilometres.
     */
    private Bitmap drawPostcard(Bitmap template) {
        Bitmap card = Bitmap.createBitmap(800, 560, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        // A null source rect draws the whole template, scaled to fill the card.
        canvas.drawBitmap(template, null, new Rect(0, 0, 800, 560), null);
        Bitmap photo = BitmapFactory.decodeFile(getIntent().getStringExtra(RecordTrackFragment.KEY_PICTURE));
        // decodeFile gives null for a missing or unreadable file, and that picture is then left
        // out.
        if (photo != null) {
            canvas.drawBitmap(photo, null, new Rect(40, 40, 760, 400), null);
        }
        Bitmap track = BitmapFactory.decodeFile(getIntent().getStringExtra(RecordTrackFragment.KEY_PATH_OF_IMG));
        if (track != null) {
            canvas.drawBitmap(track, null, new Rect(600, 420, 760, 520), null);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(48);
        // The distance extra is a string of metres: "2350" becomes 2.35f and is printed as 2.35公里.
        float distance = Float.valueOf(getIntent().getStringExtra(RecordTrackFragment.KEY_DISTANCE)) / 1000;
        canvas.drawText(String.format("%.2f公里", distance), 40, 490, paint);
        return card;
    }

    private void savePostcard() {
        if (postcard == null) {
            ToastHelper.getAppInstance().show("明信片还没有做好");
            return;
        }
        String name = PhotoPicker.createImageFileName();
        // The file goes into PhotoPicker.IMAGE_DIR under a newly generated name, and the toast
        // shows that same path.
        PhotoPicker.saveBitmap(postcard, new File(PhotoPicker.IMAGE_DIR), name);
        ToastHelper.getAppInstance().show("明信片已保存到" + PhotoPicker.IMAGE_DIR + name);
        setResult(RESULT_OK);
        finish();
    }
}
