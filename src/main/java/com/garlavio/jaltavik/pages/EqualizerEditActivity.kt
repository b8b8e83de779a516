/*
 * Lets the user create or edit a custom eight-band equalizer for the current device and sends each
 * result to it. onCreate reads the balancers from the intent and builds a new one named custom
 * when none is given. It then wires the click and keyboard listeners and calls bindEqualizerViews,
 * which builds one vertical seek bar per band, sends the balancer with applyBalancer and refreshes
 * the reset button. The balancer field is the state that the seek listeners and these methods
 * share. On finish, unless isSaved is set, lastCheckedBalancer is sent back to the device.
 */
package com.garlavio.jaltavik.pages

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.viewbinding.ViewBindings

import model.RantionDevice

import app.clicks.ViewClickListener

import com.garlavio.jaltavik.viewmodel.EqualizerViewModel
import com.garlavio.control.R
import com.garlavio.ui.views.YYVerticalSeekBar
import com.quarolio.nativelib.JaltavikBalancerT
import com.quarolio.nativelib.JaltavikUtils
import com.quarolio.nativelib.CustomBalancer

import dagger.hilt.android.AndroidEntryPoint

import app.donner.viewbinding.EqualizerEditBinding

import app.ble.DeviceManager

import app.jaltavik.ui.EqualizerBandSeekListener
import app.jaltavik.ui.EqualizerEditClickListener
import app.jaltavik.ui.EqualizerRenameClickListener
import app.jaltavik.ui.EqualizerTopBarClickListener

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

import app.util.Preconditions

@AndroidEntryPoint
class EqualizerEditActivity: Hilt_EqualizerEditActivity() {
    companion object {
        /**
         * Flat band value: updateSaveButton compares every band against it as a byte.
         */
        const val DEFAULT_VALUE = 0
    }

    val viewModel: EqualizerViewModel by viewModels()
    /**
     * Read once when the activity object is created, so a later change of
     * DeviceManager.currentDevice does not move this screen to another device.
     */
    val boundDevice = DeviceManager.currentDevice

    lateinit var binding: EqualizerEditBinding

