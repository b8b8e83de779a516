/*
 * Mutable holder for a bridge message: data, handler name, callback and response ids, and response
 * data.
 */
package webview.bridge;

public final class BridgeMessage {
    public Object data;
    public String callbackId;
    public String handlerName;
    public String responseId;
    public Object responseData;
}
