/*
 * Keeps, in process-wide static maps, the media items found for each WebFragment, grouped by page
 * URL. Every method holds lock, so the nested maps are read and changed by one thread at a time;
 * code touching tasksByFragment directly needs the same lock. Writers take an explicit page URL,
 * but getTasks, updateSize and containsUrl look only at the fragment's current getUrl(), so items
 * stored under another page stay invisible to them. removeFragment and clearAll also cancel OkGo
 * requests tagged with the fragment.
 */
package com.calvira.downvideodownloaderer.view;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.calvira.downvideodownloaderer.ui.fragment.WebFragment;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public class WebCacheRegistry {

    public static final Object lock = new Object();

    /**
     * Fragments stay strongly referenced as keys until removeFragment or clearAll drops them; each
     * page's items keep insertion order, and equal items are stored once.
     */
    public static ArrayMap<WebFragment, ArrayMap<String, LinkedHashSet<MediaItem>>> tasksByFragment = new ArrayMap<>();

    public static void clearTasks(final WebFragment fragment, final String pageUrl) {
        synchronized (lock) {
            final ArrayMap<String, LinkedHashSet<MediaItem>> pageTasks = tasksByFragment.get(fragment);
            if (pageTasks != null) {
                final LinkedHashSet<MediaItem> list = pageTasks.get(pageUrl);
                if (list != null) {
                    list.clear();
                }
                // Removing the page entry leaves the fragment's map in place, even when it becomes
                // empty.
                pageTasks.remove(pageUrl);
            }
        }
    }

    public static void removeFragment(final WebFragment fragment) {
        synchronized (lock) {
            OkGo.getInstance().cancelTag(fragment);
            final ArrayMap<String, LinkedHashSet<MediaItem>> fragmentTasks = tasksByFragment.get(fragment);
            if (fragmentTasks != null) {
                fragmentTasks.clear();
                tasksByFragment.remove(fragment);
            }
        }
    }

    public static void clearAll() {
        synchronized (lock) {
            // The outer map is cleared only after the loop, because removing keys while iterating
            // keySet would disturb the iteration.
            for (final WebFragment fragment : tasksByFragment.keySet()) {
                OkGo.getInstance().cancelTag(fragment);
                final ArrayMap<String, LinkedHashSet<MediaItem>> fragmentTasks = tasksByFragment.get(fragment);
                if (fragmentTasks != null) {
                    fragmentTasks.clear();
                }
            }
            tasksByFragment.clear();
        }
    }

    /**
     * Reads only the fragment's current page, getUrl(). Returns a reversed copy, newest first, or
     * an empty list, never null.
     */
    public static List<MediaItem> getTasks(final WebFragment fragment) {
        synchronized (lock) {
            final ArrayMap<String, LinkedHashSet<MediaItem>> pageTasks = tasksByFragment.get(fragment);
            if (pageTasks != null) {
                final LinkedHashSet<MediaItem> tasks = pageTasks.get(fragment.getUrl());
                if (tasks != null) {
                    final ArrayList<MediaItem> normalList = new ArrayList<>(tasks);
                    Collections.reverse(normalList);

                    return normalList;
                }
            }

            return new ArrayList<>();
        }
    }

    /**
     * Every item on the current page with a matching url gets the new size, not just the first;
     * two null urls count as equal.
     */
    public static void updateSize(final WebFragment fragment, final String url, final long size) {
        synchronized (lock) {
            final ArrayMap<String, LinkedHashSet<MediaItem>> pageTasks = tasksByFragment.get(fragment);
            if (pageTasks != null) {
                final LinkedHashSet<MediaItem> tasks = pageTasks.get(fragment.getUrl());
                if (tasks != null) {
                    for (MediaItem mediaItem : tasks) {
                        if (TextUtils.equals(mediaItem.url, url)) {
                            mediaItem.size = size;
                        }
                    }
                }
            }
        }
    }

    public static void addTask(final WebFragment fragment, final String pageUrl, final MediaItem item) {
        synchronized (lock) {
            // The lock is reentrant, so addTasks taking it again on the same thread does not
            // block.
            addTasks(fragment, pageUrl, Collections.singletonList(item));
        }
    }

    public static void addTasks(final WebFragment fragment, final String pageUrl, final List<MediaItem> newTasks) {
        synchronized (lock) {
            ArrayMap<String, LinkedHashSet<MediaItem>> pageTasks = tasksByFragment.get(fragment);
            // A new fragment or page gets a fresh set copied from newTasks, which drops duplicates
            // within the batch; an empty list still creates an empty page entry.
            if (pageTasks == null) {
                pageTasks = new ArrayMap<>();
                pageTasks.put(pageUrl, new LinkedHashSet<>(newTasks));
                tasksByFragment.put(fragment, pageTasks);
            } else {
                final LinkedHashSet<MediaItem> list = pageTasks.get(pageUrl);
                if (list == null) {
                    pageTasks.put(pageUrl, new LinkedHashSet<>(newTasks));
                } else {
                    list.addAll(newTasks);
                }
            }
        }
    }

    public static boolean containsUrl(final WebFragment fragment, final String url) {
        synchronized (lock) {
            final ArrayMap<String, LinkedHashSet<MediaItem>> pageTasks = tasksByFragment.get(fragment);
            if (pageTasks != null) {
                final LinkedHashSet<MediaItem> tasks = pageTasks.get(fragment.getUrl());
                if (tasks != null) {
                    for (MediaItem item : tasks) {
                        if (TextUtils.equals(item.url, url)) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
    }

}
