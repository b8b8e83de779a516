/*
 * Builds a dialog Uri once at construction, with the path from c8.y_2.f() plus "/dialog/" plus the
 * baseUrl argument, which serves as the feature segment.
 */
package facebook.login.web;

import android.net.Uri;
import android.os.Bundle;

public class DialogUri {
    public static final Builder builder = new Builder();
    public Uri uri;

    public static final class Builder {
        public final Uri buildUri(String feature, Bundle parameters) {
            String appId = cf.y_2.j();
            c8.y_2 sdk = c8.y_2.a;
            return q8.d0_2.b(appId, c8.y_2.f() + "/dialog/" + feature, parameters);
        }
    }

    public DialogUri(String baseUrl, Bundle parameters) {
        // A null Bundle becomes an empty one so buildUri always receives parameters.
        Bundle parameters2 = parameters == null ? new Bundle() : parameters;
        this.uri = builder.buildUri(baseUrl, parameters2);
    }
}
