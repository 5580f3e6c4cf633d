/*
 * Shows home-page shortcut tiles in three item types that share one layout: site shortcuts (type
 * 1), an add tile (type 2) and a tile whose drawable is set as the background (type 3). Site tiles
 * use a bundled icon for a fixed set of hosts and otherwise load the site's favicon through Glide.
 * In edit mode, site tiles show a delete icon. Tapping it deletes matching rows from the shortcut
 * database, posts a "notifyShortcutData" event so listeners reload the list, and logs an analytics
 * event for known hosts. Clicks and long clicks on the content area go to the adapter's listeners.
 */
package com.calvira.downvideodownloaderer.adapter;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvira.downvideodownloaderer.R;
import org.greenrobot.eventbus.EventBus;
import com.calvira.downvideodownloaderer.view.EventMessage;
import com.calvira.downvideodownloaderer.view.CommonUtils;
import com.calvira.downvideodownloaderer.view.ShortcutDatabaseHelper;
import com.calvira.downvideodownloaderer.view.ShortcutItem;
import com.calvira.downvideodownloaderer.view.TouchFeedbackListener;

import java.net.URL;
import java.util.List;

public class RecyclerShortcutAdapter extends BaseMultiItemQuickAdapter<ShortcutItem, BaseViewHolder> {

    public boolean editMode;

