/*
 * Tracks whether scheduled work may run by combining seven constraint controllers covering
 * battery, storage, network and device idle state, all built from the application context. The
 * tracker installs itself as each controller's listener and keeps a WorkConstraintsCallback for
 * reporting. Its three public methods hold the same lock, so replacing the tracked work, checking
 * one id and resetting never interleave with each other.
 */
package app.work.constraints;

import android.content.Context;

import controllers.BatteryChargingController;
import controllers.BatteryNotLowController;
import controllers.ConstraintController;
import controllers.DeviceIdleController;
import controllers.NetworkConnectedController;
import controllers.NetworkNotRoamingController;
import controllers.NetworkUnmeteredController;
import controllers.StorageNotLowController;

import executor.TaskExecutor;

import logging.Logger;

import model.WorkSpec;

public final class WorkConstraintsTracker implements ConstraintController.ConstraintListener {
   public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
   public final WorkConstraintsCallback callback;
   /**
    * Seven controllers, one per constraint kind, fixed at construction; each method walks all of
    * them in this order.
    */
   public final ConstraintController<?>[] constraintControllers;
   public final Object lock;

   public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, WorkConstraintsCallback callback) {
      context = context.getApplicationContext();
      this.callback = callback;
      this.constraintControllers = new ConstraintController[]{new BatteryNotLowController(context, taskExecutor), new BatteryChargingController(context, taskExecutor), new StorageNotLowController(context, taskExecutor), new NetworkConnectedController(context, taskExecutor), new NetworkUnmeteredController(context, taskExecutor), new NetworkNotRoamingController(context, taskExecutor), new DeviceIdleController(context, taskExecutor)};
      this.lock = new Object();
   }

   // Returns false as soon as one controller holds the given work back, true otherwise.
   public final boolean isWorkConstrained(String workSpecId) {
      synchronized (this.lock) {
         for (ConstraintController controller : this.constraintControllers) {
            Object currentValue = controller.currentValue;
            // A controller blocks work only when it has a current value, that value counts as
            // constraining, and the id is among the work specs it matches; a controller with no
            // value yet never blocks.
            if (currentValue != null && controller.isConstrained(currentValue) && controller.matchingWorkSpecIds.contains(workSpecId)) {
               Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId, controller.getClass().getSimpleName()));
               return false;
            }
         }
         return true;
      }
   }

   /**
    * Unhooks this tracker from every controller, hands each controller the new work specs, then
    * hooks back in, so controllers have no listener while their matching sets are rebuilt.
    */
   public final void replace(Iterable<WorkSpec> workSpecs) {
      synchronized (this.lock) {
         for (ConstraintController controller : this.constraintControllers) {
            // Clearing the field and calling updateListener with null tells each controller that
            // nobody is listening during the swap.
            if (controller.listener != null) {
               controller.listener = null;
               controller.updateListener((ConstraintController.ConstraintListener) null, controller.currentValue);
            }
         }

         for (ConstraintController<?> controller : this.constraintControllers) {
            controller.replace(workSpecs);
         }

         for (ConstraintController controller : this.constraintControllers) {
            // Reattaches only where this tracker isn't already the listener, passing the current
            // value so the controller can report its present state.
            if (controller.listener != this) {
               controller.listener = this;
               controller.updateListener(this, controller.currentValue);
            }
         }
      }
   }

   /**
    * Empties each controller's matching ids and unregisters that controller from its underlying
    * tracker; controllers that match nothing are left as they are.
    */
   public final void reset() {
      synchronized (this.lock) {
         for (ConstraintController controller : this.constraintControllers) {
            if (!controller.matchingWorkSpecIds.isEmpty()) {
               controller.matchingWorkSpecIds.clear();
               controller.tracker.removeListener(controller);
            }
         }
      }
   }
}
