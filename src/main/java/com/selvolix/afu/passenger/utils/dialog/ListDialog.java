/*
 * Rows are the items' strings in order, shown through a platform simple_list_item_1 ArrayAdapter.
 * Because show() runs inside the constructor, a listener set via getListView attaches to a list
 * that is already visible, and nothing here dismisses the dialog when a row is picked.
 */
package com.selvolix.afu.passenger.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selvolix.afu.passenger.R;

import java.util.List;

/**
 * 列表选择对话框：构造后即显示各项，点击由调用方给 getListView() 设置监听。
 */
public class ListDialog extends Dialog {

    private final ListView listView;

    public ListDialog(Context context, List<String> items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_list_dialog);
        listView = findViewById(R.id.lvDialog);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        show();
    }

    public ListView getListView() {
        return listView;
    }
}
