package cn.teachcourse.optiondialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the option-sheet library: a list AlertDialog with a cancel button (item colours are
 * ignored). The dialog is made in show(), so items may be added before or after builder().
 */
public class ActionSheetDialog {
    private final Context context;
    private final List<String> titles = new ArrayList<>();
    private final List<OnSheetItemClickListener> listeners = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public enum SheetItemColor {
        Blue, Red
    }

    public interface OnSheetItemClickListener {
        /**
         * which is the item's position in the sheet, from 0.
         */
        void onClick(int which);
    }

    public ActionSheetDialog builder() {
        return this;
    }

    public ActionSheetDialog addSheetItem(String title, SheetItemColor color, OnSheetItemClickListener listener) {
        titles.add(title);
        listeners.add(listener);
        return this;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(titles.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listeners.get(which) != null) {
                            listeners.get(which).onClick(which);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
