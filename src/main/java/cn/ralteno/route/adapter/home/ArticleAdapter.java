/*
 * Reuses everything from the recommend ArticleDelegate except view creation, where it inflates
 * rows from the competition article layout. RecommendAdapter registers it as one of its delegates.
 */
package cn.ralteno.route.adapter.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.recommend.delegate.ArticleDelegate;

public class ArticleAdapter extends ArticleDelegate {

    public ArticleAdapter(BaseActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent is passed with attachToRoot false, so RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.competition_of_article_item, parent, false);
        return new ArticleViewHolder(view);
    }
}
