// Library parts (Play services Tasks continuations, Firebase Crashlytics report upload, the
// Facebook SDK's on-device model loader) that the first commit's app.jaltavik.ui.ResultCallback
// merged with the app's activity-result callbacks. Moved here unchanged so that the app's
// onActivityResult cases can build; this file stays out of the build: the real libraries provide
// this code.
package app.jaltavik.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Log;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import crash.shield.ErrorReporter;
import app.dispatch.Dispatcher;
import app.download.DownloadTask;
import app.holder.Holder;
import app.loader.ModelCallback;
import app.logging.AppLog;
import app.model.FloatArrayHolder;
import app.model.ModelCache;
import app.model.ModelManager;
import app.model.PasswordEncoder;
import strings.StringBuilderFactory;
import app.value.ValueHolder;
import app.waiter.Waiter;
import com.garlavio.jaltavik.pages.EqualizerActivity;
import com.garlavio.base.page.DonnerActivity;
import com.garlavio.base.page.SelectPhotoActivity;
import com.garlavio.data.BoundAccountsResult;
import com.garlavio.user.pages.AccountActivity;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One object serves several callback interfaces. Which behaviour runs depends on the interface
 * method called and, for e, on id. target carries the per-use object and is cast to the type each
 * method expects, so a wrong pairing fails with ClassCastException.
 */
public final class ResultCallbackLibraryParts implements DownloadTask.ModelLoadListener, ValueHolder.ValueProvider, Waiter.ResultListener, bb.a_2, bb.d_2 {
    /**
     * Selects the branch in e: 8 for the report-upload case, and any other value for forwarding a
     * task result.
     */
    public final int id;
    public final Object target;

    public ResultCallbackLibraryParts(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object getValue() {
        // Requires target to be a Holder and returns its content.
        return ((Holder) this.target).get();
    }

    @Override
    public final Object e(bb.i_2 task) {
        // With id 8, target is the report sender and task is the upload. On success the report
        // file is deleted and true is returned; otherwise a warning is logged and false is
        // returned. Other ids treat target as a task source and pass the task's result or its
        // exception into it, returning null.
        switch (this.id) {
            case 8:
                Objects.requireNonNull((nc.i0_2) this.target);
                if (task.l()) {
                    nc.z_2 reportResult = (nc.z_2) task.h();
                    j8.a_2 logger = j8.a_2.x;
                    logger.o(StringBuilderFactory.create("Crashlytics report successfully enqueued to DataTransport: ").append(reportResult.c()).toString());
                    File reportFile = reportResult.b();
                    // A failed delete is only logged; the result stays true because the report
                    // itself was enqueued.
                    if (reportFile.delete()) logger.o(StringBuilderFactory.create("Deleted report file: ").append(reportFile.getPath()).toString());
                    else logger.T(StringBuilderFactory.create("Crashlytics could not delete report file: ").append(reportFile.getPath()).toString(), null);
                    return true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.g());
                    return false;
                }
            default:
                bb.j_2 taskSource = (bb.j_2) this.target;
                ExecutorService executorService = nc.k0_2.a;
                if (task.l()) {
                    taskSource.d(task.h());
                } else {
                    Exception exception = task.g();
                    // A failed task that carries no exception throws here instead of passing null
                    // to the source.
                    Objects.requireNonNull(exception);
                    taskSource.c(exception);
                }
                return null;
        }
    }

