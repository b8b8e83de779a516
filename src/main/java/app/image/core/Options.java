/*
 * A map from Option to value that acts as a cache key: equality and hash come from the map
 * contents, and updateDiskCacheKey feeds every entry into a digest through that entry's option
 * updater. get falls back to the option's default only when the option has no entry at all.
 */
package app.image.core;

import collection.SimpleArrayMap;

import java.security.MessageDigest;

import util.ArrayMap;

import strings.StringBuilderFactory;

public final class Options implements Key {
   public final ArrayMap values = new ArrayMap<>();

   @Override
   public final boolean equals(Object other) {
      if (other instanceof Options) {
         Options options = (Options) other;
         return this.values.equals(options.values);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.values.hashCode();
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest digest) {
      // Walks the entries by index until map.size, so entries reach the digest in the map's index
      // order.
      int index = 0;

      while (true) {
         SimpleArrayMap map = this.values;
         if (index >= map.size) {
            return;
         }

         Option option = (Option) map.keyAt(index);
         Object value = this.values.valueAt(index);
         Option.CacheKeyUpdater updater = option.cacheKeyUpdater;
         // Encodes the key once with Key.CHARSET and caches it on the shared Option, so later
         // digests reuse those bytes.
         if (option.keyBytes == null) {
            option.keyBytes = option.key.getBytes(Key.CHARSET);
         }

         updater.update(option.keyBytes, value, digest);
         ++index;
      }
   }

   /**
    * containsKey is checked first, so an option explicitly mapped to null yields null rather than
    * its default; an absent option yields defaultValue.
    */
   public final <T> T get(Option<T> option) {
      T value;
      if (this.values.containsKey(option)) {
         value = (T) this.values.getOrDefault(option, null);
      } else {
         value = option.defaultValue;
      }

      return value;
   }

   public final void putAll(Options other) {
      this.values.putAll(other.values);
   }

   @Override
   public final String toString() {
      StringBuilder builder = StringBuilderFactory.newStringBuilder("Options{values=");
      builder.append(this.values);
      builder.append('}');
      return builder.toString();
   }
}
