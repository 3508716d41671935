/*
 * Renders RecordTrackBean items in a RecommendItem list as a track-history row. Each row shows the
 * time taken, the distance in kilometres, the creation time and an image read from a local file.
 * onCreateViewHolder inflates the row and caches its four views. onBindViewHolder formats the
 * bean's values through DateUtil and String.format, then loads the image with ImageLoader from a
 * File.
 */
package cn.ralteno.route.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.RecommendItem;
import cn.ralteno.route.bean.RecordTrackBean;
import cn.ralteno.route.util.DateUtil;
import cn.ralteno.route.util.ImageLoader;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.io.File;
import java.util.List;

class PersonRecordTrackAdapterDelegate extends AdapterDelegate<List<RecommendItem>> {

    private LayoutInflater inflater;
    private BaseActivity context;

    public PersonRecordTrackAdapterDelegate(BaseActivity context) {
        this.inflater = context.getLayoutInflater();
        this.context = context;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new PersonRecordTrackViewHolder(inflater.inflate(R.layout.layout_person_record_hitory_item, viewGroup, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecommendItem> items, int position) {
        return items.get(position) instanceof RecordTrackBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecommendItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        PersonRecordTrackViewHolder viewHolder = (PersonRecordTrackViewHolder) holder;
        // The cast relies on isForViewType having claimed this position for RecordTrackBean.
        RecordTrackBean trackBean = (RecordTrackBean) items.get(position);
        viewHolder.takeTimeTv.setText(DateUtil.formatHourMinute(trackBean.getTime()));
        // The stored distance is divided by 1000 before being shown with a kilometre label. For
        // example, 2500 becomes 2.5 and is printed as 2.50 by the two-decimal format.
        float distance = Float.valueOf(trackBean.getDistance()) / 1000;
        viewHolder.distanceTv.setText(String.format("路程：%1$.2f公里", distance));
        viewHolder.createTimeTv.setText(DateUtil.formatDateTime(trackBean.getCreateTime()));
        String pathOfImg = trackBean.getPathOfImg();
        // A null path is replaced with an empty string because the File constructor throws
        // NullPointerException on a null path.
        if (null == pathOfImg) {
            pathOfImg = "";
        }
        // The image is loaded from a local file path, not a URL as in the other delegates.
        ImageLoader.getInstance().loadImageFromFile(context, new File(pathOfImg), viewHolder.iconIv);
    }

    private static class PersonRecordTrackViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconIv;
        private TextView distanceTv;
        private TextView takeTimeTv;
        private TextView createTimeTv;

        public PersonRecordTrackViewHolder(@NonNull View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.icon_iv);
            distanceTv = itemView.findViewById(R.id.distance_tv);
            takeTimeTv = itemView.findViewById(R.id.take_time_tv);
            createTimeTv = itemView.findViewById(R.id.create_time_tv);
        }
    }
}
