/*
 * Footer row for paged lists. It reads a RecyclerLoadingMoreBean's loading type and shows either a
 * spinner with the "加载更多..." loading-more text, or a static tip with no spinner for the
 * no-more-data and network-error cases. RecyclerLoadingType names these three states.
 */
package cn.ralteno.route.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.bean.RecyclerLoadingMoreBean;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

public class RecyclerLoadingMoreDelegate extends AdapterDelegate<List<RecyclerLoadingMoreBean>> {
    LayoutInflater inflater;

    public RecyclerLoadingMoreDelegate(BaseActivity activity) {
        inflater = activity.getLayoutInflater();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.layout_of_loading_more_item, parent, false);
        return new LoadingViewHolder(rootView);
    }

    @Override
    protected boolean isForViewType(@NonNull List<RecyclerLoadingMoreBean> items, int position) {
        return items.get(position) instanceof RecyclerLoadingMoreBean;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<RecyclerLoadingMoreBean> items, int position, @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
        RecyclerLoadingMoreBean loadingMoreBean = items.get(position);
        RecyclerLoadingType loadingType = loadingMoreBean.getLoadingType();
        // Every branch sets the spinner's visibility, so a recycled footer never keeps the
        // previous state.
        switch (loadingType) {
            case NO_EXTRA_DATA:
                loadingViewHolder.progressBar.setVisibility(View.GONE);
                loadingViewHolder.tipText.setText("没有更多内容");
                break;

            case NETWORK_ERROR:
                loadingViewHolder.progressBar.setVisibility(View.GONE);
                loadingViewHolder.tipText.setText("网络错误");
                break;

            // NORMAL lands here and shows the spinner with the loading-more text.
            default:
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
                loadingViewHolder.tipText.setText("加载更多...");
                break;
        }
    }

    /**
     * Only NO_EXTRA_DATA and NETWORK_ERROR have their own branches in onBindViewHolder; NORMAL
     * uses the default branch.
     */
    public enum RecyclerLoadingType {
        NORMAL, NO_EXTRA_DATA, NETWORK_ERROR
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView tipText;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            tipText = itemView.findViewById(R.id.tip_tv);
        }
    }
}
