/*
 * Makes the window background transparent, so only the layout's own drawing shows around the
 * image; loads imageUrl into ivAD through GlideUtils and dismisses on tvDialogClose.
 */
package com.selvolix.afu.passenger.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.utils.GlideUtils;

/**
 * 广告对话框：显示广告图片（imageUrl），下方“×”关闭；构造后即显示。
 */
public class ADDialog extends Dialog {

    public ADDialog(Context context, String imageUrl) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_ad_dialog);
        // getWindow is used after setContentView, once the window has its content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        GlideUtils.loadUrlForGoods(context, findViewById(R.id.ivAD), imageUrl);
        findViewById(R.id.tvDialogClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Shown from the constructor, so the context must be able to host a dialog.
        show();
    }
}
