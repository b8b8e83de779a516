/*
 * Shows the connected headset's equalizer presets as a two-column grid of built-in presets and a
 * vertical list of custom presets, and keeps the selection in each list in step with the device.
 * onCreate closes the screen unless the current device's server reports connected. Otherwise it
 * wires both adapters, asks the native layer for the current balancer and loads the custom presets
 * through the view model. Tapping a preset sends it with JaltavikUtils.setBalancer; on a zero
 * return it is stored in currentBalancer and passed to updateSelection. Balancers the device
 * reports arrive through onBalancerChanged and take the same path, and a disconnect of the opened
 * device finishes the activity.
 */
package com.garlavio.jaltavik.pages

import ui.clicks.CustomBalancerAdapter
import ui.clicks.EqualizerAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.donner.viewbinding.EqualizerBinding
import model.RantionDevice
import app.jaltavik.ui.BaseResultDiscarder
import app.jaltavik.ui.BaseResultIgnorer
import app.jaltavik.ui.ResultCallback
import app.jaltavik.ui.ResultObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.garlavio.data.CustomEqualizerListResult
import com.garlavio.jaltavik.viewmodel.EqualizerViewModel
import com.garlavio.control.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quarolio.nativelib.JaltavikBalancerT
import com.quarolio.nativelib.JaltavikUtils
import com.quarolio.nativelib.Balancer
import com.quarolio.nativelib.CustomBalancer
import dagger.hilt.android.AndroidEntryPoint
import app.decoration.GridSpacingDecoration
import app.decoration.ListSpacingDecoration
import app.ble.DeviceManager
import app.ble.DeviceServer
import app.logging.AppLog
import toast.ToastUtils
import views.ViewFinder

@AndroidEntryPoint
class EqualizerActivity : Hilt_EqualizerActivity() {

    lateinit var binding: EqualizerBinding
    lateinit var server: DeviceServer
    /**
     * Captured once in onCreate from DeviceManager.currentDevice. Both device callbacks compare
     * against it so that events from any other device are ignored.
     */
    var connectedDevice: RantionDevice? = null
    val viewModel: EqualizerViewModel by viewModels()
    lateinit var customBalancerAdapter: CustomBalancerAdapter
    lateinit var defaultBalancerAdapter: EqualizerAdapter
    /**
     * The last balancer the device reported or that was sent to it successfully. It is a
     * JaltavikBalancerT after a device report or a grid tap, and the CustomBalancer itself after a
     * custom-list tap. The edit page receives it, directly and through toCustomBalancer.
     */
    @JvmField
    var currentBalancer: Balancer? = null
    /**
     * Registered inside onCreate because an ActivityResultLauncher must be registered before the
     * activity reaches STARTED.
     */
    lateinit var editActivityResultLauncher: ActivityResultLauncher<Intent>

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Connect events are ignored; only disconnects are checked.
     */
    override fun onConnectionChanged(device: RantionDevice?, isConnected: Boolean) {
        if (isConnected) {
            return
        }
        // Only a disconnect of the device this screen was opened for closes it. Addresses are
        // compared because the callback may pass a different RantionDevice instance for the same
        // headset.
        if (device?.bluetoothDevice?.address == connectedDevice?.bluetoothDevice?.address) {
            finish()
        }
    }

    override fun onBalancerChanged(server: RantionDevice?, balancer: JaltavikBalancerT?) {
        // This compares RantionDevice objects with equals rather than addresses, so a report about
        // a different instance is dropped. A null balancer leaves currentBalancer and both lists
        // unchanged.
        if (connectedDevice != server) return
        if (balancer != null){
            AppLog.debug("Balancer:$balancer")
            currentBalancer = balancer
            updateSelection(balancer)
        }
    }

