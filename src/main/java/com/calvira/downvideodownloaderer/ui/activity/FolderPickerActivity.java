/*
 * Lets the user browse folders and return one. setupLists runs only after storage permission is
 * granted. It resolves the start path from the DEFAULT_LOCATION extra, or else from the external
 * storage root, and creates the folder if needed. The shared field currentPath drives both lists:
 * refreshFolderList rebuilds a horizontal breadcrumb of path segments and a sorted vertical list
 * of subfolders from it, and item clicks and back presses change it. OK returns currentPath under
 * "data" with RESULT_OK. Cancel, back at the top, or an unusable start path return
 * RESULT_CANCELED.
 */
package com.calvira.downvideodownloaderer.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvira.downvideodownloaderer.R;
import com.calvira.downvideodownloaderer.adapter.RecyclerFolderPickerAdapter;
import com.calvira.downvideodownloaderer.view.AppDialog;
import com.calvira.downvideodownloaderer.view.AppUtils;
import com.calvira.downvideodownloaderer.view.CommonUtils;
import com.calvira.downvideodownloaderer.view.CreateFolderCallback;
import com.calvira.downvideodownloaderer.view.CustomDialog;
import com.calvira.downvideodownloaderer.view.DismissClickListener;
import com.calvira.downvideodownloaderer.view.FolderFileFilter;
import com.calvira.downvideodownloaderer.view.FolderItemClickListener;
import com.calvira.downvideodownloaderer.view.FolderNavigationListener;
import com.calvira.downvideodownloaderer.view.FolderPermissionCallback;
import com.calvira.downvideodownloaderer.view.GridDividerItemDecoration;
import com.calvira.downvideodownloaderer.view.PathItemClickListener;
import com.calvira.downvideodownloaderer.view.PermissionChecker;
import com.calvira.downvideodownloaderer.view.Permissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FolderPickerActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    public Toolbar mToolbar;
    @BindView(R.id.rv_path)
    public RecyclerView mRvPath;
    @BindView(R.id.rv_folder)
    public RecyclerView mRvFolder;
    /**
     * The breadcrumb adapter. It is built in setupLists, so it stays null until permission is
     * granted.
     */
    public RecyclerFolderPickerAdapter pathAdapter;
    public RecyclerFolderPickerAdapter folderAdapter;
    /**
     * The folder being shown. The breadcrumb, the subfolder list, the back button and the returned
     * result all read it.
     */
    public String currentPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_folder_picker;
    }

    @Override
    public void initView() {
        this.setSupportActionBar(this.mToolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.mToolbar.setNavigationOnClickListener(new FolderNavigationListener(this));
        AppUtils.requestPermissions(this, new FolderPermissionCallback(this), Permissions.storage);
    }

    public final void setupLists() {
        boolean hasCurrentPath = false;
        if (this.getIntent() != null) {
            // If the extra is present but null, currentPath becomes null, the check below is
            // skipped, and the picker cancels.
            this.currentPath = this.getIntent().hasExtra("DEFAULT_LOCATION") ? this.getIntent().getStringExtra("DEFAULT_LOCATION") : Environment.getExternalStorageDirectory().getAbsolutePath();
            if (this.currentPath != null) {
                File file = new File(this.currentPath);
                // A missing folder is created first. A path that names an existing regular file
                // fails isDirectory, so the picker cancels.
                hasCurrentPath = (file.exists() || file.mkdirs()) && file.isDirectory();
            }
        }

        if (hasCurrentPath) {
            this.mRvPath.setLayoutManager(new LinearLayoutManager(FolderPickerActivity.this, LinearLayoutManager.HORIZONTAL, false));
            this.pathAdapter = new RecyclerFolderPickerAdapter(R.layout.recycler_item_picker_path);
            this.mRvPath.setAdapter(pathAdapter);
            this.pathAdapter.setOnItemClickListener(new PathItemClickListener(this));
            // The 20 dp and 5 dp spacings are converted to pixels for this screen's density before
            // the decoration gets them.
            int startEdge = CommonUtils.dpToPx(this, 20f);
            int endEdge = CommonUtils.dpToPx(this, 5f);
            GridDividerItemDecoration itemDecoration = new GridDividerItemDecoration(1, RecyclerView.HORIZONTAL, startEdge, 0, endEdge, 0, true);
            this.mRvPath.addItemDecoration(itemDecoration);
            this.mRvFolder.setLayoutManager(new LinearLayoutManager(FolderPickerActivity.this, LinearLayoutManager.VERTICAL, false));
            this.folderAdapter = new RecyclerFolderPickerAdapter(R.layout.recycler_item_picker_folder);
            this.mRvFolder.setAdapter(this.folderAdapter);
            this.folderAdapter.setOnItemClickListener(new FolderItemClickListener(this));
            this.refreshFolderList();
        } else {
            // Without a usable start directory there is nothing to browse, so the picker closes
            // with RESULT_CANCELED.
            this.cancel();
        }

    }

    @OnClick({R.id.iv_create_folder})
    public void createNewFolder() {
        // Save hands the entered name to CreateFolderCallback through AppDialog.confirmInput.
        // Cancel only dismisses the dialog.
        AppDialog.DialogCallback saveListener = new CreateFolderCallback(FolderPickerActivity.this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_create_new_folder, null);
        CustomDialog.DialogBuilder builder = new AppDialog(FolderPickerActivity.this);
        builder.setView(dialogView, false);
        CustomDialog dialog = builder.show();
        EditText etName = dialogView.findViewById(R.id.et_name);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new DismissClickListener(dialog));
        TextView tvSave = dialogView.findViewById(R.id.tv_save);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                AppDialog.confirmInput(saveListener, etName, dialog, it);
            }
        });
        // When the dialog appears, the keyboard opens on the name field.
        dialog.showListener = it -> AppDialog.showKeyboardWithContext(etName, this, it);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public final void refreshFolderList() {
        BaseQuickAdapter adapter;
        ArrayList pathList;
        // The labeled block lets a missing or non-directory level stop the walk. The crumbs
        // gathered so far are still shown.
        collectPath:
        {
            adapter = this.pathAdapter;
            pathList = new ArrayList();

            try {
                File file = new File(this.currentPath);

                // Walk up to the storage root, building the breadcrumb from the top down.
                while (true) {
                    // With storage root R and currentPath R/Movies/Clips, the list ends as [R's
                    // absolute path, "Movies", "Clips"]. A path outside R climbs until
                    // getParentFile returns null, so it never gets R's entry.
                    if (file == null || !file.exists() || !file.isDirectory()) {
                        break collectPath;
                    }

                    if (isExternalStorageRoot(file.getAbsolutePath())) {
                        pathList.add(0, file.getAbsolutePath());
                        break;
                    }

                    pathList.add(0, file.getName());
                    file = file.getParentFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        adapter.setNewData(pathList);
        // Scrolls to the last crumb, which is the folder now shown.
        this.mRvPath.scrollToPosition(this.pathAdapter.getItemCount() - 1);
        adapter = this.folderAdapter;
        pathList = new ArrayList();

        try {
            File dir = new File(this.currentPath);
            if (dir.exists() && dir.isDirectory()) {
                // The array listFiles returns is not used. Entries reach pathList only through the
                // FolderFileFilter it was handed.
                dir.listFiles(new FolderFileFilter(this, pathList));
                // Sorted by the natural order of the collected entries.
                Collections.sort(pathList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter.setNewData(pathList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same permission re-check as DownloadActivity. Without storage access the picker closes
        // with no result set.
        if (requestCode == 1000) {
            boolean hasPermission = PermissionChecker.hasPermissions(this, Permissions.storage);
            if (hasPermission) {
                this.setupLists();
            } else {
                this.finish();
            }
        }
    }

    @OnClick({R.id.tv_cancel})
    public void cancel() {
        Intent intent = new Intent();
        this.setResult(RESULT_CANCELED, intent);
        this.finish();
    }

    @OnClick({R.id.tv_ok})
    public void chooseFolder() {
        Intent intent = new Intent();
        // The caller reads the chosen absolute path from the "data" extra.
        intent.putExtra("data", this.currentPath);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Back climbs one level by cutting at the last "/": "/R/Movies/Clips" becomes "/R/Movies".
        // An empty path, "/", the storage root, or a path with no "/" cancels the picker instead.
        boolean cannotGoUp = TextUtils.isEmpty(this.currentPath);
        if (!cannotGoUp) {
            cannotGoUp = TextUtils.equals(this.currentPath, "/");
            if (!cannotGoUp) {
                boolean isStorageRoot = isExternalStorageRoot(this.currentPath);
                if (!isStorageRoot) {
                    int index = this.currentPath.lastIndexOf("/");
                    if (index != -1) {
                        this.currentPath = this.currentPath.substring(0, index);
                        this.refreshFolderList();
                        return;
                    }
                }
            }
        }

        this.cancel();
    }

    /**
     * Returns the path it stored, so callers can use the assignment as a value.
     */
    public static String setCurrentPath(FolderPickerActivity activity, String path) {
        activity.currentPath = path;
        return path;
    }

    public static void callSetupLists(FolderPickerActivity activity) {
        activity.setupLists();
    }

    public static RecyclerFolderPickerAdapter getPathAdapter(FolderPickerActivity activity) {
        return activity.pathAdapter;
    }

    public static String getCurrentPath(FolderPickerActivity activity) {
        return activity.currentPath;
    }

    public static void callRefreshFolderList(FolderPickerActivity activity) {
        activity.refreshFolderList();
    }

    public static RecyclerFolderPickerAdapter getFolderAdapter(FolderPickerActivity activity) {
        return activity.folderAdapter;
    }

    public final boolean isExternalStorageRoot(String filePath) {
        // File.equals compares pathnames, so a different spelling of the same directory, such as
        // one through a symbolic link, is not treated as the root.
        return filePath == null ? false : new File(filePath).equals(Environment.getExternalStorageDirectory());
    }
}
