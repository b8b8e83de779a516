package app.user.callbacks;

/**
 * The library cases R8 merged into PairedCallback (Firebase Deferred/Provider chaining and the GMS
 * task de-duplication), moved here with their lines kept. A library copy: it stays out of the
 * build (the libraries provide these), PairedCallback keeps the app's case (the sign-in tab
 * titles).
 */
public final class PairedCallbackLibraryCases implements q8.y_2.a_2, fd.a_2.a_3, bb.a_2 {
   /**
    * Each method casts these to its own types: a pending holder and a key for e, two handlers for
    * f.
    */
   public final Object first;
   public final Object second;

   public PairedCallbackLibraryCases(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   /**
    * The task goes back unchanged, so what follows it sees its own result.
    */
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
