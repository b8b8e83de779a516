/*
 * Schedules and cancels exact wake-up alarms that start a service intent for a given work spec id.
 * schedule() looks the id up through workSpecDao. A known entry keeps its stored alarm id, while a
 * new one reserves the next id from a stored counter and records it. Both paths end in setAlarm().
 * cancelAlarm() and setAlarm() build the PendingIntent from the same alarm id and work spec id, so
 * they address the same alarm.
 */
package work.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

import c4.d_2;
import c4.f_2;
import c4.g_2;
import c4.i_2;

import d4.e_2;

import t3.h_2;

import u3.j_2;

/**
 * Sets and cancels exact alarms for work specs through {@link AlarmManager}.
 */
public final class AlarmScheduler {

    public static final String TAG = h_2.e("Alarms");

    /**
     * @param context         The application {@link Context}.
     * @param workManagerImpl The {@link j_2} whose database is used.
     * @param workSpecId      The id of the work spec.
     * @param triggerAt       Wall-clock time in milliseconds at which to trigger the alarm.
     */
    public static void schedule(
            Context context,
            j_2 workManagerImpl,
            String workSpecId,
            long triggerAt) {

        WorkDatabase workDatabase = workManagerImpl.c;
        i_2 workSpecDao = (i_2) workDatabase.m();
        g_2 workSpec = workSpecDao.a(workSpecId);
        // A known work spec keeps its stored id b: any alarm under that id is cancelled, then set
        // again for the new time.
        if (workSpec != null) {
            cancelAlarm(context, workSpecId, workSpec.b);
            setAlarm(context, workSpecId, workSpec.b, triggerAt);
        } else {
            int alarmId = 0;
            // Locking one class object stops callers in this process that use the same lock from
            // reading the same counter value. c(), j() and g() bracket the read and the write,
            // with g() in finally so it runs even when the write throws.
            synchronized (e_2.class) {
                // Reserves the next alarm id, wrapping around to 0 after Integer.MAX_VALUE.
                workDatabase.c();
                try {
                    Long value = ((f_2) workDatabase.l()).a("next_alarm_manager_id");
                    // With no stored counter, the first id handed out is 0.
                    if (value != null) {
                        alarmId = value.intValue();
                    }

                    int nextAlarmId = alarmId;
                    // Example: a stored 5 gives this work spec alarm id 5 and saves 6; a stored
                    // Integer.MAX_VALUE is used as is and saves 0.
                    if (nextAlarmId == Integer.MAX_VALUE) {
                        nextAlarmId = 0;
                    } else {
                        nextAlarmId++;
                    }

                    c4.e_2 preferenceDao = workDatabase.l();
                    d_2 idPref = new d_2("next_alarm_manager_id", nextAlarmId);
                    ((f_2)preferenceDao).b(idPref);
                    workDatabase.j();
                } finally {
                    workDatabase.g();
                }
            }
            // The reserved id is stored against workSpecId through workSpecDao before the alarm is
            // set.
            workSpecDao.b(new g_2(workSpecId, alarmId));
            setAlarm(context, workSpecId, alarmId, triggerAt);
        }
    }

    /**
     * With FLAG_NO_CREATE, getService returns null when no PendingIntent matches this request code
     * and intent, and then nothing is logged or cancelled; a missing AlarmManager also skips the
     * cancel.
     */
    public static void cancelAlarm(Context context, String workSpecId, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                alarmId,
                androidx.work.impl.background.systemalarm.a_2.c(context, workSpecId),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null && alarmManager != null) {
            h_2.c().a(
                    TAG,
                    String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                            workSpecId, alarmId));
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * FLAG_UPDATE_CURRENT reuses a matching PendingIntent, and setExact on the same PendingIntent
     * replaces any earlier alarm for it. RTC_WAKEUP reads triggerAt as wall-clock milliseconds and
     * wakes the device. Without an AlarmManager nothing is scheduled.
     */
    public static void setAlarm(Context context, String workSpecId, int alarmId,
            long triggerAt) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                alarmId,
                androidx.work.impl.background.systemalarm.a_2.c(context, workSpecId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }
}
