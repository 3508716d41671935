/*
 * Builds a horizontal bottom sheet with three fixed share options, each an icon and a label, and
 * shows it on demand. Construction inflates the layout and creates the ShareAdapter. It then loads
 * the options through this class's own onItemsLoaded and wires the close button. The dialog is
 * created only on the first show, and clicks on options are handled by whoever sets a listener
 * through getAdapter.
 */
package cn.ralteno.route.activity.share;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.ShareAdapter;
import cn.ralteno.route.bean.ShareEntity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class ShareSheet implements ShareContract.ShareView {
    /**
     * Shared with the adapter, so entries appended here are what the sheet shows.
     */
    private List<ShareEntity> items;
    private ShareAdapter adapter;
    private RecyclerView recyclerView;
    private View sheetView;
    private BottomSheetDialog dialog;
    private BaseActivity activity;

    public ShareSheet(BaseActivity activity) {
        items = new ArrayList<>();
        this.activity = activity;
        init();
    }

    private void setupCloseButton() {
        sheetView.findViewById(R.id.share_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button is visible only inside the dialog, which show has already built
                // by the time it can be tapped.
                dialog.dismiss();
            }
        });
    }

    /**
     * setupRecycler must come first, because it creates sheetView and the adapter used by the next
     * two steps.
     */
    private void init() {
        setupRecycler();
        loadShareItems();
        setupCloseButton();
    }

    /**
     * Adds the three entries in display order through onItemsLoaded, which appends them and
     * refreshes the adapter.
     */
    private void loadShareItems() {
        List<ShareEntity> beanList = new ArrayList<>();
        beanList.add(new ShareEntity(R.drawable.share_weixin, "微信好友"));
        beanList.add(new ShareEntity(R.drawable.share_weixin_room, "微信朋友圈"));
        beanList.add(new ShareEntity(R.drawable.share_qr_code, "二维码"));
        onItemsLoaded(beanList);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public ShareAdapter getAdapter() {
        return adapter;
    }

    protected void setupRecycler() {
        sheetView = LayoutInflater.from(activity).inflate(R.layout.activity_share_bottom_sheet, null);
        recyclerView = sheetView.findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
        // Horizontal, unlike SaveImageSheet's vertical list, so the options sit side by side.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ShareAdapter(items, activity);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The dialog is built once around the inflated sheetView and shown again on later calls.
     */
    public void show() {
        if (dialog == null) {
            dialog = new BottomSheetDialog(activity);
            dialog.setContentView(sheetView);
        }
        dialog.show();
    }

    @Override
    public void onItemsLoaded(List<ShareEntity> beanList) {
        // Appends, so each further call adds its entries after the existing ones.
        items.addAll(beanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemsEmpty() {

    }
}
