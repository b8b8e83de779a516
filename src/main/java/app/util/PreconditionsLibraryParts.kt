// Library code that the first commit's app.util.Preconditions object carried (Compose's
// rememberSaveable and text spans, Facebook SDK's OpenID key fetch and signature check, Play
// services' Status and task helpers, Kotlin's Result helpers). Moved here unchanged from
// Preconditions.kt so that the app's members can build; this file stays out of the build: the
// real libraries provide this code.
package app.util

import aa.b_2
import aa.g_2
import android.os.Build
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.util.Base64
import androidx.activity.k_2
import c8.y_2
import cf.v_2
import com.google.android.gms.common.api.Status
import h0.d_2
import java.net.URL
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import qe.h_2
import sa.gb_2
import sa.h8_2
import sa.i8_2
import xa.p2_2
import z.f_2
import z.n0_2
import z.x_2

/**
 * Each override below returns a value tied to this single object: a() hands back the chained call
 * on gb_2.v, and j() builds a new empty LinkedHashMap on every call, so callers never share one
 * map and its keys keep their insertion order.
 */
object PreconditionsLibraryParts : qd.j_2, p2_2 {

    @JvmField
    var logger: la.b_2? = null

    @JvmField
    val converter = h8_2()

    @JvmField
    val parser = i8_2()

    /**
     * g_2 is chosen when the status's x field is set and b_2 otherwise; since both come back as
     * b_2, callers can treat either result as b_2.
     */
    fun statusToException(status: Status): b_2 {
        if (status.x != null) {
            return g_2(status)
        }
        return b_2(status)
    }

    /** Waits up to five seconds for the key fetched on the background executor. */
    fun fetchOpenIdKey(kid: String): String? {
        val authority = "www." + y_2.r
        val url = URL("https", authority, "/.well-known/oauth/openid/keys/")
        val secretKeyLock = ReentrantLock()
        val secretKeyCondition = secretKeyLock.newCondition()
        val secretKeyHolder = v_2<String?>()
        val getSecretKeyTask = KeyFetchTask(url, secretKeyHolder, kid, secretKeyLock, secretKeyCondition)
        y_2.e().execute(getSecretKeyTask)
        // The wait ends on the first signal or after 5000 ms, and the two outcomes are not told
        // apart: the holder is read either way, so a timed-out fetch returns whatever the task had
        // stored by then.
        secretKeyLock.withLock { secretKeyCondition.await(5000, TimeUnit.MILLISECONDS) }
        return secretKeyHolder.u
    }


    fun rememberSaveable(
        inputs: Array<Any?>,
        saver: h0.g_2<Any?, Any>,
        init: bf.a_2<*>,
        composer: f_2
    ): Any? {
        composer.e(1059366159)
        var restored: Any? = null
        composer.e(1059366416)
        val hash = composer.y()
        k_2.t(36)
        // The slot hash becomes the registry key in radix 36; a hash of 100, for example, gives
        // the key "2s".
        val key = Integer.toString(hash, 36)
        composer.D()
        val registry = composer.v(h0.f_2.a_5) as d_2?
        val keys = inputs.copyOf()
        composer.e(-3685570)
        var invalid = false
        for (input in keys) {
            invalid = invalid or composer.J(input)
        }
        var value = composer.f()
        // A value is rebuilt only when an input call to J returned true or the slot read back the
        // empty marker; the registry is tried first, so a saved value wins over init.
        if (invalid || value == f_2.a_2.b) {
            if (registry != null) {
                val saved = registry.c(key)
                if (saved != null) {
                    restored = saver.b(saved)
                }
            }
            // When the saver's b returns null for a saved entry, init still runs, the same as when
            // nothing was saved.
            value = restored ?: init.invoke()
            composer.u(value)
        }
        composer.D()
        composer.e(-3687241)
        var saverState = composer.f()
        val empty = f_2.a_2.b
        // The saver holder is created once per slot, but its value is overwritten on every call,
        // so the newest saver is always the one applied.
        if (saverState == empty) {
            saverState = k_2.Z(saver)
            composer.u(saverState)
        }
        composer.D()
        @Suppress("UNCHECKED_CAST")
        val saverHolder = saverState as n0_2<Any?>
        saverHolder.value = saver
        if (registry != null) {
            val entry = h0.c_2(registry, key, saverHolder, value)
            composer.e(592134824)
            composer.e(-3686095)
            val changed = composer.J(registry) or composer.J(key) or composer.J(value)
            val current = composer.f()
            // The registry entry is stored again only when the registry, key or value changed or
            // the slot is empty.
            if (changed || current == empty) {
                composer.u(x_2(entry))
            }
            composer.D()
            composer.D()
        }
        composer.D()
        return value
    }