    public RecyclerShortcutAdapter(List<ShortcutItem> data) {
        super(data);
        // All three types inflate the same layout; convert tells them apart by item.type.
        addItemType(1, R.layout.recycler_item_shortcut);
        addItemType(2, R.layout.recycler_item_shortcut);
        addItemType(3, R.layout.recycler_item_shortcut);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        View view = baseViewHolder.getView(R.id.iv_thumb);
        if (view != null) {
            // The parent's performClick plays its own click sound, so muting the thumbnail keeps
            // one tap from sounding twice.
            view.setSoundEffectsEnabled(false);
            // Forward clicks on the thumbnail to the item container
            view.setOnClickListener(v -> {
                ViewParent viewParent = view.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).performClick();
                }
            });
            // The long click result comes from the parent, so the thumbnail reports it as consumed
            // only if the container handled it.
            view.setOnLongClickListener(v -> {
                ViewParent viewParent = view.getParent();
                if (viewParent instanceof ViewGroup) {
                    return ((ViewGroup) viewParent).performLongClick();
                }
                return false;
            });
            view.setOnTouchListener(new TouchFeedbackListener());
        }
        return baseViewHolder;
    }

    @Override
    public void convert(final BaseViewHolder helper, final ShortcutItem item) {
        ImageView ivThumb = helper.getView(R.id.iv_thumb);
        switch (item.type) {
            case 1: {
                // Known sites use a bundled icon, others load the site's favicon
                Object icon;
                try {
                    // A malformed URL throws here and lands in the catch. Host matching is exact,
                    // so a subdomain outside the listed ones falls through to the favicon branch.
                    String host = new URL(item.url).getHost();
                    if (TextUtils.equals(host, new URL("https://www.facebook.com").getHost()) ||
                            TextUtils.equals(host, new URL("https://m.facebook.com").getHost())) {
                        icon = R.drawable.ic_shortcut_facebook;
                    } else if (TextUtils.equals(host, new URL("https://www.instagram.com").getHost())) {
                        icon = R.drawable.ic_shortcut_instagram;
                    } else if (TextUtils.equals(host, new URL("https://www.google.com/").getHost())) {
                        icon = R.drawable.ic_shortcut_google;
                    } else if (TextUtils.equals(host, new URL("https://twitter.com/").getHost()) ||
                            TextUtils.equals(host, new URL("https://mobile.twitter.com/").getHost())) {
                        icon = R.drawable.ic_shortcut_twitter;
                    } else if (TextUtils.equals(host, new URL("https://www.dailymotion.com").getHost())) {
                        icon = R.drawable.ic_shortcut_dailymotion;
                    } else if (TextUtils.equals(host, new URL("https://tubidy.mobi").getHost())) {
                        icon = R.drawable.ic_shortcut_tubidy;
                    } else {
                        icon = "https://" + host + "/favicon.ico";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // With a null model, Glide falls back to showing the placeholder drawable.
                    icon = null;
                }
                // Clears any background a recycled holder kept from a type 3 tile.
                ivThumb.setBackground(null);
                // Glide accepts either the resource id or the URL string held in icon.
                Glide.with(mContext).asDrawable().load(icon)
                        .centerCrop()
                        .placeholder(R.drawable.ic_shortcut_defult_v2)
                        .into(ivThumb);
                break;
            }
            case 2:
                ivThumb.setBackground(null);
                ivThumb.setImageResource(R.drawable.ic_shortcut_add);
                break;
            case 3:
                // This type uses the background and clears the image, the reverse of the other
                // two, so a recycled holder shows no leftover icon.
                ivThumb.setBackgroundResource(R.drawable.ic_shortcut_promote_ad);
                ivThumb.setImageDrawable(null);
                break;
        }
        helper.setText(R.id.tv_title, item.title);
        // The delete icon appears only for site shortcuts and only while edit mode is on, so
        // toggling edit mode needs a full rebind.
        helper.setVisible(R.id.iv_delete, isEditMode() && item.type == 1);
        helper.addOnLongClickListener(R.id.iv_delete);
        helper.getView(R.id.iv_delete).setOnClickListener((View view) -> {
            // Each tap opens and closes its own writable database, and every row whose web_url
            // equals the item's URL is removed.
            SQLiteDatabase db = new ShortcutDatabaseHelper(mContext).getWritableDatabase();
            db.delete("TABLE_SHORTCUT",
                    "web_url=?",
                    new String[]{item.url});
            db.close();
            // The adapter's own data list is not changed here; the list updates only when a
            // listener reacts to this event and reloads.
            EventBus.getDefault().post(new EventMessage("notifyShortcutData", null));
            // The host matching mirrors the icon choice above. Hosts outside the known set log
            // nothing.
            try {
                String host = new URL(item.url).getHost();
                if (TextUtils.equals(host, new URL("https://www.facebook.com").getHost()) ||
                        TextUtils.equals(host, new URL("https://m.facebook.com").getHost())) {
                    CommonUtils.logEvent(mContext, "homepage_click", "fb_del");
                } else if (TextUtils.equals(host, new URL("https://www.instagram.com").getHost())) {
                    CommonUtils.logEvent(mContext, "homepage_click", "ins_del");
                } else if (TextUtils.equals(host, new URL("https://www.google.com/").getHost())) {
                    CommonUtils.logEvent(mContext, "homepage_click", "google_del");
                } else if (TextUtils.equals(host, new URL("https://twitter.com/").getHost()) ||
                        TextUtils.equals(host, new URL("https://mobile.twitter.com/").getHost())) {
                    CommonUtils.logEvent(mContext, "homepage_click", "twitter_del");
                } else if (TextUtils.equals(host, new URL("https://www.dailymotion.com").getHost())) {
                    CommonUtils.logEvent(mContext, "homepage_click", "dailymotion_del");
                } else if (TextUtils.equals(host, new URL("https://tubidy.mobi").getHost())) {
                    CommonUtils.logEvent(mContext, "homepage_click", "tubidy_del");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        helper.addOnClickListener(R.id.layout_content);
        helper.addOnLongClickListener(R.id.layout_content);
    }

    /**
     * The guard skips a redundant full rebind when the mode is already set. The rebind is what
     * shows or hides every delete icon.
     */
    public void enableEditMode() {
        if (!editMode) {
            editMode = true;
            notifyDataSetChanged();
        }
    }

    public void disableEditMode() {
        if (editMode) {
            editMode = false;
            notifyDataSetChanged();
        }
    }

    public boolean isEditMode() {
        return editMode;
    }
}
