/*
 * IOException whose message appends the status code, so "Timeout" with 504 reads "Timeout, status
 * code: 504".
 */
package app.image.core;

import java.io.IOException;

public final class HttpException extends IOException {
   private static final long serialVersionUID = 1L;

   public HttpException(String message, int statusCode, Throwable cause) {
      super(message + ", status code: " + statusCode, cause);
   }
}
