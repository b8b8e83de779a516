/*
 * Runs one of several unrelated actions, chosen by an integer kind fixed at construction, against
 * a single target stored as Any and cast when run. Kinds 0 and 1 delegate to h_2.a and Toolbar.q.
 * Kind 2 compares each node in the map from p() with its snapshot from the previous pass, makes
 * per-property calls, then rebuilds the snapshots in t and u. Kinds 3 to 8 handle device
 * connection, back handling and config requests, kind 9 toggles the soft keyboard, and every other
 * kind fires a result callback.
 */
package androidx.activity

import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.p_2
import facebook.login.web.ResultCallbackHolder
import com.garlavio.dhts300.pages.DhtS300EqSettingActivity
import com.garlavio.dhts300.pages.DhtS300SettingActivity
import com.garlavio.webview.DonnerWebView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quarolio.nativelib.DhtUtils
import device.Device
import e1.l_2
import e1.r_2
import e1.t_2
import e1.x_2
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Objects
import java.util.Scanner
import s300.S300DeviceServer
import server.DeviceServer
import server.DeviceServerRegistry
import ui.BackHandlingHost

/**
 * The target's runtime type must match what the branch for kind casts to. A mismatch only surfaces
 * as a ClassCastException when run executes.
 */
class DispatchRunnable(val target: Any, kind: Int) : Runnable {
    val kind: Int = kind
    /**
     * Exactly one branch runs per call. Nothing here catches exceptions, so failures from casts,
     * `!!` or callees reach whoever runs this Runnable.
     */
    override fun run() {
        when (kind) {
            0 -> h_2.a(target as h_2)
            1 -> (target as Toolbar).q()
            2 -> with(target as p_2) {
                // u is reassigned only at the end of this branch, so this call still receives the
                // root recorded by the previous pass.
                C(d.semanticsOwner.a(), u)
                val map = p()
                // x is copied before it is cleared, so the lookup below can find models from the
                // last pass while x is refilled.
                val list = ArrayList(x)
                x.clear()
                for (key in map.keys) {
                    val i = key.toInt()
                    // Ids with no snapshot in t have no old state to compare with. They get no
                    // property calls in this pass and are only recorded in t further down.
                    val node0 = t[i] ?: continue
                    // The key comes from map.keys, so map[i] exists, but `!!` throws if its a is
                    // null.
                    val node1 = map[i]?.a!!
                    var propagateState = false
                    for (entry in node1.e) {
                        var b: Boolean
                        // For the n and o keys, the model is reused from the previous pass's list
                        // if present. Otherwise a new f1_2 is created and b is set, and either way
                        // the model goes back into x.
                        if (entry.key == t_2.n || entry.key == t_2.o) {
                            var model = dc.a_2.i(list, i)
                            if (model != null) {
                                b = false
                            } else {
                                model = f1_2(i, x)
                                b = true
                            }
                            x.add(model)
                        } else {
                            b = false
                        }
                        // An entry equal to the old node's value is skipped, unless b was set
                        // because its model was just created.
                        if (!b && entry.value == l_2.a(node0.a, entry.key as x_2<*>)) continue
                        val key = entry.key as x_2<*>
                        if (key == t_2.e_4) {
                            val action = entry.value
                            val text = action as String
                            // The text is only passed on if the old snapshot already had e_4 as
                            // well.
                            if (node0.a.h(t_2.e_4)) {
                                z(i, 8, text)
                            }
                        } else if (key == t_2.c_4 || key == t_2.w) {
                            // The c_4, w and d_4 keys all get the same pair of x calls, first with
                            // 64 and then with 0.
                            x(v(i), 2048, 64)
                            x(v(i), 2048, 0)
                        } else if (key == t_2.d_4) {
                            x(v(i), 2048, 64)
                            x(v(i), 2048, 0)
                        } else if (key == t_2.v) {
                            val config = l_2.a(
                                node1.f(),
                                t_2.p
                            )
                            // The richer call applies only when the node's p config has a equal to
                            // 4 and its v value is true. If v is not true, only the single x call
                            // with 0 is made.
                            if (config != null && config.a == 4) {
                                if (l_2.a(node1.f(), t_2.v) == true) {
                                    val accessibilityEvent = l(v(i), 4)
                                    val mergedConfig =
                                        r_2(node1.a_5, true)
                                    val list2 = l_2.a(
                                        mergedConfig.f(),
                                        t_2.b_4
                                    )
                                    val str = if (list2 == null) null
                                    else la.b_2.L(
                                        list2
                                    )
                                    val list3 = l_2.a(
                                        mergedConfig.f(),
                                        t_2.r
                                    )
                                    val str1 = if (list3 == null) null
                                    else la.b_2.L(
                                        list3
                                    )
                                    if (str != null) {
                                        accessibilityEvent.contentDescription = str
                                    }
                                    if (str1 != null) {
                                        accessibilityEvent.text.add(str1)
                                    }
                                    w(accessibilityEvent)
                                } else {
                                    x(v(i), 2048, 0)
                                }
                            } else {
                                x(v(i), 2048, 64)
                                x(v(i), 2048, 0)
                            }
                        } else if (key == t_2.b_4) {
                            val accessibilityEvent = v(i)
                            val list2 = entry.value
                            x(
                                accessibilityEvent,
                                2048,
                                4,
                                list2 as List<String>
                            )
                        } else if (key == t_2.s) {
                            // If dc.a_2.e(node1) is false, no diff is computed and one x call with
                            // 2 is made instead.
                            if (dc.a_2.e(node1)) {
                                val sb1 = r(node0.a)
                                val sb2 = r(node1.e)
                                val subtext: CharSequence =
                                    if (sb1 == null) "" else sb1
                                val subtext1: CharSequence =
                                    if (sb2 == null) "" else sb2
                                val minLength = Math.min(subtext.length, subtext1.length)
                                // Skip the common prefix and suffix to find the changed range
                                var i1: Int
                                i1 = 0
                                while (i1 < minLength && subtext[i1] == subtext1[i1]) {
                                    i1++
                                }
                                var i2: Int
                                i2 = 0
                                // Limiting the suffix scan to minLength - i1 stops it from
                                // overlapping the prefix. Going from "aa" to "aaa" gives i1 2 and
                                // i2 0, so nothing is removed and one character is added at index
                                // 2.
                                while (i2 < minLength - i1 && subtext[subtext.length - 1 - i2] == subtext1[subtext1.length - 1 - i2]) {
                                    i2++
                                }
                                // Worked example: "abcd" to "abXd" gives prefix i1 = 2 and suffix
                                // i2 = 1. So h = 4 - 1 - 2 = 1 removed, i3 = 1 added and fromIndex
                                // = 2.
                                val h = subtext.length - i2 - i1
                                val i3 = subtext1.length - i2 - i1
                                val accessibilityEvent = l(v(i), 16)
                                val index = i1
                                accessibilityEvent.fromIndex = index
                                val removedItemCount = h
                                accessibilityEvent.removedCount = removedItemCount
                                val addedItemCount = i3
                                accessibilityEvent.addedCount = addedItemCount
                                val item = subtext
                                accessibilityEvent.beforeText = item
                                val text = F(subtext1)
                                accessibilityEvent.text.add(text)
                                w(accessibilityEvent)
                            } else {
                                val accessibilityEvent = v(i)
                                x(accessibilityEvent, 2048, 2)
                            }
                        } else if (key == t_2.t) {
                            val node =
                                r(node1.e)
                            val str: String? = node?.u
                            val text =
                                node1.e.l(
                                    t_2.t
                                )
                            val text2 = text.a
                            val packedValue = text2
                            // The selection start is packed into the upper 32 bits
                            val selectionStart = (packedValue shr 32).toInt()
                            // The whole packed value goes to g1.p_2.a, and its result is passed to
                            // m next to selectionStart.
                            val action =
                                g1.p_2.a(packedValue)
                            // A null u becomes "", so the length passed to m is 0.
                            val str2 = if (str == null) "" else str
                            val accessibilityEvent = m(
                                v(i),
                                selectionStart,
                                action,
                                str2.length,
                                F(str2)
                            )
                            w(accessibilityEvent)
                            A(node1.f)
                        } else if (key == t_2.n || key == t_2.o) {
                            t(node1.g)
                            // This looks in x rather than list, so it finds the model added
                            // earlier in this same entry. The `!!` depends on that.
                            val modelByVirtualId = dc.a_2.i(x, i)!!
                            modelByVirtualId.y = l_2.a(
                                node1.e,
                                t_2.n
                            )
                            modelByVirtualId.z = l_2.a(
                                node1.e,
                                t_2.o
                            )
                            B(modelByVirtualId)
                        } else if (key == t_2.l) {
                            val action = entry.value
                            // The extra l call with 8 happens only when the new value is true. The
                            // x call with 0 below happens either way, and both use node1.f rather
                            // than i.
                            if (action as Boolean) {
                                val accessibilityEvent = l(v(node1.f), 8)
                                w(accessibilityEvent)
                            }
                            val accessibilityEvent = v(node1.f)
                            x(
                                accessibilityEvent,
                                2048,
                                0
                            )
                        } else if (key == e1.j_2.o) {
                            val text3 =
                                node1.e.l(
                                    e1.j_2.o
                                )
                            val text4 =
                                l_2.a(
                                    node0.a,
                                    e1.j_2.o
                                )
                            // When the old snapshot has no j_2.o, it counts as a change only if
                            // the new list is non-empty. The continue then moves on to the next
                            // entry.
                            if (text4 == null) {
                                if (text3.isNotEmpty()) {
                                    propagateState = true
                                }
                                continue
                            }
                            // Each non-null action adds a null label
                            val labels = LinkedHashSet<Any?>()
                            var j = 0
                            val size4 = text3.size
                            while (j < size4) {
                                // This throws if any list element is null.
                                Objects.requireNonNull(text3[j] as e1.d_2?)
                                labels.add(null)
                                j++
                            }
                            val labels2 = LinkedHashSet<Any?>()
                            j = 0
                            val size5 = text4.size
                            while (j < size5) {
                                Objects.requireNonNull(text4[j] as e1.d_2?)
                                labels2.add(null)
                                j++
                            }
                            // Each set ends up either empty or holding just null, so only
                            // emptiness is compared. [a, b] against [c] is no change, while [a]
                            // against [] is a change.
                            propagateState = !labels.containsAll(labels2) || !labels2.containsAll(labels)
                        } else if (entry.value is e1.a_2) {
                            val intRange = entry.value as e1.a_2
                            val intRange2 =
                                l_2.a(node0.a, entry.key as x_2<*>)
                            // The values match if they are the same reference, or if both have
                            // equal a and b is null in both or non-null in both. Equal a with b
                            // going from null to non-null counts as changed.
                            val same = intRange === intRange2 ||
                                (intRange2 is e1.a_2 && intRange.a == intRange2.a && (intRange.b == null) == (intRange2.b == null))
                            propagateState = !same
                        } else {
                            // Any other key whose value differs from the old one counts as a
                            // change.
                            propagateState = true
                        }
                    }
                    // The scan for removed keys runs only when no entry has already flagged the
                    // node.
                    if (!propagateState) {
                        // A property that disappeared also counts as a change
                        val iterator3 = node0.a.iterator()
                        while (iterator3.hasNext()) {
                            val oldEntry = iterator3.next()
                            if (!node1.f().h(oldEntry.key as x_2<*>)) {
                                propagateState = true
                                break
                            }
                        }
                    }
                    if (!propagateState) continue
                    // One x call with 2048 and 0 is made per node whose properties changed.
                    x(v(i), 2048, 0)
                }
                // This has to run before t.clear below, because it reads the old snapshot to get
                // the last e_4 value. If there is no snapshot, it passes null.
                val iterator = s.iterator()
                while (iterator.hasNext()) {
                    val i = iterator.next() as Int
                    val node = p()[i]?.a
                    // An id stays in s only while its current node exists and still has e_4.
                    // Otherwise it is dropped and z is called with 32.
                    if (node == null || !node.f().h(t_2.e_4)) {
                        iterator.remove()
                        val accessibilityEvent =
                            t[i]
                        var str: String? = null
                        if (accessibilityEvent != null && accessibilityEvent.a != null) {
                            str = l_2.a(accessibilityEvent.a, t_2.e_4)
                        }
                        z(i, 32, str)
                    }
                }
                t.clear()
                for (entry in p().entries) {
                    // s.add returns true only for ids not already in s. So z with 16 fires once,
                    // when e_4 first appears on a node, not on every pass.
                    if (entry.value.a.f().h(t_2.e_4) &&
                        s.add(entry.key)
                    ) {
                        z(
                            entry.key.toInt(),
                            16,
                            entry.value.a.e.l(t_2.e_4)
                        )
                    }
                    // Every current node is snapshotted, which gives the next pass its old state,
                    // including for nodes skipped above.
                    t[entry.key] = p_2.d_2(
                        entry.value.a,
                        p()
                    )
                }
                u = p_2.d_2(
                    d.semanticsOwner.a(),
                    p()
                )
                // v is cleared only after t and u hold the new state.
                v = false
            }
            3 -> {
                val device = target as Device
                // The event is posted even when no server is registered for the device.
                DeviceServerRegistry.getServer(device)?.onConnected()
                LiveEventBus.get("device_connected").post(device)
            }
            4 -> {
                val host = target as BackHandlingHost
                // Clearing the flag after handleBack means a repeated run without a new request
                // does nothing.
                if (host.handlingBack) {
                    BackHandlingHost.handleBack(host)
                    host.handlingBack = false
                }
            }
            5 -> {
                val deviceServer = target as S300DeviceServer
                val client = deviceServer.client
                // With no client, nothing changes, including the connected value.
                if (client != null) {
                    // Order: disable the address, mark it disconnected, release it, then clear the
                    // current device and the client's target.
                    client.setEnabled(deviceServer.address, false)
                    deviceServer.connected.value = false
                    client.release(deviceServer.address)
                    deviceServer.currentDevice.value = null
                    client.setTarget(null, null)
                }
            }
            6 -> {
                val activity = target as DhtS300EqSettingActivity
                // Kinds 6 and 7 both pass a server handle to DhtUtils.getConfig. Kind 6 reaches
                // the server through the activity.
                DhtUtils.getConfig(activity.deviceServer.handle)
            }
            7 -> {
                val deviceServer = target as DeviceServer
                DhtUtils.getConfig(deviceServer.handle)
            }
            8 -> {
                val activity = target as DhtS300SettingActivity
                // Unlike kinds 6 and 7, this calls requestConfig on the server instead of
                // DhtUtils.
                activity.deviceServer.requestConfig()
            }
            9 -> {
                val editText = target as EditText
                val inputMethodManager =
                    editText.getContext().getSystemService("input_method") as InputMethodManager?
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(2, 0)
                }
            }
            else -> (target as ResultCallbackHolder.Callback).onResult()
        }
    }
}