    /**
     * Precondition: target is the List of slaves to load. The weights file is parsed, its keys are
     * renamed through ModelCache.keyMapping and the result is wrapped in a ModelCache. Each slave
     * then gets its rule file loaded or downloaded with that cache. Any failure before the cache
     * exists leaves every slave untouched.
     */
    @Override
    public final void loadModelFile(File file) {
        HashMap weights;
        List list = (List) this.target;
        Intrinsics.checkNotNullParameter(list, "$slaves");
        Intrinsics.checkNotNullParameter(file, "file");
        ModelCache.Companion companion = ModelCache.Companion;
        // File layout: little-endian int32 header length, JSON header of tensor shapes,
        // then the float32 data of each tensor in sorted key order
        parse:
        {
            // When PasswordEncoder is marked ignored, parsing is skipped and weights ends up null.
            if (!ErrorReporter.isIgnored(PasswordEncoder.class)) {
                try {
                    InputStream fileInputStream = new FileInputStream(file);
                    // available() is taken as the file size, so the whole file is read into one
                    // array. A file under 4 bytes, or shorter than its stated header, yields no
                    // weights.
                    int available = fileInputStream.available();
                    DataInputStream dataInputStream = new DataInputStream(fileInputStream);
                    byte[] bytes = new byte[available];
                    dataInputStream.readFully(bytes);
                    dataInputStream.close();
                    if (available >= 4) {
                        ByteBuffer order = ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.LITTLE_ENDIAN);
                        // Example: a header length of 20 puts the JSON at bytes 4 to 23 and the
                        // first tensor at offset 24.
                        int headerLength = order.getInt();
                        int offset = headerLength + 4;
                        if (available >= offset) {
                            JSONObject header = new JSONObject(new String(bytes, 4, headerLength, Charsets.UTF_8));
                            JSONArray names = header.names();
                            int length = names.length();
                            String[] keys = new String[length];
                            int lastKey = length - 1;
                            if (lastKey >= 0) {
                                int keyPosition = 0;
                                while (true) {
                                    int nextKeyPosition = keyPosition + 1;
                                    keys[keyPosition] = names.getString(keyPosition);
                                    if (nextKeyPosition > lastKey) {
                                        break;
                                    }
                                    keyPosition = nextKeyPosition;
                                }
                            }
                            // Sorting fixes the read order of the data section independently of
                            // the header's key order. For example, with keys w2 then w1 in the
                            // header, w1's floats are read first.
                            if (length > 1) {
                                Arrays.sort(keys);
                            }
                            weights = new HashMap();
                            int dim = 0;
                            int keyIndex = 0;
                            while (true) {
                                if (keyIndex >= length) {
                                    // Only finishing every key leaves the block with weights set.
                                    // Every other way out, including exceptions, reaches weights =
                                    // null below.
                                    break parse;
                                }
                                String key = keys[keyIndex];
                                keyIndex++;
                                if (key == null) {
                                    continue;
                                }
                                JSONArray shapeArray = header.getJSONArray(key);
                                int shapeLength = shapeArray.length();
                                int[] shape = new int[shapeLength];
                                int lastDim = shapeLength - 1;
                                // size is the product of the shape's dimensions: [3, 4] gives 12
                                // floats, which is 48 bytes, and an empty shape gives 1.
                                int size = 1;
                                if (lastDim >= 0) {
                                    while (true) {
                                        int nextDim = dim + 1;
                                        shape[dim] = shapeArray.getInt(dim);
                                        size *= shape[dim];
                                        if (nextDim > lastDim) {
                                            break;
                                        }
                                        dim = nextDim;
                                    }
                                }
                                int byteCount = size * 4;
                                int end = offset + byteCount;
                                // A tensor running past the end of the file exits the loop and
                                // falls through to weights = null, so a truncated file discards
                                // every tensor, not just the last.
                                if (end > available) {
                                    break;
                                }
                                ByteBuffer order2 = ByteBuffer.wrap(bytes, offset, byteCount).order(ByteOrder.LITTLE_ENDIAN);
                                FloatArrayHolder floatArrayHolder = new FloatArrayHolder(shape);
                                order2.asFloatBuffer().get(floatArrayHolder.data, 0, size);
                                weights.put(key, floatArrayHolder);
                                // dim is reset for the next shape, and offset moves past this
                                // tensor's bytes.
                                dim = 0;
                                offset = end;
                            }
                        }
                    }
                } catch (Exception unused) {
                } catch (Throwable th) {
                    // Exceptions such as bad JSON or I/O errors are swallowed by the catch above.
                    // Only other Throwables are reported, and both paths end with weights null.
                    ErrorReporter.reportCrash(th, PasswordEncoder.class);
                }
            }
            weights = null;
        }
        ModelCache modelCache = null;
        HashMap remapped = null;
        if (weights != null) {
            HashMap result = new HashMap();
            Map mapping;
            if (!ErrorReporter.isIgnored(ModelCache.class)) {
                try {
                    mapping = ModelCache.keyMapping;
                } catch (Throwable th) {
                    ErrorReporter.reportCrash(th, ModelCache.class);
                    mapping = null;
                }
            } else {
                mapping = null;
            }
            remapped = result;
            // Keys absent from the mapping keep their name, while mapped ones are renamed; for
            // example, a mapped to b stores a's tensor under b.
            for (Map.Entry next : (Set<Map.Entry>) weights.entrySet()) {
                String key = (String) next.getKey();
                if (mapping.containsKey(next.getKey())) {
                    key = (String) mapping.get(next.getKey());
                    if (key == null) {
                        // A mapped key without a target discards all weights
                        remapped = null;
                        break;
                    }
                }
                result.put(key, next.getValue());
            }
        }
        if (remapped != null) {
            try {
                // An exception from the ModelCache constructor leaves modelCache null, so no slave
                // is loaded.
                modelCache = new ModelCache(remapped, null);
            } catch (Exception e) {
            }
        }
        if (modelCache != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ModelManager.Slave slave = (ModelManager.Slave) it.next();
                // Each slave gets its own rule file name; for example, name x and version 3 give
                // x_3_rule in the storage directory.
                String fileName = slave.name + '_' + slave.version + "_rule";
                String ruleUrl = slave.ruleUrl;
                ModelCallback modelCallback = new ModelCallback(slave, modelCache);
                File storageDir = PasswordEncoder.getStorageDir();
                File ruleFile = new File(storageDir, fileName);
                // An existing local file is used without downloading. A slave with no ruleUrl also
                // goes straight to loadModelFile with the local path, even when that file is
                // absent.
                if (ruleUrl == null || ruleFile.exists()) {
                    modelCallback.loadModelFile(ruleFile);
                } else {
                    // Otherwise the rule is downloaded into ruleFile, with modelCallback passed as
                    // the task's listener.
                    new DownloadTask(ruleUrl, ruleFile, modelCallback).execute(new String[0]);
                }
            }
        }
    }

    @Override
    public final void c(bb.i_2 task) {
        // Requires target to be a Dispatcher.Callback and signals completion without reading the
        // task, so success and failure are treated alike.
        Dispatcher.Callback callback = (Dispatcher.Callback) this.target;
        callback.onComplete();
    }
}