    /**
     * Balancer active before this screen opened; finish sends it back while isSaved is false.
     */
    var lastCheckedBalancer: CustomBalancer? = null
    /**
     * Balancer being edited; it stays null when neither extra is given, and then
     * bindEqualizerViews draws no bands.
     */
    var balancer: CustomBalancer? = null
    var isSaved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.bg_common)
        this.binding = EqualizerEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        balancer = intent.getParcelableExtra("balancer")
        lastCheckedBalancer = intent.getParcelableExtra("last_checked_balancer")
        val isCheckedInList = intent.getBooleanExtra("is_checked_in_list", false)
        // The title is chosen before a new balancer is made below, so a balancer built from
        // lastCheckedBalancer still shows the create title.
        binding.titleText.text = getString(if (balancer == null) R.string.create_equalizer else R.string.edit_equalizer)
        if (balancer != null) {
            binding.deleteIcon.visibility = View.VISIBLE
            (binding.reset.layoutParams as LinearLayout.LayoutParams).apply {
                marginEnd = 0
            }
            // Reassigning layoutParams makes the view request a new layout so the zeroed margin
            // takes effect; editing the params object alone does not.
            binding.reset.layoutParams = binding.reset.layoutParams
        } else {
            binding.titleText.gravity = Gravity.CENTER
        }

        // A new balancer is made only when creating and a previous one exists; with both null the
        // field stays null.
        if (balancer == null && lastCheckedBalancer != null) {
            val newBalancer = CustomBalancer().apply {
                eqName = getString(R.string.custom)
                if (lastCheckedBalancer != null) {
                    // Bands are copied only when the previous balancer was not checked in the list
                    // and its eqType is above 5. For example, eqType 6 copies all eight bands,
                    // while eqType 3 leaves them as CustomBalancer() starts.
                    if (!isCheckedInList && lastCheckedBalancer!!.eqType.toInt() > 5) {
                        ear100 = lastCheckedBalancer!!.ear100
                        ear200 = lastCheckedBalancer!!.ear200
                        ear400 = lastCheckedBalancer!!.ear400
                        ear800 = lastCheckedBalancer!!.ear800
                        ear1600 = lastCheckedBalancer!!.ear1600
                        ear3200 = lastCheckedBalancer!!.ear3200
                        ear6400 = lastCheckedBalancer!!.ear6400
                        ear12800 = lastCheckedBalancer!!.ear12800
                    }
                }
            }
            balancer = newBalancer
        }

        binding.deleteIcon.setOnClickListener(EqualizerTopBarClickListener(this, 0))
        binding.reset.setOnClickListener(EqualizerRenameClickListener(this, 0))

        binding.back.setOnClickListener(EqualizerEditClickListener(this, 0))
        binding.positionButton.setOnClickListener(ViewClickListener(this, 3))

        binding.negativeButton.setOnClickListener(EqualizerTopBarClickListener(this, 1))
        binding.editIcon.setOnClickListener(EqualizerRenameClickListener(this, 1))
        binding.eqNameView.setOnClickListener(EqualizerEditClickListener(this, 1))

        val keyboardListener = object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isVisible: Boolean) {
                if (isVisible) {
                    Preconditions.show(binding.nameCount)
                    Preconditions.hide(binding.editIcon)
                } else {
                    Preconditions.hide(binding.nameCount)
                    Preconditions.show(binding.editIcon)
                }
            }
        }
        // While the keyboard is up the name counter replaces the edit icon, and the reverse when
        // it hides.
        KeyboardVisibilityEvent.setEventListener(this, this, keyboardListener)

        bindEqualizerViews()
    }

    fun bindEqualizerViews() {
        // The non-null local is handed to each seek listener and to applyBalancer.
        val balancer = this.balancer ?: return
        binding.eqNameView.text = balancer.eqName
        Preconditions.show(binding.editIcon)
        Preconditions.hide(binding.nameCount)
        // Clearing first keeps repeated calls from stacking extra rows of bars.
        binding.seekbarLayout.removeAllViews()
        for (hz in listOf(100, 200, 400, 800, 1600, 3200, 6400, 12800)) {
            val root = LayoutInflater.from(this).inflate(R.layout.layout_item_equalizer_seekbar, null, false)
            val tv = ViewBindings.findChildViewById<TextView>(root, R.id.eq_hz) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.eq_hz)}")
            val seekBar = ViewBindings.findChildViewById<YYVerticalSeekBar>(root, R.id.seek_bar) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.seek_bar)}")
            binding.seekbarLayout.addView(root as LinearLayout)
            // Labels: 800 gives "800", 1600 gives "1.6k", 12800 gives "12.8k".
            tv.text = if (hz > 1000) { "%.1f".format(hz / 1000F) + "k" } else { "$hz" }
            // The value feeds the progress mapping below: -6 gives 0, 0 gives 50, 1 gives 58
            // (58.33 truncated), 6 gives 100.
            val value = when(hz) {
                100 -> balancer.ear100.toInt()
                200 -> balancer.ear200.toInt()
                400 -> balancer.ear400.toInt()
                800 -> balancer.ear800.toInt()
                1600 -> balancer.ear1600.toInt()
                3200 -> balancer.ear3200.toInt()
                6400 -> balancer.ear6400.toInt()
                12800 -> balancer.ear12800.toInt()
                else -> 0
            }
            // Map the band value range -6..6 onto a 0..100 progress
            seekBar.progress = ((value + 6) / 12F * 100).toInt()
            // Every listener gets its band frequency and the same balancer object.
            seekBar.setOnSeekBarChangeListener(EqualizerBandSeekListener(hz, balancer, this))
        }
        // Sending right after the views are built makes the device play the shown curve at once.
        applyBalancer(balancer)
        updateSaveButton()
    }

    fun applyBalancer(balancer: CustomBalancer) {
        // Without a server handle nothing is sent, and updateSaveButton is skipped too.
        val socket = DeviceManager.getServer(boundDevice)?.handle ?: return
        val data = JaltavikBalancerT().apply {
            eqType = balancer.eqType.toByte()
            leftEar100 = balancer.ear100
            leftEar200 = balancer.ear200
            leftEar400 = balancer.ear400
            leftEar800 = balancer.ear800
            leftEar1600 = balancer.ear1600
            leftEar3200 = balancer.ear3200
            leftEar6400 = balancer.ear6400
            leftEar12800 = balancer.ear12800
            // The right ear gets the same eight values as the left, so one curve drives both.
            rightEar100 = balancer.ear100
            rightEar200 = balancer.ear200
            rightEar400 = balancer.ear400
            rightEar800 = balancer.ear800
            rightEar1600 = balancer.ear1600
            rightEar3200 = balancer.ear3200
            rightEar6400 = balancer.ear6400
            rightEar12800 = balancer.ear12800
        }
        JaltavikUtils.setBalancer(socket, data)
        // This reads this.balancer, not the parameter. So when finish sends lastCheckedBalancer,
        // the button still reflects the edited balancer.
        updateSaveButton()
    }

    fun updateSaveButton() {
        // Enabled when any band differs from DEFAULT_VALUE, e.g. all zero but ear400 = 2. All zero
        // disables it. A null balancer enables it, because null != false.
        binding.reset.isEnabled = balancer?.run {
            (ear100 != DEFAULT_VALUE.toByte()
                    || ear200 != DEFAULT_VALUE.toByte()
                    || ear400 != DEFAULT_VALUE.toByte()
                    || ear800 != DEFAULT_VALUE.toByte()
                    || ear1600 != DEFAULT_VALUE.toByte()
                    || ear3200 != DEFAULT_VALUE.toByte()
                    || ear6400 != DEFAULT_VALUE.toByte()
                    || ear12800 != DEFAULT_VALUE.toByte())
        } != false
    }

    override fun onConnectionChanged(device: RantionDevice?, isConnected: Boolean) {
        if (!isConnected) {
            // Closes only for the bound device; when both addresses are null they compare equal
            // and the screen closes as well.
            if (device?.bluetoothDevice?.address == boundDevice?.bluetoothDevice?.address) {
                finish()
            }
        }
    }

    override fun finish() {
        // The restore below still runs after super.finish, so an unsaved edit is undone on every
        // exit path that calls finish.
        super.finish()
        // Leaving without saving restores the previously checked equalizer on the device
        if (!isSaved && DeviceManager.getServer(boundDevice) != null) {
            lastCheckedBalancer?.apply {
                applyBalancer(this)
            }
        }
    }

}