    /**
     * Marks the matching entry in the built-in grid by eqType, then updates the custom list's
     * selectedBalancer and refreshes the old and new rows. A CustomBalancer's eqType is a String,
     * so toInt() parses it and throws on non-numeric text. The balancer is also posted on the
     * "custom_eq_update" bus channel.
     */
    fun updateSelection(balancer: Balancer?) {
        val listView = binding.listView.adapter
        if (listView is EqualizerAdapter) {
            if (balancer is JaltavikBalancerT) {
                listView.selectType(balancer.eqType.toInt())
            } else if (balancer is CustomBalancer) {
                listView.selectType(balancer.eqType.toInt())
            }
        }
        val customListView = binding.secondaryList.adapter
        if (customListView is CustomBalancerAdapter) {
            // eqType 6 marks the custom preset: any balancer that is not an JaltavikBalancerT,
            // including a CustomBalancer, is treated as custom. The non-null assertion throws if a
            // CustomBalancerAdapter is attached and null is passed.
            val eqType = balancer!!.let {
                when (it) {
                    is JaltavikBalancerT -> it.eqType
                    else -> 6
                }
            }.toInt()
            // A JaltavikBalancerT whose eqType is 6 also lands here, for example one the device
            // reports after a custom preset was sent.
            if (eqType == 6) {
                //原自定义选中项
                val oldSelectedItemIndex = customListView.balancers.indexOf(customListView.selectedBalancer)
                // -1 means no row has been found yet. It is the same value indexOf returns when
                // there is no match.
                var newSelectedItemIndex = -1

                // First pass: an entry equal to the balancer, such as the CustomBalancer just
                // tapped in this list.
                for (b in customListView.balancers) {
                    if (b == balancer) {
                        customListView.selectedBalancer = b
                        newSelectedItemIndex = customListView.balancers.indexOf(b)
                        break
                    }
                }

                // Second pass, by content. equalInGain is true when the candidate does NOT match,
                // so continue skips it and the first matching b is selected. If nothing matches,
                // selectedBalancer keeps its old value.
                if (newSelectedItemIndex == -1) {
                    for (b in customListView.balancers) {
                        val equalInGain = when (balancer) {
                            is JaltavikBalancerT -> {
                                !customListView.matchesBalancer(balancer, b)
                            }
                            is CustomBalancer -> {
                                !customListView.isSameContent(balancer, b)
                            }
                            else -> true
                        }
                        if (equalInGain) {
                            continue
                        }
                        customListView.selectedBalancer = b
                        newSelectedItemIndex = customListView.balancers.indexOf(b)
                        break
                    }
                }
                // The old row is rebound with the "eq_checked_change" payload, which the adapter
                // receives in onBindViewHolder's payload list, while the new row gets a full
                // rebind. When both indexes are the same, that row is notified twice.
                if (oldSelectedItemIndex >= 0) {
                    customListView.notifyItemChanged(oldSelectedItemIndex, "eq_checked_change")
                }
                if (newSelectedItemIndex >= 0) {
                    customListView.notifyItemChanged(newSelectedItemIndex)
                }
            } else {
                // A built-in preset is active, so the custom list is left with no selected entry.
                val oldSelectedItemIndex = customListView.balancers.indexOf(customListView.selectedBalancer)
                customListView.selectedBalancer = null
                if (oldSelectedItemIndex >= 0) {
                    customListView.notifyItemChanged(oldSelectedItemIndex, "eq_checked_change")
                }
            }
        }
        // This is posted even when neither adapter is attached, and the balancer may be null.
        LiveEventBus.get<Any>("custom_eq_update").post(balancer)

    }

    /**
     * A custom preset holds a single set of gains, so each band is copied to both ears. eqType 6
     * makes updateSelection treat the result as custom. For example, ear400 = 3 gives leftEar400 =
     * rightEar400 = 3.
     */
    private fun CustomBalancer.toEqualizer(): JaltavikBalancerT {
        val balancer = this
        return JaltavikBalancerT().apply {
            eqType = 6
            leftEar100 = balancer.ear100
            leftEar200 = balancer.ear200
            leftEar400 = balancer.ear400
            leftEar800 = balancer.ear800
            leftEar1600 = balancer.ear1600
            leftEar3200 = balancer.ear3200
            leftEar6400 = balancer.ear6400
            leftEar12800 = balancer.ear12800
            rightEar100 = balancer.ear100
            rightEar200 = balancer.ear200
            rightEar400 = balancer.ear400
            rightEar800 = balancer.ear800
            rightEar1600 = balancer.ear1600
            rightEar3200 = balancer.ear3200
            rightEar6400 = balancer.ear6400
            rightEar12800 = balancer.ear12800
        }
    }

