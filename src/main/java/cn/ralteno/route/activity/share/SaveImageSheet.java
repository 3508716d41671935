/*
 * Builds a bottom sheet that offers one save-image option in a vertical list. The constructor
 * inflates the layout and fills the list before wiring the close button, because setupCloseButton
 * looks up a view inside sheetView. The BottomSheetDialog itself is created only on the first
 * show, so dismiss needs show to have run first. Callers attach their own item listener through
 * getAdapter.
 */
package cn.ralteno.route.activity.share;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.adapter.OptionListAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class SaveImageSheet {
    /**
     * Backing list shared with the adapter; addItems is the only place it grows.
     */
    private List<String> items;
    private OptionListAdapter adapter;
    private RecyclerView recyclerView;
    private View sheetView;
    private BottomSheetDialog dialog;
    private BaseActivity activity;

    public SaveImageSheet(BaseActivity activity) {
        items = new ArrayList<>();
        this.activity = activity;
        init();
    }

    /**
     * setupRecycler must run first, because it creates sheetView and the adapter that the next two
     * steps use.
     */
    private void init() {
        setupRecycler();
        loadItems();
        setupCloseButton();
    }

    /**
     * Looks up share_close_tv inside the inflated sheet layout.
     */
    protected void setupCloseButton() {
        sheetView.findViewById(R.id.share_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public OptionListAdapter getAdapter() {
        return adapter;
    }

    protected void loadItems() {
        List<String> list = new ArrayList<>();
        list.add("保存图片");
        addItems(list);
    }

    protected void setupRecycler() {
        // Inflated without a parent; the view is attached later by the dialog's setContentView.
        sheetView = LayoutInflater.from(activity).inflate(R.layout.activity_share_bottom_sheet, null);
        recyclerView = sheetView.findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new OptionListAdapter(items, activity);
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

    /**
     * Appends rather than replaces, so passing the same list again duplicates its entries.
     */
    public void addItems(List<String> list) {
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
