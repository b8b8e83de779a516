/*
 * Receives lists of work spec ids whose constraints all became met, or stopped being met.
 */
package app.work.constraints;

import java.util.List;

public interface WorkConstraintsCallback {
   void onAllConstraintsMet(List<String> workSpecIds);

   void onAllConstraintsNotMet(List<String> workSpecIds);
}
