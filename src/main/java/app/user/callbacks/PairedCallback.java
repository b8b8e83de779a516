package app.user.callbacks;

/**
 * Holds two values whose meaning depends on which callback interface is invoked.
 */
public final class PairedCallback implements com.google.android.material.tabs.c_2.b_2, q8.y_2.a_2, fd.a_2.a_3, bb.a_2 {
   public final Object first;
   public final Object second;

   public PairedCallback(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   public final Object e(bb.i_2 task) {
      ld.u_2 pending = (ld.u_2)this.first;
      String key = (String)this.second;
      // forget the finished task for this key
      synchronized(pending) {
         // Removed under the same lock the holder guards its map with; the task is returned
         // unchanged.
         pending.b.remove(key);
         return task;
      }
   }

   public final void f(fd.b_2 provider) {
      fd.a_2.a_3 firstHandler = (fd.a_2.a_3)this.first;
      fd.a_2.a_3 secondHandler = (fd.a_2.a_3)this.second;
      int unused = ic.v_2.c;
      // The first handler always runs before the second.
      firstHandler.f(provider);
      secondHandler.f(provider);
   }
}
