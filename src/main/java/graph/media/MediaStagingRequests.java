/*
 * Builds a c0_2 from auth, the path "me/staging_resources", POST, the callback and 32, carrying
 * the Uri's data in a one-entry Bundle under the key "file". When j_2.C holds for "file" and the
 * scheme and the path is non-null, the file is opened read-only into a ParcelFileDescriptor and
 * wrapped in a c0_2.g_2. Otherwise the Uri itself is wrapped if j_2.C holds for "content", and p_2
 * is thrown if it does not.
 */
package graph.media;

import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import c8.a_2;
import c8.c0_2;
import c8.i0_2;
import c8.p_2;

import java.io.File;
import java.io.FileNotFoundException;

import kf.j_2;

public final class MediaStagingRequests {
    public static final c0_2 createStagingRequest(a_2 auth, Uri uri, c0_2.b_2 callback) throws FileNotFoundException {
        i0_2 method = i0_2.POST;
        String path = uri.getPath();
        // A null path skips this branch even when the first check holds, leaving the Uri to the
        // content check.
        if (j_2.C("file", uri.getScheme()) && path != null) {
            // 268435456 opens the file read-only
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(path), 268435456);
            c0_2.g_2 resource = new c0_2.g_2<>(descriptor);
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("file", resource);
            return new c0_2(auth, "me/staging_resources", bundle, method, callback, 32);
        }
        if (!j_2.C("content", uri.getScheme())) {
            throw new p_2("The image Uri must be either a file:// or content:// Uri");
        }
        c0_2.g_2 resource = new c0_2.g_2<>(uri);
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("file", resource);
        return new c0_2(auth, "me/staging_resources", bundle, method, callback, 32);
    }
}
