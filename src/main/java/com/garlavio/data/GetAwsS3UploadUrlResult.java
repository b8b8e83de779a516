package com.garlavio.data;

import java.util.List;

/**
 * A presigned upload: the file is sent with signedMethod to signedUploadUrl with the listed
 * headers, and is then reachable at httpUrl (s3Url is the storage address).
 */
public final class GetAwsS3UploadUrlResult extends BaseResult {
    private Data data;

    public static final class Data {
        private String signedUploadUrl;
        /**
         * A presigned request matches its signature only when it is sent with this method and
         * exactly these headers.
         */
        private String signedMethod;
        private String httpUrl;
        private String s3Url;
        private List<SignedHeader> signedHeaderList;

        public final String getSignedUploadUrl() {
            return this.signedUploadUrl;
        }

        public final String getSignedMethod() {
            return this.signedMethod;
        }

        public final String getHttpUrl() {
            return this.httpUrl;
        }

        public final String getS3Url() {
            return this.s3Url;
        }

        public final List<SignedHeader> getSignedHeaderList() {
            return this.signedHeaderList;
        }
    }

    public static final class SignedHeader {
        private String headerKey;
        /**
         * One header may carry several values, each sent under the same headerKey.
         */
        private List<String> headerValues;

        public final String getHeaderKey() {
            return this.headerKey;
        }

        public final List<String> getHeaderValues() {
            return this.headerValues;
        }
    }

    public final Data getData() {
        return this.data;
    }
}