    fun failure(exception: Throwable): Any {
        return h_2.a_2(exception)
    }

    fun parsePublicKey(key: String): PublicKey {
        // The newline and both PEM marker lines are passed with an empty replacement, leaving the
        // bare Base64 body; malformed Base64 or a non-RSA key makes the calls below throw.
        val keyString = kf.j_2.F(
                kf.j_2.F(kf.j_2.F(key, "\n", ""), "-----BEGIN PUBLIC KEY-----", "")
                , "-----END PUBLIC KEY-----", "")

        val decodedKey: ByteArray = Base64.decode(keyString, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(decodedKey)
        val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(keySpec)
    }

    fun setBackgroundColorSpan(text: Spannable, color: Long, start: Int, end: Int) {
        // When color equals p0.k_2.h no span is set; the foreground version below follows the same
        // rule.
        if (color != p0.k_2.h) {
            setSpan(text, BackgroundColorSpan(g8.d_2.u0(color)), start, end)
        }
    }

    fun setForegroundColorSpan(text: Spannable, color: Long, start: Int, end: Int) {
        if (color != p0.k_2.h) {
            setSpan(text, ForegroundColorSpan(g8.d_2.u0(color)), start, end)
        }
    }

    fun setLocaleSpan(text: Spannable, localeList: m1.d_2?, start: Int, end: Int) {
        if (localeList != null) {
            // From API 24 the whole locale list becomes one span; older versions get a LocaleSpan
            // for the first locale, or for m1.g_2.a.b()[0] when the list is empty.
            val span: Any = if (Build.VERSION.SDK_INT >= 24) {
                o1.a_2.a.a(localeList)
            } else {
                val primaryLocale = if (localeList.isEmpty()) m1.c_2(m1.g_2.a.b()[0] as m1.e_2) else localeList.g()
                LocaleSpan(k_2.o0(primaryLocale))
            }
            setSpan(text, span, start, end)
        }
    }

    fun setSpan(text: Spannable, span: Any, start: Int, end: Int) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either boundary outside the span.
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun setTextSizeSpan(text: Spannable, fontSize: Long, density: s1.b_2, start: Int, end: Int) {
        val unsafeResult = s1.j_2.b(fontSize)
        // Only the two unit results compared here produce a span, one absolute and one relative;
        // any other result sets nothing.
        if (s1.k_2.a(unsafeResult, 4294967296L)) {
            setSpan(text, AbsoluteSizeSpan(o8.a_2.H(density.T(fontSize)), false), start, end)
        } else if (s1.k_2.a(unsafeResult, 8589934592L)) {
            setSpan(text, RelativeSizeSpan(s1.j_2.c(fontSize)), start, end)
        }
    }


    fun throwIfFailure(result: Any?) {
        // Pairs with failure(): a value it built is rethrown here, and any other value passes
        // through untouched.
        if (result is h_2.a_2) {
            throw result.u
        }
    }

    /** Converts the value, read as unsigned 64 bits, to a double. */
    fun toDouble(v: Long): Double {
        // The value is split into its low 11 bits and the remaining bits shifted in as zeros, both
        // exact in a double; 5000 gives 904 + 2 × 2048 = 5000, and -1 gives about
        // 1.8446744073709552E19 instead of -1.0.
        val bits = (v and 2047L).toDouble()
        val high = (v ushr 11).toDouble()
        return bits + high * 2048
    }

    fun verifySignature(publicKey: PublicKey?, data: String, signature: String): Boolean {
        return try {
            val sig = Signature.getInstance("SHA256withRSA")
            sig.initVerify(publicKey)
            sig.update(data.toByteArray(charset = kf.a_2.b))
            val signatureBytes = Base64.decode(signature, Base64.URL_SAFE)
            // The signature is read as URL-safe Base64; a null key, bad Base64 or any other
            // exception yields false instead of throwing.
            sig.verify(signatureBytes)
        } catch (e: Exception) {
            false
        }
    }

    /** Maps a zero-based index to its value in 1..6; anything else gives 1. */
    fun fromIndex(index: Int): Int {
        val values = intArrayOf(1, 2, 3, 4, 5, 6)
        for (value in values) {
            // The index matches when it is one less than a value: index 2 returns 3, while 6 or -1
            // fall through to 1, the same result as index 0.
            if (value - 1 == index) {
                return value
            }
        }
        return 1
    }

    override fun a(): Any? {
        return gb_2.v.a().d()
    }

    override fun j(): Any {
        return LinkedHashMap<Any?, Any?>()
    }

}
