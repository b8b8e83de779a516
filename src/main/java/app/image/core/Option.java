/*
 * A named, typed setting with a default value and a hook that feeds its value into a message
 * digest. Identity rests only on the key string: two Options with the same key are equal and hash
 * alike whatever their defaults or updaters, so they occupy one map slot. Options fills keyBytes
 * lazily and hands them, with the stored value, to the updater.
 */
package app.image.core;

import android.text.TextUtils;

import java.security.MessageDigest;

import strings.StringBuilderFactory;

public final class Option<T> {
   /**
    * No-op updater used by memory(), so such options leave any digest unchanged.
    */
   public static final CacheKeyUpdater EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
      @Override
      public final void update(byte[] keyBytes, Object value, MessageDigest digest) {
      }
   };
   public final CacheKeyUpdater<T> cacheKeyUpdater;
   public final T defaultValue;
   /**
    * Volatile so the byte form cached by one thread is visible to others; it stays null until
    * Options first needs it.
    */
   public volatile byte[] keyBytes;
   public final String key;

   public Option(String key, T defaultValue, CacheKeyUpdater<T> cacheKeyUpdater) {
      // TextUtils.isEmpty is true for null as well as "", so both are rejected; equals and
      // hashCode depend on a real key.
      if (!TextUtils.isEmpty(key)) {
         this.key = key;
         this.defaultValue = defaultValue;
         this.cacheKeyUpdater = cacheKeyUpdater;
      } else {
         throw new IllegalArgumentException("Must not be null or empty");
      }
   }

   public static <T> Option<T> memory(String key, T defaultValue) {
      return new Option<>(key, defaultValue, EMPTY_UPDATER);
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof Option) {
         Option option = (Option) other;
         return this.key.equals(option.key);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.key.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = StringBuilderFactory.newStringBuilder("Option{key='");
      builder.append(this.key);
      builder.append('\'');
      builder.append('}');
      return builder.toString();
   }

   public interface CacheKeyUpdater<T> {
      void update(byte[] keyBytes, T value, MessageDigest digest);
   }
}
