/*
 * Lists folder path strings. Each row shows the path converted by toSdcardPath with every
 * separator stripped, and a divider on every row except the last.
 */
package com.calvira.downvideodownloaderer.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.view.DownloadUtils;

import java.io.File;
import java.util.ArrayList;

public class RecyclerFolderPickerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RecyclerFolderPickerAdapter(@LayoutRes int layoutResId) {
        super(layoutResId, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        String folderName = DownloadUtils.toSdcardPath(item);
        // replaceAll treats the separator as a regex; "/" matches literally, so every separator
        // goes, not only leading ones: "a/b" becomes "ab".
        folderName = folderName.replaceAll(File.separator, "");
        helper.setText(R.id.tv_name, folderName);
        // Layouts without the divider view skip this step.
        if (helper.getView(R.id.view_line)!=null) {
            // The divider shows when the row is not the last one; the position is compared with
            // the data size, with no header offset.
            helper.setGone(R.id.view_line, helper.getLayoutPosition() < mData.size() - 1);
        }
    }
}
