/*
 * Registers Glide ResourceDecoders with the data and resource classes they handle, grouped into
 * buckets by key, and answers lookups by walking the buckets in keyOrder. register goes through
 * getEntries, which creates a bucket and appends its key on first use, while setKeyOrder only
 * reorders keys. Both find methods test each Entry with handles; one returns decoders and the
 * other distinct resource classes. Every public method synchronizes on the registry, so calls from
 * different threads do not interleave.
 */
package com.calvira.downvideodownloaderer.view;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resource decoders grouped under string keys; lookups go through keys in keyOrder and, within a
 * key, in registration order.
 */
public class ResourceDecoderRegistry {
    /**
     * Each key normally appears once here, but a key listed twice in setKeyOrder's argument
     * appears twice, and its decoders are then returned twice.
     */
    public final List<String> keyOrder = new ArrayList<>();
    /**
     * One bucket list per key, each in registration order.
     */
    public final Map<String, List<Entry<?, ?>>> entriesByKey = new HashMap<>();

    /**
     * Returns an empty list, never null, when nothing matches; the unchecked cast rests on handles
     * having checked both classes.
     */
    @NonNull
    public synchronized <T, R> List<ResourceDecoder<T, R>> findDecoders(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        List<ResourceDecoder<T, R>> result = new ArrayList<>();
        for (String key : keyOrder) {
            List<Entry<?, ?>> entries = entriesByKey.get(key);
            // A key placed by setKeyOrder may have no entries yet.
            if (entries == null) {
                continue;
            }

            for (Entry<?, ?> entry : entries) {
                // Matches when the entry's data class is a supertype of the requested one and the
                // requested resource class is a supertype of the entry's. Example: an Object to
                // String entry handles Integer to CharSequence.
                if (entry.handles(dataClass, resourceClass)) {
                    result.add((ResourceDecoder<T, R>) entry.decoder);
                }
            }
        }
        return result;
    }

    /**
     * Creates the key when absent and appends it to the end of keyOrder, so a new key is searched
     * last.
     */
    @NonNull
    public final synchronized List<Entry<?, ?>> getEntries(@NonNull String key) {
        if (!keyOrder.contains(key)) {
            keyOrder.add(key);
        }
        // A key already placed by setKeyOrder keeps its position and only gains a bucket here.
        List<Entry<?, ?>> entries = entriesByKey.get(key);
        if (entries == null) {
            entries = new ArrayList<>();
            entriesByKey.put(key, entries);
        }
        return entries;
    }

    /**
     * Registering the same decoder twice adds two entries, and findDecoders returns both.
     */
    public synchronized <T, R> void register(@NonNull String key, @NonNull ResourceDecoder<T, R> decoder, @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        getEntries(key).add(new Entry<T, R>(dataClass, resourceClass, decoder));
    }

    /**
     * Given keys go first in the given order; older keys not listed keep their relative order at
     * the end. Example: [a, b, c] with [c, x] becomes [c, x, a, b].
     */
    public synchronized void setKeyOrder(@NonNull List<String> keys) {
        // The old order is copied first because clear would otherwise lose the keys that must be
        // re-appended.
        List<String> copy = new ArrayList<>(keyOrder);
        keyOrder.clear();
        keyOrder.addAll(keys);
        for (String key : copy) {
            if (!keys.contains(key)) {
                keyOrder.add(key);
            }
        }
    }

    /**
     * Example: asking for Integer to CharSequence with entries Object to String, Object to String
     * and Object to StringBuilder yields [String, StringBuilder].
     */
    @NonNull
    public synchronized <T, R> List<Class<R>> findResourceClasses(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        for (String key : keyOrder) {
            List<Entry<?, ?>> entries = entriesByKey.get(key);
            if (entries == null) {
                continue;
            }

            for (Entry<?, ?> entry : entries) {
                // Each resource class is returned once, at its first match.
                if (entry.handles(dataClass, resourceClass) && !result.contains(entry.resourceClass)) {
                    result.add((Class<R>) entry.resourceClass);
                }
            }
        }
        return result;
    }

    private static class Entry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final ResourceDecoder<T, R> decoder;

        public Entry(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass, ResourceDecoder<T, R> decoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.decoder = decoder;
        }

        public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
            // isAssignableFrom is true for equal classes, so an exact registration always matches
            // itself.
            return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