    /**
     * Returns null before the device reports a balancer. An JaltavikBalancerT is mapped from its
     * left-ear bands only, and its right-ear values are dropped. Any other Balancer type gives an
     * empty CustomBalancer.
     */
    fun toCustomBalancer(): CustomBalancer? {
        val bClass = currentBalancer ?: return null
        return if (bClass is CustomBalancer) {
            bClass
        } else {
            CustomBalancer().apply {
                if (bClass is JaltavikBalancerT) {
                    eqType = bClass.eqType.toString()
                    ear100 = bClass.leftEar100
                    ear200 = bClass.leftEar200
                    ear400 = bClass.leftEar400
                    ear800 = bClass.leftEar800
                    ear1600 = bClass.leftEar1600
                    ear3200 = bClass.leftEar3200
                    ear6400 = bClass.leftEar6400
                    ear12800 = bClass.leftEar12800
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.bg_common)
        window.navigationBarColor = Color.parseColor("#EFEFF2")
        // Looked up before the connection check, so connectedDevice is set even when the screen
        // finishes at once.
        connectedDevice = DeviceManager.currentDevice
        val server = DeviceManager.getServer(connectedDevice)
        // `!= true` also covers a LiveData that holds no value yet (null). finish() and return
        // happen before binding is inflated.
        if (server == null || server.connected.value != true) {
            finish()
            return
        }
        this.server = server
        binding = EqualizerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.title.lineBelowTitle.visibility = View.GONE
        binding.title.titleText.text = getString(R.string.equalizer)
            // RESULT_OK from the edit page reloads the custom list.
            editActivityResultLauncher =
                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    ResultCallback(this, 0) as ActivityResultCallback<ActivityResult>
                )
        binding.actionButton.setOnClickListener {
            editActivityResultLauncher.launch(
                Intent(this, EqualizerEditActivity::class.java).putExtra(
                    "balancer",
                    currentBalancer
                ).putExtra(
                    "last_checked_balancer",
                    toCustomBalancer()
                )
            )
        }
        // Create starts from the checked preset ("last_checked_balancer"); passing it as "balancer" edited it instead
        binding.actionButton.setOnClickListener(app.clicks.ViewClickRouter(this, 2))

        // The first lambda runs when a custom preset is tapped and the second when its edit action
        // is used. State and the view model report change only if setBalancer returns 0.
        customBalancerAdapter = CustomBalancerAdapter(this, ArrayList(), {
            if (server.connected.value == true) {
                // A zero return from the native call is taken as success. Any other value leaves
                // currentBalancer and the selection as they were.
                if (JaltavikUtils.setBalancer(server.handle, it.toEqualizer()) == 0) {
                    currentBalancer = it
                    updateSelection(it)
                    viewModel.reportEqualizer(it, BaseResultDiscarder.INSTANCE)
                }
            } else {
                // If the link dropped since onCreate, the user is told and the screen closes
                // instead of sending.
                ToastUtils.show(this@EqualizerActivity, R.string.device_is_disconnected, 1000)
                finish()
            }
        }, {
            // The tapped preset goes as "balancer", and the currently active preset, converted by
            // toCustomBalancer, goes as "last_checked_balancer".
            editActivityResultLauncher.launch(
                Intent(
                    this@EqualizerActivity,
                    EqualizerEditActivity::class.java
                ).putExtra(
                    "balancer",
                    it
                ).putExtra("last_checked_balancer", toCustomBalancer())
            )
        })
        // Built-in presets come from ViewFinder.getBalancerList. A tap reports the choice to the
        // view model before it is sent, so the report goes out even if setBalancer then fails.
        defaultBalancerAdapter = EqualizerAdapter(this, ViewFinder.getBalancerList(this), { balancerT: JaltavikBalancerT ->
            if (server.connected.value == true) {
                JaltavikBalancerT()
                val customBalancer = CustomBalancer()
                // The view model receives a CustomBalancer that carries only the type. eqId reuses
                // the eqType string, for example "2" for type 2, and no gains are set.
                customBalancer.eqType = balancerT.eqType.toString()
                customBalancer.eqId = customBalancer.eqType
                customBalancer.selected = true
                viewModel.reportEqualizer(customBalancer, BaseResultIgnorer.INSTANCE)
                if (JaltavikUtils.setBalancer(
                        server.handle,
                        balancerT
                    ) == 0
                ) {
                    currentBalancer = balancerT
                    updateSelection(balancerT)
                }
            } else {
                ToastUtils.show(this@EqualizerActivity, R.string.device_is_disconnected, 1000)
                finish()
            }
        })
        // Custom presets start from an empty list; the equalizerListLiveData observer below fills
        // it.
        binding.secondaryList.adapter = customBalancerAdapter
        binding.secondaryList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.secondaryList.addItemDecoration(ListSpacingDecoration())
        binding.listView.adapter = defaultBalancerAdapter
        // Two columns; GridSpacingDecoration adds the spacing between the cells.
        binding.listView.layoutManager = GridLayoutManager(this, 2)
        binding.listView.addItemDecoration(GridSpacingDecoration())
        // The list, the custom title, the local-to-cloud prompt; then the device is asked for its balancer again.
        viewModel.equalizerListLiveData.observe(this, ResultObserver(this, 0) as Observer<CustomEqualizerListResult>)
        // The reply comes back through onBalancerChanged, not as a return value. That callback is
        // what sets the first selection.
        JaltavikUtils.getBalancer(server.handle)
        // The result arrives through the equalizerListLiveData observer registered above, not as a
        // return value.
        viewModel.getCustomBalancers()
    }
}
